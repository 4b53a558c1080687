/*
 * Shows a destination, read from intent extras, on a Baidu map with a marker and an info window,
 * and adds the user's position once a location fix arrives. When the view is bound, the title is
 * set and the map view is created. The marker is then drawn with an empty BDLocation, and location
 * permission is requested. If permission is granted, a single-fix LocationClient starts, and its
 * listener redraws the marker and window with the real position. locationPending ties this to the
 * lifecycle: onStop always stops the client, and onStart restarts it only while a fix is still
 * owed.
 */
package com.jalratix.fangyouquan.main.ui.map

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.os.bundleOf
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.permission.PermissionUnableFragment
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import databinding.ActivitySimpleMapBinding
import app.ui.ext.showToastText
import app.activity.ktx.setupActionBarTitle
import com.jalratix.fangyouquan.main.widgetKTX.withLocationPermission
import app.map.nearby.MapInfoWindow
import res.R

class SimpleMapActivity : BaseVBActivity<ActivitySimpleMapBinding>() {

  /**
   * Falls back to the default title when the ACTIVITY_TITLE extra is absent.
   */
  private val titleLazy = lazy { intent.getStringExtra("ACTIVITY_TITLE") ?: "盘源位置" }
  private val titleText by titleLazy

  /**
   * Built on first access. With isOnceLocation each start() yields one fix, and bd09ll coordinates
   * match the LatLng values the map uses.
   */
  private val locationClientLazy = lazy {
    LocationClient(this).also {
      val option = LocationClientOption().apply {
        setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        isOnceLocation = true
        setIsNeedAddress(true)
        setNeedNewVersionRgc(true)
        setOpenGps(true)
        setCoorType("bd09ll")
        setScanSpan(1000)
      }
      it.registerLocationListener(LocationReceiver())
      it.setLocOption(option)
    }
  }
  private val locationClient by locationClientLazy
  /**
   * Kept so each redraw can remove the previous marker, leaving at most one on the map.
   */
  private var destinationMarker: Overlay? = null
  /** True while a granted location request has not yet delivered its fix. */
  private var locationPending = false

  // Centers the map on the received position and then shows the destination marker.
  private inner class LocationReceiver : BDAbstractLocationListener() {

    @Instrumented
    override fun onReceiveLocation(location: BDLocation) {
      VdsAgent.onReceiveLocation(this, location)
      locationPending = false
      // locationPending is already cleared here, so a failed fix is not retried in onStart.
      if (binding.mapView.map == null) {
        showToastText(this@SimpleMapActivity, "定位失败")
        return
      }

      val data = MyLocationData.Builder()
        .accuracy(location.radius)
        .direction(location.direction)
        .latitude(location.latitude)
        .longitude(location.longitude)
        .build()
      binding.mapView.map.setMyLocationData(data)

      // showLocationInfo then issues its own pan to the destination right after this one.
      binding.mapView.map.animateMapStatus(
        MapStatusUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))
      )

      // The destination marker and info window are drawn up front and redrawn here with the
      // current position once a fix arrives.
      showLocationInfo(location)
    }

  }

  internal fun showLocationInfo(location: BDLocation) {
    val name = intent.getStringExtra("poiName")
    val address = intent.getStringExtra("poiAddress")
    // Missing LAT/LON extras default to -1.0, which places the marker at LatLng(-1.0, -1.0).
    val latitude = intent.getDoubleExtra("LAT", -1.0)
    val longitude = intent.getDoubleExtra("LON", -1.0)
    val destination = LatLng(latitude, longitude)

    binding.mapView.map.animateMapStatus(MapStatusUpdateFactory.newLatLng(destination))

    val icon = BitmapDescriptorFactory
      .fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.ic_map_marker))
    val option = MarkerOptions()
      .position(destination)
      .icon(icon)
    // Removing before adding matters because this runs twice: once with the placeholder location
    // and again after a fix.
    destinationMarker?.remove()
    destinationMarker = binding.mapView.map.addOverlay(option)

    val view = MapInfoWindow(this).createInfoView(bundleOf(
      "name" to name,
      "address" to address,
      "destination" to destination,
      "currentPosition" to LatLng(location.latitude, location.longitude)
    ))
    // The y offset of -50 lifts the window above the destination point so it does not cover the
    // marker.
    binding.mapView.map.showInfoWindow(InfoWindow(view, destination, -50))
  }

  /**
   * Map setup and the first marker draw happen before the permission check, so the destination
   * shows even when permission is denied. Zoom is clamped between 10 and 18, and denied
   * permissions are passed to PermissionUnableFragment.
   */
  private fun requestLocationPermission() {
    binding.mapView.map.apply {
      isMyLocationEnabled = true
      setMaxAndMinZoomLevel(18f, 10f)
    }
    showLocationInfo(BDLocation())
    withLocationPermission(
      activity = this,
      block = {
        locationPending = true
        locationClient.start()
      },
      onResult = { permissions ->
        PermissionUnableFragment.show(this, permissions.toList())
      }
    )
  }

  override fun onDestroy() {
    binding.mapView.onDestroy()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    binding.mapView.onPause()
  }

  override fun onResume() {
    super.onResume()
    binding.mapView.onResume()
  }

  override fun onStart() {
    super.onStart()
    // A fix still pending when the screen stopped is asked for again.
    if (locationPending) locationClient.start()
  }

  override fun onStop() {
    super.onStop()
    // Reading locationClient here creates the client through the lazy delegate if it was never
    // started.
    locationClient.stop()
  }

  override fun onViewBound(extras: Bundle?) {
    setupActionBarTitle(this, titleText)
    // Must run before requestLocationPermission, which uses binding.mapView.map.
    binding.mapView.onCreate(this, extras)
    requestLocationPermission()
  }

  override fun genericViewBinding() = ActivitySimpleMapBinding.inflate(layoutInflater)

}
