/*
 * Shows the follow-up schedule as a paged list with pull-to-refresh and load-more. Both gestures
 * call requestPage, which sets the page index and asks the activity-scoped FollowCustomerModel to
 * load. Results come back through followGroupsData, and the refresh layout's current state decides
 * whether they replace or extend the adapter's items. initView registers the observer before the
 * layout starts its first automatic refresh.
 */
package com.jalratix.fangyouquan.main.ui.toke

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.FollowGroupAdapter
import app.channel.FollowCustomerModel
import app.coupon.dialog.finishPage
import app.fyq.ApiException
import app.ui.binding.IncludedPanelBinding
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.FollowDataGroup
import com.jalratix.fangyouquan.main.data.response.PageData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import net.evtator.ResponseObserver

/**
 * 名称：ScheduleFragment
 * 功能：日程
 */
class ScheduleFragment : BaseViewBindFragment<IncludedPanelBinding>() {

    /**
     * Scoped to the hosting activity rather than to this fragment.
     */
    private val viewModel by activityViewModels<FollowCustomerModel>()

    /**
     * Built on first use, with a FollowActionHandler bound to this fragment registered as the
     * follow-action callback.
     */
    private val adapter: FollowGroupAdapter by lazy { FollowGroupAdapter().apply { setOnFollowAction(FollowActionHandler(this@ScheduleFragment)) } }

    /**
     * Page most recently requested; set back to 1 on each refresh.
     */
    private var pageIndex = 1
    private val pageSize = 15

    override fun createViewBinding() = IncludedPanelBinding.inflate(layoutInflater).also { viewBinding = it }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        observeData()
        initRefreshLayout()
    }

    private fun observeData() {
        viewModel.followGroupsData.observe(viewLifecycleOwner, object : ResponseObserver<List<FollowDataGroup>>() {
            // Content that arrives while the layout is neither refreshing nor loading is dropped.
            override fun onContent(content: List<FollowDataGroup>) {
                // 刷新时替换数据，加载更多时追加数据
                when (viewBinding.contentInclude.refreshLayout.state) {
                    RefreshState.Refreshing -> adapter.replaceItems(content)
                    RefreshState.Loading -> adapter.appendItems(content)
                    else -> {}
                }
            }

            override fun onPage(page: PageData) {
                viewBinding.contentInclude.let {
                    it.refreshLayout.finishPage(page, it.recyclerView)
                }
            }

            override fun onError(apiThrowable: ApiException) {
                viewBinding.contentInclude.refreshLayout.let {
                    when (it.state) {
                        RefreshState.Refreshing -> it.finishRefresh(false)
                        RefreshState.Loading -> {
                            // Undoes the increment from requestPage so the next load-more asks for
                            // the same page again; e.g. a failed request for page 3 leaves
                            // pageIndex at 2, and the retry sends 3.
                            pageIndex--
                            it.finishLoadMore(false)
                        }
                        else -> {}
                    }
                }
            }

        })
    }

    private fun initRefreshLayout() {
        viewBinding.contentInclude.let {
            it.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    requestPage()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestPage()
                }

            })
            it.recyclerView.layoutManager = LinearLayoutManager(it.recyclerView.context, LinearLayoutManager.VERTICAL, false)
            it.recyclerView.adapter = adapter
            // Starts a refresh, so onRefresh requests page 1 for the initial content.
            it.refreshLayout.autoRefresh()
        }
    }

    // 刷新时回到第一页，加载更多时页码加一
    private fun requestPage() {
        // Example: after pages 1 and 2 have loaded, load-more sends PageIndex 3, and a refresh
        // then sends PageIndex 1.
        if (viewBinding.contentInclude.refreshLayout.state == RefreshState.Refreshing)
            pageIndex = 1
        else
            pageIndex++
        viewModel.loadCustomerFollows(mapOf("PageIndex" to pageIndex, "PageSize" to pageSize))
    }


    companion object {

    }


}
