package com.jalratix.fangyouquan.ui.activity.customer

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.ui.activity.estate.olderSignedIn
import backend.TestBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job: find a customer's reports by name, then narrow them by status in the drop-down menu. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CustomerOfEstateActivityTest {
    @Test
    fun searchesAndFiltersTheCustomersReports() {
        val server = olderSignedIn()
        val emp = server.list("users").first()["Employee"] as Map<*, *>
        server.list("reports").add(linkedMapOf("ReferralId" to "R16A", "RuleId" to 112L, "EstateExtName" to "西乡花园", "CustName" to "郑测试",
            "ContactNumber" to "136****1616", "ContactNumberValue" to "13600001616", "EmpId" to emp["EmpId"], "FYQStatus" to 11L))
        val activity = Robolectric.buildActivity(CustomerOfEstateActivity::class.java).setup().get()
        val root = activity.window.decorView
        fun shown() = texts(root).any { it.startsWith("郑测试 136****1616") }
        // The user searches once the first page shows (its menus loaded: a search then asks for page 1 at once).
        assertTrue("first page", waitUntil { texts(root).any { "****" in it } })
        val search = activity.findViewById<View>(R.id.msv_search).findView<EditText>()!!
        search.setText("郑测试")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("found by name: ${texts(root)}", waitUntil { shown() })
        click(root.findText("全部状态")!!)
        var status: android.widget.TextView? = null
        assertTrue("status menu open", waitUntil { status = activity.findViewById<View>(R.id.ddv_content).findText("报备中"); status != null })
        click(status!!)
        assertTrue("status filter hides it", waitUntil { !shown() })
    }

    /** The Kotlin report list reads this agent's reports too (and needs fields this row lacks): gone, pass or fail. */
    @After
    fun removeTheReport() {
        TestBackend.server.list("reports").removeIf { it["ReferralId"] == "R16A" }
    }
}
