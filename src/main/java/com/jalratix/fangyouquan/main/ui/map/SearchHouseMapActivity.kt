/*
 * Shows a Baidu map of estates that reloads its markers each time a camera move finishes: at zoom
 * 12 or below it draws area cluster markers, and above 12 it draws one marker per estate whose
 * title holds the rule id. Filter tabs built from the server menu list feed a filter map, and
 * refreshMapData adds the visible bounds to it to form both marker queries. Choosing a filter
 * clears the map and then either refreshes directly or moves the camera, which refreshes through
 * the status listener. Tapping an estate marker selects it, loads its rule detail into the bottom
 * sheet and then loads recommended routes into the sheet's list. An estate returned from the
 * search screen is selected at once when it is already at the map centre; otherwise the map moves
 * there and pendingRuleId selects it after the detail markers are drawn.
 */
package com.jalratix.fangyouquan.main.ui.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.MenuQuery
import com.jalratix.fangyouquan.main.data.request.RecommendRoutReq
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.HouseMapCluster
import com.jalratix.fangyouquan.main.data.response.HouseMapDetail
import com.jalratix.fangyouquan.main.data.response.MapRuleDetail
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.search.MapSearchActivity
import com.jalratix.fangyouquan.main.widget.dropmenu.DoubleMenu
import com.jalratix.fangyouquan.main.widget.dropmenu.EstateMoreMenu
import com.jalratix.fangyouquan.main.widget.dropmenu.SingleMenu
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.math.abs
import app.map.nearby.MapMarkerFactory
import app.map.nearby.JumpCommissionAdapter
import app.map.nearby.HouseMapViewModel
import app.map.nearby.RouteListAdapter
import databinding.ActivitySearchHouseMapBinding
import app.viewmodel.EstateMoreMenuViewModel
import app.viewmodel.GlobalViewModel
import app.dropmenu.MenuTabData
import app.dropmenu.QueryListener
import app.dropmenu.applyCityDistrict
import app.dropmenu.applyLineName
import app.dropmenu.applyTypeQueries
import app.base.ItemSelectListener
import app.coupon.dialog.showToast
import app.ui.ext.showToastRes
import app.ui.ext.showToastText
import app.ui.ext.setGone
import resources.R
import app.fyq.ApiException
import net.evtator.ResponseObserver
import app.activity.ktx.launchActivity
import app.activity.ktx.setupToolbar
import java.util.HashMap

/**
 * Holds the map state shared by the listeners below: zoomLevel decides which marker query runs,
 * selectedMarker and pendingRuleId track the selected estate, and recommendRequest carries the
 * rule id used for recommendations.
 */
class SearchHouseMapActivity : BaseVBActivity<ActivitySearchHouseMapBinding>() {

    companion object

    private val mapClusterViewModel by viewModels<HouseMapViewModel>()
    private val mapRuleViewModel by viewModels<EstateMoreMenuViewModel>()
    private val globalViewModel: GlobalViewModel by viewModels()

    /**
     * Last zoom reported when a camera move finished, or the zoom a requested move will use;
     * refreshMapData fetches detail markers only above 12, and moveMapTo animates to this value.
     * The starting value is below the minimum zoom set in initMap.
     */
    private var zoomLevel = 11f

    private var mapDetailList: List<HouseMapDetail>? = null
    /**
     * Set only by a successful recommendation fetch, so the adapter callback checks isInitialized
     * before filtering it.
     */
    lateinit var recommendRoutList: List<EstateListData>

    // Rule whose marker gets selected once the detail markers have been drawn
    var pendingRuleId = -1
    /**
     * Estate marker currently drawn as selected, or null. It is reassigned only after
     * replaceMarker finishes inside a coroutine, so replaceMarker still receives the previous
     * selection.
     */
    var selectedMarker: Marker? = null

    /**
     * Lazy so that the binding exists before the map is read.
     */
    val aMap by lazy { binding.mapView.map }
    val mapMarkerHelper by lazy { MapMarkerFactory(this) }
    private val jumpCommissionAdapter by lazy { JumpCommissionAdapter() }
    /**
     * Request for recommended routes; loadRuleDetail writes the tapped rule id into it, and the
     * adapter's type 3 branch does not open the detail screen when the tapped id equals it.
     */
    val recommendRequest by lazy { RecommendRoutReq(null, true) }
    val recommendAdapter: RouteListAdapter by lazy {
        // Callback type codes: 1 filters the stored routes by the given order and shows them, 2
        // adds the estate through addMicroShop, and 3 opens the project detail for a rule id other
        // than the current one. Values of any other type are ignored.
        RouteListAdapter { type, value ->
            when (type) {
                1 -> if (value is Int && ::recommendRoutList.isInitialized) {
                    val list = recommendRoutList.filter { it.order == value }
                    if (list.isNotEmpty()) {
                        recommendAdapter.updateData(list, false)
                    }
                }
                2 -> if (value is EstateListData) {
                    addMicroShop(value)
                }
                3 -> if (value is Int && recommendRequest.ruleId != value) {
                    launchActivity(ProjectDetailActivity::class.java, "rule_id" to value)
                }
            }
        }
    }
    private val concatAdapter by lazy { ConcatAdapter() }
    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the activity is started.
     */
    private val mapSearchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResult(it)
        }

    override fun genericViewBinding(): ActivitySearchHouseMapBinding =
        ActivitySearchHouseMapBinding.inflate(layoutInflater)

    /**
     * The map view gets onCreate in initMap before any menu or listener moves the camera.
     */
    override fun onViewBound(savedInstanceState: Bundle?) {
        setupToolbar("地图找房")
        initMap(savedInstanceState)
        bindSearchClick()
        initAdapters()
        observeMapRuleList()
    }

    private fun initMap(savedInstanceState: Bundle?) {
        binding.mapView.apply {
            showZoomControls(false)
            showScaleControl(false)
            this.onCreate(context, savedInstanceState)
        }
        aMap.apply {
            // The setter takes the maximum first, so zoom stays within 12 to 16; 12 is also the
            // boundary between cluster and detail markers in refreshMapData.
            setMaxAndMinZoomLevel(16f, 12f)
            val settings = uiSettings
            isMyLocationEnabled = false
            settings.isRotateGesturesEnabled = false
        }
        initMapStatusListener()
        aMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(p0: LatLng?) {
                clearSelectedMarker()
            }

            override fun onMapPoiClick(p0: MapPoi?) {
            }
        })
        // At zoom 12 or below only cluster markers are drawn, so a tap zooms to 13 on the marker
        // instead of selecting it. Example: at 12 a tap animates to 13, onMapStatusChangeFinish
        // sets zoomLevel to 13, and refreshMapData then calls getMapReportRuleList.
        aMap.setOnMarkerClickListener { marker ->
            if (zoomLevel <= 12f) {
                zoomLevel = 13f
                moveMapTo(marker.position)
                return@setOnMarkerClickListener true
            }
            // Tapping the estate that is already selected hides the sheet, hands both markers to
            // replaceMarker and leaves nothing selected.
            if (selectedMarker?.title == marker.title) {
                binding.bottomSheet.setGone()
                lifecycleScope.launch {
                    mapMarkerHelper.replaceMarker(aMap, selectedMarker, marker)
                    selectedMarker = null
                }
                return@setOnMarkerClickListener true
            }
            // For a new estate, replaceMarker receives the old selection and the tapped marker,
            // and the tapped marker then becomes the selection; its title is the rule id passed to
            // loadRuleDetail.
            lifecycleScope.launch {
                mapMarkerHelper.replaceMarker(aMap, selectedMarker, marker)
                selectedMarker = marker
            }
            loadRuleDetail(marker.title)
            true
        }
    }

    private fun observeMapRuleList() {
        mapRuleViewModel.fetchSearchItems("MapRuleList").observe(this) { data ->
            val content = data.firstOrNull()?.tabNameList()
            // Only the first returned item's tab list is used; an empty or missing list leaves the
            // tabs and drop menus unset.
            if (content.isNullOrEmpty()) return@observe
            binding.menuTab.setup(content.size, object : ItemSelectListener {
                override fun onItemSelected(view: View, position: Int) {
                    binding.dropMenu.showMenu(position)
                    clearSelectedMarker()
                }
            })
            binding.menuTab.setData(content.map {
                // The MapDistrict tab shows the text of its first menu entry's query when present,
                // otherwise the item's own Text.
                val text = if (it.Value == "MapDistrict") it.menuContents.firstOrNull()?.query?.text ?: it.Text else it.Text
                MenuTabData(text, HashMap())
            })
            binding.dropMenu.setCallBack(binding.menuTab.closeCallback)
            // Each tab index gets a drop menu page at the same index, so a menuTab position opens
            // the matching menu: DoubleMenu for MapDistrict, EstateMoreMenu for More, and
            // SingleMenu for any other value.
            content.forEachIndexed { index, item ->
                when (item.Value) {
                    "MapDistrict" -> showDistrictMenu(item.menuContents, index, item.Text)
                    "More" -> showMoreMenu(item.menuContents, index)
                    else -> showSingleMenu(item.menuContents, index, item.Text)
                }
            }
        }
    }

    /**
     * Unlike the other menus, this one does not call refreshMapData; markers reload only when
     * applyMenuSelection moves the camera and onMapStatusChangeFinish fires.
     */
    private fun showDistrictMenu(
        items: List<MenuContent>,
        menuIndex: Int,
        tabName: String,
    ) {
        DoubleMenu(this).apply {
            setDefaultSelect(true)
            setMenuContents(items)
            setSelectionListener(object : QueryListener {
                override fun onQueriesSelected(result: List<MenuQuery>) {
                    mapMarkerHelper.clearMap(aMap)
                    // When the first result is not a MapDistrict entry, the first menu item's
                    // query is used as the district and the result becomes the sub option;
                    // otherwise result[0] is the district and result[1], if present, is the sub
                    // option.
                    if (result[0].type != "MapDistrict") {
                        applyMenuSelection(tabName, items[0].query, result[0])
                    } else {
                        applyMenuSelection(tabName, result[0], result.getOrNull(1))
                    }
                }
            })
        }.let { binding.dropMenu.addMenuItem(menuIndex, it) }
        // After the menu is built, the camera moves to the first entry's coordinates, with missing
        // ones read as 0.0; with no entries the camera stays where it is.
        val point = items.firstOrNull() ?: return
        moveMapTo(LatLng(point.query.YPoint ?: 0.0, point.query.XPoint ?: 0.0))
    }

    /**
     * Camera target rules: with no sub option the camera moves to the district if it has
     * coordinates; a sub option whose text matches the literal below moves it to the district; any
     * other sub option with coordinates moves it there. In every other case the camera stays put,
     * so after the earlier clearMap no reload happens.
     */
    private fun applyMenuSelection(tabName: String, districtQuery: MenuQuery, subQuery: MenuQuery?) {
        if (subQuery == null) {
            binding.menuTab.selectedTabData?.applyCityDistrict(listOf(districtQuery), tabName)
        } else {
            binding.menuTab.selectedTabData?.applyCityDistrict(listOf(districtQuery, subQuery), tabName)
        }
        binding.menuTab.release()
        if (subQuery == null && districtQuery.XPoint != null && districtQuery.YPoint != null) {
            // YPoint is used as latitude and XPoint as longitude throughout.
            moveMapTo(LatLng(districtQuery.YPoint, districtQuery.XPoint))
            return
        }
        if (subQuery?.text == "不限" && districtQuery.XPoint != null && districtQuery.YPoint != null) {
            moveMapTo(LatLng(districtQuery.YPoint, districtQuery.XPoint))
        } else if (subQuery?.XPoint != null && subQuery.YPoint != null) {
            moveMapTo(LatLng(subQuery.YPoint, subQuery.XPoint))
        }
    }

    private fun showMoreMenu(items: List<MenuContent>, menuIndex: Int) {
        EstateMoreMenu(this).apply {
            setMenuData(items)
            setMenuCallback(object : QueryListener {
                override fun onQueriesSelected(result: List<MenuQuery>) {
                    // The camera does not move for this menu, so the map is reloaded directly for
                    // the current bounds.
                    mapMarkerHelper.clearMap(aMap)
                    binding.menuTab.selectedTabData?.applyLineName(result)
                    binding.menuTab.release()
                    refreshMapData()
                }
            })
        }.let { binding.dropMenu.addMenuItem(menuIndex, it) }
    }

    private fun showSingleMenu(items: List<MenuContent>, menuIndex: Int, tabName: String) {
        SingleMenu(this).apply {
            setItems(items)
            setMenuCallback(object : QueryListener {
                override fun onQueriesSelected(result: List<MenuQuery>) {
                    // As with the More menu, the reload happens directly because the camera stays
                    // where it is.
                    mapMarkerHelper.clearMap(aMap)
                    binding.menuTab.selectedTabData?.applyTypeQueries(tabName, result)
                    binding.menuTab.release()
                    refreshMapData()
                }
            })
        }.let { binding.dropMenu.addMenuItem(menuIndex, it) }
    }

    private fun initAdapters() {
        concatAdapter.addAdapter(jumpCommissionAdapter)
        concatAdapter.addAdapter(recommendAdapter)
        binding.layoutSmart.recyclerView.adapter = concatAdapter
    }

    /**
     * Builds the query from the tab filters plus the visible bounds. Example: bounds from (30.1,
     * 120.0) to (30.3, 120.4) give BaiduMinYpoint 30.1, BaiduMaxYpoint 30.3, BaiduMinXpoint 120.0
     * and BaiduMaxXpoint 120.4.
     */
    private fun refreshMapData() {
        val southWest = aMap.mapStatus.bound.southwest
        val northEast = aMap.mapStatus.bound.northeast
        val south = southWest.latitude
        val north = northEast.latitude
        val west = southWest.longitude
        val east = northEast.longitude
        val params = binding.menuTab.getFilterHashMap()
        params["BaiduMinYpoint"] = south.toString()
        params["BaiduMaxYpoint"] = north.toString()
        params["BaiduMinXpoint"] = west.toString()
        params["BaiduMaxXpoint"] = east.toString()
        // Above zoom 12 one marker per estate is fetched; at 12 or below, area clusters are
        // fetched.
        if (zoomLevel > 12f) getMapReportRuleList(params) else getMapDistinctRuleList(params)
    }

    private fun getMapDistinctRuleList(params: Map<String, String>) {
        mapClusterViewModel.fetchHouseMapClusters(params)
            .observe(this, object : ResponseObserver<List<HouseMapCluster>>() {
                override fun onError(apiThrowable: ApiException) {
                    apiThrowable.message?.let {
                        showToastText(this@SearchHouseMapActivity, it)
                    }
                }

                // Each cluster becomes a marker whose icon is built from that cluster; missing
                // coordinates fall back to 0.0.
                override fun onContent(content: List<HouseMapCluster>) {
                    lifecycleScope.launch {
                        content.forEach {
                            val option =
                                MarkerOptions().icon(mapMarkerHelper.createClusterIcon(it))
                            aMap.addOverlay(
                                option.position(
                                    LatLng(
                                        it.baiduYPoint ?: 0.0, it.baiduXPoint ?: 0.0
                                    )
                                )
                            )
                        }
                    }
                }
            })
    }

    private fun getMapReportRuleList(params: Map<String, String>) {
        mapClusterViewModel.fetchHouseMapDetails(params)
            .observe(this, object : ResponseObserver<List<HouseMapDetail>>() {
                override fun onError(apiThrowable: ApiException) {
                    apiThrowable.message?.let {
                        showToastText(this@SearchHouseMapActivity, it)
                    }
                }

                // Draws every estate marker first. If a search result is waiting, it then adds a
                // second overlay for that estate built with the true flag and finds its marker by
                // title to make it the selection.
                override fun onContent(content: List<HouseMapDetail>) {
                    mapDetailList = content
                    lifecycleScope.launch {
                        content.forEach {
                            aMap.addOverlay(mapMarkerHelper.createDetailOptions(it))
                        }
                        if (pendingRuleId != -1) {
                            // If the pending estate is not in this batch, the launch returns here
                            // and the id stays pending for the next reload.
                            val detail = content.find { pendingRuleId == it.ruleId } ?: return@launch
                            aMap.addOverlay(mapMarkerHelper.createDetailOptions(detail, true))
                            selectedMarker = aMap.getMarkersInBounds(aMap.mapStatusLimit).find { marker -> marker.title == pendingRuleId.toString() }
                            loadRuleDetail(pendingRuleId.toString())
                            // Reset after use so that later reloads do not select the estate
                            // again.
                            pendingRuleId = -1
                        }
                    }
                }
            })
    }

    /**
     * Fetches one rule by id and fills the bottom sheet. On success it also stores the id in
     * recommendRequest and starts the recommendation fetch.
     */
    fun loadRuleDetail(ruleId: String) {
        loadingDialog()
        mapClusterViewModel.fetchMapRule(mapOf("RuleId" to ruleId)).observe(
            this@SearchHouseMapActivity,
            object : ResponseObserver<MapRuleDetail>() {
                override fun onError(apiThrowable: ApiException) {
                    dismissLoading()
                    binding.bottomSheet.isVisible = false
                    apiThrowable.message?.let { message ->
                        showToastText(this@SearchHouseMapActivity, message)
                    }
                }

                override fun onContent(content: MapRuleDetail) {
                    dismissLoading()

                    binding.bottomSheet.isVisible = true
                    // dianYong is shown only when settlementType is 1.
                    binding.layoutSmart.dianYong.isVisible =
                        content.settlementType == 1
                    binding.layoutSmart.textEstateName.text = content.estateExtName
                    binding.layoutSmart.textPrice.text = content.aPriceText

                    // The commission heading and list appear only when onlineWeight is 3 and
                    // jumpCommissionList is non-empty; every other case hides both.
                    if (content.onlineWeight == 3) {
                        if (content.jumpCommissionList.isNullOrEmpty()) {
                            binding.layoutSmart.textCommission.isVisible = false
                            binding.layoutSmart.recyclerView.isVisible = false
                        } else {
                            binding.layoutSmart.textCommission.isVisible = true
                            binding.layoutSmart.recyclerView.isVisible = true
                            jumpCommissionAdapter.setData(content.jumpCommissionList)
                        }
                    } else {
                        binding.layoutSmart.textCommission.isVisible = false
                        binding.layoutSmart.recyclerView.isVisible = false
                    }

                    mapMarkerHelper.setTags(content.estateFeatureList, binding.layoutSmart.chipGroup)
                    // The click opens the detail for content.ruleId from the response, not for the
                    // string passed in.
                    binding.layoutSmart.layoutContent.setOnClickListener {
                        this@SearchHouseMapActivity.launchActivity(
                            ProjectDetailActivity::class.java,
                            "rule_id" to content.ruleId
                        )
                    }
                    // A non-numeric id makes toInt throw; the exception is caught, so the sheet
                    // stays filled but no recommendations are loaded.
                    try {
                        recommendRequest.ruleId = ruleId.toInt()
                        geSeeRecommendRule()
                    } catch (e: Exception) {
                        println(e)
                    }
                }
            })
    }

    /**
     * The loading dialog opens when collection starts and closes on each emission or on an error.
     * Only rtnCode 200 replaces recommendRoutList, with null content becoming empty, and the order
     * 0 routes are shown with the true flag; if none has order 0, the adapter keeps its earlier
     * rows.
     */
    private fun geSeeRecommendRule() {
        lifecycleScope.launch {
            globalViewModel.fetchSeeRecommendRule(recommendRequest)
                .onStart { loadingDialog() }
                .catch { dismissLoading() }
                .collect { response ->
                    dismissLoading()
                    if (response.rtnCode == 200) {
                        recommendRoutList = response.content ?: emptyList()
                        val list = recommendRoutList.filter { it.order == 0 }
                        if (list.isNotEmpty()) {
                            recommendAdapter.updateData(list, true)
                        }
                    }
                }
        }
    }


    /**
     * Passes the current tab filters to the search screen; its result comes back to onResult
     * through mapSearchLauncher.
     */
    private fun bindSearchClick() {
        binding.titleText.setOnClickListener {
            Intent(this, MapSearchActivity::class.java)
                .putExtra("map", binding.menuTab.getFilterHashMap())
                .let { intent -> mapSearchLauncher.launch(intent) }
        }
    }

    /**
     * Accepts only RESULT_OK with an ESTATE_PARAM estate. Coordinates below 1.0 are rejected with
     * a toast, including missing ones read as 0.0, so both coordinates are non-null past this
     * check.
     */
    private fun onResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data?.getParcelableExtra<EstateListData>("ESTATE_PARAM") ?: return
        if ((data.yPoint ?: 0.0) < 1.0 || (data.xPoint ?: 0.0) < 1.0) {
            showToast("楼盘未设置经纬度，请联系管理员维护楼盘数据!")
            return
        }

        // Differences are in degrees; after scaling by a million, both must be under 3, which
        // means within 0.000003 degrees. Example: a centre latitude of 30.123456 and an estate
        // latitude of 30.123458 give 2, which counts as the same place if longitude also does.
        val latDiff = aMap.mapStatus.target.latitude - data.yPoint!!
        val lngDiff = aMap.mapStatus.target.longitude - data.xPoint!!
        // The estate already sits at the map centre, so the map will not move and reload markers
        val isSameLocation =
            abs(latDiff * 1_000_000) < 3 && abs(lngDiff * 1_000_000) < 3

        // With no camera move there is no status-change callback, so the marker is found and
        // selected here directly. selectedMarker is cleared first, so replaceMarker receives null
        // as the old marker.
        if (isSameLocation) {
            lifecycleScope.launch {
                selectedMarker = null
                val marker = aMap.getMarkersInBounds(aMap.mapStatusLimit).find {
                    it.title == data.ruleId.toString()
                }
                if (marker != null) {
                    mapMarkerHelper.replaceMarker(aMap, selectedMarker, marker)
                    loadRuleDetail(data.ruleId.toString())

                }
                selectedMarker = marker
            }
        } else {
            // Zoom 13 makes the reload after the move take the detail branch, where the
            // pendingRuleId set by focusEstate selects the estate; the move is posted 200 ms later
            // on the root view.
            zoomLevel = 13f
            binding.root.postDelayed(
                { focusEstate(data) }, 200
            )

        }

    }

    /**
     * On rtnCode 200 this marks the item as inMicroShop and refreshes adapter position 0 with the
     * upDateState payload; otherwise it shows rtnMsg if there is one.
     */
    fun addMicroShop(item: EstateListData) {
        lifecycleScope.launch {
            globalViewModel.saveShop("地图找房", item.ruleId)
                .collect { response ->
                    if (response.rtnCode == 200) {
                        showToastRes(R.string.already_add_shop_success)
                        item.inMicroShop = true
                        recommendAdapter.notifyItemChanged(0, "upDateState")
                    } else {
                        response.rtnMsg?.let {
                            showToast(it)
                        }
                    }
                }
        }
    }

    /**
     * pendingRuleId must be set before the move, because the reload triggered when the move
     * finishes reads it in getMapReportRuleList.
     */
    private fun focusEstate(estate: EstateListData) {
        pendingRuleId = estate.ruleId
        moveMapTo(LatLng(estate.yPoint ?: 0.0, estate.xPoint ?: 0.0))
    }

    /**
     * Animates to the point at the current zoomLevel, so callers set zoomLevel first when they
     * need a given zoom; the end of the move reaches onMapStatusChangeFinish, which reloads
     * markers.
     */
    private fun moveMapTo(location: LatLng) {
        val status = MapStatus.Builder().target(location).zoom(zoomLevel).build()
        aMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status))
    }

    private fun initMapStatusListener() {
        aMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(p0: MapStatus?) {
            }

            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {
            }

            override fun onMapStatusChange(p0: MapStatus?) {
            }

            // Records the final zoom. While the sheet is open above zoom 13, markers and selection
            // are kept; otherwise the sheet closes, markers are cleared and the visible area is
            // queried again. Example: a pan at 14 with the sheet open keeps it, while the same pan
            // at 13 hides it and reloads.
            override fun onMapStatusChangeFinish(status: MapStatus?) {
                status?.let {
                    zoomLevel = it.zoom
                    if (binding.bottomSheet.isVisible && it.zoom > 13) {
                        return

                    }

                    if (binding.bottomSheet.isVisible) {
                        binding.bottomSheet.isVisible = false
                    }

                    mapMarkerHelper.clearMap(aMap)
                    refreshMapData()
                }
            }

        })
    }

    /**
     * Does nothing when no marker is selected. Otherwise it hides the sheet, passes the selected
     * marker to replaceMarker as both old and new, and then clears the selection.
     */
    fun clearSelectedMarker() {
        val marker = selectedMarker ?: return
        binding.bottomSheet.setGone()
        lifecycleScope.launch {
            mapMarkerHelper.replaceMarker(aMap, marker, marker)
            selectedMarker = null
        }
    }

    /**
     * The map view follows the activity lifecycle through these forwarded calls, matching the
     * onCreate call in initMap.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

}
