/*
 * Shows one agent's details, looked up by the EMP_ID extra, and can let the user edit the agent's
 * name and save it. onViewBound wires the copy and save buttons, sets which rows show from
 * IsContentMenu, and then calls loadAgent. loadAgent asks DeptViewModel for the detail. On
 * success, bindAgent fills the views and stores agentData, and setEditable switches between view
 * and edit mode based on IS_FROM_EDIT. submit relies on agentData having been stored first. It
 * sends an UpdateAgentReq and, on success, returns RESULT_OK and finishes. Each request's
 * disposable is handed to the view model.
 */
package com.jalratix.fangyouquan.main.ui.company.agent

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.UpdateAgentReq
import com.jalratix.fangyouquan.main.data.response.AgentData
import databinding.UpdateAgentBinding
import app.image.GlideImageDisplay
import com.jalratix.fangyouquan.main.widgetKTX.copyToClipboard
import app.activity.ktx.setActionBarTitle
import app.activity.ktx.setActionBarTitleRes
import app.update.setOnSingleClickListener as setDebouncedClick
import net.ResponseObserver
import app.res.ResourceIdMapM
import app.ui.ext.showToastText
import app.prefs.ActivityUtil
import app.viewmodel.DeptViewModel

class UpdateAgentActivity : BaseVBActivity<UpdateAgentBinding>() {

    override fun genericViewBinding(): UpdateAgentBinding = UpdateAgentBinding.inflate(layoutInflater)

    private val viewModel by viewModels<DeptViewModel>()

    /**
     * Stays null until the detail request succeeds with data, and submit refuses to send while it
     * is null.
     */
    private var agentData: AgentData? = null
    private var empStatus: Int? = null
    private var isShopManager: Boolean = false

    override fun onViewBound(savedInstanceState: Bundle?) {
        ActivityUtil.setup(this)

        // A missing or empty id makes loadAgent return at once, so the views stay blank and saving
        // reports an error.
        val empId = intent.getStringExtra("EMP_ID")

        binding.tvCopyStoreName.setDebouncedClick {
            copyToClipboard(this, binding.tvStoreName.text.toString())
        }
        binding.tvCopyOrganCode.setDebouncedClick {
            copyToClipboard(this, binding.tvHrocCode.text.toString())
        }

        // The closure keeps this timestamp for this listener only. Because it starts at 0, the
        // first click always passes the 500 ms check.
        var lastClickTime = 0L
        binding.btnSave.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 500ms 内的重复点击忽略
            if (currentTimeMillis - lastClickTime > 500L) {
                lastClickTime = currentTimeMillis
                submit()
            }
        }
        refreshFieldVisibility()
        loadAgent(empId)
    }

    /**
     * Read once, lazily. It defaults to true when the extra or the intent is absent, so the
     * company row is then shown.
     */
    private val isContentMenu: Boolean by lazy {
        intent?.getBooleanExtra("IsContentMenu", true) ?: true
    }

    /**
     * The two modes show opposite rows: content-menu mode shows the company row and the store
     * label, while the other mode shows the job-number row and the department label.
     */
    private fun refreshFieldVisibility() {
        binding.tvCompany.visibility = if (isContentMenu) View.VISIBLE else View.GONE
        binding.tvCompanyValue.visibility = if (isContentMenu) View.VISIBLE else View.GONE
        binding.v1.visibility = if (isContentMenu) View.VISIBLE else View.GONE
        binding.tvDeptLabel.text = if (isContentMenu) "门店全称" else "部门名称"
        binding.tvJobNumber.visibility = if (isContentMenu) View.GONE else View.VISIBLE
        binding.tvJobNumberValue.visibility = if (isContentMenu) View.GONE else View.VISIBLE
        binding.line.visibility = if (isContentMenu) View.GONE else View.VISIBLE
    }

    private fun loadAgent(empId: String?) {
        // Returns before any loading dialog is shown, so there is nothing to dismiss.
        if (empId.isNullOrEmpty()) return

        showLoadingDialog(true)
        val disposable = viewModel.getAgentDetail(empId).subscribeWith(object: ResponseObserver<AgentData>(exposeAuthCallback()){
            override fun onSuccess(data: AgentData?) {
                // The loading dialog is dismissed on both the success and the failure path, so it
                // never stays up after a response.
                dismissLoading()

                // A null body leaves the views unfilled and skips setEditable, so the screen keeps
                // its layout defaults.
                data?.let {
                    bindAgent(it)
                    val isFromEdit = intent.getBooleanExtra("IS_FROM_EDIT", false)
                    setEditable(isFromEdit)
                }
            }
            override fun onFailure(code: Int, error: String?) {
                dismissLoading()
                error?.let { showToastText(this@UpdateAgentActivity, it) }
            }

        })
        viewModel.addDisposable(disposable)
    }

    private fun bindAgent(data: AgentData) {
        setActionBarTitle(data.empName)
        binding.etEmpName.setHint(ResourceIdMapM.hint_agent_name)
        this.agentData = data
        this.empStatus = data.empStatus
        val isShopOwner = data.isShopOwner
        // Only the values 2 and 3 count as a manager; for example, 1 or null gives false.
        this.isShopManager = (isShopOwner == 2) || (isShopOwner == 3)
        binding.tvCompanyValue.text = data.comName
        binding.tvStoreName.text = data.storeName
        binding.etEmpName.setText(data.empName)
        binding.tvMobile.text = data.mobile
        binding.tvJobNumberValue.text = data.empNo
        binding.tvCityName.text = data.cityName
        binding.tvHrocCode.text = data.hroc_Code
        binding.tvRegDate.text = data.regDate?.timeText
        // Any value other than 1, 2 or 3, including null, falls through to the last label.
        binding.tvAuthStatus.text = when (data.authStatus) {
            1 -> "已认证"
            2 -> "待认证"
            3 -> "认证不通过"
            else -> "未认证"
        }

        // Image types 10, 11 and 12 go to three fixed views, and other types are ignored. If two
        // images share a type, the later one in the list wins. A null path becomes an empty
        // string.
        data.otherImages?.forEach { img ->
            val type = img.imageType
            val filePath = img.filePath ?: ""
            when {
                type == 10 -> loadImage(binding.imgCardPositive, filePath)
                type == 11 -> loadImage(binding.imgCardSide, filePath)
                type == 12 -> loadImage(binding.imgCard, filePath)
            }
        }
    }

    private fun loadImage(view: AppCompatImageView, url: String) {
        GlideImageDisplay(this).displayUrl(view, url)
    }

    private fun setEditable(editable: Boolean) {
        binding.etEmpName.isEnabled = editable
        // In edit mode the fields that cannot be changed are drawn in the lighter grey, and in
        // view mode they use the darker color.
        val color = if (editable) Color.parseColor("#BEBEC4") else Color.parseColor("#333333")
        binding.tvCompanyValue.setTextColor(color)
        binding.tvStoreName.setTextColor(color)
        binding.tvMobile.setTextColor(color)
        binding.tvCityName.setTextColor(color)
        binding.tvHrocCode.setTextColor(color)
        binding.tvRegDate.setTextColor(color)
        binding.tvAuthStatus.setTextColor(color)

        val vis = if (editable) View.VISIBLE else View.GONE
        binding.lineTop.visibility = vis
        binding.btnSave.visibility = vis
        
        // 同时控制门店和组织代码的复制按钮
        binding.tvCopyStoreName.visibility = if (vis == View.VISIBLE) View.GONE else View.VISIBLE
        binding.tvCopyOrganCode.visibility = if (vis == View.VISIBLE) View.GONE else View.VISIBLE

        // View mode shows the agent's name as the title, and edit mode shows a fixed resource
        // title instead.
        if (!editable) {
            setActionBarTitle(agentData?.empName)
        } else {
            setActionBarTitleRes(ResourceIdMapM.title_edit_agent)
        }
    }

    private fun submit() {
        val empId = agentData?.empId
        val deptId = agentData?.deptId
        // Both ids come from the loaded detail, so saving before the detail has loaded shows this
        // error and sends nothing.
        if (empId.isNullOrEmpty() || deptId.isNullOrEmpty()) {
            showToastText(this, "信息有误")
            return
        }
        val name = binding.etEmpName.text?.toString()

        if (name.isNullOrEmpty()) {
            showToastText(this, "请输入经纪人姓名")
            return
        }

        loadingDialog()
        val body = UpdateAgentReq(
            empId = empId,
            empName = name,
            deptId = deptId
        )

        val disposable = viewModel.updateAgent(req = body).subscribeWith(object: ResponseObserver<AgentData?>(exposeAuthCallback()){
            override fun onSuccess(data: AgentData?) {
                dismissLoading()
                // The returned data is stored before finishing, and RESULT_OK lets the caller know
                // the name changed.
                this@UpdateAgentActivity.agentData = data
                this@UpdateAgentActivity.empStatus = data?.empStatus
                showToastText(this@UpdateAgentActivity, "修改成功")
                setResult(RESULT_OK)
                finish()
            }

            // On failure the screen stays open in edit mode, so the user can press save again.
            override fun onFailure(code: Int, error: String?) {
                dismissLoading()
                error?.let { showToastText(this@UpdateAgentActivity, it) }
            }
        })
        viewModel.addDisposable(disposable)

    }

}
