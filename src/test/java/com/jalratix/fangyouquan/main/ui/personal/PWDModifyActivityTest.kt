/*
 * Fills the three password fields, commits, and checks the server's stored password. A wrong old
 * password gets the 原密码错误 toast and leaves lina1401 unchanged. The right one shows the success
 * toast, finishes the screen, and stores newpass88.
 */
package com.jalratix.fangyouquan.main.ui.personal

import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PWDModifyActivityTest {
    @Test
    fun wrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        val server = signedInServer()
        val activity = Robolectric.buildActivity(PWDModifyActivity::class.java).setup().get()
        fun submit(old: String, new: String) {
            // The new password goes into both the new and the confirm fields, so they always
            // match.
            for ((id, text) in listOf("tilOldPwd" to old, "tilNewPwd" to new, "tilConfirmPwd" to new)) {
                val field = activity.findViewById<TextInputLayout>(activity.resources.getIdentifier(id, "id", activity.packageName))
                field.editText!!.setText(text)
            }
            Thread.sleep(600) // past the click guard
            activity.findViewById<Button>(activity.resources.getIdentifier("btnCommit", "id", activity.packageName)).performClick()
        }

        submit("wrong-pass", "newpass88")
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "原密码错误" }
        // The refusal must leave the stored password as it was.
        assertEquals("lina1401", server.me()["Password"])

        submit("lina1401", "newpass88")
        // The screen finishes only after a successful change.
        waitUntil("the change") { activity.isFinishing }
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast())
        assertEquals("newpass88", server.me()["Password"])
    }
}
