/*
 * Holds one service record with its numbers, company, service type, settlement type, money
 * amounts, dates, status, remark, detail link and two nested lists. Every field is private with a
 * getter only and there is no constructor or setter, so values can be placed only by reflection.
 * Several values come twice, raw and as text, such as SettlementType with SettlementTypeString and
 * StartDate with StartDateString.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class OtherBusinessJson {

    private String ServiceRecordNo; //其他业务编号
    private String ServiceBillNo;   //其他业务记录号
    private String TransactionNumber;  //订单编号
    /**
     * A primitive boolean, so it reads false when never filled in.
     */
    private boolean IsReceivableAudit;
    private String CompanyName; //公司名称
    private String ServiceTypeId;   //服务类型
    private String ServiceTypeName; //服务类型名字
    /**
     * An int code with a text form in SettlementTypeString; nothing here keeps the two consistent.
     */
    private int SettlementType;
    private String SettlementTypeString;
    /**
     * SumMoney, ServiceMoney and Receipts are separate doubles; no method here computes one from
     * the others.
     */
    private double SumMoney;
    private String StartDate;
    private String EndDate;
    private String StartDateString;
    private String EndDateString;
    private double ServiceMoney;    //服务费
    private double Receipts;        //收款金额
    /**
     * Reads 0 when absent, since it is a primitive int.
     */
    private int AllCount;
    private int Status; //审核状态
    private String BillNo;
    private String Remark;
    private String DetailUrl;
    private List<DealBillServiceDetailJson> DealBillServiceDetailS;
    private List<FileRelationJson> FileRelations;

    public int getAllCount() {
        return AllCount;
    }

    public String getBillNo() {
        return BillNo;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    /**
     * Returns the stored list as is, possibly null, so callers must guard before iterating.
     */
    public List<DealBillServiceDetailJson> getDealBillServiceDetailS() {
        return DealBillServiceDetailS;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getEndDateString() {
        return EndDateString;
    }

    public List<FileRelationJson> getFileRelations() {
        return FileRelations;
    }

    public double getReceipts() {
        return Receipts;
    }

    public String getRemark() {
        return Remark;
    }

    public String getServiceBillNo() {
        return ServiceBillNo;
    }

    public double getServiceMoney() {
        return ServiceMoney;
    }

    public String getServiceRecordNo() {
        return ServiceRecordNo;
    }

    public String getServiceTypeId() {
        return ServiceTypeId;
    }

    public String getServiceTypeName() {
        return ServiceTypeName;
    }

    public int getSettlementType() {
        return SettlementType;
    }

    public String getSettlementTypeString() {
        return SettlementTypeString;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getStartDateString() {
        return StartDateString;
    }

    public int getStatus() {
        return Status;
    }

    public double getSumMoney() {
        return SumMoney;
    }

    public String getTransactionNumber() {
        return TransactionNumber;
    }

    public boolean isReceivableAudit() {
        return IsReceivableAudit;
    }
}
