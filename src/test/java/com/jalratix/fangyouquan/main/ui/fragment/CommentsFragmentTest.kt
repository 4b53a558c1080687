package com.jalratix.fangyouquan.main.ui.fragment

import android.content.Intent
import android.os.Looper
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.visitormanage.StationDetailActivity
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
    /** 待评价: the agent's visited reports that wait for the agent's reviews, each opening its report, 渠道评价 of one of the estate's dockers and 驻场评价
     *  of one of its on-site people; each review hides its mark, the row leaves with both; 我的评价 opens each review's detail. */
    @Test
    fun theVisitedReportsWaitForAReview() {
        val server = signIn("13900000002")
        val intent = Intent(RuntimeEnvironment.getApplication(), JumpActivity::class.java).putExtra("ACTIVITY_TITLE", "待评价")
        val page = Robolectric.buildActivity(JumpActivity::class.java, intent).setup()
        val activity = page.get()
        val list = { find<RecyclerView>(activity.window.decorView)!!.apply { measure(0, 0); layout(0, 0, 1080, 4000) } }
        fun shown(text: String) = activity.window.decorView.findText(text)?.isShown == true
        assertTrue(waitUntil { texts(list()).any { "海岸城公寓" in it && "报备项目" in it } })
        // The row's 查看报备详情 opens the report
        click(activity.window.decorView.findText("查看报备详情")!!)
        val report = Robolectric.buildActivity(StationDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        assertTrue(waitUntil { texts(report.get().window.decorView).any { "何先生" in it } })
        report.pause().stop().destroy()
        // A mark lists the people to review; one's review mark opens 写评价 on this report, which is saved and reloads the list
        fun review(mark: String, person: String, rate: Float, source: Long): Map<String, Any?> {
            click(activity.window.decorView.findText(mark)!!)
            val people = ShadowDialog.getLatestDialog()
            assertTrue(waitUntil { people.isShowing && people.window!!.decorView.findText(person) != null })
            click(people.findViewById(com.jalratix.fangyouquan.R.id.imgComment))
            val started = shadowOf(activity).nextStartedActivity
            val write = Robolectric.buildActivity(JumpActivity::class.java, started).setup()
            val form = write.get().window.decorView
            assertTrue(waitUntil { form.findText(person) != null && form.findText("报备项目:海岸城公寓") != null && form.findText(mark) != null })
            find<RatingBar>(form)!!.rating = rate
            click(form.findText("提交")!!)
            // The thanks dialog's 关闭 ends 写评价 with its result
            assertTrue(waitUntil { ShadowDialog.getLatestDialog().window!!.decorView.findText("关闭") != null })
            click(ShadowDialog.getLatestDialog().window!!.decorView.findText("关闭")!!)
            assertTrue(waitUntil { write.get().isFinishing })
            shadowOf(activity).receiveResult(started, shadowOf(write.get()).resultCode, null)
            write.pause().stop().destroy()
            return server.list("evaluations").single { it["ReferralId"] == "R20003" && (it["Source"] as Number).toLong() == source }
        }
        val channel = review("渠道评价", "王强", 2f, 4)
        assertEquals(listOf(2L, 501L), listOf(channel["Rate"], channel["EvaluateeStaffId"]).map { (it as Number).toLong() })
        assertTrue(waitUntil { !shown("渠道评价") && shown("驻场评价") })
        // 驻场评价: the estate's on-site person (张伟 looks after 海岸城公寓); with both reviews written the row leaves
        val onSite = review("驻场评价", "张伟", 5f, 2)
        assertEquals(listOf(5L, 1001L), listOf(onSite["Rate"], onSite["EvaluateeStaffId"]).map { (it as Number).toLong() })
        assertTrue(waitUntil { texts(list()).none { "海岸城公寓" in it } })
        // 我的评价: each row opens its own review's detail
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        find<com.google.android.material.tabs.TabLayout>(activity.window.decorView)!!.getTabAt(1)!!.select()
        assertTrue(waitUntil { texts(list()).count { it == "查看评价详情" } == 2 })
        // each row names its source and the report's customer, and draws as many stars as its rate (5 and 2)
        val stars = listOf(0 to "驻场", 1 to "渠道").map { (row, source) ->
            val item = list().findViewHolderForAdapterPosition(row)!!.itemView
            assertTrue(texts(item).containsAll(listOf("评价来源：报备记录（${source}）发起", "-  [报备客户：何先生/137****0003]")))
            find<RatingBar>(item)!!.measuredWidth
        }
        assertEquals(5 * stars[1], 2 * stars[0])
        listOf(0 to "张伟", 1 to "王强").forEach { (row, person) ->
            click(list().findViewHolderForAdapterPosition(row)!!.itemView.findText("查看评价详情")!!)
            val detail = Robolectric.buildActivity(JumpActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
            assertTrue(waitUntil { detail.get().window.decorView.findText(person) != null })
            assertTrue(texts(detail.get().window.decorView).any { "所属门店：佳家房产东门店" in it })
            detail.pause().stop().destroy()
        }
        page.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
