package com.jalratix.fangyouquan.api;

import com.jalratix.fangyouquan.entity.ListRequest;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.SearchField;
import com.jalratix.fangyouquan.entity.request.NoticeDetailRequest;
import com.jalratix.fangyouquan.entity.response.AppNotice;
import com.jalratix.fangyouquan.entity.response.Achievement;
import com.jalratix.fangyouquan.entity.response.TotalAchievementContent;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older information screens' calls (achievements, notices, complaints).
 */
public interface ApiService3 {
    /** The signed-in agent's contract totals. */
    @POST("api/Contract/GetTotalAchievement")
    Observable<MainResponse<TotalAchievementContent>> getTotalAchievement(@Body NormalRequest<String> request);

    /** The agent's contracts, filtered by TradeStatus, paged. */
    @POST("api/Contract/GetAchievementList")
    Observable<MainResponse<List<Achievement>>> getAchievementList(@Body ListRequest<String, SearchField> request);

    /** One notice (vJsonData.Id) with its detail page address. */
    @POST("api/Notice/GetNewNoticeDetail")
    Observable<AppNotice> getNoticeDetail(@Body NormalRequest<NoticeDetailRequest> request);

    /** The complaint form's fields. */
    @POST("api/Complaint/GetComplaintFastUI")
    Observable<MainResponse<com.jalratix.fangyouquan.entity.FastUIContent>> getComplaintFastUI(@Body NormalRequest<String> request);

    /** A new complaint: the form's values (and UploadFiles, base64 photos); content is its id. */
    @POST("api/Complaint/CreateComplaint")
    Observable<MainResponse<Integer>> createComplaint(@Body NormalRequest<java.util.Map<String, Object>> request);
}
