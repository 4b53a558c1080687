/*
 * Shows a paged, pull-to-refresh list of history messages filtered by the keyword and time range
 * passed in the launching intent, and opens a detail dialog when a row is tapped. onViewBound runs
 * init, which builds the request from the extras before initRecyclerView wires the adapter and
 * refresh layout and starts the first refresh. Refresh and load-more both go through loadHistory,
 * which reuses one request object, changes only its page index, and records the page reached in
 * mCurrentPage. Tapping a row marks the message read on the server and may offer a button that
 * routes to another screen.
 */
package com.jalratix.fangyouquan.main.ui.message

import android.os.Bundle
import android.text.SpannableString
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.MessageApi
import app.base.ItemClickListener
import rx.ApiCallback
import rx.RxSchedulers
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.HistoryMsgReq
import com.jalratix.fangyouquan.main.data.request.MsgReadReq
import com.jalratix.fangyouquan.main.data.response.MessageData
import com.jalratix.fangyouquan.main.data.response.PageData
import app.ui.binding.AppBarBinding
import app.coupon.dialog.finishByState
import app.coupon.dialog.finishPage
import app.coupon.dialog.scrollBackToPosition
import app.coupon.dialog.showActivityPageTip
import app.fyq.ApiClient
import app.fyq.ApiException
import app.image.GlideStringImageLoader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener as OnLoadMoreRefreshListener
import app.message.ListItems
import app.message.MessageAdapter
import app.message.MessageItem
import app.nav.NotificationRouter
import app.nav.SpanUtils
import org.json.JSONObject
import refresh.RefreshLayout
import res.Colors
import res.Strings
import app.activity.ktx.initToolbar as initTitleBar

class MessageHistoryActivity : BaseVBActivity<AppBarBinding>() {

    private lateinit var mItemListener: ListItems.AdapterSupport
    private lateinit var mAdapter: MessageAdapter
    private lateinit var mHistoryReq: HistoryMsgReq
    /**
     * Last page loaded successfully; it advances only in onSuccess, so after a failed load-more
     * the next attempt asks for the same page again.
     */
    private var mCurrentPage = 1

    private fun initRecyclerView() {
        mItemListener = ListItems.AdapterSupport(
            object : ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    showMessageDialog(position)
                }

                // Retry action from the adapter's non-list states: shows loading, then restarts
                // from page 1 through the refresh listener's onRefresh.
                override fun onActionClick() {
                    mAdapter.showLoading()
                    binding.includeHeader.smartRefreshLayout.autoRefresh()
                }
            },
            GlideStringImageLoader(this),
            exposeDisposables()
        )
        mAdapter = MessageAdapter(mItemListener)
        binding.includeHeader.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.includeHeader.recyclerView.adapter = mAdapter
        binding.includeHeader.recyclerView.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))

        binding.includeHeader.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnLoadMoreRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadHistory(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadHistory(false)
            }
        })
        // Runs after the listener is set so the first load goes through onRefresh, and after init
        // has built mHistoryReq, which loadHistory reads.
        binding.includeHeader.smartRefreshLayout.autoRefresh()
    }

    private fun loadHistory(isRefresh: Boolean) {
        // Refresh always restarts at page 1; load-more asks for one past the last successful page,
        // e.g. after page 3 loaded it requests page 4.
        val pageIndex = if (isRefresh) 1 else mCurrentPage + 1
        mHistoryReq.pageIndex = pageIndex
        ApiClient.create(MessageApi::class.java)
            .getHistoryMsg(mHistoryReq)
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : ApiCallback<List<MessageData>>(
                exposeDisposables(), exposeAuthCallback()
            ) {

                override fun onPage(page: PageData) {
                    val view = binding.includeHeader
                    view.smartRefreshLayout.finishPage(page, view.recyclerView)
                    showActivityPageTip(page)
                }

                override fun onSuccess(content: List<MessageData>) {
                    // pageIndex is captured per call, so this records the page this response
                    // belongs to even if another request was started meanwhile.
                    mCurrentPage = pageIndex
                    if (content.isNotEmpty()) {
                        content.forEach { it.ash = true }
                        val items = content.map { MessageItem(it) }
                        // Page 1 replaces the list and scrolls back to the top position; later
                        // pages are appended.
                        val replace = mCurrentPage == 1
                        mAdapter.loadItems(items, replace)
                        if (replace) {
                            binding.includeHeader.recyclerView.scrollBackToPosition()
                        }
                    } else if (mCurrentPage == 1) {
                        // An empty first page switches the adapter to its empty state; an empty
                        // later page keeps the items already loaded.
                        mAdapter.showEmpty()
                    }
                }

                override fun onError(apiThrowable: ApiException) {
                    val view = binding.includeHeader
                    // Ends the refresh or load-more animation according to the page that failed,
                    // then shows the adapter's error state, which offers the retry action above.
                    view.smartRefreshLayout.finishByState(pageIndex)
                    mAdapter.showError()
                }
            })
    }

    /**
     * Looks up the tapped row; nothing happens if the position is out of range or the row has no
     * message data. The message is marked read before the dialog is built.
     */
    private fun showMessageDialog(position: Int) {
        (mAdapter.items.getOrNull(position) as ListItems.ListItem?)?.messageData?.let { message ->
            markAsRead(message)
            // A missing send time becomes an empty string so the dialog still shows the body
            // alone.
            val time = message.sendDate.timeText ?: ""
            // Body, a blank line, then the time; the style split index is where the time starts,
            // e.g. body "Hi" and time "10:00" give a 9-character text split at 9 - 5 = 4.
            val trimText = "${message.mes_Con}\n\n$time"
            // The trailing send time is styled separately from the message body
            val content: SpannableString = SpanUtils.createStyledText(
                this,
                trimText,
                Colors.textPrimary,
                Colors.textSecondary,
                trimText.length - time.length
            )

            val builder = AlertDialog.Builder(this)
                .setTitle(message.mes_Title)
                .setMessage(content)

            val params = message.mes_Params
            // Null or empty params become an empty JSON object, so NotificationRouter.canJump
            // always receives an object.
            val paramObj = if (params.isNullOrEmpty()) JSONObject() else JSONObject(params)

            if (NotificationRouter.canJump(paramObj)) {
                builder.setPositiveButton(Strings.viewDetail) { _, _ ->
                    try {
                        // Routing errors are caught and logged, so a failed jump does not crash
                        // the activity.
                        NotificationRouter.route(this, paramObj)
                    } catch (e: Exception) {
                        Log.i("打出", "异常${e}")
                    }
                }
            }

            builder.create().show()
        }


    }

    private fun markAsRead(message: MessageData) {
        // Messages with isRead == 1 send no request; for others the result and any error are
        // ignored, so the dialog never waits on it.
        if (message.isRead == 1)
            return
        val req = MsgReadReq(message.mesId)
        ApiClient.create(MessageApi::class.java)
            .setMsgReadById(req)
            .compose(RxSchedulers.ioToMain())
            .subscribe(object :
                ApiCallback<Boolean>(exposeDisposables(), exposeAuthCallback()) {
                override fun onSuccess(data: Boolean) {
                }

                override fun onError(apiThrowable: ApiException) {
                }

                override fun onPage(page: PageData) {
                }
            })
    }

    private fun init() {
        initTitleBar("历史消息")
        val msgSearchKeywords = intent.getStringExtra("msgSearchKeywords")
        val msgSearchStartTime = intent.getStringExtra("msgSearchStartTime")
        val msgSearchEndTime = intent.getStringExtra("msgSearchEndTime")
        binding.text1.text = msgSearchKeywords ?: ""
        val timeRange = "$msgSearchStartTime-${msgSearchEndTime ?: ""}"
        binding.text2.text = timeRange
        // Built once from the extras; loadHistory later changes only its pageIndex.
        mHistoryReq = HistoryMsgReq(
            msgSearchKeywords, msgSearchStartTime, msgSearchEndTime
        )
        initRecyclerView()
    }

    override fun onViewBound(bundle: Bundle?) {
        init()
    }

    override fun genericViewBinding() = AppBarBinding.inflate(layoutInflater)

}
