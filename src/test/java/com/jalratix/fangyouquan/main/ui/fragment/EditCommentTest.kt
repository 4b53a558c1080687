/*
 * Opens the review form in JumpActivity with an EditCommentReq passed as JUMP_PAGE_DATA. It
 * reaches EditCommentFragment through the NavHostFragment's child manager and drives it through
 * RatingFormBinding. One test rates, tags and submits, then reads the saved evaluation from the
 * message server started before each test. The other checks the customer label when the phone
 * number is empty.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import android.app.AlertDialog
import android.content.Intent
import android.view.MotionEvent
import android.widget.TextView
import app.ui.binding.RatingFormBinding
import backend.BackendServer
import com.jalratix.fangyouquan.main.data.request.EditCommentReq
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.message.startMessageServer
import com.jalratix.fangyouquan.main.ui.message.waitFor
import config.ConfigKeys
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class EditCommentTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = startMessageServer()
    }

    @Test
    fun aReviewIsWrittenWithItsTags() {
        val app = RuntimeEnvironment.getApplication()
        // As the estate detail opens it (source 8): a review of the estate's docker.
        val req = EditCommentReq(evaluateeEmpName = "王强", EvaluateeStaffId = 501, RuleId = 101, ruleName = "滨江花园",
            source = 8, isChannel = false)
        val host = Robolectric.buildActivity(JumpActivity::class.java, Intent(app, JumpActivity::class.java)
            .putExtra("ACTIVITY_TITLE", ConfigKeys.WriteAReview.title).putExtra("JUMP_PAGE_DATA", req)).setup().get()
        // Both single() calls fail if there is more than one nav host or more than one child
        // fragment, so the cast targets the form's only fragment.
        val fragment = host.supportFragmentManager.fragments
            .filterIsInstance<androidx.navigation.fragment.NavHostFragment>().single().childFragmentManager.fragments.single() as EditCommentFragment
        val form = RatingFormBinding.bind(fragment.requireView())

        // A tap on the fifth of the five drawn stars gives five, which shows the good tags (after the tag config has come).
        val fifthStar = form.ratingBar.paddingLeft + 4.5f * form.ratingBar.progressDrawable.intrinsicWidth
        waitFor("the tag config") {
            // Resetting to 0 each try makes the tap change the rating again. The chips appear only
            // once the tag config has arrived, so the tap repeats until two chips show.
            form.ratingBar.rating = 0f
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                form.ratingBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, fifthStar, form.ratingBar.height / 2f, 0))
            }
            form.chipGroup.childCount == 2
        }
        (form.chipGroup.getChildAt(0) as TextView).performClick()
        form.commentInput.setText("讲解清楚，回复及时")
        form.root.findText("提交")!!.performClick()

        waitFor("the thanks") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // last() takes the newest evaluation, the one this submit added.
        val saved = server.list("evaluations").last()
        assertEquals(5L, (saved["Rate"] as Number).toLong())
        assertEquals("专业", saved["Tags"])
        assertEquals("讲解清楚，回复及时", saved["Remark"])
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the dialog's click, after which the host holds result code 2.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, org.robolectric.Shadows.shadowOf(host).resultCode)
    }

    @Test
    fun aReportWithoutTheCustomersPhoneShowsItsCustomer() {
        val app = RuntimeEnvironment.getApplication()
        // As the customer list opens it for a report whose contact number is empty.
        val req = EditCommentReq(evaluateeEmpName = "王强", EvaluateeStaffId = 501, ReferralCustMobile = "", ReferralCustName = "张三",
            referralId = "R9001", RuleId = 101, ruleName = "滨江花园", source = 2, isChannel = false)
        val host = Robolectric.buildActivity(JumpActivity::class.java, Intent(app, JumpActivity::class.java)
            .putExtra("ACTIVITY_TITLE", ConfigKeys.WriteAReview.title).putExtra("JUMP_PAGE_DATA", req)).setup().get()
        val fragment = host.supportFragmentManager.fragments
            .filterIsInstance<androidx.navigation.fragment.NavHostFragment>().single().childFragmentManager.fragments.single() as EditCommentFragment
        // With an empty mobile number the label still ends in the slash, with nothing after it.
        assertEquals("报备客户:张三/", RatingFormBinding.bind(fragment.requireView()).labelFour.text.toString())
    }
}
