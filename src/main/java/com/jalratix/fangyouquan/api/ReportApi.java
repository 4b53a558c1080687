package com.jalratix.fangyouquan.api;

import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.request.ReportDocketReq;
import com.jalratix.fangyouquan.entity.response.Docker;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older report calls.
 */
public interface ReportApi {
    /** The on-site contacts of an estate's commission rule (CRID). */
    @POST("api/Estate/GetEstateDockers")
    Observable<List<Docker>> getDockers(@Body NormalRequest<ReportDocketReq> request);
}
