/*
 * Tests the sub-menu screen, which is fed through its intent: a title under SUBMENU_TITLE and a
 * parcelable list of SubMenuJson entries under SUBMENU. Entries are parsed from small JSON objects
 * with Gson, so only DisplayName and MenuType are set. Tapping an entry starts the screen for its
 * menu type and passes the entry's name as ACTIVITY_TITLE. With no entries, the screen finishes
 * during setup.
 */
package com.jalratix.fangyouquan.ui.submenu

import android.content.Intent
import android.support.v7.widget.RecyclerView
import com.google.gson.Gson
import com.jalratix.fangyouquan.entity.response.SubMenuJson
import com.jalratix.fangyouquan.main.ui.businessmanage.UpComingActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs: the sub-menu lists the entries it was given; tapping one opens that entry's business screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SubMenuActivityTest {
    /**
     * Gson sets only the two named fields from this JSON, so the screen has to work from name and
     * type alone.
     */
    private fun menu(name: String, type: Int) =
        Gson().fromJson("""{"DisplayName":"$name","MenuType":$type}""", SubMenuJson::class.java)

    @Test
    fun tapEntryOpensItsScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SubMenuActivity::class.java)
            .putExtra("SUBMENU_TITLE", "成交管理")
            .putParcelableArrayListExtra("SUBMENU", arrayListOf(menu("待审成交", 119), menu("其他业务", 123)))
        val activity = Robolectric.buildActivity(SubMenuActivity::class.java, intent).setup().get()
        assertEquals("成交管理", activity.title.toString())
        val list = activity.findViewById<RecyclerView>(com.jalratix.fangyouquan.R.id.recyclerView)
        // Rows are bound after setup, so the test waits for the entry's text to appear before
        // tapping it.
        assertTrue(waitUntil { list.findText("待审成交") != null })
        click(list.findText("待审成交")!!)
        val next = shadowOf(activity).nextStartedActivity
        assertNotNull(next)
        // Menu type 119 leads to UpComingActivity.
        assertEquals(UpComingActivity::class.java.name, next.component!!.className)
        assertEquals("待审成交", next.getStringExtra("ACTIVITY_TITLE"))
    }

    @Test
    fun emptyMenuClosesScreen() {
        // No SUBMENU extra at all, which is the empty case.
        val intent = Intent(RuntimeEnvironment.getApplication(), SubMenuActivity::class.java)
        val activity = Robolectric.buildActivity(SubMenuActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}
