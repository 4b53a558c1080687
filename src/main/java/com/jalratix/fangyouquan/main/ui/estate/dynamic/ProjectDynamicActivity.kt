/*
 * Shows a paged list of notices filtered by a rule id from the launching intent, inside a
 * pull-to-refresh layout. The refresh and load-more callbacks set the shared page counter and then
 * call one request routine. That routine fetches ten notices per page and replaces the adapter's
 * items on page 1 or appends them on later pages. Tapping a notice with a detail URL opens it in a
 * web page and reports the click to the server without waiting on the result.
 */
package com.jalratix.fangyouquan.main.ui.estate.dynamic

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.MessageApi
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.ReqNotices
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.request
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import databinding.ActivityProjectDynamicBinding
import kotlinx.coroutines.launch
import app.activity.ktx.launchActivity as navigate
import app.fyq.ApiClient
import app.fyq.ApiException
import notice.NoticeItem
import notice.NoticeListAdapter
import notice.NoticeListItems
import app.base.ItemClickListener
import app.coupon.dialog.finishByState
import app.coupon.dialog.finishPage
import app.coupon.dialog.showActivityPageTip
import res.AppColors
import rx.ApiCallback
import rx.RxSchedulers
import app.prefs.ActivityUtil

class ProjectDynamicActivity : BaseVBActivity<ActivityProjectDynamicBinding>(), OnRefreshLoadMoreListener {
    //规则id
    private var ruleId : Int = 0

    /**
     * One-based page index shared by refresh, load-more and the request callbacks; it must be set
     * before request() runs, because the request reads it.
     */
    private var page = 1
    private lateinit var dynamicAdapter: NoticeListAdapter
    override fun genericViewBinding(): ActivityProjectDynamicBinding {
        return ActivityProjectDynamicBinding.inflate(layoutInflater)
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    private fun init() {
        ActivityUtil.setStatusBar(this, AppColors.statusBar, true)
        binding.contentLayout.setBackgroundColor(Color.WHITE)

        // Defaults to 0 when the extra is absent, and that 0 is then sent in every list query.
        ruleId = intent.getIntExtra("rule_id", 0)

        dynamicAdapter = NoticeListAdapter(NoticeListItems.ItemSupport(object : ItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // getOrNull turns an out-of-range position into null, so such a tap falls through
                // to the URL check and does nothing.
                val noticeData = dynamicAdapter.items.getOrNull(position) as NoticeListItems.ListItem?
                val noticeMessage = noticeData?.notice
                val newDetailPageUrl = noticeMessage?.newDetailPageUrl
                if (!newDetailPageUrl.isNullOrEmpty()) {
                    navigate(WebActivity::class.java, "WEB_URL" to newDetailPageUrl)
                    // The !! holds because a non-empty URL was just read from this same notice, so
                    // noticeMessage cannot be null here.
                    markNoticeRead(noticeMessage!!.nId)
                }
            }

            override fun onActionClick() {
                // Retry path: shows the loading state, then autoRefresh reaches onRefresh through
                // the listener, which resets page to 1.
                dynamicAdapter.showLoading()
                binding.layoutSmart.smartRefreshLayout.autoRefresh()
            }
        }), NoticeListItems.ViewHolderFactory())
        binding.layoutSmart.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.layoutSmart.recyclerView.adapter = dynamicAdapter

        binding.layoutSmart.smartRefreshLayout.setOnRefreshLoadMoreListener(this)

        // Starts the first load; autoRefresh calls onRefresh via the listener registered just
        // above.
        binding.layoutSmart.smartRefreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        request()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; the error callback decrements it again, so a failed
        // load-more retries the same page.
        page++
        request()
    }

    private fun request() {
        // Page size is fixed at 10 and the current page is read at call time.
        val notices = ReqNotices(3, null, null, ruleId, page, 10)
        lifecycleScope.launch {
            request {
                ApiClient.create(MessageApi::class.java).getNoticeList(notices)
            }.collect { response ->
                resultProcessing(
                    resultData = response,
                    onSuccess = {
                        if (it.isNullOrEmpty()) {
                            // An empty result on a later page leaves existing items untouched;
                            // only an empty first page shows the empty state.
                            if (page == 1) dynamicAdapter.showEmpty()
                        } else {
                            // refresh is true only for page 1, so the first page replaces the list
                            // and later pages extend it.
                            dynamicAdapter.loadItems(it.map { noticeData -> NoticeItem(noticeData) }, refresh = page == 1)
                        }
                    }, pageCallBack = {
                        it?.apply {
                            finishPage(binding.layoutSmart.smartRefreshLayout, it, binding.layoutSmart.recyclerView)
                            showActivityPageTip(it)
                        }
                    }, errorCallBack = {
                        dynamicAdapter.showError()
                        binding.layoutSmart.smartRefreshLayout.finishByState(page)
                        if (page > 1) page--
                    })
            }
        }
    }

    /**
     * 标记消息已读
     */
    private fun markNoticeRead(nId: Int) {
        // Sends the notice id together with a fixed click-source value of 1.
        val parameter = hashMapOf(
            "NId" to nId,
            "ClickSource" to 1
        )
        // Runs the call on the IO scheduler and delivers on the main thread; the callback is given
        // the activity's exposeDisposables() and exposeAuthCallback() values.
        ApiClient.create(MessageApi::class.java).noticeClick(parameter).compose(RxSchedulers.ioToMain())
            .subscribe(object :
                ApiCallback<Boolean>(exposeDisposables(), exposeAuthCallback()) {

                // The result is ignored; marking a notice read does not change this list.
                override fun onSuccess(data: Boolean) {

                }

                override fun onError(apiThrowable: ApiException) {}

                override fun onPageData(page: PageData) {}
            }
            )
    }


}
