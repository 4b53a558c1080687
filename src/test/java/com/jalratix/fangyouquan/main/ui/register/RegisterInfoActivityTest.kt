/*
 * Follows a new external broker from registration into daily use. 李娜 first logs in, stores her
 * switches and token, and logs out. 黄磊's mobile then passes the SMS check, and the returned Intent
 * opens RegisterInfoActivity. There he sets a password twice and gives an organisation code. The
 * test checks the success dialog, his new server record, a new token and the move to
 * LoginActivity. Signed in as 黄磊, it checks that his switches are off, his header shows 安居地产 and
 * 中心店, the add item is hidden, and a report he files shows his company in 李娜's customer list.
 */
package com.jalratix.fangyouquan.main.ui.register

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.onboarding.PersonalInfoViewHolder
import app.prefs.getPref
import com.jalratix.fangyouquan.main.ui.LoginActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.company.agent.SearchAgentActivity
import com.jalratix.fangyouquan.main.ui.logIn
import com.jalratix.fangyouquan.main.ui.logOut
import com.jalratix.fangyouquan.main.ui.personal.openPersonalTab
import com.jalratix.fangyouquan.main.ui.pickCity
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.ui.activity.customer.CustomerManageActivity
import com.jalratix.fangyouquan.ui.activity.estate.EstateCreateReportActivity
import com.jalratix.widget.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RegisterInfoActivityTest {
    @Test
    fun aCheckedNewAgentSetsAPasswordAndIsRegisteredAndSignedIn() {
        val server = startBackend(cityChosen = true)
        val app = RuntimeEnvironment.getApplication()
        // 李娜 used this phone before: her switches (添加公司, 添加经纪人) are stored.
        logIn("13900000002", "store8888")
        // Waiting for IsAddCompany to read true ensures her settings are written before her TOKEN
        // is read.
        startHome("李娜's switches") { getPref(app, "IsAddCompany", false) }
        // Her token is kept so the check after registration can show a different, non-empty one
        // was stored.
        val herToken = getPref(app, "TOKEN", "")
        // She logs out (退出登录 clears the city too); the new agent picks it again and registers.
        logOut()
        pickCity("深圳")
        // 黄磊's mobile passes the SMS check: the server knows him as an external broker, under his name.
        val activity = Robolectric.buildActivity(RegisterInfoActivity::class.java, passSmsCheck(server, "13900003101")).setup().get()
        val list = activity.binding.listView
        // The holder at position 0 exists only once the adapter has bound it.
        assertTrue(waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        // A cast to PersonalInfoViewHolder is expected for an external broker, and any other
        // holder type throws here.
        val form = (list.findViewHolderForAdapterPosition(0) as PersonalInfoViewHolder).getBinding()
        assertEquals("黄磊", form.labelOne.text.toString())
        form.inputOne.editText!!.setText("reg123")
        form.inputTwo.editText!!.setText("reg123")
        // inputThree takes the 机构编码, and AJ0001 must resolve to the company and store checked on
        // his header later.
        form.inputThree.editText!!.setText("AJ0001")
        click(form.button)
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("注册成功，请登录", shadowOf(alert).message.toString())
        // single() also proves registration added exactly one user with this mobile.
        val user = server.list("users").single { (it["Employee"] as Map<*, *>)["Mobile"] == "13900003101" }
        assertEquals("reg123", user["Password"])
        assertEquals("黄磊", (user["Employee"] as Map<*, *>)["EmpName"])
        // The token is already stored while the success dialog is still open.
        assertTrue(getPref(app, "TOKEN", "").let { it.isNotEmpty() && it != herToken })
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The new agent logs in: his switches are his own, all off.
        logIn("13900003101", "reg123")
        // The default of true keeps an unset value from passing, so the wait ends only when his
        // own false value is stored.
        startHome("the new agent's switches") { !getPref(app, "IsAddCompany", true) }
        // His 我的 header names the company and store of the 机构编码 he gave.
        val (_, page) = openPersonalTab("黄磊")
        // The missing line is passed as the assertion's message.
        for (line in listOf("·  安居地产", "·  中心店")) assertTrue(line, page.findText(line) != null)
        val agents = Robolectric.buildActivity(SearchAgentActivity::class.java).setup().get()
        // Read from the shadow's options menu, the add item must stay hidden when his switches are
        // off.
        assertFalse(shadowOf(agents).optionsMenu.findItem(com.jalratix.fangyouquan.R.id.add).isVisible)
        // He reports a customer to 滨江花园 on its older 报备客户 form; 李娜, who judges that estate, sees his company on the row.
        val report = Robolectric.buildActivity(EstateCreateReportActivity::class.java, Intent(app, EstateCreateReportActivity::class.java)
            .putExtra("RULE_ID", 101L).putExtra("ESTATE_NAME", "滨江花园")).setup().get()
        click(report.window.decorView.findText("手动添加")!!)
        // Collects every EditText depth-first. After 手动添加 there must be exactly two, the name and
        // then the mobile.
        fun inputs(v: View): List<EditText> = if (v is EditText) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { inputs(g.getChildAt(it)) } }.orEmpty()
        assertTrue(waitUntil { inputs(report.window.decorView).size == 2 })
        inputs(report.window.decorView).let { it[0].setText("韩报备"); it[1].setText("13600005501") }
        click(report.findViewById(com.jalratix.fangyouquan.R.id.btn_submit))
        // The form finishes itself once the report is answered.
        assertTrue("reported", waitUntil { report.isFinishing })
        logOut()
        pickCity("深圳")
        logIn("13900000002", "store8888")
        val manage = Robolectric.buildActivity(CustomerManageActivity::class.java).setup().get()
        val rows = manage.findViewById<SwipeRecyclerView>(com.jalratix.fangyouquan.R.id.swipeRecyclerView)
        // The list counts as loaded once rv_drop is visible and the swipe list is not refreshing.
        assertTrue("list loads", waitUntil { manage.findViewById<View>(com.jalratix.fangyouquan.R.id.rv_drop).visibility == View.VISIBLE && !rows.isRefreshing })
        click(manage.window.decorView.findText("搜索")!!)
        // IME_ACTION_SEARCH starts the search as the keyboard's search key would.
        manage.findViewById<View>(com.jalratix.fangyouquan.R.id.msv_search).findView<EditText>()!!.run { setText("韩报备"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // Each row's text joins the reporting agent's name, mobile and company, with two spaces
        // before the company.
        assertTrue("his company on the row", waitUntil { !rows.isRefreshing && texts(rows).contains("黄磊 13900003101  安居地产") })
    }

}
