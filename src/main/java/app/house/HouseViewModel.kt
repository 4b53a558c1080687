/*
 * Wraps house API calls and helpers for a house screen. The tag, detail and list calls each return
 * a Flow that request builds around one lazily created HouseApi. Browse history is sent on
 * viewModelScope and returns nothing. Two helpers assign tab backgrounds and flatten detail images
 * into MediaBean entries.
 */
package app.house

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.HouseApi
import app.fyq.ApiClient
import app.res.ResourceIdMapF
import com.jalratix.fangyouquan.main.data.response.HouseDetailResponse
import com.jalratix.fangyouquan.main.data.response.HouseListResponse
import com.jalratix.fangyouquan.main.data.response.HouseTagResponse
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.request
import com.jalratix.fangyouquan.main.ui.media2.MediaBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * 房源业务 ViewModel：
 *  - 房源标签、房源详情、房源列表、浏览历史
 *  - tab 背景分配
 *  - 媒体数据收集
 */
class HouseViewModel : ViewModel() {

    /**
     * Created on first use by any call, then reused for the ViewModel's lifetime.
     */
    private val api by lazy { ApiClient.create(HouseApi::class.java) }

    /**
     * 获取房源标签列表
     */
    fun getHouseTags(): Flow<Response<List<HouseTagResponse>>> = request { api.getHouseTags(false) }

    /**
     * 获取房源详情
     */
    fun getHouseDetail(houseId: Int): Flow<Response<HouseDetailResponse>> = request {
        api.getAppHouseDetail(mapOf("HouseId" to houseId.toString()))
    }

    /**
     * 获取房源列表
     */
    fun getHouseList(params: Map<String, Any>): Flow<Response<List<HouseListResponse>>> = request {
        api.getAppHouseList(params)
    }

    /**
     * 记录房源浏览历史（fire-and-forget）
     */
    fun saveBrowseHistory(houseId: Int) {
        // Runs on viewModelScope, so it is cancelled with the ViewModel; the request itself is
        // moved to the IO dispatcher.
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    api.saveHouseBrowseHis(
                        mapOf("HouseId" to houseId.toString(), "BrowseSource" to 1)
                    )
                }
            } catch (e: Exception) {
                // Any exception from the request is only printed, so callers never learn whether
                // the history was saved.
                e.printStackTrace()
            }
        }
    }

    /**
     * 为房源标签按位置循环分配 tab 背景图（纯数据计算）
     */
    fun assignTabBackgrounds(content: List<HouseTagResponse>): List<HouseTagResponse> {
        val tabList = listOf(
            ResourceIdMapF.slotLowerD0,
            ResourceIdMapF.slotLowerE0,
            ResourceIdMapF.slotLowerF0,
            ResourceIdMapF.slotLowerG0,
        )
        // Changes the given items in place and returns the same list; backgrounds repeat every
        // four items, so index 5 gets slotLowerE0.
        content.forEachIndexed { i, e -> e.tabBg = tabList[i % 4] }
        return content
    }

    /**
     * 从房源详情中收集媒体列表（图片 / 视频 / VR）
     */
    fun collectMedia(houseDetailResponse: HouseDetailResponse): ArrayList<MediaBean> {
        val mediaList = arrayListOf<MediaBean>()
        // A null image list yields an empty result, and groups whose Images is null are skipped.
        houseDetailResponse.houseImages?.forEachIndexed { index, houseImage ->
            when (houseImage.PicTypeName) {
                "楼盘VR" -> houseImage.Images?.apply {
                    mediaList.addAll(map { MediaBean(houseImage.PicTypeName, "vr", it.PicUrl, it.PlayUrl, 2) })
                }

                "楼盘视频" -> houseImage.Images?.apply {
                    mediaList.addAll(map { MediaBean(houseImage.PicTypeName, "video", it.PicUrl, it.PlayUrl, 1) })
                }

                else -> houseImage.Images?.apply {
                    // Groups with a null type name fall back to 图片, and the key embeds the group
                    // index so that image groups stay distinct.
                    mediaList.addAll(map { MediaBean(houseImage.PicTypeName ?: "图片", "image$index", it.PicUrl, it.PlayUrl, 0) })
                }
            }
        }
        return mediaList
    }
}
