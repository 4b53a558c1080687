package com.jalratix.fangyouquan.main.ui.estate.detail

import android.content.Intent
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Sharing an estate: the share is saved, its poster sheet opens and 微信好友 ends where no WeChat app is found. */
@RunWith(RobolectricTestRunner::class)
class ShareEstateTest {
    @Test
    fun sharingAnEstateSavesTheShareAndSendsThePosterToWeChat() {
        EstateBackend.signIn()
        val shares = { TestBackend.server.list("estateShares").count { (it["RuleId"] as? Number)?.toInt() == 105 } }
        val before = shares()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity::class.java).putExtra("rule_id", 105)
        val root = Robolectric.buildActivity(ProjectDetailActivity::class.java, intent).setup().visible().get().window.decorView
        assertTrue(waitUntil { root.findText("翠竹苑") != null })
        click(root.findViewById(app.res.ViewIds.btn_share))
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && shares() == before + 1 })
        // The sheet offers the poster of 翠竹苑 and the WeChat friend share.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(texts(sheet.window!!.decorView).any { "翠竹苑" in it })
        assertTrue(sheet.findViewById<android.view.View>(app.res.ViewIds.tv_wxF).isShown)
        // Once its QR code has loaded, 微信好友 sends the poster to the WeChat SDK, which finds no WeChat app.
        val qr = sheet.window!!.decorView.findViewById<android.widget.ImageView>(app.res.ViewIds.img_code)
        assertTrue(waitUntil { qr.drawable != null })
        click(sheet.findViewById(app.res.ViewIds.tv_wxF))
        assertTrue(waitUntil { !sheet.isShowing && ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { "sendReq failed" in it.msg } })
    }
}
