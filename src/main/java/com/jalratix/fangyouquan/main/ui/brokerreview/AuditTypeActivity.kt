/*
 * Shows an agent's details and lets the user drill down a department tree, then submits an
 * approval that carries the chosen department. On start the top-level departments load, and the
 * first entry becomes both the initial selection and the first breadcrumb, with its children shown
 * in the list. Tapping a list row adds a breadcrumb and then either loads that row's children or
 * empties the list. Tapping an earlier breadcrumb that has children removes the breadcrumbs after
 * it and reloads that level. selectedDeptId is shared by all of these paths and is the value the
 * commit button sends; loads use Rx subscriptions kept in the base disposables, while the status
 * update runs as a Flow.
 */
package com.jalratix.fangyouquan.main.ui.brokerreview

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.EmplolytStatusReq
import com.jalratix.fangyouquan.main.data.response.AgentData
import com.jalratix.fangyouquan.main.data.response.CompanyData
import databinding.TodoContract
import app.employee.BrokerRepository
import app.employee.CompanyAdapter
import app.ui.ext.showToastText
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.base.ItemSelectListener
import observer.ResponseObserver
import resource.R
import app.prefs.ActivityUtil

class AuditTypeActivity : BaseVBActivity<TodoContract>() {

    private val viewModel: BrokerRepository by viewModels()
    private lateinit var mAdapter: CompanyAdapter
    /**
     * Filled from the EMP_ID extra in loadAgentInfo, empty when that extra is missing, and reused
     * as the employee id of the status request.
     */
    private var empId: String = ""
    /**
     * The department chosen last from either the list or the breadcrumbs; when it is null or
     * empty, updateStatus returns without sending anything.
     */
    private var selectedDeptId: String? = ""

    override fun genericViewBinding() = TodoContract.inflate(layoutInflater)

    override fun onViewBound(savedInstanceState: Bundle?) = init()

    private fun init() {
        // 设置标题
        ActivityUtil.setupTitleBar(this, getString(R.string.audit_type_title))

        // 初始化RecyclerView
        binding.rvDepartments.layoutManager = LinearLayoutManager(this)
        binding.rvDepartments.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        mAdapter = CompanyAdapter(object : ItemSelectListener {
            override fun onItemSelected(view: View, position: Int) {
                // A position with no item is ignored.
                val dept = mAdapter.getItem(position) ?: return
                
                // 如果点击的是当前已选中的部门，则直接返回
                if (selectedDeptId == dept.deptId) return

                // 更新当前选中 ID
                selectedDeptId = dept.deptId

                // 动作 A: 在顶部添加面包屑点击项
                val isHaveNext = dept.isHaveNext == true
                // The leading " > " makes the trail read in order, e.g. a root "A" followed by " >
                // B".
                addDeptItem(
                    title = " > ${dept.name}",
                    deptId = dept.deptId,
                    isHaveNext = isHaveNext
                )

                // 重要判断：如果该选中项有下级
                if (isHaveNext) {
                    // 动作 B: 显示该项的下级数据
                    loadCompanies(dept.deptId)
                } else {
                    // 如果没下级了，清空列表并显示下方按钮
                    mAdapter.clearItems()
                    // At a leaf, the selection stays on that leaf, so commit submits it.
                    binding.btnCommit.visibility = View.VISIBLE
                }
            }
        })
        binding.rvDepartments.adapter = mAdapter

        binding.btnCommit.setOnClickListener {
            // 添加简单的防抖，防止快速重复点击
            val currentTime = System.currentTimeMillis()
            // Debounce example: if the last accepted click was at 1000 ms, a click at 1400 ms is
            // dropped (400 ≤ 500) and a click at 1600 ms goes through and becomes the new
            // reference; since the field starts at 0, the first click always passes.
            if (currentTime - lastClickTime > 500) {
                lastClickTime = currentTime
                updateStatus()
            }
        }

        // 加载初始数据
        loadAgentInfo()
        loadRootDepartments()
    }

    /**
     * Time in milliseconds of the last accepted commit click.
     */
    private var lastClickTime: Long = 0

    /**
     * 加载经纪人信息
     */
    private fun loadAgentInfo() {
        empId = intent.getStringExtra("EMP_ID") ?: ""
        val method = viewModel.getAgent(empId)

        val disposable = method.subscribeWith(object : ResponseObserver<AgentData>(exposeAuthCallback()) {
            override fun onFailure(code: Int, msg: String?) {
                msg?.let {
                    this@AuditTypeActivity.showToastText(it)
                }
            }

            override fun onSuccess(data: AgentData?) {
                // A null body is ignored, so the agent labels keep their layout text.
                data ?: return
                showAgentInfo(data)
            }
        })
        exposeDisposables().add(disposable)
    }

    /**
     * 加载根部门
     */
    private fun loadRootDepartments() {
        // A null parent asks for the top level; only the first returned entry is used as the root
        // and any others are not shown.
        val method = viewModel.getCompanies(null)
        val disposable = method.subscribeWith(object : ResponseObserver<List<CompanyData>>(exposeAuthCallback()) {
            override fun onFailure(code: Int, msg: String?) {
                msg?.let {
                    this@AuditTypeActivity.showToastText(it)
                }
            }

            override fun onSuccess(data: List<CompanyData>?) {
                // With no root there is no selection, so commit stays inert.
                if (data.isNullOrEmpty()) return

                val root = data[0]
                binding.tvDeptLabel.text = "选择部门："
                
                // 设置初始选中状态
                selectedDeptId = root.deptId
                
                val isHaveNext = root.isHaveNext == true
                // 添加根部门项
                addDeptItem(root.name, root.deptId, isHaveNext)

                // 只有当isHaveNext为true时才加载下级
                if (isHaveNext) {
                    loadCompanies(root.deptId)
                } else {
                    // 如果根部门也没下级，清空列表并显示按钮
                    mAdapter.clearItems()
                    binding.btnCommit.visibility = View.VISIBLE
                }
            }
        })
        exposeDisposables().add(disposable)
    }

    /**
     * 加载部门列表
     */
    private fun loadCompanies(deptId: String?) {
        // The loading dialog opened here is dismissed on both success and failure.
        loadingDialog()
        val method = viewModel.getCompanies(deptId)

        val disposable = method.subscribeWith(object : ResponseObserver<List<CompanyData>>(exposeAuthCallback()) {
            override fun onFailure(code: Int, msg: String?) {
                dismissLoading()
                msg?.let {
                    this@AuditTypeActivity.showToastText(it)
                }
            }

            override fun onSuccess(data: List<CompanyData>?) {
                dismissLoading()
                // The commit button is shown on every successful child load, including an empty
                // result, which clears the adapter items.
                binding.btnCommit.visibility = View.VISIBLE
                if (data.isNullOrEmpty()) {
                    mAdapter.clearItems()
                    return
                }
                mAdapter.setItems(data)
            }
        })
        exposeDisposables().add(disposable)
    }

    /**
     * 显示经纪人信息
     */
    private fun showAgentInfo(data: AgentData) {
        binding.tvAgentName.text = "经纪人姓名：${data.empName}"
        binding.tvAgentMobile.text = "经纪人手机号：${data.mobile}"
        binding.tvAgentEmpNo.text = "工号：${data.empNo}"
    }

    /**
     * 添加部门层级项
     */
    private fun addDeptItem(title: String?, deptId: String?, isHaveNext: Boolean) {
        val textView = AppCompatTextView(this).apply {
            setTextColor(Color.parseColor("#666666"))
            textSize = 14f
            text = title
            
            // 点击事件：只有 isHaveNext 为 true (有下级) 才响应点击
            if (isHaveNext) {
                setOnClickListener {
                    // The index is read at tap time so it matches the container as it is then,
                    // e.g. tapping the first of three breadcrumbs gives 0.
                    val index = binding.deptContainer.indexOfChild(it)
                    removeDeptViewsAfter(index, deptId)
                }
            }
        }
        binding.deptContainer.addView(textView)
    }

    /**
     * 移除指定索引之后的所有部门项，并加载新部门的公司列表
     */
    private fun removeDeptViewsAfter(index: Int, deptId: String?) {
        val childCount = binding.deptContainer.childCount
        // Only a breadcrumb that is not last takes effect; e.g. with childCount 4 and index 1, two
        // views are removed starting at index 2. Tapping the last breadcrumb changes nothing.
        if (index < childCount - 1) {
            binding.deptContainer.removeViews(index + 1, childCount - index - 1)
            // 选中项回退到被点击的层级
            selectedDeptId = deptId
            loadCompanies(deptId)
        }
    }

    /**
     * 更新经纪人审核状态
     */
    fun updateStatus() {
        // No request is built without a department.
        if (selectedDeptId.isNullOrEmpty()) return
        val requestVo = EmplolytStatusReq(
            empId,
            selectedDeptId ?: "",
            1,
            null
        )
        // 使用 lifecycleScope.launch 调用协程
        lifecycleScope.launch {
            // onStart opens the loading dialog and catch closes it and shows the error text; each
            // emitted response goes to resultProcessing, whose success callback ends the screen.
            viewModel.updateBrokerStatus(requestVo)
                .onStart {
                    // 显示加载框逻辑
                    this@AuditTypeActivity.loadingDialog()
                }
                .catch { e ->
                    // 隐藏加载框
                    this@AuditTypeActivity.dismissLoading()
                    this@AuditTypeActivity.showToastText(e.message ?: e.toString())
                }
                .collect { baseResp ->
                    // 解析结果
                    resultProcessing(
                        baseResp,
                        // 成功后的具体处理逻辑
                        {
                            // The caller receives only RESULT_OK, with no data intent attached.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    )
                }
        }
    }
}
