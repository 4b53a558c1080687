/*
 * Carries one JieSuan batch: batch numbers, a date, two totals, a detail URL, its files under
 * BillFile and the per-item entries in JieSuanList. It has no setters, so values come only through
 * reflection.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class DealJieSuanJson {
    private List<FileRelationJson> BillFile;
    private String JSBatchNo;
    private String JSDate;
    private String DealBatchNo;
    /**
     * TotalAmount and SumTotalSettlementAmount are read independently, and nothing here checks
     * either against a sum over JieSuanList.
     */
    private double TotalAmount;
    private double SumTotalSettlementAmount;
    private String DetailUrl;
    private List<JieSuanChildJson> JieSuanList;
    private String CreateTime;
    private String UpdateTime;

    public List<FileRelationJson> getBillFile() {
        return BillFile;
    }

    public String getJSBatchNo() {
        return JSBatchNo;
    }

    public String getJSDate() {
        return JSDate;
    }

    public String getDealBatchNo() {
        return DealBatchNo;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public double getSumTotalSettlementAmount() {
        return SumTotalSettlementAmount;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public List<JieSuanChildJson> getJieSuanList() {
        return JieSuanList;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }
}
