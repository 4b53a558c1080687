/*
 * Signs in as two users with different server configurations, then visits each screen gated by a
 * switch and checks the gated entry shows for one user and not the other. In each pass the backend
 * starts, the login runs, and startHome waits until IsMoDock, IsAddCompany, IsEnableMingYuan and
 * mustHaveOneDocker hold that user's values. Each screen except the chat is torn down with pause,
 * stop and destroy before the next is built. The clickable helper climbs from a view through its
 * parents to the first clickable one, and throws a cast error if it reaches a parent that is not a
 * View.
 */
package com.jalratix.fangyouquan.main.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.getPref
import app.res.ViewIds
import backend.TestBackend
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.data.response.UserChatData
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.chat.ChatActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.company.agent.SearchAgentActivity
import com.jalratix.fangyouquan.main.ui.company.store.SearchStoreActivity
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.logIn
import com.jalratix.fangyouquan.main.ui.report.EditCustomerInfo
import com.jalratix.fangyouquan.main.ui.report.ReportActivity
import com.jalratix.fangyouquan.main.ui.report.dialogTexts
import com.jalratix.fangyouquan.main.ui.report.contact.SelectCustomerActivity
import com.jalratix.fangyouquan.main.ui.report.contact.SelectEstateActivity
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.visitormanage.StationActivity
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home start stores the signed-in user's server switches; the screens follow them. */
@RunWith(RobolectricTestRunner::class)
class UserSwitchesTest {
    /** The nearest tappable view holding [v]. */
    private fun clickable(v: View): View = if (v.isClickable) v else clickable(v.parent as View)

    @Test
    fun theEntriesBehindTheSwitchesShowForTheUserWhoseConfigurationAllowsThem() {
        val app = RuntimeEnvironment.getApplication()
        // 李娜's configuration allows them all, 张伟's none.
        for ((mobile, password, allowed) in listOf(Triple("13900000002", "store8888", true), Triple("13800000001", "abc123456", false))) {
            // startBackend runs at the top of each pass, so each user is checked against a backend
            // started for that pass.
            startBackend(cityChosen = true)
            logIn(mobile, password)
            // Each pref is read with the opposite of its expected value as the default, so an
            // unwritten pref fails instead of passing by default. For example, with allowed false
            // a missing IsMoDock reads true and the wait goes on. mustHaveOneDocker defaults to
            // -1, which matches neither 1 nor 0.
            startHome("$mobile's switches") { getPref(app, "IsMoDock", !allowed) == allowed && getPref(app, "IsAddCompany", !allowed) == allowed &&
                getPref(app, "IsEnableMingYuan", !allowed) == allowed && getPref(app, "mustHaveOneDocker", -1) == (if (allowed) 1 else 0) }

            // The report form's "add customer" entry (its label and icon) opens its menu: MO宝, 通讯录, 同事客户, A+客户.
            val form = Robolectric.buildActivity(ReportActivity::class.java, Intent(app, ReportActivity::class.java).putExtra("reportType", 0)).setup()
            val customers = form.get().binding.customerView
            val add = customers.findViewById<View>(R.id.iconImage)
            // The icon is clicked only once it is shown, has a nonzero width and its label is
            // shown, so the click lands on a laid-out view.
            assertTrue(waitUntil { add.isShown && add.width > 0 && customers.findText("添加客户")?.isShown == true })
            click(add)
            // The menu is a PopupWindow, so it is found through the application shadow's latest
            // popup, not among the form's views.
            val menu = shadowOf(app).latestPopupWindow.contentView
            for (entry in listOf("MO宝", "通讯录", "同事客户", "A+客户"))
                // findText must find every entry for both users, and only the visibility differs.
                // A missing entry throws instead of counting as hidden.
                assertEquals("$mobile $entry", allowed, menu.findText(entry)!!.visibility == View.VISIBLE)
            // 同事客户 opens the customer picker: its rows show the customers of 李娜's colleagues (王强, 赵敏), never hers, by name and mobile (newest first).
            if (allowed) {
                click(menu.findText("同事客户")!!)
                // The picker is built from the intent the form started for a result, so it gets
                // the form's extras.
                val picker = Robolectric.buildActivity(SelectCustomerActivity::class.java, shadowOf(form.get()).nextStartedActivityForResult.intent).setup()
                val rows = picker.get().binding.layoutContent.recyclerView
                // The newest colleague customer is the last one in the server's list with EmpId
                // 4001 or 4002. The picker's first row must show it.
                val newest = TestBackend.server.list("customers").last { it["EmpId"] in listOf("4001", "4002") }
                // The RecyclerView is measured and laid out by hand at 1080 by 2000 on every poll,
                // so rows that arrive later get bound into children before the first child is
                // read.
                assertTrue(waitUntil { rows.measure(0, 0); rows.layout(0, 0, 1080, 2000); rows.getChildAt(0)?.findText(newest["Mobile"] as String) != null })
                assertEquals(newest["CustName"], rows.getChildAt(0).findViewById<TextView>(R.id.nameText).text.toString())
                // No row may show the mobile of the last customer with EmpId 2001.
                assertTrue((0 until rows.childCount).none { rows.getChildAt(it).findText(TestBackend.server.list("customers").last { c -> c["EmpId"] == "2001" }["Mobile"] as String) != null })
                picker.pause().stop().destroy()
            }
            form.pause().stop().destroy()

            // The one-docker rule: a report to an estate with no docker named is refused (张伟's goes on to its confirmation).
            val report = Robolectric.buildActivity(ReportActivity::class.java, Intent(app, ReportActivity::class.java).putExtra("reportType", 1)
                .putExtra("customerInfo", EditCustomerInfo(false, "石先生", "13511110041", "+86", "13511110041", null, ArrayList(), Sex = 1))).setup()
            val b = report.get().binding
            assertTrue(waitUntil { b.customerView.nowCustomer.isNotEmpty() })
            // Tapping the estate section's title starts the estate picker for a result. That
            // intent is replayed into a built SelectEstateActivity.
            click(b.estateView.findViewById(ViewIds.listTitleText))
            val pick = shadowOf(report.get()).nextStartedActivityForResult
            val picker = Robolectric.buildActivity(SelectEstateActivity::class.java, pick.intent).setup().get()
            assertTrue(waitUntil { picker.window.decorView.findText("滨江花园") != null })
            click(clickable(picker.window.decorView.findText("滨江花园")!!))
            click(picker.findViewById(ViewIds.actionButton))
            // The picker's result intent is delivered back to the report with RESULT_OK, as on a
            // return from the picker.
            shadowOf(report.get()).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
            assertTrue(waitUntil { b.estateView.getNowEstate().isNotEmpty() })
            val rows = b.estateView.findViewById<RecyclerView>(ViewIds.itemList)
            rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
            // The first row's first radio is picked before committing.
            rows.getChildAt(0).findViewById<RadioButton>(ViewIds.firstRadio).performClick()
            click(b.btnCommit)
            // The wait accepts either dialog so both users reach one. The next line decides which
            // dialog each user must see: the refusal for the allowed user, the confirmation for
            // the other.
            assertTrue(waitUntil { dialogTexts().any { it.startsWith("滨江花园必须指定报备对接人") || it.startsWith("您将报备客户到") } })
            assertEquals(mobile, allowed, dialogTexts().any { it.startsWith("滨江花园必须指定报备对接人") })
            report.pause().stop().destroy()

            // The store list's add button (添加公司 / 添加门店) shows.
            val stores = Robolectric.buildActivity(SearchStoreActivity::class.java).setup()
            val addStore = stores.get().findViewById<View>(R.id.secondImage)
            // Only VISIBLE counts as shown, so INVISIBLE and GONE both count as hidden.
            assertEquals(mobile, allowed, addStore.visibility == View.VISIBLE)
            if (allowed) {
                click(addStore)
                // The add button opens a dialog, reached as Robolectric's latest dialog.
                val sheet = ShadowDialog.getLatestDialog().window!!.decorView
                assertTrue(waitUntil { sheet.findText("添加公司")?.isShown == true })
            }
            stores.pause().stop().destroy()

            // The agent list's 添加经纪人 entry shows.
            val agents = Robolectric.buildActivity(SearchAgentActivity::class.java).setup()
            // The add entry is a menu item, read from the shadow's options menu.
            assertEquals(mobile, allowed, shadowOf(agents.get()).optionsMenu.findItem(R.id.add).isVisible)
            agents.pause().stop().destroy()

            // The station list's MingYuan box shows.
            val stations = Robolectric.buildActivity(StationActivity::class.java).setup()
            assertEquals(mobile, allowed, stations.get().binding.selectBox.visibility == View.VISIBLE)
            stations.pause().stop().destroy()

            // 我的专题 offers 专题找房 once the user's configuration has come.
            val subjects = Robolectric.buildActivity(JumpActivity::class.java, Intent().putExtra("ACTIVITY_TITLE", "我的专题")).setup()
            val shown = subjects.get().window.decorView
            // For the allowed user the wait also holds out for 专题找房. For the other user it waits
            // only on the add entry, and the next line then requires 专题找房 to be absent.
            assertTrue(waitUntil { shown.findText("＋ 添加专题") != null && (!allowed || shown.findText("专题找房") != null) })
            assertEquals(mobile, allowed, shown.findText("专题找房") != null)
            subjects.pause().stop().destroy()

            // The chat's 举报 opens the report page the configuration names: the stand-in's list of reasons.
            val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java)
                .putExtra("NIM_ACCOUNT_INFO", UserChatData("王芳", "emp3001", "滨江置业 | 滨江花园案场"))).setup().get()
            chat.binding.clearIcon.performClick()
            assertTrue(waitUntil { chat.window.decorView.findText("举报") != null })
            clickable(chat.window.decorView.findText("举报")!!).performClick()
            val page = shadowOf(chat).nextStartedActivity
            assertEquals(WebActivity::class.java.name, page.component!!.className)
            // WEB_URL is fetched with URL.readText, a blocking request on the test thread, and its
            // body must contain 请选择举报原因. The mobile is the failure message, so a failure names the
            // pass.
            assertTrue(mobile, "请选择举报原因" in java.net.URL(page.getStringExtra("WEB_URL")).readText())
        }
    }
}
