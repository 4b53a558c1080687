/*
 * Hosts a bridge-enabled WebView that loads the URL given in the WEB_URL argument and lets page
 * scripts call into the app through named handlers. initView decodes the URL and calls loadPage,
 * which builds the auth token JSON first and then sets up settings, clients and handlers before
 * loadUrl, so getAuth always has a token to return. loadState is shared by the client callbacks,
 * showErrorState and reload, and decides which state view a finished page shows. Share handlers
 * parse page JSON with Moshi and go through the view models and ShareHelper. File-chooser and scan
 * callbacks are held in fields until an activity result, permission result or cancel hands them a
 * value.
 */
package com.jalratix.fangyouquan.main.ui.webFragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.WebAuthToken
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.H5EstateIDJson
import com.jalratix.fangyouquan.main.data.response.PostConfigAndShareData
import com.jalratix.fangyouquan.main.data.response.ShareBean
import com.jalratix.fangyouquan.main.data.response.ShareMiniReq
import com.jalratix.fangyouquan.main.ui.coupon.MyCouponActivity
import com.jalratix.fangyouquan.main.ui.scan.ScanActivity
import com.jalratix.fangyouquan.main.ui.storemanage.StoreManageActivity
import com.jalratix.fangyouquan.main.widget.webview.WebClient
import com.jalratix.fangyouquan.main.work.ImageDownLoadWork
import com.jalratix.fangyouquan.main.work.WebShareData
import com.squareup.moshi.Moshi
import app.fyq.ApiException
import app.fyq.FyqApplication
import app.fyq.getCityData
import app.fyq.getCityName
import app.fyq.getEmployeeId
import databinding.FragmentWebBinding
import app.activity.ktx.RuleLinkHandler
import app.activity.ktx.checkStoragePermission
import app.activity.ktx.dialPhone
import app.activity.ktx.requestStoragePermissionWithCancel
import com.jalratix.fangyouquan.main.widgetKTX.sendCleanCityEvent
import app.activity.ktx.shareBigPicture as sharePicture
import org.jetbrains.anko.startActivity as navigateTo
import jsbridge.JsCallback
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.json.JSONObject
import event.PageType
import app.estate.holder.PosterShareDialog
import app.prefs.getPref
import app.prefs.getVersionName
import app.prefs.putPref
import res.R
import rx.ApiCallback
import rx.RxSchedulers as RxTransformer
import app.browse.ShareBottomSheetDialog as ShareBottomDialog
import app.browse.ShareViewModel
import app.ui.ext.showToastText as showToast
import app.nav.BitmapUtils
import app.nav.NotificationRouter
import app.nav.ShareHelper
import app.viewmodel.EmployeeDataLoader
import app.viewmodel.GlobalViewModel
import app.viewmodel.ProjectViewModel

class WebFragment : BaseViewBindFragment<FragmentWebBinding>() {

    companion object {
        /**
         * State codes passed to stateView.showState; loadState always holds one of them.
         */
        private const val STATE_LOADING = 0
        private const val STATE_ERROR = 1
        private const val STATE_NO_NETWORK = 2
        private const val STATE_CONTENT = 3

        /**
         * Preference key where the saveToAppLocal payload is stored and from which loadAppLocal
         * reads it back.
         */
        private const val KEY_H5_REPORT = "H5KEY"

    }

    /**
     * Starts as loading; onPageFinished shows content only while it is still STATE_LOADING, so an
     * error recorded by showErrorState survives the page finishing.
     */
    private var loadState = STATE_LOADING
    /**
     * Pending file-chooser answer, set in onShowFileChooser and cleared after onReceiveValue in
     * openImagePicker or handleActivityResult, and again when the view is destroyed.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Bridge callback from the latest getScanCode call; onActivityResult sends the scan text back
     * through it, and a newer request replaces it.
     */
    private var scanCallback: JsCallback? = null
    private lateinit var webAuthToken: WebAuthToken
    /**
     * Both are assigned in loadPage before registerJsHandlers runs, so the getAuth handler can
     * read tokenString.
     */
    private lateinit var tokenString: String

    /**
     * One Moshi instance reused for every JSON adapter in this fragment.
     */
    private val moShi = Moshi.Builder().build()

    /**
     * Fragment-scoped view models, so each lives only as long as this fragment.
     */
    private val shareViewModel: ShareViewModel by viewModels()
    private val authViewModel: EmployeeDataLoader by viewModels()
    private val qrViewModel: GlobalViewModel by viewModels()
    private val estateViewModel: ProjectViewModel by viewModels()


    /**
     * Retry action for the state view; resetting loadState lets the next onPageFinished show
     * content unless a new error arrives first.
     */
    private fun reload() {
        loadState = STATE_LOADING
        viewBinding.stateView.showState(STATE_LOADING)
        viewBinding.webView.reload()
    }

    /**
     * Stores the page's string as-is; getH5Key returns "" when nothing has been saved.
     */
    private fun setH5Key(key: String) {
        requireContext().putPref(KEY_H5_REPORT, key)
    }

    private fun getH5Key(): String {
        return requireContext().getPref(KEY_H5_REPORT, "")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebSettings() {
        // JavaScript and DOM storage are enabled for the page scripts and bridge handlers; HTTP
        // content on HTTPS pages is blocked.
        viewBinding.webView.settings.apply {
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            loadWithOverviewMode = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            userAgentString = userAgentString
            domStorageEnabled = true
            allowContentAccess = true
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }

    /**
     * Nothing happens if the fragment is detached and context is null; the chosen share position
     * is forwarded to sharePicture only when the host is an AppCompatActivity.
     */
    private fun showSharePicture(shareImg: String) {
        context?.run {
            val bottomSheetDialog = ShareBottomDialog(this)
                .setOnShareCallback { position, _ ->
                    if (activity is AppCompatActivity) {
                        (activity as AppCompatActivity).sharePicture(shareImg, position)
                    }
                }

            bottomSheetDialog.setContentView(0)
            bottomSheetDialog.show()
        }
    }

    /**
     * A null model, such as one parsed from "null", is ignored. Loading is shown while the
     * save-share flow runs, and sending happens only for rtnCode 200 with content. Without
     * thumbDataUrl the bundled startpage drawable is the thumbnail; otherwise the URL is loaded at
     * ShareHelper.getSize(true) dimensions and the send happens in the load callback.
     */
    private fun shareToMiniProgram(model: ShareMiniReq?) {
        if (model == null) return
        lifecycleScope.launch {
            shareViewModel.saveInternalShare(model)
                .onStart { showLoading() }
                .onCompletion { hideLoading() }
                .collect { response ->
                    if (response.rtnCode == 200) {
                        val content = response.content
                        if (content != null) {
                            val shareBean = content.changeShareBean()
                            val thumbUrl = content.shareJson?.thumbDataUrl
                            if (thumbUrl.isNullOrEmpty()) {
                                val bmp = BitmapFactory.decodeResource(resources, R.drawable.startpage)
                                ShareHelper.sendMiniProgram(wxApi, shareBean, bmp, true)
                            } else {
                                val size = ShareHelper.getSize(true)
                                ShareHelper.loadBitmap(requireContext(), thumbUrl, size[0], size[1]) { bmp ->
                                    ShareHelper.sendMiniProgram(wxApi, shareBean, bmp, true)
                                }
                            }
                        }
                    }
                }
        }
    }


    /**
     * Opens the poster dialog with three actions: saving the rendered poster view to the gallery
     * after the storage permission check, sharing the captured poster by index, and sharing the
     * estate link through shareEstate with the chosen index used as scene.
     */
    private fun showPosterShare(employee: EmployeeData, detail: EstateDetailData, shareBean: ShareBean) {
        PosterShareDialog.showPosterDialog(
            requireContext(),
            employee,
            detail,
            shareBean,
            { bitmapView ->
                checkStoragePermission(bitmapView) { posterView ->
                    if (posterView != null) {
                        BitmapUtils.saveViewToGallery(requireContext(), posterView)
                    }
                }
            },
            { index, _, posterView ->
                PosterShareDialog.shareCapturedPoster(
                    requireContext(),
                    wxApi,
                    index,
                    detail,
                    shareBean,
                    posterView
                )
            },
            { index, desc ->
                shareEstate(shareBean.shareCode, index, desc, detail)
            }
        )
    }

    /**
     * A null or empty shareCode returns before loading is shown. For scene 0 the text is built
     * from city, district and describe: city C, district D, describe E gives "C - D\nE", and a
     * missing district gives "C\nE". Any other scene gives an empty description.
     */
    private fun shareEstate(shareCode: String?, scene: Int, desc: String, detail: EstateDetailData) {
        if (shareCode.isNullOrEmpty()) return

        val sb = StringBuilder()
        // scene 为 0 时拼接描述文案
        if (scene == 0) {
            sb.append(getCityName())
            val describe = detail.describe
            val districtName = detail.districtName
            if (!districtName.isNullOrEmpty()) {
                sb.append(" - ")
                sb.append(districtName)
            }
            if (!describe.isNullOrEmpty()) {
                sb.append("\n")
                sb.append(describe)
            }
        }
        // Captured before the async call so onSuccess sets the text built here; the desc argument
        // only goes to getShareInfo.
        val description = sb.toString()
        showLoading()
        shareViewModel.getShareInfo(shareCode, desc)
            .compose(RxTransformer.ioMain())
            .subscribe(object : ApiCallback<ShareBean>(compositeDisposable) {
                // The subscription is tied to compositeDisposable; both outcomes hide loading, and
                // an error with no message shows no toast.
                override fun onError(apiThrowable: ApiException) {
                    hideLoading()
                    val message = apiThrowable.message
                    if (!message.isNullOrEmpty()) {
                        this@WebFragment.showToast(message)
                    }
                }

                override fun onSuccess(content: ShareBean) {
                    hideLoading()
                    // Title prefers shareMark and falls back to estateExtName.
                    content.shareTitle = detail.shareMark ?: detail.estateExtName
                    content.description = description
                    content.scene = scene
                    PosterShareDialog.shareToWeChat(requireContext(), wxApi, detail, content)
                }
            })
    }

    // ========== 私有方法 ==========
    private fun showErrorState(code: Int) {
        // Codes -8, -6 and -2 show the no-network state; every other code, including the -1 that
        // initView passes for a missing URL, shows the generic error.
        loadState = when (code) {
            -8, -6, -2 -> STATE_NO_NETWORK
            else -> STATE_ERROR
        }
        viewBinding.stateView.showState(loadState)
    }

    private fun setupWebView() {
        val bridgeWebView = viewBinding.webView

        // Each override calls super after its own work, so WebClient's handling still runs.
        bridgeWebView.setWebViewClient(object : WebClient(bridgeWebView) {
            override fun onPageFinished(view: WebView?, url: String?) {
                // A page that finishes after an error keeps the recorded error state instead of
                // showing content.
                if (loadState == STATE_LOADING) {
                    viewBinding.stateView.showState(STATE_CONTENT)
                } else {
                    viewBinding.stateView.showState(loadState)
                }
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Handled only on API 23 and up; code -10 and errors on subresources are ignored,
                // so a failed image does not replace the page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (error?.errorCode != -10 && request?.isForMainFrame == true) {
                        // Records no-network or error in loadState, which onPageFinished reads
                        // when the page finishes.
                        showErrorState(error?.errorCode ?: 0)
                        viewBinding.stateView.showState(STATE_ERROR)
                    }
                }
                super.onReceivedError(view, request, error)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                if (request != null) {
                    val url = request.url.toString()
                    when {
                        url.startsWith("tel:") -> {
                            requireActivity().dialPhone(url.replace("tel:", ""))
                            return true
                        }
                        url.startsWith("weixin://") -> {
                            // Any launch failure shows a not-installed toast, and the URL is still
                            // consumed.
                            try {
                                startActivity(Intent().apply {
                                    action = Intent.ACTION_VIEW
                                    data = Uri.parse(url)
                                })
                            } catch (e: Exception) {
                                this@WebFragment.showToast("未安装微信")
                            }
                            return true
                        }
                        RuleLinkHandler.handleRuleLink(url, bridgeWebView.context) -> {
                            return true
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        })

        // The custom view, title and progress callbacks do nothing; only file choosing is handled.
        val webChromeClient = object : WebChromeClient() {
            override fun onHideCustomView() {
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }

            override fun onShowFileChooser(
                webView: WebView,
                callback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {

                // Without a callback or params the default handling is used and nothing is stored.
                if (callback == null || fileChooserParams == null) {
                    return super.onShowFileChooser(webView, callback, fileChooserParams)
                }

                // Held until openImagePicker or handleActivityResult delivers a result; returning
                // true below tells the WebView that an answer will come through it.
                this@WebFragment.filePathCallback = callback

                // 判断是否要打开系统相册
                val accept = fileChooserParams.acceptTypes
                val isImagePick = accept.getOrNull(0) == "image/*"

                if (isImagePick) {
                    // 调用权限申请方法（已实现 9 张选择）
                    openImagePicker()
                } else {
                    // 默认走系统选择器（适用于拍摄或其他类型）
                    activityLauncher.launch(fileChooserParams.createIntent())
                }

                return true
            }
        }
        bridgeWebView.webChromeClient = webChromeClient
    }

    /**
     * Registers each page-callable handler by name. Only loadAppLocal and getAuth reply at once
     * through the bridge callback, and getScanCode stores it to reply later.
     */
    private fun registerJsHandlers() {
        val bridgeWebView = viewBinding.webView
        bridgeWebView.registerHandler("JumpPage") { data, callback ->
            handleJumpPage(data)
        }
        bridgeWebView.registerHandler("jumpReportDetailPage") { data, callback ->
            openStoreManage(data)
        }

        bridgeWebView.registerHandler("saveToAppLocal") { data, callback ->
            setH5Key(data.toString())
        }
        bridgeWebView.registerHandler("loadAppLocal") { data, callback ->
            callback.callback(getH5Key())
        }
        bridgeWebView.registerHandler("getAuth") { data, callback ->
            callback.callback(tokenString)
        }
        bridgeWebView.registerHandler("authError") { data, callback ->
            onLoginExpired()
        }
        // Goes back in web history first; only when there is none is the navigation back stack
        // popped.
        bridgeWebView.registerHandler("pageback") { data, callback ->
            if (bridgeWebView.canGoBack()) {
                bridgeWebView.goBack()
            } else {
                bridgeWebView.findNavController().popBackStack()
            }
        }
        // The data is used as the image URL, and the download is queued as background work after
        // the storage permission check.
        bridgeWebView.registerHandler("downloadImg") { data, callback ->
            if (data.isNotEmpty()) {
                checkStoragePermission(data) { imageUrl ->
                    ImageDownLoadWork.enqueueDownload(requireActivity(), imageUrl)
                }
            }
        }
        // Page JSON becomes WebShareData; a null result or an empty title makes shareWebContent do
        // nothing.
        bridgeWebView.registerHandler("toShare") { data, callback ->
            if (!data.isNullOrEmpty()) {
                shareWebContent(moShi.adapter(WebShareData::class.java).fromJson(data))
            }
        }
        bridgeWebView.registerHandler("sharePicture") { strUrl, callback ->
            if (strUrl.isNotEmpty()) {
                showSharePicture(strUrl)
            }
        }
        bridgeWebView.registerHandler("ShareToMiniProgram") { data, callback ->
            if (!data.isNullOrEmpty()) {
                shareToMiniProgram(moShi.adapter(ShareMiniReq::class.java).fromJson(data))
            }
        }

        // The result arrives in onActivityResult under request code 600, where the stored callback
        // receives the SCAN_RESULT extra.
        bridgeWebView.registerHandler("getScanCode") { data, callback ->
            scanCallback = callback
            val intent = Intent(requireActivity(), ScanActivity::class.java).putExtra(
                "RETURN_SCAN_RESULT", true
            )
            startActivityForResult(intent, 600)
        }
        bridgeWebView.registerHandler("enterMyCoupon") { data, callback ->
            requireActivity().navigateTo<MyCouponActivity>()
        }
        // A URL that no app can handle is printed and otherwise ignored.
        bridgeWebView.registerHandler("openBrowser") { data, callback ->
            if (data != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    System.out.print(e.message)
                }
            }
        }

        // Reads ruleId from the page JSON and, when present, starts the poster flow in
        // getMiniQrCode; parse or conversion failures are printed and dropped.
        bridgeWebView.registerHandler("H5EstateShare") { data, callback ->
            if (data != null) {
                try {
                    val dataJson = moShi.adapter(H5EstateIDJson::class.java).fromJson(data)
                    if (dataJson != null) {
                        dataJson.ruleId?.let { getMiniQrCode(it.toInt()) }
                    }
                } catch (e: Exception) {
                    System.out.print(e.message)
                }
            }
        }
    }

    /**
     * The token holds version name, employee id, device id and city data; the device id falls back
     * to the DeviceId preference when FyqApplication.deviceId is null. Setup runs before loadUrl
     * so clients and handlers exist for the first page; a null url loads an empty string.
     */
    private fun loadPage(url: String?) {
        webAuthToken = WebAuthToken(
            requireContext().getVersionName(),
            getEmployeeId(),
            FyqApplication.deviceId ?: FyqApplication.context.getPref("DeviceId", "").toString(),
            getCityData()
        )
        tokenString = moShi.adapter(WebAuthToken::class.java).toJson(webAuthToken)

        setupWebSettings()
        setupWebView()
        registerJsHandlers()
        viewBinding.webView.loadUrl(url ?: "")
    }

    /**
     * Needs an AppCompatActivity host for the permission helper. Selected paths, up to 9, are
     * parsed as URIs and delivered once; cancel delivers null, which the WebView treats as no
     * files chosen.
     */
    private fun openImagePicker() {

        if (activity == null || !(activity is AppCompatActivity)) return

        (activity as AppCompatActivity).requestStoragePermissionWithCancel(
            maxSelectNum = 9,
            block = { paths: List<String> ->
                filePathCallback?.let { cb ->
                    cb.onReceiveValue(paths.map { path -> Uri.parse(path) }.toTypedArray())
                }
                filePathCallback = null
            },
            onCancel = {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        )
    }

    /**
     * Routes only when JumpPageName is non-empty, passing the whole JSON object to
     * NotificationRouter; malformed JSON is caught and printed.
     */
    private fun handleJumpPage(data: String) {
        try {
            if (data.isEmpty()) return

            val jsonData = JSONObject(data)
            jsonData.optString("Mes_DoFlag")
            val jumpPageName = jsonData.optString("JumpPageName")

            context?.let { ctx ->
                if (jumpPageName.isNotEmpty()) {
                    NotificationRouter.route(ctx, jsonData)
                }
            }

        } catch (e: Exception) {
            System.out.print(e.message)
        }
    }

    /**
     * The page sends a JSON boolean and IsReferral is its negation with null counted as false:
     * "true" gives false, while "false" or "null" give true.
     */
    private fun openStoreManage(reportItem: String) {
        val dataReportItem = moShi.adapter(Boolean::class.java).fromJson(reportItem)
        requireActivity().navigateTo<StoreManageActivity>(
            "IsReferral" to (dataReportItem != true)
        )
    }

    /**
     * When dataEmployee is still null after loadEmployeeData returns, a LOGOUT clean event is sent
     * and nothing is fetched.
     */
    private fun getMiniQrCode(estateId: Int) {
        var dataEmployee: EmployeeData? = null
        authViewModel.loadEmployeeData(requireContext()) {
            dataEmployee = it
        }

        if (dataEmployee == null) {
            sendCleanCityEvent(requireActivity(), PageType.LOGOUT)
            return
        }

        var dataEstateDetail: EstateDetailData? = null
        var shareTitle = ""

        // The poster config flow is combined with a chained flow that loads the estate detail
        // first and then passes its ruleId and title to getShareFlow. Each combined emission
        // becomes a PostConfigAndShareData, and the dialog opens only when the share bean,
        // employee and detail are all present.
        lifecycleScope.launch {
            val posterFlow = qrViewModel.fetchPosterConfig()
            val detailFlow = estateViewModel.getEstateDetail(estateId)
            posterFlow.combine(
                detailFlow.map { it?.content }.flatMapConcat { detail ->
                    dataEstateDetail = detail
                    // Example: shareMark null and estateExtName "A" gives title "A"; both null
                    // give an empty title, and a null detail passes ruleId 0.
                    shareTitle = detail?.shareMark ?: dataEstateDetail?.estateExtName ?: ""
                    shareViewModel.getShareFlow(dataEstateDetail?.ruleId ?: 0, shareTitle)
                }
            ) { posterResult, shareResult ->
                PostConfigAndShareData(posterResult.content, shareResult.content, null)
            }
                .onStart { showLoading() }
                .onCompletion { hideLoading() }
                .collect { data ->
                    if (data.shareBean != null) {
                        if (dataEmployee != null && dataEstateDetail != null) {
                            // The employee's estateSorting comes from the poster config, and the
                            // title computed from the detail replaces the share bean's own.
                            dataEmployee!!.estateSorting = data.postConfig?.estate
                            data.shareBean.shareTitle = shareTitle
                            showPosterShare(dataEmployee!!, dataEstateDetail!!, data.shareBean)
                        }
                    }
                }
        }
    }


    /**
     * Null data or an empty title shares nothing. Without sharePic the bundled startpage drawable
     * is sent and flagged as local; otherwise the picture is loaded at ShareHelper.getSize(false)
     * and sent from the load callback.
     */
    private fun shareWebContent(shareInfo: WebShareData?) {
        shareInfo?.let { share ->
            if (share.shareTitle.isNullOrEmpty()) return

            val dataSharePic = share.sharePic

            if (dataSharePic.isNullOrEmpty()) {
                sendWeChatShare(
                    share,
                    BitmapFactory.decodeResource(resources, R.drawable.startpage),
                    true
                )
            } else {
                val size = ShareHelper.getSize(false)
                ShareHelper.loadBitmap(
                    requireContext(),
                    dataSharePic,
                    size[0],
                    size[1]
                ) { bmp ->
                    sendWeChatShare(share, bmp, false)
                }
            }
        }
    }

    private fun sendWeChatShare(
        share: WebShareData,
        bitmap: Bitmap,
        isLocalIcon: Boolean
    ) {
        // Both share paths in shareWebContent end here; a null scene is sent as 0.
        if (share.shareTitle.isNullOrEmpty()) return

        ShareHelper.shareWebPage(
            wxApi,
            share.shareTitle,
            share.webUrl,
            share.description,
            share.scene ?: 0,
            bitmap,
            isLocalIcon
        )
    }

    // ========== 生命周期方法 ==========
    override fun createViewBinding(): FragmentWebBinding {
        // Inflates the binding, stores it in viewBinding and returns that same field.
        return FragmentWebBinding.inflate(layoutInflater).also {
            viewBinding = it
        }.run {
            viewBinding
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The argument is URL-decoded before loading; if it is missing or empty,
        // showErrorState(-1) shows the generic error.
        val uri = arguments?.getString("WEB_URL").orEmpty()

        viewBinding.stateView.showState(STATE_LOADING)
        if (uri.isNotEmpty()) {
            loadPage(Uri.decode(uri))
        } else {
            showErrorState(-1)
        }
        // Retry from the state view calls reload, which resets loadState and reloads the WebView.
        viewBinding.stateView.reload = this::reload
    }

    override fun onDestroyView() {
        // Pending callbacks are dropped first, then the WebView is detached from its parent before
        // it is stopped, cleared and destroyed; super runs last, after the binding is no longer
        // used here.
        filePathCallback = null
        scanCallback = null

        val webView = viewBinding.webView
        if (webView.parent != null) {
            (webView.parent as ViewGroup).removeView(viewBinding.webView)
        }
        webView.stopLoading()
        webView.settings.javaScriptEnabled = false
        webView.clearHistory()
        webView.clearView()
        webView.removeAllViews()
        webView.destroy()

        super.onDestroyView()
    }

    override fun handleActivityResult(result: ActivityResult) {
        // Result of the system chooser launched from onShowFileChooser. On OK, parseResult turns
        // the intent into URIs, or null if there is no data; any other result sends null. In both
        // cases the callback is cleared so it is answered once.
        if (result.resultCode == Activity.RESULT_OK) {
            val resultUri = if (result.data != null) {
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            } else null

            filePathCallback?.onReceiveValue(resultUri)
            filePathCallback = null
        } else {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 600 with RESULT_OK is handled; a missing SCAN_RESULT extra sends nothing
        // back to the page.
        if (requestCode == 600 && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("SCAN_RESULT")?.let { scanCallback?.callback(it) }
        }
    }

}
