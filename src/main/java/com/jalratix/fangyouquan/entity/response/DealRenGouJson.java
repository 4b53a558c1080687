/*
 * Carries one RenGou deal record with the same field names as DealJson, plus WfBillNo, Remark,
 * IsLock and FlowType, read through getters only. It uses Gson, and the customer list is bound by
 * @SerializedName, so differently keyed responses map into one field. Other fields take their JSON
 * key from the field name under Gson's default naming, so renaming a field changes the key it
 * reads. Missing keys leave fields at their Java defaults: null for strings and lists, 0 for
 * numbers.
 */
package com.jalratix.fangyouquan.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealRenGouJson {
    /**
     * Gson reads any of PropertyCustomer, Custs or Property_Customer into this field and writes it
     * out as PropertyCustomer. If a payload holds more than one of these keys, the last one Gson
     * meets wins. For example, {"Custs":[...]} and {"Property_Customer":[...]} both fill
     * getCusts().
     */
    @SerializedName(value = "PropertyCustomer", alternate = {"Custs", "Property_Customer"})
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
     * BillNo is an int, so Gson rejects a JSON value like 1.5 with a parse error instead of
     * truncating it, while 1.0 is accepted as 1.
     */
    private int BillNo;
    private String EstateAccountName;
    private String EstateExtName;
    private int CommissionType;
    private String RuleId;
    private double Receivable;
    /**
     * Receipts is a double, as in DealJson, so a fractional JSON value such as 12.5 is read as is.
     */
    private double Receipts;
    private int CustSource;
    private String DealDate;
    private String CreateTime;
    private String UpdateTime;
    private String ReceiptNo;
    private String DealPrefix;
    private String TransactionNumber;
    private String StatusProcess;
    /**
     * Status, StatusStage, IsFYQAgent and IsLock are int codes read as they are; this class gives
     * none of them a meaning.
     */
    private int Status;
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
    /**
     * QianYueAmount is a String here, unlike the double in DealJson. Gson's string adapter accepts
     * a JSON number such as 1500.5 and stores the text "1500.5", so callers must parse it before
     * doing arithmetic.
     */
    private String QianYueAmount;
    private String JSDetails;
    private String SYDetails;
    private int IsFYQAgent;
    private int StatusStage;
    private int DataVersion;
    private String DetailUrl;
    /**
     * WfBillNo, Remark, IsLock and FlowType exist only in this class, not in DealJson.
     */
    private int WfBillNo;
    private String Remark;
    private int IsLock;
    private String FlowType;

    /**
     * Returns whichever of the three aliased lists Gson bound, or null when none of those keys is
     * present.
     */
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

    public String getQianYueAmount() {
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

    public int getWfBillNo() {
        return WfBillNo;
    }

    public String getRemark() {
        return Remark;
    }

    public int getIsLock() {
        return IsLock;
    }

    public String getFlowType() {
        return FlowType;
    }
}
