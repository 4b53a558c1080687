package com.jalratix.fangyouquan.api;

import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.response.EstateDetailContent;
import com.jalratix.fangyouquan.entity.response.EstateImgContent;
import com.jalratix.fangyouquan.entity.response.RoomType;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older estate screens' calls (vJsonData carries the estate id).
 */
public interface ApiService {
    /** An estate's room types grouped by bedroom count. */
    @POST("api/Estate/GetRoomTypes")
    Observable<List<RoomType>> getRoomTypes(@Body NormalRequest<String> request);

    /** An estate's photos by type. */
    @POST("api/Estate/GetEstateImages")
    Observable<List<EstateImgContent>> getEstateImages(@Body NormalRequest<String> request);

    /** An estate's detail by its rule id. */
    @POST("api/Estate/GetEstateDetail")
    Observable<EstateDetailContent> getEstateDetail(@Body NormalRequest<Long> request);

    /** The estates open for reports, paged and filtered; with vFlagMenu the answer carries the drop-down menus. */
    @POST("api/Estate/GetReportEstates")
    Observable<com.jalratix.fangyouquan.entity.MainResponse<List<com.jalratix.fangyouquan.entity.response.EstateContent>>> getEstates(@Body com.jalratix.fangyouquan.entity.EstateRequest request);
}
