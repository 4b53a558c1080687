package com.jalratix.fangyouquan.api;

import com.jalratix.fangyouquan.entity.NormalRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Adds an estate (vJsonData: its rule id) to the signed-in agent's shop.
 */
public interface AddStoreApi {
    @POST("api/Estate/AddStoreEstate")
    Observable<String> addStore(@Body NormalRequest<Long> request);
}
