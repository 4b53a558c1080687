/*
 * Lists the user's messages in a paged, pull-to-refresh list, filtered by tabs that come from a
 * search-config request. Each message opens in a dialog. Refresh sets pageIndex to 1 and load-more
 * increments it; both then call loadMessages, which sends pageIndex and the selected tab's
 * queryType. Tab selection and each onResume call autoRefresh, so pageIndex and queryType are the
 * state shared between the listeners and the request. Tapping an item marks it read on the server
 * and offers jump and share buttons, while a banner asks for notification permission until the
 * user dismisses it.
 */
package com.jalratix.fangyouquan.main.ui.message

import app.message.ListItems
import app.message.MessageAdapter
import app.message.MessageItem
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.MessageApi
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.MsgReadReq
import com.jalratix.fangyouquan.main.data.request.MyMsgReq
import com.jalratix.fangyouquan.main.data.response.MessageData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.prefs.getPref
import app.activity.ktx.initToolbar
import app.prefs.putPref
import app.ui.binding.MainScreenBinding
import app.coupon.dialog.finishByState
import app.coupon.dialog.finishPage
import app.coupon.dialog.scrollBackToPosition
import app.coupon.dialog.showActivityPageTip
import app.image.GlideStringImageLoader
import app.nav.ActivityNavigator
import app.fyq.ApiClient
import app.fyq.ApiException
import org.json.JSONObject
import app.base.ItemClickListener
import app.res.ColorRes
import app.res.MenuRes
import res.SpanRes
import res.Strings
import app.res.ViewIds
import rx.ApiCallback
import rx.RxSchedulers
import app.nav.DateFormatter
import app.nav.MenuRouter
import app.nav.NotificationRouter
import app.nav.ShareHelper
import app.nav.SpanUtils
import app.viewmodel.SearchMenuRepository

class MessageActivity : BaseVBActivity<MainScreenBinding>() {
    private lateinit var messageAdapter: MessageAdapter
    private lateinit var support: ListItems.AdapterSupport
    /**
     * Tag of the selected tab as text; an empty value means no tab has set it yet.
     */
    private var queryType: String = ""
    /**
     * The 1-based page of the latest request. onLoadMore raises it before calling, and onError
     * lowers it again when it is above 1.
     */
    private var pageIndex = 1

    /**
     * The banner stays hidden once dismissed (pref true) or while notifications are enabled.
     * Otherwise the title opens settings and the icon hides it for good. This runs on each
     * onResume, so coming back from settings with notifications on hides it.
     */
    private fun updateNotificationTip() {
        val shown = getPref("messageNotificationTip", false)
        if (shown) {
            binding.contentLayout.visibility = GONE
            return
        }
        val manager = NotificationManagerCompat.from(this)
        if (manager.areNotificationsEnabled()) {
            binding.contentLayout.visibility = GONE
        } else {
            binding.contentLayout.visibility = VISIBLE
            binding.titleText.setOnClickListener {
                openNotificationSettings()
            }
            binding.iconImage.setOnClickListener {
                binding.contentLayout.visibility = GONE
                putPref("messageNotificationTip", true)
            }
        }
    }

    private fun openNotificationSettings() {
        // The package extra chooses which app's notification page the system opens.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        startActivity(intent)
    }

    /**
     * The callbacks read pageIndex when the response arrives, not when the request was sent.
     */
    private fun loadMessages() {
        val request = MyMsgReq().apply {
            this.pageIndex = this@MessageActivity.pageIndex
            // A non-numeric or empty queryType becomes null, e.g. "" gives null and "2" gives 2.
            this.queryType = this@MessageActivity.queryType.toIntOrNull()
        }

        ApiClient.create(MessageApi::class.java).msgList(request)
            .compose(RxSchedulers.schedulers())
            .subscribe(object : ApiCallback<List<MessageData>>(exposeDisposables(), exposeAuthCallback()) {
                override fun onSuccess(content: List<MessageData>) {
                    if (content.isNotEmpty()) {
                        val itemList = content.map { MessageItem(it) }
                        // Passes whether this is the first page, so the adapter can tell a refresh
                        // from a load-more.
                        messageAdapter.loadItems(itemList, pageIndex == 1)
                        if (pageIndex == 1) {
                            binding.tabBarBinding.recyclerView.scrollBackToPosition()
                        }
                    } else if (pageIndex == 1) {
                        messageAdapter.showEmpty()
                    }
                    MenuRouter.refreshMenu()
                }

                override fun onError(apiThrowable: ApiException) {
                    binding.tabBarBinding.smartRefreshLayout.finishByState(pageIndex)
                    // Undoes the load-more increment, e.g. a failed page 3 leaves pageIndex at 2,
                    // so the next load-more asks for page 3 again.
                    if (pageIndex > 1) pageIndex--
                    messageAdapter.showError()
                }

                override fun onPageData(page: PageData) {
                    // Paging data arrives apart from the list and is used to end the refresh
                    // layout and show the page tip.
                    binding.tabBarBinding.smartRefreshLayout.finishPage(page, binding.tabBarBinding.recyclerView)
                    showActivityPageTip(page)
                }
            })
    }

    /**
     * Makes no request for messages already read (isRead == 1). Only a true response flags the
     * local object and redraws its row; false or an error changes nothing.
     */
    private fun markRead(messageData: MessageData, position: Int) {
        if (messageData.isRead == 1) return
        ApiClient.create(MessageApi::class.java).setMsgReadById(MsgReadReq(messageData.mesId))
            .compose(RxSchedulers.schedulers())
            .subscribe(object : ApiCallback<Boolean>(exposeDisposables(), exposeAuthCallback()) {
                override fun onSuccess(content: Boolean) {
                    if (content) {
                        messageData.isRead = 1
                        messageAdapter.notifyItemChanged(position)
                    }
                }

                override fun onError(apiThrowable: ApiException) {}
                override fun onPageData(page: PageData) {}
            })
    }

    private fun init() {
        initToolbar(Strings.messageTitle)
        val itemClickListener = object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = messageAdapter.items[position]
                // Items whose messageData is null do nothing on click.
                val messageData = (item as ListItems.ListItem).messageData
                if (messageData != null) {
                    markRead(messageData, position)
                    val dateField = DateFormatter.formatRelativeTime(messageData.sendDate.timeStamp)
                    // The styled span starts at content.length minus dateField.length, where the
                    // date begins; e.g. body "Hi" and date "5m" give "Hi\n\n5m", length 6, start
                    // 4.
                    val content = "${messageData.mes_Con}\n\n$dateField"
                    // the trailing date part gets its own span style
                    val spanContent = SpanUtils.createStyledText(
                        this@MessageActivity,
                        content,
                        SpanRes.spanColor,
                        SpanRes.highlightColor,
                        content.lastIndex + 1 - dateField.length
                    )
                    val builder = AlertDialog.Builder(this@MessageActivity)
                    builder.setTitle(messageData.mes_Title)
                        .setMessage(spanContent)
                    // Null or empty mes_Params is read as "{}". The jump button is added only when
                    // NotificationRouter.canJump accepts the parsed object.
                    val jumpParams = JSONObject(messageData.mes_Params.takeUnless { it.isNullOrEmpty() } ?: "{}")
                    if (NotificationRouter.canJump(jumpParams)) {
                        builder.setPositiveButton(Strings.jumpButton) { _, _ ->
                            try {
                                // A routing exception is caught and logged instead of reaching the
                                // click handler.
                                NotificationRouter.route(this@MessageActivity, jumpParams)
                            } catch (e: Exception) {
                                Log.i("打出", "异常$e")
                            }
                        }
                    }
                    // The shared text puts the title in front of the same body and relative date
                    // shown in the dialog.
                    builder.setNegativeButton("微信分享") { _, _ ->
                        val content =
                            "${messageData.mes_Title}\n\n${messageData.mes_Con}\n\n${
                                DateFormatter.formatRelativeTime(messageData.sendDate.timeStamp)
                            }"
                        ShareHelper.shareText(wxApi, content, 0)
                    }
                    val dialog = builder.create()
                    // AlertDialog creates its buttons only during show(), so the negative button's
                    // colour has to be set after it.
                    dialog.show()
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(this@MessageActivity, ColorRes.negativeButton))
                }
            }

            override fun onActionClick() {
                // autoRefresh leads to onRefresh, which reloads from page 1.
                messageAdapter.showLoading()
                binding.tabBarBinding.smartRefreshLayout.autoRefresh()
            }
        }
        // The listener reads messageAdapter only at click time, so it can be built before the
        // adapter is assigned below.
        support = ListItems.AdapterSupport(
            itemClickListener,
            GlideStringImageLoader(this@MessageActivity),
            exposeDisposables()
        )

        // Each config item's text labels a tab and its value becomes the tag read as queryType.
        // removeAllTabs clears earlier tabs first, and a missing or empty list hides the tab bar.
        ViewModelProvider(this).get(SearchMenuRepository::class.java)
            .loadSearchConfigs(listOf("MyMsgReadListStatus")) {
                val items = it.getOrNull(0)?.items
                if (!items.isNullOrEmpty()) {
                    binding.tabs.removeAllTabs()
                    items.forEach { data ->
                        binding.tabs.addTab(binding.tabs.newTab().setText(data.text).setTag(data.value))
                    }
                    binding.tabs.visibility = VISIBLE
                } else {
                    binding.tabs.visibility = GONE
                }
            }

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Stores the tab tag and reloads from page 1; reselecting the current tab does
            // nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                queryType = tab?.tag?.toString() ?: ""
                binding.tabBarBinding.smartRefreshLayout.autoRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        messageAdapter = MessageAdapter(support)
        binding.tabBarBinding.recyclerView.layoutManager = LinearLayoutManager(this@MessageActivity)
        binding.tabBarBinding.recyclerView.adapter = messageAdapter
        binding.tabBarBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(this@MessageActivity, DividerItemDecoration.VERTICAL)
        )

        binding.tabBarBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndex++
                loadMessages()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                loadMessages()
            }
        })
    }

    override fun genericViewBinding() = MainScreenBinding.inflate(layoutInflater)
    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(MenuRes.messageMenu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The date-filter item opens MessageTimeActivity; other items fall through to the default
        // handling.
        if (item.itemId == ViewIds.dateFilter) {
            ActivityNavigator.start(this, MessageTimeActivity::class.java)
            return true
        }
        return super.onOptionsItemSelected(item);
    }

    override fun onResume() {
        super.onResume()
        updateNotificationTip()
        // Skips autoRefresh while a refresh is already running; otherwise each return to the
        // screen reloads page 1.
        if (binding.tabBarBinding.smartRefreshLayout.state != RefreshState.Refreshing) {
            binding.tabBarBinding.smartRefreshLayout.autoRefresh()
        }
    }
}
