/*
 * Hosts the account-cancellation fragment in a plain FragmentActivity. It checks that the title
 * and content are filled in from the signed-in employee. Submitting must send one leave message
 * with type 6 and finish the activity.
 */
package com.jalratix.fangyouquan.main.ui.personal

import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CancellationFragmentTest {
    @Test
    fun theCancellationRequestIsSentAsALeaveMessage() {
        val server = signedInServer()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views can be looked up on the next
        // lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CancellationFragment()).commitNow()
        // Finds views by resource name, as the ids are not referenced as constants here.
        fun view(name: String) = activity.findViewById<android.view.View>(activity.resources.getIdentifier(name, "id", activity.packageName))

        // The form is filled in from the signed-in employee.
        assertEquals("李娜申请账号注销", (view("titleInput") as EditText).text.toString())
        assertEquals("李娜 13800001401 申请账号注销", (view("contentInput") as EditText).text.toString())

        (view("btnCommit") as Button).performClick()
        // The activity finishing is the sign that the request was answered.
        waitUntil("the request") { activity.isFinishing }
        val message = server.list("leaveMessages").single { it["MesTitle"] == "李娜申请账号注销" }
        // The server stores the type as a Long, so 6L is compared.
        assertEquals(6L, message["MesType"])
        assertEquals("李娜申请账号注销", message["MesTitle"])
    }
}
