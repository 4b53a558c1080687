/*
 * Opens the estate detail for rule id 101 and scrolls its list to the room-type row. It taps that
 * row, then builds the room detail from the captured intent and checks its summary. Robolectric
 * does not start the next activity by itself. So the test reads the started intent from the
 * activity's shadow, checks its component, and builds RoomDetailActivity from that same intent.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail.room

import android.content.Intent
import android.view.View
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An estate's room types: the detail lists them, a tap opens the room detail with its summary. */
@RunWith(RobolectricTestRunner::class)
class RoomDetailTest {
    /**
     * Walks up from a text view to its first clickable ancestor, because the tap handler sits on
     * the row, not on the text. If it reaches a parent that is not a View, the cast throws.
     */
    private fun clickable(v: View): View = if (v.isClickable) v else clickable(v.parent as View)

    @Test
    fun aRoomTypeOpensItsDetail() {
        EstateBackend.signIn()
        // 101 滨江花园 has one room type: 三室两厅, 3室2厅2卫, 约100㎡, 650万, facing 南.
        val intent = Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity::class.java).putExtra("rule_id", 101)
        val detail = Robolectric.buildActivity(ProjectDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        assertTrue(waitUntil { root.findText("滨江花园") != null })
        // The room-type row (view type 70) lies below the header: scroll the detail list to it.
        val list = root.findViewById<androidx.recyclerview.widget.RecyclerView>(app.res.ViewIds.recycler_view)
        // first throws NoSuchElementException when no item has view type 70. So a missing
        // room-type section fails here, not as a later timeout.
        val rooms = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == 70 }
        list.scrollToPosition(rooms)
        assertTrue(waitUntil { root.findText("3室2厅2卫") != null })
        assertTrue(root.findText("户型介绍(1)") != null)
        click(clickable(root.findText("3室2厅2卫")!!))
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(RoomDetailActivity::class.java.name, next.component!!.className)

        val room = Robolectric.buildActivity(RoomDetailActivity::class.java, next).setup().get()
        val page = room.window.decorView
        assertTrue(waitUntil { page.findText("650万") != null })
        assertTrue(page.findText("三室两厅3室2厅2卫\t\t\t约100㎡") != null && page.findText("南") != null && page.findText("3房") != null)
    }
}
