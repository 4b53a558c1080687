/*
 * Shows stores on a Baidu map. A one-shot location fix centres the map, and each finished pan or
 * zoom sends the visible bounds to DeptViewModel. The returned stores become markers, and their
 * info windows open the store-detail screen through JumpActivity. Two flags coordinate this:
 * mapReady gates store loading in the map-status listener, and locationPending lets onStart
 * restart the location client if onStop stopped it before a fix arrived. The map view's lifecycle
 * calls are forwarded from the activity's callbacks, and onViewBound sets up the map before asking
 * for location.
 */
package com.jalratix.fangyouquan.main.ui.map

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.map.nearby.MapInfoWindow
import binding.StoreMapBinding
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.LatLngReq
import com.jalratix.fangyouquan.main.data.request.StoreReq
import com.jalratix.fangyouquan.main.data.response.StoreManageData
import com.jalratix.fangyouquan.main.ui.JumpActivity
import config.ConfigKeys
import app.ui.ext.toast
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.activity.ktx.setupActionBarTitle
import com.jalratix.fangyouquan.main.widgetKTX.withLocationPermission
import res.Drawables
import app.viewmodel.DeptViewModel

class StoreMapActivity : BaseVBActivity<StoreMapBinding>() {
    /**
     * Starts false, so the first finished map-status change loads nothing and only sets it. A
     * location fix or the permission helper's onResult also sets it, and from then on each
     * finished change loads stores for the visible bounds.
     */
    var mapReady = false

    /** True while a granted location request has not yet delivered its fix. */
    private var locationPending = false

    /**
     * Receives the value the info window passes back on click. Only a non-empty String is treated
     * as a department id and opens the store-detail screen with that id.
     */
    private val infoWindowAdapter = MapInfoWindow(this) { id ->
        if (id is String && id.isNotEmpty()) {
            JumpActivity.start(
                this,
                bundleOf(
                    "ACTIVITY_TITLE" to ConfigKeys.StoreDetail.title,
                    "DEPT_ID" to id
                )
            )
        }
    }

    private val baiduMap by lazy { binding.mapView.map }

    /**
     * Created lazily on first access, which can also be the stop() in onStop. The options and the
     * listener are attached once, at creation.
     */
    private val locationClient: LocationClient by lazy {

        LocationClient(this).apply {

            val locationClientOption = LocationClientOption().apply {
                locationMode = LocationClientOption.LocationMode.Hight_Accuracy
                // Requests a single fix per start, in bd09ll coordinates, the same system as the
                // LatLng values handed to the map.
                isOnceLocation = true
                setIsNeedAddress(true)
                setNeedNewVersionRgc(true)
                isOpenGps = true
                setCoorType("bd09ll")
                setScanSpan(1000)
            }

            registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation) {
                    // Cleared first, so onStart stops restarting the client once this callback has
                    // run for any fix.
                    locationPending = false

                    if (baiduMap == null) {
                        toast("定位失败")
                        return
                    }
                    // Once set, every later finished map-status change loads stores for the
                    // visible bounds.
                    mapReady = true
                    // 设置地图中心点
                    val locData = MyLocationData.Builder()
                        .accuracy(location.radius)
                        .direction(location.direction)
                        .latitude(location.latitude)    //double
                        .longitude(location.longitude)  //double
                        .build()
                    binding.mapView.map.apply {
                        setMyLocationData(locData)
                        animateMapStatus(
                            MapStatusUpdateFactory.newLatLng(
                                LatLng(location.latitude, location.longitude)
                            )
                        )
                    }
                }
            })


            setLocOption(locationClientOption)
        }
    }

    /**
     * Holds the department ids already drawn as markers. It persists across loads, so overlapping
     * bounds never add a second marker for the same store. The 100 is only an initial capacity.
     */
    private val deptIds = ArrayList<String>(100)

    private fun addStoreMarkers(data: List<StoreManageData>) {
        // Decoded once per call and shared by every marker added in that batch.
        val storeBitmapDescriptor: BitmapDescriptor =
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    Drawables.storeMarker
                )
            )
        data.forEach { store ->
            val deptId = store.deptId
            // skip stores already on the map or without a position
            if (deptIds.contains(deptId) || store.baiduLat == null || store.baiduLng == null || deptId.isNullOrEmpty()) return@forEach
            deptIds.add(deptId)

            // The user's position when the marker is created, stored in the marker's extras. If no
            // location data is set yet, both coordinates become 0.0.
            val latDouble = binding.mapView.map.locationData?.latitude
            val lngDouble = binding.mapView.map.locationData?.longitude
            val lat = store.baiduLat!!
            val lng = store.baiduLng!!
            // add marker overlay
            val latLng = LatLng(lat, lng)
            // This bundle becomes marker.extraInfo, which onMarkerClick hands to infoWindowAdapter
            // to build the window's view.
            val option = MarkerOptions()
                .position(latLng)
                .icon(storeBitmapDescriptor)
                .extraInfo(
                    bundleOf(
                        "name" to store.storeName,
                        "snippet" to "点击查看门店详情",
                        "address" to "",
                        "deptId" to deptId,
                        "destination" to latLng,
                        "currentPosition" to LatLng(latDouble ?: 0.0, lngDouble ?: 0.0)
                    )
                )
            binding.mapView.map.addOverlay(option)
        }
    }

    private val storeViewModel: DeptViewModel by viewModels()


    private fun loadStores(bounds: LatLngBounds) {
        val southwest = bounds.southwest
        val northeast = bounds.northeast

        val southWest = LatLngReq(southwest.latitude, southwest.longitude)
        val northEast = LatLngReq(northeast.latitude, northeast.longitude)

        // Requests page 1 with a page size of 100 for the rectangle between the two corners. No
        // later pages are fetched, so each load adds markers from that single page only.
        val req = StoreReq(
            pageIndex = 1,
            flagType = 3,
            PageSize = 100,
            BaiduPointOne = southWest,
            BaiduPointTwo = northEast
        )

        // 加载商店数据
        lifecycleScope.launch {
            // The loading dialog appears when collection starts, and both the catch path and each
            // emitted response dismiss it.
            storeViewModel.fetchStoreManages(req)
                .onStart { loadingDialog() }
                .catch {
                    dismissLoading()
                    toast("门店加载失败")
                }
                .collect { response ->
                    dismissLoading()
                    // resultProcessing comes from the base class. Markers are added only through
                    // its success callback, and only when the data is non-null.
                    resultProcessing(
                        resultData = response,
                        onSuccess = { data ->
                            data?.let {
                                addStoreMarkers(data)
                            }
                        }
                    )
                }
        }
    }

    private fun setupMap() {
        baiduMap.apply {
            isMyLocationEnabled = true
            // Clamping zoom between 10 and 18 limits how large an area each loadStores request can
            // cover.
            setMaxAndMinZoomLevel(18.0f, 10.0f)
            setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
                override fun onMapStatusChangeStart(p0: MapStatus?) {}

                override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {}

                override fun onMapStatusChange(p0: MapStatus?) {}

                override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
                    // 检查地图是否已加载
                    if (mapReady) {
                        mapStatus?.bound?.let(::loadStores)
                    }
                    mapReady = true
                }
            })

            // onMarkerClick always returns true, which tells the map the click was handled.
            setOnMarkerClickListener { marker ->
                onMarkerClick(marker)
            }
            // A tap on empty map closes any open store window, while POI taps are ignored.
            setOnMapClickListener(object : BaiduMap.OnMapClickListener {
                override fun onMapClick(pos: LatLng?) {
                    // 点击空白处隐藏InfoWindow
                    baiduMap.hideInfoWindow()
                }

                override fun onMapPoiClick(poi: MapPoi?) {}
            })
        }

    }

    // 处理标记点击事件
    private fun onMarkerClick(marker: Marker): Boolean {
        val infoView = infoWindowAdapter.createInfoView(marker.extraInfo)

        // 创建InfoWindow并显示
        val latLng = marker.position
        return true.also {
            // The -50 is the info window's vertical pixel offset from the marker position.
            baiduMap.showInfoWindow(
                InfoWindow(
                    infoView,
                    latLng,
                    -50
                )
            )
        }
    }

    private fun startLocationWithPermission() {
        // The block runs the client only after permission is granted. locationPending is set
        // before start(), so if onStop stops the client before a fix, onStart starts it again.
        // onResult also sets mapReady, which lets store loading begin without waiting for a fix.
        withLocationPermission(
            activity = this,
            block = {
                locationPending = true
                locationClient.start()
            },
            onResult = { mapReady = true }
        )
    }


    override fun onResume() {
        // Each map view lifecycle call is made before the matching superclass call.
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Restarts only while a granted request still awaits its fix; otherwise the one-shot
        // client stays stopped after onStop.
        if (locationPending) {
            locationClient.start()
        }
    }

    override fun onStop() {
        // The client runs once per permission grant, and it is stopped here whenever the activity
        // leaves the foreground; onStart restarts it while the first fix is still pending.
        locationClient.stop()
        super.onStop()
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        setupActionBarTitle("位置")
        // 初始化地图
        binding.mapView.onCreate(this, savedInstanceState)

        // mapView.onCreate must already have run, because setupMap reads binding.mapView.map
        // through the lazy baiduMap.
        setupMap()
        startLocationWithPermission()
    }

    override fun genericViewBinding() = StoreMapBinding.inflate(layoutInflater)

}
