package com.jalratix.fangyouquan.service

import android.content.Intent
import com.jalratix.fangyouquan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ShareIntentServiceTest {
    @Test
    fun aWebPageShareEndsWhereNoWeChatAppIsFound() {
        val app = RuntimeEnvironment.getApplication()
        // Started as the older EstateDetailActivity.startShare does (its link needs a web config row nothing in the app writes).
        app.startService(Intent(app, ShareIntentService::class.java).putExtra("title", "滨江花园")
            .putExtra("webpageUrl", "https://example.com/share/1").putExtra("description", "深圳-南山\t\t3万")
            .putExtra("scene", false).putExtra("def_thumbData_url", R.drawable.ic_def_share))
        val started = shadowOf(app).nextStartedService
        val service = Robolectric.buildIntentService(ShareIntentService::class.java, started).create().get()
        assertEquals(app.getString(R.string.wx_not_install), ShadowToast.getTextOfLatestToast())
        thread { service.onHandleIntent(started) }.join()
        // The SDK found no WeChat app, so the request is dropped before it is sent.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").none { "sendReq" in it.msg })
    }
}
