package com.jalratix.fangyouquan.main.ui.map

import android.os.SystemClock
import android.view.MotionEvent
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Map search: it opens on the city's districts; a filter tab narrows the markers; moving the map to an area shows its estates as markers; tapping one shows its card. */
@RunWith(RobolectricTestRunner::class)
class SearchHouseMapTest {
    private fun clickable(v: android.view.View): android.view.View = if (v.isClickable) v else clickable(v.parent as android.view.View)

    @Test
    fun panToAreaShowsEstatesAndTapShowsCard() {
        EstateBackend.signIn()
        val activity = Robolectric.buildActivity(SearchHouseMapActivity::class.java).setup().get()
        val map = activity.aMap
        // It opens on the chosen city (深圳, from the 区域 tab) with a cluster per district.
        assertTrue(waitUntil { map.getMarkersInBounds(null).size >= 5 })
        assertEquals(22.57, map.mapStatus.target.latitude, 1e-6)
        // The user moves the map onto 滨江花园 (RuleId 101) at street zoom.
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(LatLng(22.52, 113.93)).zoom(14f).build()))
        assertTrue(waitUntil { map.getMarkersInBounds(null).any { it.title == "101" } })
        val shown = map.getMarkersInBounds(null).map { it.title }
        assertTrue("markers: $shown", "103" in shown)
        assertFalse("markers: $shown", "102" in shown)

        val view = activity.findViewById<MapView>(com.jalratix.fangyouquan.R.id.map_view)
        val x = view.width / 2f
        val y = view.height / 2f - 3f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        assertTrue(waitUntil { activity.window.decorView.findText("滨江花园") != null })

        // The 类型 tab's 公寓 keeps 海岸城公寓 (103) and drops 滨江花园 (101) from the map.
        val root = activity.window.decorView
        click(clickable(root.findText("类型")!!))
        val menus = root.findViewById<android.view.View>(app.res.ViewIds.drop_menu)
        assertTrue(waitUntil { menus.findText("公寓") != null })
        click(clickable(menus.findText("公寓")!!))
        assertTrue(waitUntil { map.getMarkersInBounds(null).map { it.title }.let { "103" in it && "101" !in it } })
    }

    @Test
    fun theCardLeavesNoLoadingDialogOverTheMap() {
        EstateBackend.signIn()
        val activity = Robolectric.buildActivity(SearchHouseMapActivity::class.java).setup().get()
        val map = activity.aMap
        assertTrue(waitUntil { map.getMarkersInBounds(null).size >= 5 })
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(LatLng(22.52, 113.93)).zoom(14f).build()))
        assertTrue(waitUntil { map.getMarkersInBounds(null).any { it.title == "101" } })

        // The user taps 滨江花园 (101), in the middle of the map.
        val view = activity.findViewById<MapView>(com.jalratix.fangyouquan.R.id.map_view)
        val x = view.width / 2f
        val y = view.height / 2f - 3f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        assertTrue(waitUntil { activity.window.decorView.findText("滨江花园") != null })
        // Its detail and recommendations have come: no loading dialog is left over the map.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true })
    }
}
