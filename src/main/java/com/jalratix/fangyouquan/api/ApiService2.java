package com.jalratix.fangyouquan.api;

import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.request.ForgetPWDRequest;
import com.jalratix.fangyouquan.entity.request.MobileCodeRequest;
import com.jalratix.fangyouquan.entity.response.EmpJson;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older user screens' account calls (SMS code, password reset).
 */
public interface ApiService2 {
    @POST("api/User/SendMobileCode")
    Observable<MainResponse<String>> sendMobileCode(@Body NormalRequest<MobileCodeRequest> request);

    @POST("api/User/ForgetPassword")
    Observable<EmpJson> resetPassword(@Body NormalRequest<ForgetPWDRequest> request);

    /** The registering agent's ID card and business card pictures (FileType 10, 11, 12; FileContent base64). */
    @POST("api/User/UploadRegisterFiles")
    Observable<MainResponse<java.util.List<com.jalratix.fangyouquan.entity.response.RegisterUploadResponse>>> uploadRegisterFiles(
            @Body NormalRequest<java.util.List<com.jalratix.fangyouquan.entity.request.RegisterUploadRequest>> request);
}
