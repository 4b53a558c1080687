/*
 * Shows a searchable, paged list of notices or news items, filtered by category tabs. On start it
 * reads the type and the preset category from the intent, then loads the tags and builds one tab
 * per tag, with a leading "全部" tab. Selecting a tab, submitting a search or pressing the adapter's
 * action each trigger a refresh. The refresh layout's refresh and load-more callbacks reset or
 * advance a shared page counter and fetch 20 items off the main thread, then pass the transformed
 * response to handleResponse. Tapping an item opens its detail page in WebActivity and reports the
 * click.
 */
package com.jalratix.fangyouquan.main.ui.notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.MessageApi
import app.base.ItemClickListener
import rx.ApiCallback
import rx.RxSchedulers
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.ReqNotices
import com.jalratix.fangyouquan.main.data.request.ReqNoticesTag
import com.jalratix.fangyouquan.main.data.response.NoticeData
import com.jalratix.fangyouquan.main.data.response.NoticeTagData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ResponseRequestTransform
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.binding.SearchTabsBinding
import app.image.GlideStringImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.nav.MenuRouter
import app.nav.ActivityNavigator
import app.fyq.ApiClient
import app.fyq.ApiException as ApiError
import app.notice.NoticeAdapterDefs
import app.notice.NoticeListAdapter
import app.notice.NoticeListItem
import app.activity.ktx.initToolbar as setupTitle
import app.coupon.dialog.finishByState
import app.coupon.dialog.finishPage

/**
 * 通知
 */
class AppNoticeActivity : BaseVBActivity<SearchTabsBinding>(), OnRefreshLoadMoreListener {

    private lateinit var adapter: NoticeListAdapter
    private lateinit var layoutManger: LinearLayoutManager
    /**
     * Category sent with each request. It starts from the intent and is then replaced by the
     * selected tab's text, so the "全部" tab, whose text is empty, sends "".
     */
    private var classifyName = ""
    /**
     * Index of the tab whose tag name equals classifyName. It stays 0, the "全部" tab, when no tag
     * matches.
     */
    private var selectedTabIndex = 0
    /**公告或资讯 1公告 2资讯*/
    private val noticeType: Int by lazy { intent.getIntExtra("NOTICE_TYPE", 0) }
    override fun onViewBound(savedInstanceState: Bundle?) {
        // Must be set before init, because handleTags matches the incoming tags against it to
        // choose the tab to preselect.
        classifyName = intent.getStringExtra("ClassifyName") ?: ""
        init()
    }

    override fun genericViewBinding(): SearchTabsBinding {
        return SearchTabsBinding.inflate(layoutInflater)
    }

    private fun init() {
        setupTitle(if (noticeType == 1) "公告" else "资讯")
        binding.searchInput.setOnEditorActionListener { v, i, e -> onEditorAction(v, i, e) }
        adapter = NoticeListAdapter(
            NoticeAdapterDefs.NoticeSupport(
                object : ItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        (adapter.items[position] as NoticeAdapterDefs.NoticeItem).notice?.let { info ->
                            Intent().apply {
                                putExtra("WEB_URL", info.newDetailPageUrl)
                                setClass(this@AppNoticeActivity, WebActivity::class.java)
                            }.also { startActivity(it) }
                            reportNoticeClick(info.nId)
                        }
                    }

                    override fun onActionClick() {
                        // autoRefresh ends up in onRefresh, so the retry reloads from page 1.
                        adapter.showLoading()
                        binding.searchBar.smartRefreshLayout.autoRefresh()
                    }
                },
                GlideStringImageLoader(this),
                exposeDisposables()
            ),
            NoticeAdapterDefs.NoticeViewHolderFactory()
        )

        layoutManger = LinearLayoutManager(this)
        binding.searchBar.recyclerView.layoutManager = layoutManger
        binding.searchBar.recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                classifyName = tab?.text.toString()
                binding.searchBar.smartRefreshLayout.autoRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        binding.searchBar.recyclerView.adapter = adapter
        binding.searchBar.smartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Only the tags are requested here. The first list load happens when handleTags selects a
        // tab.
        requestNoticeTag()
    }

    /**
     * Shared by onRefresh, onLoadMore and handleResponse. It is moved before each request and
     * moved back on failure.
     */
    private var page = 1
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        requestNotices()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        requestNotices()
    }

    private fun requestNotices() {
        // The search text and category are read when the request is built, so each refresh uses
        // the current input and tab. The page size is 20.
        val reqNotices = ReqNotices(
            noticeType,
            binding.searchInput.text.toString(),
            classifyName,
            null,
            page,
            20
        )
        lifecycleScope.launch {
            flow {
                // The network call runs on the IO dispatcher. Collection continues in
                // lifecycleScope, which is cancelled when the activity is destroyed.
                emit(withContext(Dispatchers.IO) {
                    ApiClient.create(MessageApi::class.java).getNoticeList(reqNotices)
                })
            }.transform(ResponseRequestTransform()).collect {
                handleResponse(it)
            }
        }
    }

    private fun requestNoticeTag() {
        val reqNoticesTag = ReqNoticesTag(
            noticeType
        )
        lifecycleScope.launch {
            flow {
                emit(withContext(Dispatchers.IO) {
                    ApiClient.create(MessageApi::class.java).getNoticeTagList(reqNoticesTag)
                })
            }.transform(ResponseRequestTransform()).collect {
                handleTags(it)
            }
        }
    }


    private fun handleTags(response: Response<List<NoticeTagData>>) {
        // When there are no tags, the tab bar is hidden, but the "全部" tab is still added and
        // selected below, so the list still loads.
        binding.tabs.visibility = if (response.content.isNullOrEmpty()) View.GONE else View.VISIBLE

        val tags = response.content.orEmpty().toMutableList()
        // For example, content [A, B] gives tabs "", A, B; with classifyName "B", selectedTabIndex
        // becomes 2.
        tags.add(0, NoticeTagData("全部", 0))
        tags.forEachIndexed { index, s ->
            if(classifyName == s.tagName)
                selectedTabIndex = index

            // Passing false adds the tab without selecting it, so only the posted select below
            // picks the starting tab.
            binding.tabs.addTab(
                binding.tabs.newTab().setTag(s.tagName)
                    .setText(
                        if (s.tagName == "全部") ""
                        else s.tagName
                    ),
                false
            )
        }
        // The selection is posted so it runs after the tabs are added. Selecting fires
        // onTabSelected, which sets classifyName and starts the refresh.
        binding.tabs.post {
            binding.tabs.getTabAt(selectedTabIndex)?.select()
        }
    }

    private fun handleResponse(response: Response<List<NoticeData>>) {
        resultProcessing(response, { data ->
            if (data.isNullOrEmpty()) {
                // An empty result shows the empty state only on the first page; on later pages
                // nothing is added.
                if (page == 1) adapter.showEmpty()
            } else {
                val results = ArrayList<NoticeListItem>()
                for (s in data) {
                    results.add(NoticeListItem(s))
                }
                // page == 1 tells the adapter whether this is a fresh first page or a page to
                // append.
                adapter.loadItems(results, page == 1)
            }
            // The menu tab is made visible only for type 2.
            MenuRouter.setTabVisible(noticeType == 2)
        }, { page ->
            page?.let {
                // Page metadata from the response goes to finishPage, which receives the refresh
                // layout and the list to close the refresh or load-more state.
                finishPage(binding.searchBar.smartRefreshLayout, it, binding.searchBar.recyclerView)
            }
        }, { _ ->
            adapter.showError()
            binding.searchBar.smartRefreshLayout.finishByState(page)
            // Undoing the increment lets the next load-more retry the failed page. For example, if
            // page 3 fails, page drops to 2 and the next load-more asks for 3 again.
            if (page > 1) page--
        })
    }

    private fun reportNoticeClick(id: Int) {
        // The click report runs independently of the navigation above; its success, error and page
        // callbacks are all empty.
        ApiClient.create(MessageApi::class.java).noticeClick(hashMapOf("NId" to id, "ClickSource" to 1))
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : ApiCallback<Boolean>(exposeDisposables(), exposeAuthCallback()) {
                override fun onSuccess(content: Boolean) {
                }

                override fun onError(apiThrowable: ApiError) {
                }

                override fun onPage(page: PageData) {
                }
            })
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Hide the soft keyboard, then refresh with the entered search text
        val insetsController = ViewCompat.getWindowInsetsController(v)
        insetsController?.hide(WindowInsetsCompat.Type.ime())
        binding.searchBar.smartRefreshLayout.autoRefresh()
        // Returning true consumes every editor action, whatever the actionId.
        return true
    }

    companion object {
        /**
         * Passes the notice's type and tag name as the extras read by noticeType and onViewBound,
         * so the new screen opens on that category.
         */
        fun start(context: Context, noticeData: NoticeData) {
            ActivityNavigator.start(
                context, AppNoticeActivity::class.java, arrayOf(
                    "NOTICE_TYPE" to noticeData.noticeType,
                    "ClassifyName" to noticeData.tagName
                )
            )
        }
    }
}
