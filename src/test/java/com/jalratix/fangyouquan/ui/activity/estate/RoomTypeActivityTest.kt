/*
 * Opens the room types of estate E101 and, once they have loaded, checks the first type's name
 * line, its orientation and the plan indicator.
 */
package com.jalratix.fangyouquan.ui.activity.estate

import android.content.Intent
import android.widget.TextView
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

/** Job: an estate's room types - one tab per bedroom count, the selected type's facts under its plan. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RoomTypeActivityTest {
    @Test
    fun showsTheEstatesRoomTypes() {
        olderSignedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomTypeActivity::class.java).putExtra("ESTATE_ID", "E101")
        val activity = Robolectric.buildActivity(RoomTypeActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.atv_room_type_name)
        // The name stays empty until the room types arrive, so a non-empty name marks the load as
        // done.
        assertTrue("room type shown", waitUntil { name.text.isNotEmpty() })
        // Only the start and the end of the name line are fixed; the text between them is not
        // checked.
        assertTrue(name.text.toString(), name.text.startsWith("3室2厅2卫") && name.text.endsWith("首付650万"))
        assertEquals("朝向：南", activity.findViewById<TextView>(R.id.atv_orientation).text.toString())
        // "1/1" means this estate has a single plan.
        assertEquals("1/1", activity.findViewById<TextView>(R.id.atv_indicator).text.toString())
    }
}
