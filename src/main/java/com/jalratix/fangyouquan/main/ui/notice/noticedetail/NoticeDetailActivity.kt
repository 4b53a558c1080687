/*
 * Shows one notice, fetched with the id from the launching intent. The response fills the title, a
 * yyyy-MM-dd date, the body and an image, and it keeps the notice's target value so that a tap on
 * the image can open the project detail page with that value as the integer rule_id. init runs
 * after the view is bound: it sets the page title, creates the image loader, wires two debounced
 * click handlers and makes the first request. On failure the error image and loading view are
 * shown, and tapping the error image hides both and repeats the request.
 */
package com.jalratix.fangyouquan.main.ui.notice.noticedetail

import android.os.Bundle
import android.view.View
import app.api.MessageApi
import binding.NoticeDetailBinding
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.NoticeData
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import app.ui.ext.showToastText
import app.image.GlideStringImageLoader
import app.nav.ActivityNavigator
import app.fyq.ApiClient
import app.fyq.ApiException
import res.Strings
import rx.ApiCallback
import rx.RxSchedulers
import app.nav.DateFormatter
import app.prefs.ActivityUtil

internal class NoticeDetailActivity : BaseVBActivity<NoticeDetailBinding>() {

    /**
     * Assigned in init before the first request, so onSuccess can always use it.
     */
    private lateinit var imageLoad: GlideStringImageLoader

    /**
     * Null until a response arrives, so image taps before then do nothing; it must parse as Int,
     * e.g. "42" opens the page with rule_id 42 while "abc" does nothing.
     */
    private var targetValue: String? = null

    private fun init() {
        ActivityUtil.setTitle(this, Strings.noticeDetailTitle)
        imageLoad = GlideStringImageLoader(this)
        // 500ms 内的重复点击忽略
        var lastImageClickTime = 0L
        binding.noticeImage.setOnClickListener {
            val now = System.currentTimeMillis()
            // The lambda captures the local timestamp, so it persists across clicks; after a tap
            // at 700 ms, a tap at 1000 ms (gap 300) is dropped and one at 1300 ms (gap 600) goes
            // through.
            if (now - lastImageClickTime > 500L) {
                lastImageClickTime = now
                // 点击跳转楼盘详情
                targetValue?.toIntOrNull()?.let { ruleId ->
                    ActivityNavigator.startActivity(
                        this,
                        ProjectDetailActivity::class.java,
                        "rule_id" to ruleId
                    )
                }
            }
        }
        // Kept separate from the image timestamp so the two buttons debounce independently.
        var lastErrorClickTime = 0L
        binding.imgError.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastErrorClickTime > 500L) {
                lastErrorClickTime = now
                binding.imgError.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
                request()
            }
        }
        request()
    }

    fun request() {
        // A missing extra yields 0, and that id is still requested.
        val nid = intent.getIntExtra("NID",0)
        ApiClient.create(MessageApi::class.java)
            .noticeDetail(nid)
            .compose(RxSchedulers.ioScheduler())
            .subscribe(object : ApiCallback<NoticeData>(exposeDisposables(), exposeAuthCallback()) {
                override fun onSuccess(content: NoticeData) {
                    binding.titleText.text = content.noticeTitle
                    binding.dateText.text = DateFormatter.formatDate(
                        "yyyy-MM-dd",
                        content.addDate.timeStamp
                    )
                    binding.contentText.text = content.noticeInfor
                    // Overwritten on every success, including with null.
                    targetValue = content.targetValue
                    // 取最后一个非空的图片地址
                    var imagePath: String? = null
                    // Entries whose path is null or empty are skipped, so paths ["a", "b", ""]
                    // leave "b".
                    content.imgInfos?.forEach { info ->
                        info.filePath?.takeIf { it.isNotEmpty() }?.let { path ->
                            imagePath = path
                        }
                    }
                    // Copied into a val because the var is modified inside a lambda, which blocks
                    // the smart cast.
                    val path = imagePath
                    // With no usable path the image view keeps whatever it showed before.
                    if (!path.isNullOrEmpty()) {
                        imageLoad.load(binding.noticeImage, path)
                    }
                }

                override fun onError(apiThrowable: ApiException) {
                    val message = apiThrowable.message
                    // The toast is skipped for a null or empty message, but the error views below
                    // are shown either way.
                    if (!message.isNullOrEmpty()) {
                        this@NoticeDetailActivity.showToastText(message)
                    }
                    binding.imgError.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.VISIBLE
                }
            })
    }

    override fun genericViewBinding() = NoticeDetailBinding.inflate(layoutInflater)

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }
}
