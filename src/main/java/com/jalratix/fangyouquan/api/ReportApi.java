package com.jalratix.fangyouquan.api;

import com.jalratix.fangyouquan.entity.ListRequest;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.SearchField;
import com.jalratix.fangyouquan.entity.request.CustomerReportStatusReq;
import com.jalratix.fangyouquan.entity.request.ReportListRequest;
import com.jalratix.fangyouquan.entity.response.Report;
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

    /** Reports the checking employee may judge (CheckEmpID, MaxStatus), narrowed by the search fields; paged. */
    @POST("api/Referral/GetCheckReportList")
    Observable<MainResponse<List<Report>>> getReportList(@Body ListRequest<ReportListRequest, SearchField> request);

    /** Moves a report from CurStatus to NextStatus; content 0 (or -1001 when already moved) is success. */
    @POST("api/Referral/UpdateReportStatus")
    Observable<MainResponse<Integer>> updateReportStatus(@Body NormalRequest<CustomerReportStatusReq> request);

    /** Saves a report form: one report a customer and estate. The answer lists the refused ones (empty: all saved). */
    @POST("api/Referral/CreateReports")
    Observable<List<String>> createReports(@Body NormalRequest<List<com.jalratix.fangyouquan.entity.request.CustomerReportSaveReq>> request);

    /** The report list's drop-down menus. */
    @POST("api/Referral/GetReportMenus")
    Observable<List<com.jalratix.fangyouquan.entity.FUMenu>> getReportMenus(@Body NormalRequest<Object> request);
}
