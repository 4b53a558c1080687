package com.jalratix.fangyouquan.api;

import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.request.H5ConfigRequest;
import com.jalratix.fangyouquan.entity.response.WebConfigJson;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The web pages' settings (ColName, Desc): the link templates the older share fills, fetched by the home at start. */
public interface CityApi {
    @POST("api/ConfigManager/GetH5Config")
    Observable<MainResponse<List<WebConfigJson>>> getH5Config(@Body NormalRequest<H5ConfigRequest> request);
}
