package com.jalratix.fangyouquan.api;

import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.response.OtherBusinessJson;
import com.jalratix.fangyouquan.entity.response.PaymentMenuJson;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The older other-business screen's calls (the same endpoints as app.api.DealApi's). */
public interface BusinessApi {
    /** The tabs of a business list (type / subType, e.g. QiTaManager / List). */
    @GET("api/Common/GetAppConfigMenus")
    Observable<PaymentMenuJson> getMenus(@Query("type") String type, @Query("subType") String subType);

    /** The other-business records of a tab (its Parameters), paged. */
    @POST("api/FYQDealBill/GetDealBillServiceList")
    Observable<MainResponse<List<OtherBusinessJson>>> getOtherBusinessList(@Body Map<String, Object> request);
}
