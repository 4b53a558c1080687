/*
 * Starts the estate picker with RULE_ARRAY holding rule 101, which marks that estate as already on
 * the report. Clicking estate 101 is refused with a toast. A search for "星河" narrows the list down
 * to estate 102, and picking it updates the count. Confirming returns RESULT_OK with
 * REPORT_ESTATE_LIST holding only estate 102.
 */
package com.jalratix.fangyouquan.ui.activity.estate

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.entity.response.EstateContent
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job: pick estates for a report - search by name, one already on the report is refused, the picked ones go back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SelectReportEstatesActivityTest {
    @Test
    fun searchesAndPicksAnEstate() {
        olderSignedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectReportEstatesActivity::class.java).putExtra("RULE_ARRAY", longArrayOf(101L))
        val activity = Robolectric.buildActivity(SelectReportEstatesActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // A row's text is the name and the address joined by a newline, and it is matched whole.
        assertTrue("estates listed", waitUntil { root.findText("滨江花园\n深圳南山区滨江路101号") != null })
        root.findText("滨江花园\n深圳南山区滨江路101号")!!.performClick()
        // Refused at once because 101 came in through RULE_ARRAY.
        assertEquals("该盘源已添加！", ShadowToast.getTextOfLatestToast())
        val search = activity.findViewById<android.view.View>(R.id.msv_estate).findView<EditText>()!!
        search.setText("星河")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Requires the old row to be gone as well as the new one to be shown, so the list checked
        // is the search result and not the first page.
        assertTrue("search narrowed", waitUntil { root.findText("滨江花园\n深圳南山区滨江路101号") == null && root.findText("星河湾\n深圳福田区星河路102号") != null })
        root.findText("星河湾\n深圳福田区星河路102号")!!.performClick()
        assertEquals("已选择1个楼盘", activity.findViewById<TextView>(R.id.tv_count).text.toString())
        Thread.sleep(1100)
        activity.findViewById<TextView>(R.id.tv_sure).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val picked = shadowOf(activity).resultIntent.getParcelableArrayListExtra<EstateContent>("REPORT_ESTATE_LIST")!!
        // Only 102 comes back, since the click on 101 was refused.
        assertEquals(listOf(102L), picked.map { it.ruleId })
    }
}
