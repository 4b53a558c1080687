package com.jalratix.fangyouquan.main.ui.share

import androidx.fragment.app.FragmentActivity
import com.jalratix.fangyouquan.main.ui.personal.signedInServer
import com.jalratix.fangyouquan.main.ui.personal.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UBRecordFragmentTest {
    private fun texts(v: android.view.View?): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aVisitorsBrowseHistoryListsTheEstatesTheyViewed() {
        signedInServer()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UBRecordFragment.newInstance(7001)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Each visit's estate line reads "name | price  >".
        waitUntil("the history") { texts(fragment.view).let { t -> t.any { it.startsWith("滨江花园 |") } && t.any { it.startsWith("星河湾 |") } } }
    }
}
