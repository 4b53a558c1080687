package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.ui.texts
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.company.agent.SelectAgentActivity
import com.jalratix.fangyouquan.main.ui.customer.CustomerFragment
import com.jalratix.fangyouquan.main.ui.customer.detail.CustomerDetailActivity
import com.jalratix.fangyouquan.main.ui.logOut
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    private val forms = mutableListOf<org.robolectric.android.controller.ActivityController<ReportActivity>>()

    /** A form's late answers (its estate recommendations) must not lay it out in the next test. */
    @org.junit.After
    fun closeForms() = forms.forEach { it.pause().stop().destroy() }

    /** The form as a customer's detail starts it (ReportActivity.startWithCustomer); [filled]: the customer is in once the clipboard is read. */
    private fun open(name: String, mobile: String, filled: Boolean = true, mustHaveOneDocker: Int = 0): ReportActivity {
        // the home's start after the login stores the user's settings: 张伟's reports need no docker, 李娜's do (a user signed in before may differ)
        com.jalratix.fangyouquan.main.ui.startHome("his report settings") {
            app.prefs.getPref(org.robolectric.RuntimeEnvironment.getApplication(), "mustHaveOneDocker", -1) == mustHaveOneDocker }
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReportActivity::class.java)
            .putExtra("customerInfo", EditCustomerInfo(false, name, mobile, "+86", mobile, null, ArrayList(), Sex = 1))
            .putExtra("reportType", 1)
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().also { forms += it }.get()
        if (filled) assertTrue(waitUntil { activity.binding.customerView.nowCustomer.isNotEmpty() })
        return activity
    }

    @Test
    fun reportACustomerToAnEstateAndItIsSavedAsReporting() {
        val server = signIn()
        val activity = open("邹先生", "13511110001")
        pickEstate(activity, 101)
        val rows = activity.binding.estateView.findViewById<RecyclerView>(ViewIds.itemList)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        // the phone area codes reached the form: the visiting agent's mobile starts with the default one
        assertEquals("+86", rows.getChildAt(0).findViewById<android.widget.TextView>(ViewIds.phoneView).text.toString())
        // the estate's rule line gives the report's period before the visit protection
        assertTrue(texts(rows.getChildAt(0)).toString(), "报备有效期30天，到访保护期30天" in texts(rows.getChildAt(0)))
        // the estate is another company's: the form asks to confirm before it reports
        assertTrue("您将报备客户到【远达地产】的#滨江花园#，是否确认提交？" in submitReport(activity))
        // the result dialog lists the report saved
        assertTrue(dialogTexts().toString(), dialogTexts().any { it.startsWith("(1) 邹先生(13511110001)：报备滨江花园成功") })
        val saved = server.list("reports").single { it["ContactNumberValue"] == "13511110001" }
        assertEquals("滨江花园", saved["EstateExtName"])

        assertEquals("报备中", saved["FYQStatusStr"])
    }

    @Test
    fun 李娜WhoMustNameADockerReportsToAnEstateWithTheDockerShePicks() {
        val server = signIn("13900000002")
        val activity = open("滕先生", "13511110017", mustHaveOneDocker = 1)
        pickEstate(activity, 101)
        val rows = activity.binding.estateView.findViewById<RecyclerView>(ViewIds.itemList)
        assertTrue(waitUntil { rows.measure(0, 0); rows.layout(0, 0, 1080, 2000); rows.childCount > 0 })
        click(rows.getChildAt(0).findViewById(ViewIds.changeDocker))
        // the 请选择 dialog lists the estate's docker in her company (herself) by name and mobile; she picks it
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.listView?.adapter?.getItem(0) == "李娜13900000002" })
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        assertEquals("李娜", rows.getChildAt(0).findViewById<android.widget.TextView>(ViewIds.dockerName).text.toString())
        submitReport(activity)
        assertTrue(dialogTexts().toString(), dialogTexts().any { it.startsWith("(1) 滕先生(13511110017)：报备滨江花园成功") })
        assertEquals("滨江花园", server.list("reports").single { it["ContactNumberValue"] == "13511110017" }["EstateExtName"])
    }

    @Test
    fun anEstateOutsideTheFirstRulesStaysPickedWithItsRule() {
        signIn()
        val activity = open("陶先生", "13511110108")
        pickEstate(activity, 108)
        assertEquals("科技园公寓", activity.binding.estateView.getNowEstate().single().estateName)
    }

    @Test
    fun aCustomerWithoutAnEstateIsRefused() {
        signIn()
        val activity = open("吴女士", "13511110002")
        click(activity.binding.btnCommit)
        assertTrue(waitUntil { "报备失败提示" in dialogTexts() })
        assertTrue(dialogTexts().contains("您还有客户或盘源信息未添加!"))
    }

    @Test
    fun copiedTextThatIsNoRuleIdLeavesTheFormToItsCustomer() {
        signIn()
        val clipboard = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", "郑女士 13511110003"))
        // the form looks the copied text up as a report rule first, then fills in the customer
        assertEquals("13511110003", open("郑女士", "13511110003").binding.customerView.nowCustomer.single().numberValue)
    }

    @Test
    fun aCopiedReportTextFillsTheFormWithItsCustomerAndEstate() {
        signIn()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", "报备项目：星河湾\n客户：钱女士\n电话：13511110010"))
        // the form reads the copied report text first and asks how to copy it
        val activity = open("孙先生", "13511110011", filled = false)
        assertTrue(waitUntil { "姓名：钱女士" in dialogTexts() })
        // the dialog takes the screen's width, so its lines read whole
        val copy = ShadowDialog.getLatestDialog()
        assertTrue(copy.window!!.decorView.width > copy.context.resources.displayMetrics.widthPixels / 2)
        click(copy.findViewById(ViewIds.btnCopyOwn))
        assertTrue(waitUntil { activity.binding.estateView.getNowEstate().any { it.estateName == "星河湾" } })
        assertEquals("13511110010", activity.binding.customerView.nowCustomer.single().numberValue)
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theRecommendCardOpensAnEstateAndCollectsItIntoTheMicroShop() {
        val server = signInAs("4931")
        val activity = open("冯先生", "13511110012")
        pickEstate(activity, 101)
        // the other estates of the picked one's district are recommended below the form
        val card = activity.binding.recyclerView
        assertTrue(waitUntil { card.measure(0, 0); card.layout(0, 0, 1080, 2000); "海岸城公寓" in texts(card) })
        card.getChildAt(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(103, detail.getIntExtra("rule_id", 0))
        click(card.getChildAt(0).findViewById(ViewIds.img_collection))
        assertTrue(waitUntil { ((server.data["microShops"] as? Map<*, *>)?.get("4931") as? List<*>)?.contains(103) == true })
    }
    @Test
    fun aCopiedReportOfAnotherAgentIsCopiedWithThatAgentAsTheReporter() {
        val server = signInAs("4933")
        // His configuration lets him report for another agent; a first form stores it (IsCanEnterReport), which the copy dialog reads.
        @Suppress("UNCHECKED_CAST")
        ((server.data["configurations"] as MutableMap<String, Any?>)["EnterReport"] as MutableMap<String, Any?>)["4933"] =
            listOf(linkedMapOf("Name" to "IsCanEnterReport", "Value" to "1"))
        val clipboard = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", ""))
        open("何女士", "13511110013").finish()
        assertTrue(waitUntil { app.prefs.getPref(org.robolectric.RuntimeEnvironment.getApplication(), "IsCanEnterReport", false) })
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", "报备项目：星河湾\n客户：何女士\n电话：13511110013\n报备人电话：13900004001"))
        val activity = open("何女士", "13511110013", filled = false)
        // the dialog offers 复制他人
        assertTrue(waitUntil { "报备经纪人：王强" in dialogTexts() })
        val others = ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.btnCopyOthers)
        assertEquals(View.VISIBLE, others.visibility)
        click(others)
        assertTrue(waitUntil { activity.binding.daiInclude.textDaiNameValue.text.toString() == "王强" })
        assertEquals("佳家房产东门店", activity.binding.daiInclude.storeNameText.text.toString())
        assertEquals("13511110013", activity.binding.customerView.nowCustomer.single().numberValue)
        // the copied text names no sex: the user picks 女士; reported, the report names 王强 as the agent it was entered for
        val customers = activity.binding.customerView.findViewById<RecyclerView>(ViewIds.itemRecyclerView)
        customers.measure(0, 0); customers.layout(0, 0, 1080, 2000)
        customers.findText("女士")!!.performClick()
        submitReport(activity)
        val saved = server.list("reports").single { it["ContactNumberValue"] == "13511110013" }
        assertEquals(listOf(4001L, "王强", "13900004001"), listOf(saved["ApplyStaffId"], saved["ApplyEmpName"], saved["ApplyEmpMobile"]))
        // 王强, signed in, finds it on his customer list's 报备 tab (as the home's 客户列表 opens it), marked 代
        signInAs("4001")
        val list = Robolectric.buildActivity(com.jalratix.fangyouquan.main.ui.message.CustomerListActivity::class.java, Intent()
            .putExtra("JUMP_PAGE_DATA", com.jalratix.fangyouquan.main.data.request.CustomerReq(10))).setup().get()
        assertTrue(waitUntil { "何女士 代" in texts(list.window.decorView) })
    }

    @Test
    fun aColleaguePickedInTheFormsAgentFieldFindsTheReportMarked代AndOpensItsCustomer() {
        // 4971, an agent of 张伟's company, has signed in before; 张伟 may report for another agent (the EnterReport configuration)
        val colleague = (signInAs("4971").list("users").map { it["Employee"] as Map<*, *> }.single { it["EmpId"] == "4971" })["Mobile"] as String
        signIn()
        val activity = open("代先生", "13511110016")
        pickEstate(activity, 101)
        val dai = activity.binding.daiInclude
        assertTrue(waitUntil { dai.radioGroup.isShown })
        click(dai.radioGroup.findText("代报备")!!)
        click(dai.textDaiNameValue)
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectAgentActivity::class.java, pick.intent).setup().get()
        val agents = picker.binding.searchInclude
        assertTrue(waitUntil { agents.smartRefreshLayout.state == RefreshState.None && agents.recyclerView.childCount > 0 })
        // the user looks the colleague up by his mobile and taps him: the form shows his name and mobile
        picker.binding.searchInput.setText(colleague)
        picker.binding.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        assertTrue(waitUntil { agents.recyclerView.childCount == 1 && colleague in texts(agents.recyclerView) })
        click(agents.recyclerView.getChildAt(0))
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals(colleague, dai.textCustomerMobile.text.toString())
        submitReport(activity)
        // the colleague, signed in, finds it on his 报备 tab marked 代; its row opens his customer
        logOut()
        signInAs("4971")
        val list = Robolectric.buildActivity(com.jalratix.fangyouquan.main.ui.message.CustomerListActivity::class.java, Intent()
            .putExtra("JUMP_PAGE_DATA", com.jalratix.fangyouquan.main.data.request.CustomerReq(10))).setup().get()
        assertTrue(waitUntil { "代先生 代" in texts(list.window.decorView) })
        val rows = list.supportFragmentManager.fragments.filterIsInstance<CustomerFragment>().first().bindingOf.includedBinding.recyclerView
        click((0 until rows.childCount).map { rows.getChildAt(it) }.first { "代先生 代" in texts(it) })
        val detail = Robolectric.buildActivity(CustomerDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(waitUntil { detail.supportActionBar?.title == "代先生" })
    }

    @Test
    fun theRecommendCardsOtherEstatesTabAndTickAddTheOtherDistrictsEstates() {
        signInAs("4932")
        val activity = open("陈先生", "13511110014")
        // 翠竹苑 (105) is the company's own estate (OwnStatus 1): the card offers its tick
        pickEstate(activity, 105)
        val card = activity.binding.recyclerView
        assertTrue(waitUntil { card.measure(0, 0); card.layout(0, 0, 1080, 2000); "东门商业中心" in texts(card) &&
            card.getChildAt(0).findViewById<View>(ViewIds.btn_rout_report).isShown })
        // the user taps 其他楼盘: the card lists the estates of other districts
        val other = card.getChildAt(0).findViewById<RadioButton>(ViewIds.rb_second)
        assertEquals("其他楼盘", other.text.toString())
        other.isPressed = true
        other.performClick()
        assertTrue(waitUntil { card.measure(0, 0); card.layout(0, 0, 1080, 2000); "星河湾" in texts(card) && "东门商业中心" !in texts(card) })
        // 一键加入报备 adds the other districts' estates first
        click(card.getChildAt(0).findViewById(ViewIds.btn_rout_report))
        assertTrue(waitUntil { activity.binding.estateView.getNowEstate().any { it.ruleId == 102 } })
        assertTrue(activity.binding.estateView.getNowEstate().none { it.ruleId == 106 })
    }

    @Test
    fun 李娜AddsHerAPlusCustomerToAnEstatesForm() {
        signIn("13900000002")
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        com.jalratix.fangyouquan.main.ui.startHome("her A+ customer switch") { app.prefs.getPref(context, "IsAplusImport", false) }
        context.getSystemService(android.content.ClipboardManager::class.java).setPrimaryClip(android.content.ClipData.newPlainText("text", ""))
        // the form as an estate's 报备 starts it (ReportActivity.startWithRules)
        val intent = Intent(context, ReportActivity::class.java).putIntegerArrayListExtra("rule_id", arrayListOf(101))
            .putExtra("reportType", ReportActivity.REPORT_TYPE_ESTATE)
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().also { forms += it }.get()
        val add = activity.binding.customerView.findViewById<View>(ViewIds.iconImage)
        assertTrue(waitUntil { activity.binding.estateView.getNowEstate().isNotEmpty() && add.isShown })
        // 添加客户 → A+客户 opens the picker of her A+ customers
        click(add)
        click(shadowOf(context).latestPopupWindow.contentView.findText("A+客户")!!)
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(com.jalratix.fangyouquan.main.ui.report.contact.SelectCustomerActivity::class.java, pick.intent).setup().get()
        val list = picker.binding.layoutContent
        assertTrue(waitUntil { list.smartRefreshLayout.state == RefreshState.None && "邵先生" in texts(list.recyclerView) })
        assertTrue(texts(list.recyclerView).containsAll(listOf("卫女士", "136****2101")) && "蒋先生" !in texts(list.recyclerView))
        // she ticks 邵先生 and confirms: the form holds him with his full mobile
        val rows = list.recyclerView
        click((0 until rows.childCount).map { rows.getChildAt(it) }.first { "邵先生" in texts(it) })
        click(picker.binding.llBottom.tvSure)
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(waitUntil { activity.binding.customerView.nowCustomer.any { it.name == "邵先生" && it.numberValue == "13600002101" } })
    }

    @Test
    fun theNameOfAnotherAgentVisitingFillsHisMobile() {
        signIn()
        val activity = open("葛先生", "13511110018")
        pickEstate(activity, 101)
        val rows = activity.binding.estateView.findViewById<RecyclerView>(ViewIds.itemList)
        fun row(): View { rows.measure(0, 0); rows.layout(0, 0, 1080, 2000); return rows.getChildAt(0) }
        assertTrue(waitUntil { rows.measure(0, 0); rows.layout(0, 0, 1080, 2000); rows.childCount > 0 })
        // 他人带看: the visitor's name and mobile show; the user types the agent's name
        row().findViewById<RadioButton>(ViewIds.secondRadio).performClick()
        val name = row().findViewById<android.widget.EditText>(ViewIds.addressEdit)
        assertTrue(name.isShown && name.requestFocus())
        name.setText("赵敏")
        assertTrue(waitUntil { row().findViewById<android.widget.EditText>(ViewIds.phoneEdit).text.toString() == "13900004002" })
    }

    @Test
    fun theFormReadsFromItsToolbarDownAndScrollsToItsSubmitButton() {
        signIn()
        val activity = open("林先生", "13511110015")
        val b = activity.binding
        b.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        b.root.layout(0, 0, 1080, 1920)
        assertEquals(0, b.toolbar.top)
        assertTrue(b.scrollView.top >= b.toolbar.bottom && b.scrollView.bottom <= b.btnCommit.top)
        assertEquals("提交报备", b.btnCommit.text.toString())
        // the estate band says what tapping it does
        assertEquals("+ 添加楼盘", b.estateView.findViewById<android.widget.TextView>(ViewIds.listTitleText).text.toString())
        // the customer, the estates, the agent section and the recommend card scroll together
        for (section in listOf(b.customerView, b.estateView, b.daiInclude.root, b.recyclerView))
            assertTrue(generateSequence(section.parent) { it.parent }.contains(b.scrollView))
    }
}
