/*
 * Checks the single-destination map. With location granted, it marks and centres on the
 * destination after a fix. Without it, it explains the permission while the system asks. The first
 * test sets the device position through the baidu.location system property and clears it in
 * finally, so later tests in the same JVM start without it. Both tests open on a destination given
 * by the poiName, poiAddress, LAT and LON extras.
 */
package com.jalratix.fangyouquan.main.ui.map

import android.Manifest
import android.content.Intent
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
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

/** Job: the map shows the device's position (the location SDK's fix), then the destination's marker and info window. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SimpleMapActivityTest {
    @Test
    fun showsDestinationAfterLocationFix() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted before the activity is built, so it can go
        // straight to locating.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        System.setProperty("baidu.location", "30.25,120.16")
        try {
            val intent = Intent(app, SimpleMapActivity::class.java).putExtra("poiName", "滨江花园售楼处")
                .putExtra("poiAddress", "江南大道1号").putExtra("LAT", 30.21).putExtra("LON", 120.21)
            val activity = Robolectric.buildActivity(SimpleMapActivity::class.java, intent).setup().get()
            val map = activity.window.decorView.findView<MapView>()!!.map
            assertTrue(waitUntil { map.getMarkersInBounds(null).isNotEmpty() })
            // locationData holds the fix's 30.25 latitude, which differs from the destination's
            // 30.21, so this check and the marker check tell the fix and the destination apart.
            assertEquals(30.25, map.locationData.latitude, 1e-9)
            // single also requires that the destination is the only marker.
            assertEquals(LatLng(30.21, 120.21), map.getMarkersInBounds(null).single().position)
            // The camera ends on the destination, not on the device position.
            assertEquals(LatLng(30.21, 120.21), map.mapStatus.target)
            assertNotNull(activity.window.decorView.findText("滨江花园售楼处"))
        } finally {
            // Cleared even when an assertion fails, so the property never leaks into other tests.
            System.clearProperty("baidu.location")
        }
    }

    @Test
    fun asksForLocationWithItsReason() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SimpleMapActivity::class.java).putExtra("poiName", "滨江花园售楼处")
            .putExtra("poiAddress", "江南大道1号").putExtra("LAT", 30.21).putExtra("LON", 120.21)
        val activity = Robolectric.buildActivity(SimpleMapActivity::class.java, intent).setup().get()
        // While the system asks, the tip says why the map needs the location.
        assertTrue(waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.findText("定位权限使用说明") != null })
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.findText("定位您所在的城市，向您提供您附近的门店、经纪人及服务"))
        // The activity stays open while the request is pending.
        assertTrue(!activity.isFinishing)
    }
}
