package com.jalratix.fangyouquan.main.ui.fragment

import android.content.Intent
import android.os.Looper
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.businessmanage.find
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.texts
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

@RunWith(RobolectricTestRunner::class)
class CommentsFragmentTest {
    /** 待评价: the agent's visited reports that wait for the agent's review; 渠道评价 reviews one of the estate's dockers. */
    @Test
    fun theVisitedReportsWaitForAReview() {
        val server = signIn("13900000002")
        val intent = Intent(RuntimeEnvironment.getApplication(), JumpActivity::class.java).putExtra("ACTIVITY_TITLE", "待评价")
        val page = Robolectric.buildActivity(JumpActivity::class.java, intent).setup()
        val activity = page.get()
        assertTrue(waitUntil {
            val list = find<RecyclerView>(activity.window.decorView) ?: return@waitUntil false
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            texts(list).any { "海岸城公寓" in it && "报备项目" in it }
        })
        // 渠道评价 lists the estate's dockers; 王强's review mark opens 写评价 on this report
        click(activity.window.decorView.findText("渠道评价")!!)
        val dockers = ShadowDialog.getLatestDialog()
        assertTrue(waitUntil { dockers.isShowing && dockers.window!!.decorView.findText("王强") != null })
        click(dockers.findViewById(com.jalratix.fangyouquan.R.id.imgComment))
        val write = Robolectric.buildActivity(JumpActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val form = write.get().window.decorView
        assertTrue(waitUntil { form.findText("王强") != null && form.findText("报备项目:海岸城公寓") != null })
        find<RatingBar>(form)!!.rating = 4f
        click(form.findText("提交")!!)
        assertTrue(waitUntil { server.list("evaluations").toList().any { it["ReferralId"] == "R20003" } })
        val saved = server.list("evaluations").single { it["ReferralId"] == "R20003" }
        assertEquals(listOf(4L, 501L, 4L), listOf(saved["Rate"], saved["EvaluateeStaffId"], saved["Source"]).map { (it as Number).toLong() })
        listOf(write, page).forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
