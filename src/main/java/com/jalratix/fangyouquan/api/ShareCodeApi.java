package com.jalratix.fangyouquan.api;

import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** A new share code (the older share view model, which sends an empty vJsonData string). */
public interface ShareCodeApi {
    @POST("api/Share/GetShareCode")
    Observable<MainResponse<String>> fetchShareCode(@Body NormalRequest<String> request);
}
