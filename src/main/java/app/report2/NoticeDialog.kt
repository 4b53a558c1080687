/*
 * Shows a full-screen dialog with a web view that loads an ad link and one button, whose click
 * runs the callback and closes the dialog. setData must be called before the first show, because
 * onCreate runs once and only wires the web view and button when ad data is set. In mode 2 the
 * button stays disabled while a countdown runs in the supplied scope.
 */
package app.report2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import com.jalratix.fangyouquan.main.widgetKTX.countDownCoroutines
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder
import app.res.ColorRes
import app.res.LayoutIds
import app.res.StyleIds
import app.res.ViewIds
import callbacks.Callback0
import com.jalratix.fangyouquan.main.data.response.CommissionAdData

class NoticeDialog(
    context: Context,
    private val callBack: Callback0<Unit>,
    themeId: Int = StyleIds.dialogStyle,

    ) : AppCompatDialog(context, themeId) {
    private lateinit var estateAdData: CommissionAdData
    /**
     * Only read in mode 2, where it hosts the countdown; setData assigns it together with the ad
     * data.
     */
    private lateinit var scope: CoroutineScopeHolder

    /**
     * 1: the button closes right away; 2: the button is enabled after a countdown
     */
    private var mode: Int = 0

    private fun onButtonClick(view: View) {
        callBack()
        dismiss()
    }

    /**
     * JavaScript is on for the ad page, and overview mode with a wide viewport fits the page width
     * to the view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            allowContentAccess = true
            javaScriptEnabled = true
        }
    }

    fun setData(mode: Int, scope: CoroutineScopeHolder, estateAd: CommissionAdData) {
        this.mode = mode
        this.scope = scope
        this.estateAdData = estateAd
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, LayoutIds.noticeDialog, null)
        val wv = view.findViewById<WebView>(ViewIds.webView)
        val btn = view.findViewById<AppCompatTextView>(ViewIds.textBtn);
        // Without setData the page is not loaded and the button gets no listener, so tapping it
        // does nothing.
        if (this::estateAdData.isInitialized) {
            setupWebView(wv)
            // A null link falls back to an empty string rather than skipping the load.
            val url = estateAdData.AdvertisLink ?: ""
            wv.loadUrl(url)
            // Any other mode leaves the button as inflated from the layout, still clickable.
            when (mode) {
                1 -> {
                    btn.text = "关闭"
                    btn.setBackgroundColor(Color.parseColor("#FC7305"))
                }

                2 -> {
                    btn.isEnabled = false
                    btn.setBackgroundResource(ColorRes.buttonDisabled)
                    // The first lambda updates the label on each tick; the second re-enables the
                    // button at the end.
                    countDownCoroutines(context, 10, scope, {
                        btn.text = "请认真阅读本通知（${it}）"
                    }, {
                        btn.isEnabled = true
                        btn.text = "已阅读本通知"
                        btn.setBackgroundColor(Color.parseColor("#FC7305"))
                    })
                }
            }
            btn.setOnClickListener(::onButtonClick)
        }
        setContentView(view)
    }

    override fun show() {
        super.show()
        // The size is applied after super.show, once the window exists, so the dialog fills the
        // screen instead of the theme size.
        window?.apply {
            val params = this.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }
}
