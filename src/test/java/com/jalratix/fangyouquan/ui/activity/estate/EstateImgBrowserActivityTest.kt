/*
 * Browses estate E101's photos, which come in two types. Pager positions run across all photos,
 * and the action bar title counts the current photo within its own type. The first type holds
 * positions 0 and 1 (titles "1/2" and "2/2"); the second starts at position 2. The tests check
 * that the tabs and the pager stay in step in both directions: a tab moves the pager, and a swipe
 * moves the tab.
 */
package com.jalratix.fangyouquan.ui.activity.estate

import android.content.Intent
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job: browse an estate's photos - one tab per photo type; picking a type jumps to its first photo. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EstateImgBrowserActivityTest {
    @Test
    fun typeTabJumpsToItsPhotos() {
        olderSignedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), EstateImgBrowserActivity::class.java).putExtra("ESTATE_ID", "E101")
        val activity = Robolectric.buildActivity(EstateImgBrowserActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tl_img_type)
        // The tabs exist only after the photo types have loaded.
        assertTrue("photo types shown", waitUntil { tabs.tabCount == 2 })
        assertEquals("1/2", activity.supportActionBar!!.title.toString())
        tabs.getTabAt(1)!!.select()
        // Type two's first photo is item 2 because type one fills items 0 and 1; the tab moves the
        // pager at once, with no wait.
        assertEquals(2, activity.findViewById<ViewPager>(R.id.vp_img).currentItem)
        // "1/1" is the only photo of the second type.
        assertEquals("1/1", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun swipingBackIntoTheFirstTypeStaysOnItsLastPhoto() {
        olderSignedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), EstateImgBrowserActivity::class.java).putExtra("ESTATE_ID", "E101")
        val activity = Robolectric.buildActivity(EstateImgBrowserActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tl_img_type)
        val pager = activity.findViewById<ViewPager>(R.id.vp_img)
        assertTrue("photo types shown", waitUntil { tabs.tabCount == 2 })
        tabs.getTabAt(1)!!.select()
        assertEquals(2, pager.currentItem)
        // One photo back is the first type's second photo: its tab is selected, the pager stays there.
        pager.currentItem = 1
        assertEquals(1, pager.currentItem)
        assertEquals(0, tabs.selectedTabPosition)
        assertEquals("2/2", activity.supportActionBar!!.title.toString())
    }
}
