package com.jalratix.fangyouquan.main.ui.share

import androidx.fragment.app.FragmentActivity
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.personal.signedInServer
import com.jalratix.fangyouquan.main.ui.personal.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UBRecordFragmentTest {
    @Test
    fun aVisitorsBrowseHistoryListsTheEstatesTheyViewed() {
        signedInServer()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UBRecordFragment.newInstance(7001)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil("the history") { fragment.view?.findText("滨江花园") != null && fragment.view?.findText("星河湾") != null }
    }
}
