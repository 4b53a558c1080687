package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.ui.texts
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import backend.BackendServer
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.logInAs
import com.jalratix.fangyouquan.main.ui.logInAsOwnAgent
import com.jalratix.fangyouquan.main.ui.report.contact.SelectEstateActivity
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The backend stand-in with the app signed in ([logInAs]) as the seed user of [mobile] (default 张伟, 1001). */
fun signIn(mobile: String = "13800000001"): BackendServer = logInAs(mobile)

/** The texts of the dialog shown last (empty when none is showing). */
fun dialogTexts(): List<String> =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) } ?: emptyList()

/** [signIn] as an agent of the test's own: 张伟 with [empId], in no seed list, so no other test's records mix in. */
fun signInAs(empId: String): BackendServer {
    val users = TestBackend.server.list("users")
    return logInAsOwnAgent(users.firstOrNull { (it["Employee"] as Map<*, *>)["EmpId"] == empId } ?: LinkedHashMap(users.first())
        .apply { put("Employee", LinkedHashMap(get("Employee") as Map<*, *>).apply { put("EmpId", empId); remove("Mobile") }) })
}

/** The user taps the form's 添加楼盘 and the estate picker returns [ruleId]. */
fun pickEstate(activity: ReportActivity, ruleId: Int) {
    click(activity.binding.estateView.findViewById(ViewIds.listTitleText))
    val picker = shadowOf(activity).nextStartedActivityForResult
    assertEquals(SelectEstateActivity::class.java.name, picker.intent.component!!.className)
    val picked = EditEstateInfo(ruleId, "", null, 0, 0, 0, remarks = ArrayList())
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
        Intent().putParcelableArrayListExtra("REPORT_ESTATE_LIST", arrayListOf(picked)))
    assertTrue(waitUntil { activity.binding.estateView.getNowEstate().isNotEmpty() })
}

/** The user picks "I visit with the customer myself" on the form's first estate, taps 提交报备 and confirms
 *  when asked (another company's estate); the form shows 报备结果. The confirmation's texts are returned. */
fun submitReport(activity: ReportActivity): List<String> {
    val rows = activity.binding.estateView.findViewById<RecyclerView>(ViewIds.itemList)
    assertTrue(waitUntil { rows.measure(0, 0); rows.layout(0, 0, 1080, 2000); rows.childCount > 0 })
    rows.getChildAt(0).findViewById<RadioButton>(ViewIds.firstRadio).performClick()
    click(activity.binding.btnCommit)
    assertTrue(dialogTexts().toString(), waitUntil { dialogTexts().any { it.endsWith("是否确认提交？") || it == "报备结果" } })
    val asked = dialogTexts().takeIf { "报备结果" !in it }.orEmpty()
    if (asked.isNotEmpty()) (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    assertTrue(dialogTexts().toString(), waitUntil { "报备结果" in dialogTexts() })
    return asked
}
