/*
 * Hosts a BridgeWebView under a toolbar and lets the loaded page call native handlers by name. The
 * handlers cover auth data, returning to the list, image download, a one-shot location and several
 * share paths. genericViewBinding builds the views in code; onViewBound then configures the
 * WebView, registers every handler and only then loads the WEB_URL extra. Share flows run as
 * coroutines in lifecycleScope, so they end with the activity. Their helper objects receive this
 * activity, which exposes saveShare, showSharePosterDialog and the share and location-JSON methods
 * publicly.
 */
package com.jalratix.fangyouquan.main.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.browse.ShareBottomSheetDialog
import app.browse.ShareViewModel
import app.estate.holder.PosterShareDialog
import app.fyq.FyqApplication
import app.fyq.getCityCode
import app.fyq.getCityData
import app.nav.BitmapUtils
import app.nav.ShareHelper
import app.prefs.getPref
import app.prefs.getToken
import app.viewmodel.EmployeeDataLoader
import app.viewmodel.GlobalViewModel
import app.viewmodel.ProjectViewModel
import callback.LocationResultCallback
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.WebAuthToken
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.H5EstateIDJson
import com.jalratix.fangyouquan.main.data.response.ShareBean
import com.jalratix.fangyouquan.main.data.response.ShareContent
import com.jalratix.fangyouquan.main.data.response.ShareMiniReq
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.jalratix.fangyouquan.main.widget.webview.BridgeWebView
import com.jalratix.fangyouquan.main.widget.webview.BridgeWebViewClient
import com.jalratix.fangyouquan.main.work.ImageDownLoadWork
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.json.JSONObject
import res.ResourceIdMap
import kotlin.jvm.internal.Ref

/**
 * 网页页面：打开 WEB_URL 指定的地址，标题取网页标题，返回键先回退网页历史。页面通过 JS 桥取认证信息、返回列表
 * （RESULT_OK）、下载图片、定位，以及分享（海报、链接、小程序）。
 */
class WebActivity : BaseVBActivity<ViewBinding>() {
    private lateinit var webView: BridgeWebView
    private val moshi = Moshi.Builder().build()
    private val shareViewModel by viewModels<ShareViewModel>()
    private val globalViewModel by viewModels<GlobalViewModel>()
    private val projectViewModel by viewModels<ProjectViewModel>()
    private val employeeLoader by viewModels<EmployeeDataLoader>()

    override fun genericViewBinding(): ViewBinding {
        val toolbar = Toolbar(this)
        // webView is a lateinit assigned here, so onViewBound and the handlers can use it only
        // after this method has run.
        webView = BridgeWebView(this)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Height 0 with weight 1 makes the WebView take all the height the toolbar leaves.
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return ViewBinding { root }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewBound(savedInstanceState: Bundle?) {
        // JavaScript must be on for the page to reach the bridge handlers; DOM storage lets the
        // page keep web storage.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = BridgeWebViewClient(webView)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                supportActionBar?.title = title
            }
        }
        // Returning true consumes the long click, so the WebView's own long-press handling does
        // not also run.
        webView.setOnLongClickListener { WebViewClickHandler(this).invoke(it); true }
        // Handlers are registered before loadUrl so they exist by the time the page calls them. A
        // missing or empty WEB_URL leaves the WebView blank.
        registerHandlers()
        val url = intent.getStringExtra("WEB_URL")
        if (!url.isNullOrEmpty()) webView.loadUrl(url)
    }

    private fun registerHandlers() {
        webView.registerHandler("getAuth") { _, callback ->
            val token = WebAuthToken(getToken(), getCityCode(), FyqApplication.deviceId ?: getPref("DeviceId", ""), getCityData())
            callback.callback(moshi.adapter(WebAuthToken::class.java).toJson(token))
        }
        webView.registerHandler("authError") { _, _ ->
            startActivity(Intent(this, MainActivity::class.java).setAction("ACTION_AUTH_ERROR"))
        }
        // Both names behave the same: RESULT_OK tells a caller that started this page for a result
        // that the page asked to return.
        for (name in listOf("getBackToList", "xlGetBackToList")) {
            webView.registerHandler(name) { _, _ ->
                setResult(RESULT_OK)
                finish()
            }
        }
        for (name in listOf("downloadImg", "xlDownloadImg")) {
            webView.registerHandler(name) { data, _ -> ImageDownLoadWork.enqueueDownload(this, data) }
        }
        webView.registerHandler("getLocation") { _, callback ->
            locate(LocationCallback(LocationResultCallback { callback.callback(it) }, this))
        }
        webView.registerHandler("H5EstateShare") { data, _ ->
            moshi.adapter(H5EstateIDJson::class.java).fromJson(data)?.ruleId?.let { shareEstate(it.toInt()) }
        }
        webView.registerHandler("toShare") { data, _ ->
            moshi.adapter(ShareContent::class.java).fromJson(data)?.let { content ->
                ShareBottomSheetDialog(this)
                    .setOnShareCallback(ShareFailureHandler(content.id > 0, this, content))
                    .apply { setContentView(0) }
                    .show()
            }
        }
        webView.registerHandler("ShareToMiniProgram") { data, _ ->
            moshi.adapter(ShareMiniReq::class.java).fromJson(data)?.let { req ->
                lifecycleScope.launch {
                    // onCompletion dismisses the loading indicator whether the flow ends normally,
                    // with an error or by cancellation.
                    shareViewModel.saveInternalShare(req)
                        .onStart(ShareMiniProgramHideLoading(this@WebActivity))
                        .catch(ShareMiniProgramErrorHandler(this@WebActivity))
                        .onCompletion { dismissLoading() }
                        .collect(ShareMiniProgramResponseCollector(this@WebActivity))
                }
            }
        }
    }

    /** 一次定位，结果交给 callback */
    private fun locate(callback: (BDLocation?) -> Unit) {
        // Creates a new LocationClient per request, which stops itself on the first result, so
        // each call reports one location, possibly null, on the UI thread.
        val client = LocationClient(applicationContext)
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                client.stop()
                runOnUiThread { callback(location) }
            }
        })
        client.start()
    }

    /** 楼盘海报：员工 + 海报配置 + 楼盘详情 + 分享信息，齐了弹出海报 */
    private fun shareEstate(ruleId: Int) {
        // Ref.ObjectRef provides mutable boxes that the helper objects below fill and read,
        // sharing employee, estate and title across the flow stages.
        val employee = Ref.ObjectRef<EmployeeData?>()
        val estate = Ref.ObjectRef<EstateDetailData?>()
        val shareTitle = Ref.ObjectRef<String>().apply { element = "" }
        employeeLoader.loadEmployeeData(this, EmployeeSetter(employee))
        // Continues only if loadEmployeeData has set the employee by the time it returns;
        // otherwise no poster is attempted.
        if (employee.element == null) return
        lifecycleScope.launch {
            // combine waits for both the poster config and the estate-detail flow before
            // ShareDataCombiner joins them. The estate-detail flow skips null details, then maps
            // each detail in order into the share fetch.
            combine(
                globalViewModel.fetchPosterConfig(),
                ShareResponseFlow(projectViewModel.getEstateDetail(ruleId).filterNotNull())
                    .flatMapConcat(EstateShareFetcher(estate, shareTitle, this@WebActivity)),
                ShareDataCombiner()
            ).onStart(ShareLoadingStarter(this@WebActivity))
                .catch(ShareFlowErrorHandler(this@WebActivity))
                .onCompletion { dismissLoading() }
                .collect(ShareDataCollector(employee, estate, shareTitle, this@WebActivity))
        }
    }

    fun getShareRepository() = shareViewModel

    fun showSharePosterDialog(employee: EmployeeData, estate: EstateDetailData, bean: ShareBean) {
        // The three callbacks save the captured view to the gallery, share the captured poster for
        // the chosen index, and share the link with a null picture, which falls back to the
        // default thumbnail.
        PosterShareDialog.showPosterDialog(this, employee, estate, bean,
            { view -> BitmapUtils.saveViewToGallery(this, view) },
            { index, _, view -> PosterShareDialog.shareCapturedPoster(this, wxApi, index, estate, bean, view) },
            { index, _ -> shareToWeChatWithImage(index, bean, null) })
    }

    /** 先保存分享记录，再带图分享到微信 */
    fun saveShare(shareFlag: Int, desc: String, content: ShareContent) {
        lifecycleScope.launch {
            // The share record is saved first; SaveShareCollector then receives content and
            // shareFlag for the share that follows.
            shareViewModel.saveShare(content.id, content.shareTitle)
                .onStart(SaveShareLoadingStarter(this@WebActivity))
                .catch(SaveShareErrorHandler(this@WebActivity))
                .onCompletion { dismissLoading() }
                .collect(SaveShareCollector(this@WebActivity, content, shareFlag))
        }
    }

    fun shareContentToWeChat(shareFlag: Int, content: ShareContent) =
        withShareImage(content.sharePic) { bitmap, local ->
            ShareHelper.shareWebPage(wxApi, content.shareTitle, content.webUrl, content.description, shareFlag, bitmap, local)
        }

    fun shareToWeChatWithImage(shareFlag: Int, bean: ShareBean, pic: String?) =
        withShareImage(pic) { bitmap, local ->
            ShareHelper.shareWebPage(wxApi, bean.shareTitle ?: "", bean.shareUrl, bean.description, shareFlag, bitmap, local)
        }

    /** 分享缩略图：有图片地址先下载，没有用默认图 */
    private fun withShareImage(pic: String?, share: (Bitmap, Boolean) -> Unit) {
        // For a null or empty address, the bundled default thumbnail is decoded and passed with
        // local true. Otherwise the image is loaded at the first two entries of
        // ShareHelper.getSize(false) and passed with local false.
        if (pic.isNullOrEmpty()) {
            share(BitmapFactory.decodeResource(resources, ResourceIdMap.defaultShareThumb), true)
        } else {
            val size = ShareHelper.getSize(false)
            ShareHelper.loadBitmap(this, pic, size[0], size[1]) { share(it, false) }
        }
    }

    /** 定位结果给页面：经纬度、城市、地址；没有定位结果时为空对象 */
    fun buildLocationJson(location: BDLocation?): String {
        // For example, a location at 31.2, 121.5 with null city and address gives
        // {"lat":31.2,"lng":121.5,"city":"","address":""}; a null location gives {}.
        val json = JSONObject()
        if (location != null) {
            json.put("lat", location.latitude)
            json.put("lng", location.longitude)
            json.put("city", location.city ?: "")
            json.put("address", location.addrStr ?: "")
        }
        return json.toString()
    }

    fun reload() = webView.reload()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back steps through the page history first and leaves the activity only when none is
        // left.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        fun start(context: Context, url: String) {
            // Uses the same WEB_URL key that onViewBound reads.
            context.startActivity(Intent(context, WebActivity::class.java).putExtra("WEB_URL", url))
        }
    }
}
