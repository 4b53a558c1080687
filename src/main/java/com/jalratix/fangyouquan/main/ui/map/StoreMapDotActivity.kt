/*
 * Lets the user pick a store point on a Baidu map and returns it to the caller as a DotLocation,
 * together with the caller's PARENT_INDEX. The input arrives in onViewBound as the DOT_ADDRESS
 * extra. Each device location fix in receiveLocation then centres the map on the stored
 * coordinates or, when they are absent, on the device position, which is reverse geocoded. Search,
 * reverse-geocode and list-tap paths mark points through showLocation, which keeps one marker and
 * the last shown address, while search and geocode results fill the PoiListAdapter, whose
 * selection feeds confirmSelection. The map view is forwarded the activity's lifecycle calls, and
 * the location client is stopped in onStop and restarted in onStart only while no location is
 * known.
 */
package com.jalratix.fangyouquan.main.ui.map

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.EditorInfo
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.PoiResult
import com.jalratix.fangyouquan.main.data.response.DotLocation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import base.R
import app.ui.binding.MapScreenBinding
import app.map.nearby.PoiListAdapter
import statusbar.setStatusBarColor
import app.activity.ktx.hideSystemBars

class StoreMapDotActivity : BaseMapActivity<MapScreenBinding>(){

    /**
     * Point returned when no list row is selected; it starts at the incoming coordinates or
     * 0.0,0.0, then follows map taps and, without incoming coordinates, device fixes.
     */
    private lateinit var latLng: LatLng
    private var dotLocation:DotLocation ?= null
    private lateinit var adapter: PoiListAdapter
    /**
     * Caller-supplied index, echoed back unchanged in the result; -1 when the extra is absent.
     */
    private var parentIndex:Int = -1
    /**
     * Last address shown with a marker; confirmSelection prefers it over the list selection and
     * the typed text, and a blank value makes it fall through to those.
     */
    private var address:String = ""

    //显示位置信息
    private fun showLocation(location: LatLng, address:String?) {
        try {
            val baiduMap = getBaiduMap()
            baiduMap.clear() // 清空之前的标记

            // A null address is stored as an empty string, so confirmSelection moves on to its
            // next source.
            this.address = address?:""
            val smallMarker: MarkerOptions = createMarkerOptions(location)
            baiduMap.addOverlay(smallMarker)
        } catch (e: Exception) {
            Log.d("错误", e.toString())
        }
    }
    private fun moveMapTo(location:LatLng){
        //基于location重新设置中心点
        val newLocation = LatLng(
            location.latitude,
            location.longitude
        )
        getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newLatLng(newLocation))
    }
    private fun createMarkerOptions(location: LatLng): MarkerOptions {
        // The bitmap is decoded from the resource on every call, once per marker shown.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.slot)
        val smallIcon = BitmapDescriptorFactory.fromBitmap(bitmap)
        return MarkerOptions()
            .position(location)
            .icon(smallIcon)
    }

    private fun initRecyclerView(){
        // Tapping the row that is already selected does nothing; any other row becomes selected,
        // recentres the map and replaces the marker with that POI and its address.
        this.adapter = PoiListAdapter{ position ->
            if(this.adapter.getSelectedPosition() != position){
                this.adapter.setSelectedPosition(position)
                val poiInfo = this.adapter.getItem(position)
                if(null != poiInfo) {
                    val location = poiInfo.getLatitude() to poiInfo.getLongitude()
                    moveMapTo(LatLng(location.first, location.second))
                    showLocation(LatLng(location.first, location.second),poiInfo.getAddress())
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.recyclerView.adapter = this.adapter
    }

    /**
     * Stored coordinates win: both lat and lng must be present to mark the point and search around
     * it; otherwise the map only recentres on indicateLatLng and the stored address, possibly
     * null, is searched as text.
     */
    private fun applyDotLocation(indicateLatLng:LatLng?){
        val address:String? = dotLocation?.address
        val lat:Double? = dotLocation?.lat
        val lng:Double? = dotLocation?.lng
        if(lat != null && lng != null){
            val pos = (lat to lng).let{
                LatLng(it.first,it.second)
            }
            moveMapTo(pos)
            showLocation(pos,address)
            searchNearby(pos)
        }else if(indicateLatLng != null){
            moveMapTo(indicateLatLng)
            searchPoi(address)
        }
    }

    private fun confirmSelection(){
        // Nothing happens until the map has location data from receiveLocation, so the button does
        // nothing before the first fix.
        if (null != getBaiduMap().locationData) {
            val currentAddress = binding.editText.text
            val selectedPoi = this.adapter.getItem(adapter.getSelectedPosition())
            // Address priority, for example: a shown address of "" with selected summary "A"
            // yields "A"; with no summary either, the edit text is used.
            val address = run{
                val inputtedAddress = this.address
                if (inputtedAddress.isBlank() == false) {
                    return@run inputtedAddress
                }
                val selectedAddress:String? = adapter.getSelectedSummary()
                if (selectedAddress.isNullOrEmpty() == false) {
                    return@run selectedAddress
                }
                return@run currentAddress.toString()
            }
            // -1 is taken as no list selection, so the last tapped or located point is used; with
            // a selection whose item is missing, latLng is null and the result carries null lat
            // and lng.
            val latLng = if(this.adapter.getSelectedPosition() == -1){
                this.latLng
            }else{
                selectedPoi?.let { poi->
                    LatLng(poi.getLatitude(),poi.getLongitude())
                }
            }

            val dotLocation = DotLocation(
                lat = latLng?.latitude,
                lng = latLng?.longitude,
                address = address
            )
            // The result key DOT_LOCATION differs from the DOT_ADDRESS key read in onViewBound.
            val data = Intent().apply {
                putExtra("DOT_LOCATION",dotLocation)
                putExtra("PARENT_INDEX",this@StoreMapDotActivity.parentIndex)
            }
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun setupMap() {
        super.setupMap()

        getBaiduMap().isMyLocationEnabled = true
        // Zoom is limited to levels 10 through 18.
        getBaiduMap().setMaxAndMinZoomLevel(18f,10f)
    }

    override fun getBaiduMap(): BaiduMap {
        return binding.mapView.map
    }


    override fun getPoiResult(poiResult: PoiResult?) {
        //地点搜索只获取到第一个结果，并模拟成点击地图的样式。
        val firstValue = poiResult?.allPoi?.getOrNull( 0)
        // An empty or null POI list leaves the map unchanged but still replaces the adapter
        // contents.
        val location = firstValue?.location
        firstValue?.apply {
            if(location != null) {
                val pos = (location.latitude to location.longitude).let {
                    LatLng(it.first, it.second)
                }
                moveMapTo(pos)
                showLocation(pos, adapter.formatPoiText(firstValue))
            }
        }
        this.adapter.submitPois(poiResult?.allPoi)
    }

    override fun getReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {
        //移动的中心点
        val location = reverseGeoCodeResult.location
        val address = reverseGeoCodeResult.address
        // The reverse-geocoded address becomes the marker address, and the nearby POIs from the
        // same result fill the list.
        showLocation(LatLng(location.latitude, location.longitude), address)
        this.adapter.submitPois(reverseGeoCodeResult.poiList)
    }

    override fun mapClick(location: LatLng?) {
        //点击地图的其它点

        if (null != location) {
            // Selection is cleared before storing the tap, so confirmSelection falls back to
            // latLng and the shown address.
            this.adapter.clearSelection()
            this.latLng = location
            searchNearby(location)
        }
    }

    override fun mapPoiClick(poi: MapPoi?) {
        // 点击到兴趣点
        if (null != poi) {
            this.adapter.clearSelection()
            val location = poi.position
            this.latLng = location
            searchNearby(location)
        }
    }

    override fun onDestroy() {
        //地图控件销毁
        binding.mapView.onDestroy()
        //关闭poi监听
        poiSearch().destroy()
        //关闭地址解析监听
        geoCoder().destroy()
        // The map view and both searchers are torn down before the superclass call.
        super.onDestroy()
    }

    override fun onPause() {
        //地图控件暂停
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        //地图控件恢复
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // A fix still missing when the screen stopped is asked for again.
        if (currentLocation() == null) locationClient().start()
    }

    override fun onStop() {
        // Stopping here pairs with the conditional start in onStart.
        locationClient().stop()
        super.onStop()
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.status_bar)

        // The map view is created before setupMap configures its map, and the adapter is built
        // here because receiveLocation and the search callbacks use the lateinit adapter.
        binding.mapView.onCreate(this,savedInstanceState)
        this.setupMap()
        this.setupLocation()
        initRecyclerView()
        this.dotLocation = intent.getParcelableExtra("DOT_ADDRESS")
        this.parentIndex = intent.getIntExtra("PARENT_INDEX",-1)
        // Missing incoming coordinates become 0.0,0.0 until a device fix or map tap replaces them.
        this.latLng = LatLng(this.dotLocation?.lat?:0.0,this.dotLocation?.lng?:0.0)
        binding.editText.setOnEditorActionListener { v, actionId,_ ->
            var isIntercept = actionId != EditorInfo.IME_ACTION_SEARCH
            if (isIntercept.not()) {
                if(v.text.isBlank().not()) {
                    searchPoi(v.text?.toString())
                }
                v.hideSystemBars()
            }
            isIntercept
        }
        binding.button.setOnClickListener{
            confirmSelection()
        }

        // let runs even when address is null; isNullOrEmpty filters that case.
        this.dotLocation?.address.let{
            if(it.isNullOrEmpty().not()){
                binding.editText.setText(it)
            }
        }
    }

    override fun receiveLocation(location: BDLocation) {
        // Get the location data
        val myLocationData = MyLocationData.Builder()
            .accuracy(location.radius)
            .direction(location.direction)
            .latitude(location.latitude)
            .longitude(location.longitude)
            .build()
        // Setting location data is what makes confirmSelection proceed.
        getBaiduMap().setMyLocationData(myLocationData)

        this.adapter.setUserLocation(LatLng(
            location.latitude,
            location.longitude))
        // Without incoming coordinates each fix moves latLng to the device and reverse geocodes
        // it; applyDotLocation then runs on every fix either way.
        if(this.dotLocation?.lat == null || this.dotLocation?.lng == null) {
            this.latLng = (location.latitude to location.longitude).let {
                LatLng(it.first, it.second)
            }
            reverseGeoCode(this.latLng)
        }
        applyDotLocation(this.latLng)
    }

    override fun genericViewBinding(): MapScreenBinding {
        return MapScreenBinding.inflate(layoutInflater)
    }
}
