/*
 * Runs a form for adding an agent to a store, with the company and store either passed in through
 * the "DEPT_INFO" extra or picked by the user. Both pickers start through one launcher, and
 * handleActivityResult writes each choice into storeData by result code. On start, the phone area
 * codes are loaded into phoneSpinner. Submitting checks the store id, name and phone, then sends
 * an AddAgentReq. On success it returns RESULT_OK and closes.
 */
package com.jalratix.fangyouquan.main.ui.company.agent

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.PhoneFormBinding
import app.fyq.getCityName
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.AddAgentReq
import com.jalratix.fangyouquan.main.data.response.AgentData
import com.jalratix.fangyouquan.main.data.response.StoreSaveAndEditData
import com.jalratix.fangyouquan.main.ui.company.CompanyActivity
import com.jalratix.fangyouquan.main.ui.company.store.SearchStoreActivity
import kotlinx.coroutines.launch
import observer.ResponseObserver
import res.AppColors
import res.AppDrawables
import statusbar.setStatusBarColor
import app.ui.ext.showToastText
import app.viewmodel.DeptViewModel
import app.update.setOnSingleClickListener as setDebouncedClick
import app.activity.ktx.setRightDrawable

class AddAgentActivity : BaseVBActivity<PhoneFormBinding>() {

    /**
     * Both the company picker and the store picker use this launcher, so handleActivityResult
     * tells their results apart only by result code.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        this.handleActivityResult(result)
    }

    /**
     * Holds the chosen company in parentId and parentName, and the store in deptId and name. It is
     * non-null once onViewBound has run.
     */
    private var storeData: StoreSaveAndEditData? = null

    private val agentViewModel by lazy {
        ViewModelProvider(this)[DeptViewModel::class.java]
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        this.setStatusBarColor(AppColors.statusBar)

        this.storeData = intent.getParcelableExtra("DEPT_INFO")
        // With no store passed in, the user must pick one, so both fields become clickable. An
        // empty StoreSaveAndEditData is created so that the later ?. assignments in
        // handleActivityResult have an object to write to.
        if (this.storeData == null) {
            this.binding.tvCompanyValue.setDebouncedClick {
                val intent = Intent(this, CompanyActivity::class.java)
                intent.putExtra("SearchCompany", true)
                this.resultLauncher.launch(intent)
            }

            this.binding.tvStoreFullNameValue.setDebouncedClick {
                // parentId is set only by a company result (code 100), so a store cannot be
                // searched until a company has been chosen.
                if (storeData?.parentId.isNullOrEmpty()) {
                    this.showToastText("请先选择公司")
                } else {
                    val intent = Intent(this, SearchStoreActivity::class.java)
                    intent.putExtra("SearchStore", true)
                    intent.putExtra("DEPT_ID", storeData?.parentId)
                    this.resultLauncher.launch(intent)
                }
            }

            this.binding.tvCompanyValue.setRightDrawable(AppDrawables.rightDrawable)
            this.binding.tvStoreFullNameValue.setRightDrawable(AppDrawables.rightDrawable)

            this.storeData = StoreSaveAndEditData()
        }

        // For a store passed in, these show its names. For the empty object they show no text.
        this.binding.tvCompanyValue.text = this.storeData?.parentName
        this.binding.tvStoreFullNameValue.text = this.storeData?.name

        binding.text4.text = getCityName()

        // ignore clicks that come within 500 ms of the last accepted one
        var lastClickTime = 0L
        this.binding.btnAdd.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 500L) {
                lastClickTime = currentTimeMillis
                this.submitAgent()
            }
        }

        this.initAreaCode()
    }

    /**
     * Every list emitted by the flow replaces the spinner's codes. A null or empty list leaves the
     * previous codes in place.
     */
    private fun initAreaCode() {
        this.lifecycleScope.launch {
            this@AddAgentActivity.agentViewModel.getPhoneAreaCodes().collect {
                this@AddAgentActivity.resultProcessing(it, { data ->
                    if (!data.isNullOrEmpty()) {
                        this@AddAgentActivity.binding.phoneSpinner.updateAreaCodes(data)
                    }
                })
            }
        }
    }

    /**
     * The checks run in order: store id, then name, then phone. The first that fails shows a toast
     * and returns before the loading dialog appears.
     */
    private fun submitAgent() {
        val deptId = storeData?.deptId
        if (deptId.isNullOrEmpty()) {
            this.showToastText("部门信息有误")
            return
        }

        val name = this.binding.editText1.text?.toString()
        if (name.isNullOrEmpty()) {
            this.showToastText("请填写经纪人姓名")
            return
        }

        val phone = this.binding.editText2.text?.toString()
        if (phone.isNullOrEmpty()) {
            this.showToastText("请填写经纪人手机号")
            return
        }

        // The spinner's selected value is sent as it is, without a check.
        val cityCode = this.binding.phoneSpinner.selectValue

        this.loadingDialog()
        val disposable = this.agentViewModel.addAgent(
            AddAgentReq(name, phone, cityCode, deptId)
        ).subscribeWith(object : ResponseObserver<AgentData>(exposeAuthCallback()) {
            // Both callbacks dismiss the loading dialog. A null message shows no toast.
            override fun onError(code: Int, message: String?) {
                this@AddAgentActivity.dismissLoading()
                message?.let { this@AddAgentActivity.showToastText(it) }
            }

            override fun onSuccess(data: AgentData) {
                this@AddAgentActivity.dismissLoading()
                this@AddAgentActivity.showToastText("添加成功")
                this@AddAgentActivity.setResult(RESULT_OK)
                this@AddAgentActivity.finish()
            }
        })
        // The subscription is handed to the view model, which keeps it with its other disposables.
        this.agentViewModel.addDisposable(disposable)
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Code 100 is a company result and 101 is a store result. Any other code, such as a
        // cancelled picker, changes nothing.
        when (result.resultCode) {
            // 公司
            100 -> {
                val deptId = result.data?.getStringExtra("COMPANY_ID") ?: ""
                val deptName = result.data?.getStringExtra("COMPANY_NAME") ?: ""
                // An empty company id leaves the earlier company and store selections untouched.
                if (deptId.isEmpty()) {
                    this.showToastText("获取公司信息失败")
                    return
                }

                this.storeData?.parentName = deptName
                this.storeData?.parentId = deptId
                this.binding.tvCompanyValue.text = this.storeData?.parentName
                // 切换公司的时候清除已填入的门店信息
                this.storeData?.deptId = null
                this.binding.tvStoreFullNameValue.text = ""
            }
            // 门店
            101 -> {
                val deptId = result.data?.getStringExtra("DEPT_ID") ?: ""
                // The id and name are stored before the check. An empty id therefore leaves deptId
                // empty, and submit then refuses.
                this.storeData?.deptId = deptId

                val deptName = result.data?.getStringExtra("DeptName") ?: ""
                this.storeData?.name = deptName

                if (this.storeData?.deptId.isNullOrEmpty()) {
                    this.showToastText("获取门店信息失败")
                    return
                }

                this.binding.tvStoreFullNameValue.text = this.storeData?.name
            }
        }
    }

    /**
     * The base class calls this to inflate the form that binding refers to.
     */
    override fun genericViewBinding() = PhoneFormBinding.inflate(this.layoutInflater)
}

// The form's company and store values and its add button, under the names this screen reads.
private val PhoneFormBinding.tvCompanyValue get() = text6
private val PhoneFormBinding.tvStoreFullNameValue get() = text8
private val PhoneFormBinding.btnAdd get() = button1
