package com.jalratix.fangyouquan.main.ui.report

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.report.contact.SelectEstateActivity
import com.jalratix.fangyouquan.main.ui.visitormanage.StationManageActivity
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {

    private fun open(name: String, mobile: String): ReportActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReportActivity::class.java)
            .putExtra("customerInfo", EditCustomerInfo(false, name, mobile, "+86", mobile, null, ArrayList(), Sex = 1))
            .putExtra("reportType", 1)
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        assertTrue(waitUntil { activity.binding.customerView.nowCustomer.isNotEmpty() })
        return activity
    }

    /** The user taps "add estate" and the estate picker returns [ruleId]. */
    private fun pickEstate(activity: ReportActivity, ruleId: Int) {
        click(activity.binding.estateView.findViewById(ViewIds.listTitleText))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectEstateActivity::class.java.name, picker.intent.component!!.className)
        val picked = EditEstateInfo(ruleId, "", null, 0, 0, 0, remarks = ArrayList())
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("REPORT_ESTATE_LIST", arrayListOf(picked)))
        assertTrue(waitUntil { activity.binding.estateView.getNowEstate().isNotEmpty() })
    }

    @Test
    fun reportACustomerToAnEstateAndSeeItListedAsReporting() {
        val server = signIn()
        val activity = open("周先生", "13511110001")
        pickEstate(activity, 101)
        val rows = activity.binding.estateView.findViewById<RecyclerView>(ViewIds.itemList)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        // "I visit with the customer myself"
        rows.getChildAt(0).findViewById<RadioButton>(ViewIds.firstRadio).performClick()
        click(activity.binding.btnCommit)
        assertTrue(waitUntil { "报备结果" in dialogTexts() })
        val saved = server.list("reports").single { it["ContactNumberValue"] == "13511110001" }
        assertEquals("滨江花园", saved["EstateExtName"])

        val list = Robolectric.buildActivity(StationManageActivity::class.java).setup().get()
        assertTrue(waitUntil { texts(list.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 4000) }).contains("周先生") })
        assertTrue(texts(list.binding.recyclerView).contains("报备中"))
    }

    @Test
    fun aCustomerWithoutAnEstateIsRefused() {
        signIn()
        val activity = open("吴女士", "13511110002")
        click(activity.binding.btnCommit)
        assertTrue(waitUntil { "报备失败提示" in dialogTexts() })
        assertTrue(dialogTexts().contains("您还有客户或盘源信息未添加!"))
    }
}
