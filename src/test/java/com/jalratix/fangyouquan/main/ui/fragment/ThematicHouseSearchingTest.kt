package com.jalratix.fangyouquan.main.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Thematic houses (专题找房): the public subjects list; a tap counts a browse and opens the subject. */
@RunWith(RobolectricTestRunner::class)
class ThematicHouseSearchingTest {
    private fun clickable(v: View): View = if (v.isClickable) v else clickable(v.parent as View)

    @Test
    fun aPublicSubjectOpensAndCountsTheBrowse() {
        EstateBackend.signIn()
        val browses = { (TestBackend.server.list("estateSpecialSubjects").first { (it["SpecialSubjectId"] as Number).toInt() == 802 }["BrowseCnt"] as Number).toInt() }
        val before = browses()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ThematicHouseSearchingFragment()).commitNow()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("地铁沿线好房") != null && root.findText("南山学区房") != null })
        click(clickable(root.findText("南山学区房")!!))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(JumpActivity::class.java.name, next.component!!.className)
        assertEquals("南山学区房", next.getStringExtra("ACTIVITY_TITLE"))
        assertTrue(waitUntil { browses() == before + 1 })
    }
}
