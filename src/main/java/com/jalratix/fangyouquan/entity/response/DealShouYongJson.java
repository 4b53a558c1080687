/*
 * Carries one ShouYong batch: batch numbers, a rule id, a date, totals, a status, the
 * BatchShouYongDetail entries and files. Values come only through reflection, and lists absent
 * from the payload stay null.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class DealShouYongJson {
    private List<BatchShouYongDetailJson> BatchShouYongDetail;
    private List<FileRelationJson> FileRelations;
    private String SYBatchNo;
    private String DealBatchNo;
    private String RuleId;
    private String ShouYongDate;
    /**
     * SumTotalCommission and TotalAmount are separate doubles taken as sent; neither is recomputed
     * from BatchShouYongDetail here.
     */
    private double SumTotalCommission;
    private String DetailUrl;
    private String StatusProcess;
    private double TotalAmount;
    private int Status;

    public List<BatchShouYongDetailJson> getBatchShouYongDetail() {
        return BatchShouYongDetail;
    }

    public List<FileRelationJson> getFileRelations() {
        return FileRelations;
    }

    public String getSYBatchNo() {
        return SYBatchNo;
    }

    public String getDealBatchNo() {
        return DealBatchNo;
    }

    public String getRuleId() {
        return RuleId;
    }

    public String getShouYongDate() {
        return ShouYongDate;
    }

    public double getSumTotalCommission() {
        return SumTotalCommission;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public String getStatusProcess() {
        return StatusProcess;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public int getStatus() {
        return Status;
    }
}
