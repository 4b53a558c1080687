/*
 * Checks that touching a letter on the city index bar scrolls the list so that letter's section
 * heads it. The test adds sections H through R to the server's cities, each holding one city whose
 * API address is the server, so the list outgrows the screen. It opens the picker, waits for rows
 * and an idle refresh header, computes where K sits on the bar, and sends a down and an up there.
 * Then it waits for K to head the first visible row. finally removes the added sections from the
 * shared server list.
 */
package com.jalratix.fangyouquan.main.ui.citylist

import android.view.View
import app.fyq.getCityCode
import app.prefs.getPref
import com.jalratix.fangyouquan.main.ui.LoginActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.startBackend
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import org.junit.Test
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CityListIndexTest {
    @Test
    fun touchingALetterOfTheIndexScrollsToItsCities() {
        val server = startBackend(cityChosen = true)
        // More sections than the screen holds: this test's own, taken out again at the end.
        val extra = ('H'..'R').map { c ->
            linkedMapOf<String, Any?>("CityLYX" to "$c", "CityList" to listOf(linkedMapOf("CityCode" to "X$c",
                "CityLYX" to "$c", "CityName" to "城市$c", "CityWebApiUrl" to server.url, "CityWebDomainName" to server.url)))
        }
        val cities = server.list("cities")
        // Added before the picker loads, at index 2, after the first two existing sections; so K
        // lands at index 5 (H 2, I 3, J 4, K 5).
        cities.addAll(2, extra)
        try {
            val activity = Robolectric.buildActivity(CityListActivity::class.java).setup().get()
            val root = activity.window.decorView
            // The list has loaded (cities visited in earlier tests may head it) and its refresh header has closed.
            assertTrue(waitUntil { (activity.binding.listContent.recyclerView.adapter?.itemCount ?: 0) > 0 && activity.binding.listContent.refreshLayout.state == RefreshState.None })
            // K's city must be off screen before the touch, so only the scroll can bring it.
            assertTrue(root.findText("城市K") == null)
            val bar = activity.binding.indexBar
            // The touch position assumes the bar draws exactly these letters in this order.
            val letters = cities.map { it["CityLYX"] }
            // Aims at the middle of K's slot; for example with 20 letters, K at 5 and a 1000-pixel
            // bar, y = 1000 × 5.5 / 20 = 275.
            val y = bar.height * (letters.indexOf("K") + 0.5f) / letters.size
            // Both event times are 0 and x is the bar's centre; the down picks the letter, the up
            // ends the touch.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width / 2f, y, 0))
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width / 2f, y, 0))
            // The K section now heads the list, its city under it (the last sections cannot reach the top).
            val list = activity.binding.listContent.recyclerView
            assertTrue(waitUntil {
                // NO_POSITION (-1) finds no holder, so the wait goes on until a row exists.
                val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                list.findViewHolderForAdapterPosition(first)?.itemView?.findText("K") != null
            })
            // The K section's city must show under its header.
            assertTrue(root.findText("城市K") != null)
        } finally {
            cities.removeAll(extra)
        }
    }
}
