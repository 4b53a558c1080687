package com.jalratix.fangyouquan.main.ui.fragment

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.businessmanage.find
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommentsFragmentTest {
    /** 待评价: the agent's visited reports that wait for the agent's review. */
    @Test
    fun theVisitedReportsWaitForAReview() {
        signIn("13900000002")
        val intent = Intent(RuntimeEnvironment.getApplication(), JumpActivity::class.java).putExtra("ACTIVITY_TITLE", "待评价")
        val activity = Robolectric.buildActivity(JumpActivity::class.java, intent).setup().get()
        assertTrue(waitUntil {
            val list = find<RecyclerView>(activity.window.decorView) ?: return@waitUntil false
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            texts(list).any { "海岸城公寓" in it && "报备项目" in it }
        })
    }
}
