/*
 * Gives map screens shared Baidu map plumbing: a click listener that forwards to overridable
 * hooks, a location client that stores each fix and passes it on, place search, and reverse
 * geocoding. Place search and the geocoder are created lazily and each records that it was made,
 * so onDestroy releases only what was actually created. Subclasses supply the map through
 * getBaiduMap, call setupMap and setupLocation, and override the hooks to receive clicks, fixes
 * and search results. The page number used by searchPoi is state the subclass sets through
 * setCurrentPage.
 */
package com.jalratix.fangyouquan.main.ui.map

import androidx.viewbinding.ViewBinding
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.jalratix.fangyouquan.main.base.BaseVBActivity

/**
 * What the map screens share: the map's click listeners, the device location (each fix kept and
 * handed to receiveLocation), place search around a point (paged by currentPage) and reverse
 * geocoding, whose results go to getPoiResult and getReverseGeoCodeResult.
 */
abstract class BaseMapActivity<VB : ViewBinding> : BaseVBActivity<VB>() {
    /**
     * The result page searchPoi asks for, starting at 0.
     */
    private var page = 0
    private var location: BDLocation? = null
    /**
     * Guards against registering the location listener twice and tells onDestroy whether the
     * client was started.
     */
    private var locating = false
    /**
     * Set inside the lazy block, so onDestroy can tell whether it exists; reading poiSearch there
     * would otherwise create an instance only to destroy it.
     */
    private var poiSearchCreated = false
    private var geoCoderCreated = false

    private val poiSearch by lazy {
        poiSearchCreated = true
        PoiSearch.newInstance().apply {
            setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
                // Every result, null included, goes to getPoiResult.
                override fun onGetPoiResult(result: PoiResult?) = getPoiResult(result)
            })
        }
    }
    private val geoCoder by lazy {
        geoCoderCreated = true
        GeoCoder.newInstance().apply {
            setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                    // A null geocode result is dropped and never reaches the hook.
                    result?.let { getReverseGeoCodeResult(it) }
                }
            })
        }
    }
    /** Fixes come with their address (receiveLocation reads addrStr). */
    private val locationClient by lazy {
        LocationClient(applicationContext).apply { locOption = LocationClientOption().apply { setIsNeedAddress(true) } }
    }

    abstract fun getBaiduMap(): BaiduMap

    fun poiSearch(): PoiSearch = poiSearch

    fun geoCoder(): GeoCoder = geoCoder

    fun locationClient(): LocationClient = locationClient

    fun currentPage(): Int = page

    fun setCurrentPage(page: Int) {
        this.page = page
    }

    /** The latest device fix, null until one came. */
    fun currentLocation(): BDLocation? = location

    /**
     * Subclasses that override this must call setupMapListener themselves, or map clicks will not
     * reach the hooks.
     */
    open fun setupMap() = setupMapListener()

    open fun setupMapListener() {
        getBaiduMap().setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(point: LatLng?) = mapClick(point)

            override fun onMapPoiClick(poi: MapPoi?) = mapPoiClick(poi)
        })
    }

    open fun onZoomChanged(zoom: Float) {}

    open fun mapClick(latLng: LatLng?) {}

    open fun mapPoiClick(mapPoi: MapPoi?) {}

    open fun getPoiResult(result: PoiResult?) {}

    open fun getReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {}

    open fun receiveLocation(location: BDLocation) {}

    fun moveToLocation(latLng: LatLng) {
        getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng))
    }

    /** Starts listening to the device location (once). */
    fun setupLocation() {
        // Later calls do nothing, so startLocating and setupLocation can both be called safely.
        if (locating) return
        locating = true
        locationClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // Null fixes are skipped, and the stored fix keeps its last value.
                location ?: return
                this@BaseMapActivity.location = location
                receiveLocation(location)
            }
        })
        locationClient.start()
    }

    fun startLocating() = setupLocation()

    /** Places matching keyword around the map's centre, page currentPage(). */
    fun searchPoi(keyword: String?) {
        // Searches within 5000 metres of the map's current centre, not the device location, for
        // the page set by setCurrentPage; a null keyword is sent as empty text.
        poiSearch.searchNearby(PoiNearbySearchOption().location(getBaiduMap().mapStatus.target).keyword(keyword.orEmpty())
            .radius(5000).pageNum(page))
    }

    /** The places around latLng, first page. */
    fun searchNearby(latLng: LatLng) {
        // Uses a fixed 1000-metre radius and page 0 whatever currentPage holds, with an empty
        // keyword.
        poiSearch.searchNearby(PoiNearbySearchOption().location(latLng).keyword("").radius(1000).pageNum(0))
    }

    fun reverseGeoCode(latLng: LatLng) {
        geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(latLng))
    }

    override fun onDestroy() {
        // The client is stopped only if setupLocation started it, so the lazy client is never
        // created just to stop it.
        if (locating) locationClient.stop()
        if (poiSearchCreated) poiSearch.destroy()
        if (geoCoderCreated) geoCoder.destroy()
        super.onDestroy()
    }
}
