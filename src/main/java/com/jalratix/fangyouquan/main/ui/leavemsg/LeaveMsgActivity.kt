/*
 * Shows a paged list of leave messages with pull-to-refresh and load-more, opens a message's
 * detail screen when an item is tapped, and opens a create screen from the menu. init() wires the
 * adapter, the RecyclerView and the refresh listener, then creates the shared LeaveMsgReq and
 * triggers the first refresh. Each refresh or load-more changes that request's pageIndex and calls
 * request(), which picks an item type for each message by its file count. Coming back from either
 * child screen with RESULT_OK scrolls back and reloads.
 */
package com.jalratix.fangyouquan.main.ui.leavemsg

import app.base.ItemClickListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.MessageApi
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.LeaveMsgReq
import com.jalratix.fangyouquan.main.data.response.LeaveMsgData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.ui.create.CreateLeaveMsgActivity
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import databinding.ActivityLeaveMsgBinding
import app.ui.divider.SimpleDividerDecoration
import app.coupon.dialog.finishByState
import app.coupon.dialog.finishPage
import app.coupon.dialog.scrollBackToPosition
import app.coupon.dialog.showActivityPageTip
import app.image.GlideStringImageLoader
import app.leavemsg.ui.MessageListAdapter
import app.leavemsg.ui.LeaveMsgItems.LeaveMsgItem
import app.leavemsg.ui.LeaveMsgItems.ItemSupport as MsgListItemSupport
import app.leavemsg.ui.LeaveMsgItems.SingleImageMsgItem
import app.leavemsg.ui.LeaveMsgItems.TextMsgItem
import app.leavemsg.ui.LeaveMsgItems.ThreeImageMsgItem
import app.leavemsg.ui.LeaveMsgItems.TwoImageMsgItem
import app.nav.ActivityNavigator.startForResult
import app.fyq.ApiClient
import app.fyq.ApiException
import app.res.MenuRes
import res.StringRes
import app.res.ViewIds
import app.nav.MenuRouter
import rx.ApiCallback
import rx.RxSchedulers
import app.activity.ktx.initToolbarRes

class LeaveMsgActivity : BaseVBActivity<ActivityLeaveMsgBinding>() {
    /**
     * Its items list is indexed directly by the click position in onItemClick.
     */
    private lateinit var leaveMsgAdapter: MessageListAdapter

    /**
     * Single request object reused for every page; its pageIndex is the only paging state and is
     * changed by refresh, load-more, onPage and onError.
     */
    private lateinit var leaveMsgReq: LeaveMsgReq

    private fun init() {
        initToolbarRes(StringRes.leaveMsg)

        leaveMsgAdapter = MessageListAdapter(MsgListItemSupport(
            GlideStringImageLoader(this@LeaveMsgActivity),
            object : ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Request code 100 is also used for the create screen, and onActivityResult
                    // does not check it. The cast assumes the tapped item is a LeaveMsgItem; its
                    // id goes in the "MID" extra that the detail screen reads.
                    startForResult(
                        this@LeaveMsgActivity,
                        LeaveMsgDetailActivity::class.java,
                        100,
                        "MID" to (leaveMsgAdapter.items[position] as LeaveMsgItem).getMsgId()
                    )
                }

                // Switches the adapter back to content and refreshes, which restarts from page 1
                // through onRefresh.
                override fun onActionClick() {
                    leaveMsgAdapter.showContent()
                    binding.layoutContent.smartRefreshLayout.autoRefresh()
                }
            }
        ))

        binding.layoutContent.recyclerView.run {
            layoutManager = LinearLayoutManager(this@LeaveMsgActivity)
            addItemDecoration(SimpleDividerDecoration(this@LeaveMsgActivity))
            adapter = leaveMsgAdapter
        }

        binding.layoutContent.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                leaveMsgReq.pageIndex = 1
                request()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                binding.layoutContent.recyclerView.scrollBackToPosition()
                // Asks for the next page; if that fails, onError steps pageIndex back down.
                leaveMsgReq.run { pageIndex += 1 }
                request()
            }
        })

        // Assigned before autoRefresh() so that onRefresh, which writes leaveMsgReq.pageIndex,
        // finds the lateinit field initialized.
        leaveMsgReq = LeaveMsgReq()
        binding.layoutContent.smartRefreshLayout.autoRefresh()
    }

    private fun request() {
        ApiClient.create(MessageApi::class.java)
            .leaveMsg(leaveMsgReq)
            .compose(RxSchedulers.mainThread())
            .subscribe(object : ApiCallback<List<LeaveMsgData>>(disposables, exposeAuthCallback()) {

                // On load-more failure the increment is undone so the next attempt asks for the
                // same page: a failure at pageIndex 3 leaves it at 2, and the next load-more
                // requests 3 again. On page 1 the adapter switches to showLoading() and the index
                // stays 1.
                override fun onError(apiThrowable: ApiException) {
                    if (leaveMsgReq.pageIndex == 1)
                        leaveMsgAdapter.showLoading()

                    binding.layoutContent.smartRefreshLayout.finishByState(leaveMsgReq.pageIndex)
                    if (leaveMsgReq.pageIndex > 1)
                        leaveMsgReq.pageIndex -= 1
                }

                override fun onPage(page: PageData) {
                    binding.layoutContent.smartRefreshLayout.finishPage(page, binding.layoutContent.recyclerView)
                    // The server's page index replaces the local one, so the next load-more counts
                    // on from the page actually returned.
                    leaveMsgReq.pageIndex = page.pageIndex
                    showActivityPageTip(page)
                }

                override fun onSuccess(content: List<LeaveMsgData>) {
                    // The item type depends on the number of attached files
                    content.map {
                        // Three or more files all map to ThreeImageMsgItem; a message with 5 files
                        // gets the same item type as one with 3.
                        when (it.mesFiles.size) {
                            0 -> TextMsgItem(it)
                            1 -> SingleImageMsgItem(it)
                            2 -> TwoImageMsgItem(it)
                            else -> ThreeImageMsgItem(it)
                        }
                    }.run {
                        // The second argument is true only for page 1, so the adapter can tell a
                        // refresh from a load-more.
                        leaveMsgAdapter.loadItems(this, leaveMsgReq.pageIndex == 1)
                    }

                    MenuRouter.onLeaveMsgLoaded()
                }
            })
    }

    override fun genericViewBinding() = ActivityLeaveMsgBinding.inflate(layoutInflater)

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuRes.leaveMsg, menu)
        return super.onCreateOptionsMenu(menu)
    }

    @Instrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        VdsAgent.onOptionsItemSelected(this, item)
        return (if (item.itemId == ViewIds.actionCreate) {
            startForResult(this, CreateLeaveMsgActivity::class.java, 100)
            true
        } else super.onOptionsItemSelected(item)
                ).also { returnValue ->
                    VdsAgent.handleClickResult(returnValue)
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any OK result, from the detail screen or the create screen, scrolls back and reloads
        // from page 1.
        if (resultCode == Activity.RESULT_OK) {
            binding.layoutContent.recyclerView.scrollBackToPosition()
            binding.layoutContent.smartRefreshLayout.autoRefresh()
        }
    }
}
