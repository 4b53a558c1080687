package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.texts
import android.content.Intent
import com.jalratix.fangyouquan.main.ui.jobDistribution.JobDistributionActivity
import com.jalratix.fangyouquan.main.ui.jobDistribution.TaskDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TaskDetailActivityTest {
    @Test
    fun anAssignedTaskIsOpenedFromTheListAndItsDayReportSubmitted() {
        val server = customerServer()
        val list = Robolectric.buildActivity(JobDistributionActivity::class.java).setup().get()
        waitFor("the tasks") { texts(list.window.decorView).any { it == "滨江花园周末带看" } }
        val row = list.binding.searchSection.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        val opened: Intent = shadowOf(list).nextStartedActivity
        assertEquals(1, opened.getIntExtra("TASK_ID", 0))

        val detail = Robolectric.buildActivity(TaskDetailActivity::class.java, opened).setup().get()
        val commit = detail.binding.listSection.textView
        waitFor("the task") { texts(detail.window.decorView).any { it.contains("项目名称：滨江花园") } && commit.text == "提交" }
        Thread.sleep(600) // past the click guard
        commit.performClick()
        waitFor("the submit") { detail.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val task = server.list("workTasks").first { (it["TaskId"] as Number).toInt() == 1 }
        assertEquals(3, (task["Status"] as Number).toInt())
        assertEquals("张伟", task["DoneEmpName"])
    }
}
