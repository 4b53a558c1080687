/*
 * Checks that a follow due today for customer C1002 shows in the month view and then, once the
 * first tab is selected, in the schedule. The follow is appended straight to the backend's
 * customerFollows list before the activity starts. Each check polls the page's texts because the
 * data arrives on other threads.
 */
package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.toke.FollowUpCalendarActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FollowUpCalendarActivityTest {
    @Test
    fun todaysFollowIsOnTheCalendarAndInTheSchedule() {
        val server = customerServer()
        // Formatted as yyyy-MM-dd, so the follow's FollowTime and NextTime fall on today whenever
        // the test runs.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        server.list("customerFollows").add(linkedMapOf("FollowId" to 9, "CustomerId" to "C1002", "FollowType" to "私客跟进",
            "FollowTime" to "$today 09:00", "FollowContent" to "确认看房时间", "NextTime" to "$today 15:00", "NextRemark" to "电话确认"))
        val activity = Robolectric.buildActivity(FollowUpCalendarActivity::class.java).setup().get()
        val page = activity.window.decorView

        // The month view (selected first) lists the follows due on the selected day, today.
        waitFor("today's follow") { texts(page).any { it.contains("刘女士") } }

        // The schedule lists the follows due, day by day.
        activity.binding.tabLayout.getTabAt(0)!!.select()
        waitFor("the schedule") { texts(page).any { it.contains(today) } && texts(page).any { it.contains("刘女士") } }
    }
}
