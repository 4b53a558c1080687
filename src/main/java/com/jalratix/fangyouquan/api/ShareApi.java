package com.jalratix.fangyouquan.api;

import com.jalratix.fangyouquan.entity.ListRequest;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.request.ShareListReq;
import com.jalratix.fangyouquan.entity.response.Share;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The older share screen's calls. */
public interface ShareApi {
    /** The employee's shares (vJsonData.EmpId), newest first, paged. */
    @POST("api/Share/GetShareList")
    Observable<MainResponse<List<Share>>> getShareList(@Body ListRequest<ShareListReq, String> request);
}
