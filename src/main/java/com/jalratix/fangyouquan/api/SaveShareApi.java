package com.jalratix.fangyouquan.api;

import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.request.SaveShareReq;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Saves a share code with its rule, title and target (the older share view model). */
public interface SaveShareApi {
    @POST("api/Share/SaveShare")
    Observable<MainResponse<String>> saveShare(@Body NormalRequest<SaveShareReq> request);
}
