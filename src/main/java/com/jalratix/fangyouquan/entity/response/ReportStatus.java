package com.jalratix.fangyouquan.entity.response;

/**
 * A report-status tab of the report list's search parameters (ReportSearchParam.status).
 */
public class ReportStatus {
}
