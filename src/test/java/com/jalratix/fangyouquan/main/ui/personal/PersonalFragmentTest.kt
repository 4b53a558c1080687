/*
 * Tests the personal tab against the shared backend. One test checks the profile lines and a tag
 * saved through TagSelectDialog. One binds WeChat by local broadcast, logs in with it, and unbinds
 * it through the sheet and the confirmation. Others check the banner's icons and the card poster's
 * share count, the share-app sheet, and the single docker's chat intent. The last checks the
 * customers-got count after an estate is shared.
 */
package com.jalratix.fangyouquan.main.ui.personal

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.report2.TagSelectDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.browse.ShareBottomSheetDialog
import app.prefs.getPref
import backend.Json
import backend.TestBackend
import com.jalratix.fangyouquan.main.data.response.UserChatData
import com.jalratix.fangyouquan.main.ui.LoginActivity
import com.jalratix.fangyouquan.main.ui.microshop.MicroShopActivity
import org.robolectric.Shadows.shadowOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PersonalFragmentTest {
    @Test
    fun theProfileShowsTheEmployeeAndAChosenTagIsSaved() {
        val server = signedInServer()
        // With no tags, the tab shows the 添加个人标签 placeholder.
        server.me()["Tags"] = null
        val (_, page) = openPersonalTab()
        // Name (the tab waited for it), company, store and role.
        for (line in listOf("·  安居地产", "·  中心店", "·  置业顾问 ")) assertTrue(line, page.findText(line) != null)

        // No tags yet: the placeholder opens the tag list; one tag is checked and saved.
        waitUntil("the tag placeholder") { page.findText("添加个人标签") != null }
        click(page.findText("添加个人标签")!!)
        waitUntil("the tag list") { (ShadowDialog.getLatestDialog() as? TagSelectDialog)?.isShowing == true }
        // This dialog is kept, so that the later check can see it shown again.
        val dialog = ShadowDialog.getLatestDialog()
        (dialog.window!!.decorView.findText("学区房") as Chip).performClick()
        dialog.window!!.decorView.findText("确定")!!.performClick()
        // The saved tag replaces the placeholder.
        waitUntil("the saved tag") { page.findText("学区房") != null && page.findText("添加个人标签") == null }
        // With tags shown, their edit mark opens the tag list again.
        val mark = page.findViewById<android.widget.ImageView>(app.res.ViewIds.mapImage)
        assertTrue(mark.isShown && mark.drawable != null)
        click(mark)
        // The same dialog instance shows again.
        waitUntil("the tag list again") { dialog.isShowing }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("学区房"), (server.me()["Tags"] as List<Json>).map { it["TagName"] })
    }

    @Test
    fun weChatIsBoundThenLogsItsUserInAndIsUnboundAfterAsking() {
        val server = signedInServer()
        val (activity, page) = openPersonalTab()
        // What WXEntryActivity sends once the user has allowed the binding in WeChat.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("WX_CODE").putExtra("WX_CODE", "c0de14"))
        // The toast text is resolved from the string resource named travel_bind_success.
        waitUntil("the binding") { ShadowToast.getTextOfLatestToast() == activity.getString(activity.resources.getIdentifier("travel_bind_success", "string", activity.packageName)) }
        @Suppress("UNCHECKED_CAST")
        assertEquals("wx-c0de14", (server.me()["Employee"] as Json)["WeiXinUnionid"])

        // The bound WeChat logs its user in.
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = loginScreen.get()
        // The agreement box is checked before the WeChat icon is used.
        login.binding.agreeCheckBox.isChecked = true
        click(login.binding.iconView)
        // The same code is sent, and the server maps it to the union id bound above.
        LocalBroadcastManager.getInstance(login).sendBroadcast(Intent("WX_CODE").putExtra("WX_CODE", "c0de14"))
        waitUntil("the WeChat login") { shadowOf(login).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        // The TOKEN saved in prefs must map to the signed-in user's session.
        assertEquals(server.me(), server.sessions[getPref(login, "TOKEN", "")])
        // The login screen is destroyed before the personal tab is used again.
        loginScreen.destroy()

        // Unbinding: the sheet's "解除绑定", then the confirmation's.
        waitUntil("the bound row") { page.findText("已绑定: 李娜") != null }
        click(page.findText("已绑定: 李娜")!!)
        waitUntil("the sheet") { ShadowDialog.getLatestDialog()?.window?.decorView?.findText("解除绑定") != null }
        click(ShadowDialog.getLatestDialog().window!!.decorView.findText("解除绑定")!!)
        // The confirmation dialog is now the latest dialog.
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(confirm.findText("确定解除微信绑定吗？解除后将不能使用微信登录") != null && confirm.findText("取消") != null)
        // The confirmation also has a 解除绑定 button, and clicking it confirms.
        click(confirm.findText("解除绑定")!!)
        waitUntil("the unbinding") { page.findText("绑定微信号") != null }
        // Unbinding clears the union id on the server.
        assertEquals(null, (server.me()["Employee"] as Json)["WeiXinUnionid"])
    }

    @Test
    fun theBannerIconsOpenTheirScreensAndTheCardPosterIsCountedAsAShare() {
        val server = signedInServer()
        val (activity, page) = openPersonalTab()
        waitUntil("the banner") { page.findText("我的微店") != null }
        click(page.findText("我的微店")!!)
        // 我的微店 starts the micro shop screen.
        assertEquals(MicroShopActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(page.findText("待评价")!!)
        // 待评价 passes its title as the ACTIVITY_TITLE extra.
        assertEquals("待评价", shadowOf(activity).nextStartedActivity.getStringExtra("ACTIVITY_TITLE"))

        // 我的名片: the shop poster shows the employee's card with the sheet's save and share buttons.
        click(page.findText("我的名片")!!)
        waitUntil("the poster") { (ShadowDialog.getLatestDialog() as? ShareBottomSheetDialog)?.window?.decorView?.findText("李娜") != null }
        val poster = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(poster.findText("保存海报")!!.isShown && poster.findText("微信好友") != null)
        // Dismissed before the tab is opened again.
        ShadowDialog.getLatestDialog().dismiss()

        // Handing out the poster was a share: back on the tab, the share records row counts it.
        val shares = server.list("estateShares").count { it["ShareEmpId"] == "1401" }
        assertTrue(shares > 0)
        // A fresh tab reads the count again from the server.
        val (_, again) = openPersonalTab()
        waitUntil("the share count") { again.findText("累计分享：$shares 次") != null }
    }

    @Test
    fun shareAppOffersWeChatFriendsOrMoments() {
        signedInServer()
        val (_, page) = openPersonalTab()
        waitUntil("the settings") { page.findText("分享APP") != null }
        click(page.findText("分享APP")!!)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing && sheet.window!!.decorView.findText("朋友圈") != null)
        click(sheet.window!!.decorView.findText("微信好友")!!)
        // Choosing 微信好友 closes the sheet.
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun theSingleDockerCanBeChattedWith() {
        // The shared backend is used here, so the two users are added before sign-in.
        val server = TestBackend.server
        // A company of two: the docker 周敏 and the signed-in 吴刚.
        server.user("1403", "周敏", company = "顺心地产")
        signedInServer(server.user("1402", "吴刚", company = "顺心地产"))
        val (activity, page) = openPersonalTab("吴刚")
        waitUntil("the docker") { page.findText("周敏") != null }
        page.findViewById<View>(activity.resources.getIdentifier("ivChat", "id", activity.packageName)).performClick()
        val chat = shadowOf(activity).nextStartedActivity
        // The chat's session id is "emp" plus the docker's id 1403.
        assertEquals("emp1403", chat.getParcelableExtra<UserChatData>("NIM_ACCOUNT_INFO")!!.sessionId)
    }

    @Test
    fun theVisitorsWithAPhoneWhoBrowsedASharedEstateAreTheCustomersGot() {
        val server = signedInServer(TestBackend.server.user("1437", "孙丽"))
        // 孙丽 shares 滨江花园 from its detail
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity::class.java).putExtra("rule_id", 101)
        val root = Robolectric.buildActivity(com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity::class.java, intent).setup().visible().get().window.decorView
        waitUntil("the estate") { root.findText("滨江花园") != null }
        click(root.findViewById(app.res.ViewIds.btn_share))
        // toList() copies the records before searching them.
        waitUntil("the share") { server.list("estateShares").toList().any { it["ShareEmpId"] == "1437" } }
        // its two visitors with a phone (李女士 and 陈先生) are the customers got
        val (_, page) = openPersonalTab("孙丽")
        // Two visitors gives 2 批.
        waitUntil("the customers got") { page.findText("获取客户号码：2 批") != null }
    }
}
