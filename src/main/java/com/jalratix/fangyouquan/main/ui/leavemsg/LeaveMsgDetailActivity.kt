/*
 * Shows one leave message with its images and replies, lets the user post a reply, and offers a
 * save-again action in the menu. init() reads the message id from the "MID" extra, wires the reply
 * box, the adapter and a refresh-only layout, then auto-refreshes so request() loads the message
 * and rebuilds the list. sendReply() posts the reply and rebuilds the list from the message it
 * gets back, and likeMessage() refreshes the screen on success. canSaveAgain from the latest
 * response decides whether the save-again item shows, and hasReplied makes leaving through home or
 * back return RESULT_OK.
 */
package com.jalratix.fangyouquan.main.ui.leavemsg

import app.base.ItemClickListener
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.MessageApi
import app.update.setOnSingleClickListener as clickWithDelay
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.MessageReplyReq
import com.jalratix.fangyouquan.main.data.response.LeaveMsgData
import com.jalratix.fangyouquan.main.ui.media.MediaActivity
import com.jalratix.fangyouquan.main.ui.media.MediaData
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import databinding.ActivityLeaveMsgDetailBinding
import app.image.GlideStringImageLoader
import app.leavemsg.ui.LeaveMsgListAdapter
import app.leavemsg.ui.MessageItems.LeaveMsgItem as LeaveMsgContentItem
import app.leavemsg.ui.MessageItems.LeaveMsgImageItem
import app.leavemsg.ui.MessageItems.MessageItem
import app.leavemsg.ui.MessageItems.ItemSupport as MsgDetailItemSupport
import app.leavemsg.ui.MessageItems.ReplyItem
import app.nav.ActivityNavigator.start
import app.fyq.ApiClient
import app.fyq.ApiException
import app.res.MenuRes
import app.res.ViewIds
import rx.ApiCallback
import rx.RxSchedulers
import app.activity.ktx.initToolbar

class LeaveMsgDetailActivity : BaseVBActivity<ActivityLeaveMsgDetailBinding>() {

    private lateinit var msgAdapter: LeaveMsgListAdapter
    /**
     * Read from the "MID" extra in init(); 0 when the extra is absent.
     */
    private var messageId = 0
    private var hasReplied = false
    /**
     * Copied from isCanSaveAgain of each loaded or replied message. It starts false, so the
     * save-again item stays hidden until a response arrives.
     */
    private var canSaveAgain = false

    /**
     * Calls commitLeaveMsgAgain for the current messageId; on success a refresh reloads the
     * message, so the list and canSaveAgain are updated.
     */
    private fun likeMessage() {
        ApiClient.create(MessageApi::class.java)
            .commitLeaveMsgAgain(messageId)
            .compose(RxSchedulers.mainThread())
            .subscribe(object : ApiCallback<Int>(disposables, exposeAuthCallback()) {

                override fun onSuccess(content: Int) {
                    binding.layoutContent.smartRefreshLayout.autoRefresh()
                }

                override fun onError(apiThrowable: ApiException) {

                }
            })
    }

    /**
     * The response is a full LeaveMsgData, so the list is rebuilt from it without a second detail
     * request.
     */
    private fun sendReply() {
        ApiClient.create(MessageApi::class.java)
            .saveLeaveMsgReply(MessageReplyReq(messageId, binding.editReply.text.toString()))
            .compose(RxSchedulers.mainThread())
            .subscribe(object : ApiCallback<LeaveMsgData>(disposables, exposeAuthCallback()) {

                override fun onSuccess(content: LeaveMsgData) {
                    hasReplied = true
                    // Clearing the text fires afterTextChanged, which disables btnReply again.
                    binding.editReply.setText(null)
                    // Same order as request(): the message item, then one image item per entry of
                    // mesFiles, then one item per reply. For example, 2 files and 3 replies give 6
                    // items.
                    ArrayList<MessageItem>(20).run {
                        add(LeaveMsgContentItem(content))
                        content.mesFiles.forEach { file ->
                            add(LeaveMsgImageItem(content, file.fileUrl))
                        }
                        content.mesReplys.forEach {
                            add(ReplyItem(it))
                        }

                        msgAdapter.loadItems(this, true)
                    }

                    // invalidateOptionsMenu() re-runs onCreateOptionsMenu, which applies the new
                    // canSaveAgain.
                    canSaveAgain = content.isCanSaveAgain
                    invalidateOptionsMenu()
                }

                override fun onError(apiThrowable: ApiException) {
                    // Shows the error message; the typed text stays so the user can send again.
                    Toast.makeText(this@LeaveMsgDetailActivity, apiThrowable.message, Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun init() {
        initToolbar()

        binding.editReply.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The reply button is enabled only while the box holds at least one character.
                binding.btnReply.isEnabled = !(s.isNullOrEmpty())
            }
        })

        binding.btnReply.clickWithDelay {
            sendReply()
        }

        msgAdapter = LeaveMsgListAdapter(MsgDetailItemSupport(
            GlideStringImageLoader(this@LeaveMsgDetailActivity),
            object : ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Builds the gallery from every item with a non-empty imageUrl and finds where
                    // the tapped item falls in it. If only items 1 and 2 carry URLs and position 2
                    // is tapped, the list has two entries and targetPosition is 1. A tapped item
                    // without a URL maps to the last image before it, or to -1 when no image comes
                    // before it.
                    ArrayList<MediaData>(10).run {
                        var targetPosition = 0
                        msgAdapter.items.forEachIndexed { index, item ->
                            val imageUrl = (item as MessageItem).imageUrl
                            if (!imageUrl.isNullOrEmpty())
                                add(MediaData(imageUrl))

                            if (index == position)
                                targetPosition = size - 1
                        }

                        start(
                            this@LeaveMsgDetailActivity, MediaActivity::class.java,
                            "POSITION" to targetPosition, "MEDIA_DATA" to this
                        )
                    }
                }

                override fun onActionClick() {
                    binding.layoutContent.smartRefreshLayout.autoRefresh()
                }
            }
        ))

        binding.layoutContent.recyclerView.run {
            layoutManager = LinearLayoutManager(this@LeaveMsgDetailActivity)
            adapter = msgAdapter
        }

        messageId = intent.getIntExtra("MID", 0)

        binding.layoutContent.smartRefreshLayout.run {
            // A detail is a single response, so load-more is off and onLoadMore does nothing.
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    request()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                }
            })
            // Comes after messageId is read, since onRefresh calls request(), which sends it.
            autoRefresh()
        }
    }

    private fun request() {
        ApiClient.create(MessageApi::class.java)
            .leaveMsgDetail(messageId)
            .compose(RxSchedulers.mainThread())
            .subscribe(object : ApiCallback<LeaveMsgData>(disposables, exposeAuthCallback()) {

                // The list is rebuilt in full with true as the second argument of loadItems.
                override fun onSuccess(content: LeaveMsgData) {
                    ArrayList<MessageItem>(20).run {
                        add(LeaveMsgContentItem(content))
                        content.mesFiles.forEach { file ->
                            add(LeaveMsgImageItem(content, file.fileUrl))
                        }
                        content.mesReplys.forEach {
                            add(ReplyItem(it))
                        }

                        msgAdapter.loadItems(this, true)
                    }

                    binding.run {
                        layoutContent.smartRefreshLayout.finishRefresh()
                        // The reply bar is made visible only here, after a successful load;
                        // sendReply does not change it.
                        layoutBottom.visibility = View.VISIBLE
                        VdsAgent.onSetViewVisibility(layoutBottom, View.VISIBLE)
                    }

                    canSaveAgain = content.isCanSaveAgain

                    invalidateOptionsMenu()
                }

                override fun onError(apiThrowable: ApiException) {
                    // The adapter's action click calls autoRefresh, which retries the load.
                    msgAdapter.showLoading()
                    binding.layoutContent.smartRefreshLayout.finishRefresh()
                }
            })
    }

    override fun genericViewBinding() = ActivityLeaveMsgDetailBinding.inflate(layoutInflater)

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuRes.leaveMsgDetail, menu)
        // Visibility follows canSaveAgain at the moment the menu is built, which is why the
        // callbacks call invalidateOptionsMenu().
        menu!!.findItem(ViewIds.actionSaveAgain).isVisible = canSaveAgain
        return super.onCreateOptionsMenu(menu)
    }

    @Instrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        VdsAgent.onOptionsItemSelected(this, item)
        return (when (item.itemId) {
            android.R.id.home -> {
                // RESULT_OK is set only after a reply, so the list screen reloads only when a
                // reply was posted.
                if (hasReplied)
                    setResult(Activity.RESULT_OK)

                finish()
                true
            }
            ViewIds.actionSaveAgain -> {
                likeMessage()
                true
            }
            else -> super.onOptionsItemSelected(item)
                }).also { returnValue ->
                    VdsAgent.handleClickResult(returnValue)
                }
    }

    override fun onBackPressed() {
        // Same rule as the home button, so both ways out return the same result.
        if (hasReplied)
            setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
