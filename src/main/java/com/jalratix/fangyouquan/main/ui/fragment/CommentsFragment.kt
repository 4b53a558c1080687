/*
 * Shows a two-tab paged list in one shared adapter: the first tab holds items still waiting for an
 * evaluation, the second holds the user's own evaluations. Selecting a tab, pulling to refresh and
 * loading more all go through loadCurrentTab, which picks the request from the selected tab
 * position. Each tab's request object keeps its own pageIndex. A refresh resets it to 1, a
 * load-more adds one, and a successful response then overwrites it with the page index it returns.
 * Item clicks open a detail screen, or a picker dialog that leads to the comment editor, and an
 * editor result of 2 refreshes the first tab.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalratix.fangyouquan.main.widgetKTX.confirmDial
import app.avchat.AvChatLauncher
import app.comment.CommentModel
import app.coupon.dialog.ReportDockerDialog
import app.coupon.dialog.finishWithData
import app.list.cells.CommentItemCell
import app.list.cells.ReportCommentCell
import app.res.ViewIds
import binding.FragmentCommentsBinding
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.request.CommentListReq
import com.jalratix.fangyouquan.main.data.request.EditCommentReq
import com.jalratix.fangyouquan.main.data.request.ReportToBeCommentReq
import com.jalratix.fangyouquan.main.data.response.ReportCommentItemData
import com.jalratix.fangyouquan.main.data.response.ReportDockerData
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.visitormanage.StationDetailActivity
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import recycler.AgentAdapter
import recycler.CellSupport
import config.ConfigKeys
import enums.ReportType

class CommentsFragment : BaseViewBindFragment<FragmentCommentsBinding>() {
    /**
     * Built once and reused for every page, so its pageIndex carries the paging state between
     * calls; queryType stays 2 on every request.
     */
    private val commentListReq by lazy {
        CommentListReq().apply {
            queryType = 2
        }
    }
    /**
     * Reused the same way to hold the first tab's paging state.
     */
    private val reportToBeCommentReq by lazy { ReportToBeCommentReq() }

    /**
     * Two separate dialog instances, so each keeps its own list; the callback is set again each
     * time a dialog is shown.
     */
    private val companyDockerDialog by lazy { ReportDockerDialog(requireContext()) }
    private val checkPersonDialog by lazy { ReportDockerDialog(requireContext()) }
    override fun createViewBinding(): FragmentCommentsBinding {
        viewBinding = FragmentCommentsBinding.inflate(layoutInflater)
        return viewBinding
    }

    private val viewModel: CommentModel by viewModels()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //设置顶部tab
        listOf("待评价", "我的评价").forEach {
            // Tab order matters: position 0 and position 1 are the values that loadCurrentTab and
            // handleActivityResult check.
            viewBinding.tabLayout.addTab(
                viewBinding.tabLayout.newTab().setText(it)
            )
        }
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // autoRefresh fires onRefresh, which reads the newly selected position, so
                // switching tabs reloads page 1 of that tab's list into the shared adapter.
                viewBinding.includeRefresh.smartRefreshLayout.autoRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        //刷新加载
        viewBinding.includeRefresh.apply {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadCurrentTab(false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadCurrentTab(true)
                }
            })
            recyclerView.adapter = adapter
        }
        // Starts the first load for whichever tab is selected once the tabs are added.
        viewBinding.includeRefresh.smartRefreshLayout.autoRefresh()
    }

    /**
     * The click listener gets the cell index and a view type, and the view type decides which
     * branch runs and which cell class the cell is cast to.
     */
    private val adapter: AgentAdapter by lazy {
        AgentAdapter(CellSupport().apply {
            setItemClickListener { index, viewType ->
                val bean = adapter.cells[index]
                if (viewType == ViewIds.myCommentItem) {
                    val data = (bean as CommentItemCell).data
                    JumpActivity.start(
                        requireActivity(), bundleOf(
                            "ACTIVITY_TITLE" to ConfigKeys.CommentDetail.value,
                            "REVIEW_ID" to data.evaluationId,
                            "FROM_PAGE" to "CommentsFragment"
                        )
                    )
                } else if (viewType == ViewIds.reportCommentItem) {
                    val data = (bean as ReportCommentCell).data

                    StationDetailActivity.start(
                        requireActivity(), bundleOf(
                            "ReportType" to ReportType.VisitorManager.ordinal,
                            "referral_id" to data.referralID,
                            "IsHidePhone" to true
                        )
                    )
                } else if (viewType == ViewIds.companyDockers) {
                    val data = (bean as ReportCommentCell).data
                    // When companyDockers is null, the click does nothing.
                    data.companyDockers?.let {
                        showCompanyDockerDialog(it, data)
                    }
                } else if (viewType == ViewIds.checkPersons) {
                    val data = (bean as ReportCommentCell).data
                    showCheckPersons(data)
                }
            }
        })
    }

    private fun launchEditComment(req: EditCommentReq) {
        val intent = Intent(requireActivity(), JumpActivity::class.java)
        intent.putExtras(
            bundleOf(
                "ACTIVITY_TITLE" to ConfigKeys.WriteAReview.value,
                "JUMP_PAGE_DATA" to req
            )
        )
        // Launched through activityLauncher rather than started directly, so that a result can
        // come back to this fragment.
        activityLauncher.launch(intent)
    }

    /**
     * 展示带看人
     */
    private fun showCheckPersons(data: ReportCommentItemData) {
        // With no staffId on doEmp, the user picks a person from checkPersons. Otherwise the
        // editor opens straight away for doEmp.
        if (data.doEmp?.staffId == null) {   //没有员工好数据，展示客户经理选择弹窗
            val list = data.checkPersons?.map {
                // Maps each check person field by field into ReportDockerData, so the same dialog
                // type used for company dockers can list them; the third argument is always null.
                ReportDockerData(it.IconUrl, it.empId, null, empName = it.empName, mobile = it.mobile, accid = it.Accid,
                    deptName = it.DeptName, parentDeptName = it.ParentDeptName, flagLeave = it.FlagLeave, staffId = it.staffId)
            }
            // A null or empty checkPersons list opens no dialog.
            if (list.isNullOrEmpty()) {
                return
            }
            // Call and chat are hidden and only commenting is shown; the callback ignores the
            // action type and always opens the editor with 2 and false.
            checkPersonDialog.setDataList(list, callShow = false, imShow = false, commentShow = true)
                .setCallback { docker, _ ->
                    launchEditComment(docker.changeToEditCommentReq(2, data, false))
                }
            checkPersonDialog.show()
        } else {    // 有员工好数据，去发表评论
            // The !! relies on the check above: a non-null staffId means doEmp is non-null.
            launchEditComment(data.doEmp!!.changeToEditCommentReq(2, data, false))
        }
    }

    /**
     * 展示客户经理选择弹窗
     */
    private fun showCompanyDockerDialog(
        list: List<ReportDockerData>, data: ReportCommentItemData
    ) {
        // Action type 0 dials the docker's mobile, 1 opens a chat, and 2 opens the editor with 4
        // and true; any other type does nothing.
        companyDockerDialog.setDataList(list, commentShow = true)
            .setCallback { docker, type ->
                when (type) {
                    0 -> confirmDial(requireActivity(), docker.mobile)
                    1 -> AvChatLauncher.openChatWithDocker(requireContext(), docker, "")
                    2 -> launchEditComment(docker.changeToEditCommentReq(4, data, true))
                }
            }
        companyDockerDialog.show()
    }


    /* ************************************ 请求 ************************************ */
    // 待评价数据
    private fun reportWaitEvaluation(isRefresh: Boolean) {
        // Example: a refresh sets page 1, and a load-more after page 3 requests page 4.
        reportToBeCommentReq.pageIndex = if (isRefresh) 1 else reportToBeCommentReq.pageIndex + 1
        lifecycleScope.launch {
            // onStart shows the message dialog before collection begins, and catch dismisses it if
            // the flow throws.
            viewModel.reportWaitEvaluation(reportToBeCommentReq).onStart {
                showMessageDialog()
            }.catch {
                dismissMessageDialog()
            }.collect {
                it.handleResponse(onSuccess = {

                    adapter.updateData(reportToBeCommentReq.pageIndex, it?.map { data -> ReportCommentCell(data) } ?: emptyList())
                }, onSuccessWithData = { page ->
                    viewBinding.includeRefresh.smartRefreshLayout.finishWithData(isRefresh, page)
                    page?.pageIndex?.apply {
                        // The page index from the server replaces the local counter, so the next
                        // load-more counts on from the server's value.
                        reportToBeCommentReq.pageIndex = this
                    }
                }, onComplete = {
                    viewBinding.includeRefresh.smartRefreshLayout.finishRefresh()
                    viewBinding.includeRefresh.smartRefreshLayout.finishLoadMore()
                })

            }
        }
    }

    /**
     * 获取我的评价数据
     */
    private fun requestMyComment(isRefresh: Boolean) {
        // Same paging scheme as the first tab, using this tab's own request object.
        commentListReq.pageIndex = if (isRefresh) 1 else commentListReq.pageIndex + 1
        lifecycleScope.launch {
            viewModel.listEvaluation(commentListReq).onStart {
                showMessageDialog()
            }.catch {
                dismissMessageDialog()
            }.collect {
                it.handleResponse(onSuccess = {

                    adapter.updateData(commentListReq.pageIndex, it?.map { data -> CommentItemCell(data) } ?: emptyList())
                }, onSuccessWithData = { page ->
                    viewBinding.includeRefresh.smartRefreshLayout.finishWithData(isRefresh, page)
                    page?.pageIndex?.apply {
                        commentListReq.pageIndex = this
                    }
                }, onComplete = {
                    viewBinding.includeRefresh.smartRefreshLayout.finishRefresh()
                    viewBinding.includeRefresh.smartRefreshLayout.finishLoadMore()
                })

            }
        }
    }

    /**
     * 加载当前tab数据
     */
    private fun loadCurrentTab(isRefresh: Boolean) {
        val index = viewBinding.tabLayout.selectedTabPosition
        // Any other position, such as -1 when no tab is selected, loads nothing and leaves the
        // refresh indicator running.
        when (index) {
            0 -> reportWaitEvaluation(isRefresh)
            1 -> requestMyComment(isRefresh)
        }
    }

    /**
     * 处理Activity返回
     */
    override fun handleActivityResult(result: ActivityResult) {
        // Only result code 2 while the first tab is showing triggers a reload, and the second tab
        // is never refreshed here.
        if (result.resultCode == 2 && viewBinding.tabLayout.selectedTabPosition == 0) {
            viewBinding.includeRefresh.smartRefreshLayout.autoRefresh()
        }
    }
}
