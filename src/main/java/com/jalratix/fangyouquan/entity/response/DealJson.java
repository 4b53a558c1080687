/*
 * Carries the full record of one deal as read from a response: property and building identifiers,
 * deal and contract amounts, commission and settlement figures, status codes, and the customer and
 * file lists. There is no setter or constructor logic, so every value comes from reflection during
 * parsing. A key missing from the payload leaves its field at the Java default: null for strings
 * and lists, 0 for numbers. DealRenGouJson repeats these field names separately, so a field
 * changed here is not changed there.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class DealJson {
    /**
     * Custs and FileRelations are null, not empty, when the payload omits them, so check them
     * before iterating.
     */
    private List<DealCustJson> Custs;
    private List<FileRelationJson> FileRelations;
    private String PropertyId;
    private String PropertyBillNo;
    private String BuildingId;
    private String BuildingName;
    private String EstType;
    private String PropertyName;
    private double PropertyArea;
    private String TransactionType;
    /**
     * BillNo is an int while PropertyBillNo is a String, so a numeric bill value above 2147483647
     * cannot be held here.
     */
    private int BillNo;
    private String EstateAccountName;
    private String EstateExtName;
    private int CommissionType;
    private String RuleId;
    /**
     * Money fields such as Receivable and Receipts are doubles, so 0.1 + 0.2 gives
     * 0.30000000000000004; round to cents before showing or comparing amounts.
     */
    private double Receivable;
    private double Receipts;
    private int CustSource;
    /**
     * Dates and times are kept as the sender's strings and never parsed here, so their format is
     * whatever the payload uses.
     */
    private String DealDate;
    private String CreateTime;
    private String UpdateTime;
    private String ReceiptNo;
    private String DealPrefix;
    private String TransactionNumber;
    /**
     * StatusProcess is text, while Status and StatusStage are int codes; this class defines no
     * meaning for any of them.
     */
    private String StatusProcess;
    private int Status;
    /**
     * The commission and settlement amounts arrive as separate values, and nothing here derives
     * CanSettlementAmount or TotalSettlementAmount from the others.
     */
    private double TotalCommission;
    private double ReceivedCommission;
    private double SettlementAmount;
    private double CanSettlementAmount;
    private double TotalSettlementAmount;
    private String RenGouDate;
    private String RengouNo;
    private double ReportRuleCommission;
    private double ReportRuleCash;
    private double DealAmount;
    private String QianYueDate;
    private String QianYueContractNo;
    private double QianYueAmount;
    /**
     * JSDetails and SYDetails are plain strings rather than lists, unlike JieSuanList in
     * DealJieSuanJson. Any structure inside them is left for callers to parse.
     */
    private String JSDetails;
    private String SYDetails;
    private int IsFYQAgent;
    private int StatusStage;
    /**
     * DataVersion is stored as read; this class neither compares it nor changes it.
     */
    private int DataVersion;
    private String DetailUrl;


    public List<DealCustJson> getCusts() {
        return Custs;
    }

    public List<FileRelationJson> getFileRelations() {
        return FileRelations;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public String getPropertyBillNo() {
        return PropertyBillNo;
    }

    public String getBuildingId() {
        return BuildingId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public String getEstType() {
        return EstType;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public double getPropertyArea() {
        return PropertyArea;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public int getBillNo() {
        return BillNo;
    }

    public String getEstateAccountName() {
        return EstateAccountName;
    }

    public String getEstateExtName() {
        return EstateExtName;
    }

    public int getCommissionType() {
        return CommissionType;
    }

    public String getRuleId() {
        return RuleId;
    }

    public double getReceivable() {
        return Receivable;
    }

    public double getReceipts() {
        return Receipts;
    }

    public int getCustSource() {
        return CustSource;
    }

    public String getDealDate() {
        return DealDate;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getReceiptNo() {
        return ReceiptNo;
    }

    public String getDealPrefix() {
        return DealPrefix;
    }

    public String getTransactionNumber() {
        return TransactionNumber;
    }

    public String getStatusProcess() {
        return StatusProcess;
    }

    public int getStatus() {
        return Status;
    }

    public double getTotalCommission() {
        return TotalCommission;
    }

    public double getReceivedCommission() {
        return ReceivedCommission;
    }

    public double getSettlementAmount() {
        return SettlementAmount;
    }

    public double getCanSettlementAmount() {
        return CanSettlementAmount;
    }

    public double getTotalSettlementAmount() {
        return TotalSettlementAmount;
    }

    public String getRenGouDate() {
        return RenGouDate;
    }

    public String getRengouNo() {
        return RengouNo;
    }

    public double getReportRuleCommission() {
        return ReportRuleCommission;
    }

    public double getReportRuleCash() {
        return ReportRuleCash;
    }

    public double getDealAmount() {
        return DealAmount;
    }

    public String getQianYueDate() {
        return QianYueDate;
    }

    public String getQianYueContractNo() {
        return QianYueContractNo;
    }

    public double getQianYueAmount() {
        return QianYueAmount;
    }

    public String getJSDetails() {
        return JSDetails;
    }

    public String getSYDetails() {
        return SYDetails;
    }

    public int getIsFYQAgent() {
        return IsFYQAgent;
    }

    public int getStatusStage() {
        return StatusStage;
    }

    public int getDataVersion() {
        return DataVersion;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }
}
