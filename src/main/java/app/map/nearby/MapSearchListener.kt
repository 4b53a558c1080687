package app.map.nearby

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.PoiResult

/**
 * 地图搜索结果回调
 */
interface MapSearchListener {
    /** POI 搜索结果 */
    fun onPoiResult(result: PoiResult?) {}

    /** 逆地址编码结果 */
    fun onReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {}

    /** 地图POI点击结果 */
    fun onMapPoiClick(poi: MapPoi?) {}

    /** 定位更新回调 */
    fun onLocationUpdate(location: BDLocation) {}
}
