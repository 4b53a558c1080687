package com.jalratix.fangyouquan.main.ui.estate.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An estate's detail page against the backend stand-in: it opens on the estate the list passed. */
@RunWith(RobolectricTestRunner::class)
class ProjectDetailTest {
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun opensTheEstateOfTheRule() {
        EstateBackend.signIn()
        val app = RuntimeEnvironment.getApplication()

        // RuleId 104 is 前海湾花园 in the seed.
        val intent = Intent(app, ProjectDetailActivity::class.java).putExtra("rule_id", 104)
        val controller = Robolectric.buildActivity(ProjectDetailActivity::class.java, intent).setup()
        repeat(40) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val activity = controller.get()
        val shown = texts(activity.window.decorView)
        assertFalse(activity.isFinishing)
        assertTrue("shown: $shown", shown.any { it.contains("前海湾花园") })
    }
}
