/*
 * Holds one detail line of a batch record: the property and bill numbers, the referred customer's
 * number, name and mobile, the estate, batch number, dates, the deal amount, SYAmount, total and
 * received commission, a status, a version, and nested lists of DealCustJson customers and
 * FileRelationJson files. Only getters exist, so the fields are filled through reflection.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class BatchShouYongDetailJson {

    /**
     * DetailId
     */
    private String DetailId;
    /**
     * PropertyBillNo
     */
    private String PropertyBillNo;
    /**
     * PropertyId
     */
    private String PropertyId;
    /**
     * PropertyName
     */
    private String PropertyName;
    /**
     * ReferralCustNo
     */
    private String ReferralCustNo;
    /**
     * ReferralCustName
     */
    private String ReferralCustName;
    /**
     * ReferralCustMobile
     */
    private String ReferralCustMobile;
    /**
     * EstateExtName
     */
    private String EstateExtName;
    /**
     * SYBatchNo
     */
    private String SYBatchNo;
    /**
     * BillNo
     */
    private String BillNo;
    /**
     * SYDate
     */
    private String SYDate;
    /**
     * TransactionNumber
     */
    private String TransactionNumber;
    /**
     * DealAmount
     */
    private double DealAmount;
    /**
     * SYAmount
     */
    private double SYAmount;
    /**
     * TotalCommission
     */
    private double TotalCommission;
    /**
     * ReceivedCommission
     */
    private double ReceivedCommission;
    /**
     * Status
     */
    private int Status;
    /**
     * PropertyCustomer
     */
    private List<DealCustJson> PropertyCustomer;
    /**
     * FileRelations
     */
    private List<FileRelationJson> FileRelations;
    /**
     * RID
     */
    private String RID;
    /**
     * AddDate
     */
    private String AddDate;
    /**
     * DataVersion
     */
    private int DataVersion;

    /**
     * AddDate, like SYDate, is a string returned unparsed.
     */
    public String getAddDate() {
        return AddDate;
    }

    public String getBillNo() {
        return BillNo;
    }

    /**
     * DataVersion is an int kept as received; nothing here compares or increments it.
     */
    public int getDataVersion() {
        return DataVersion;
    }

    /**
     * The four amounts are independent doubles; ReceivedCommission is not checked against
     * TotalCommission, and each reads 0.0 if the source omitted it.
     */
    public double getDealAmount() {
        return DealAmount;
    }

    public String getDetailId() {
        return DetailId;
    }

    public String getEstateExtName() {
        return EstateExtName;
    }

    /**
     * Returns the list itself, or null when the field was never filled, so callers should check
     * before iterating.
     */
    public List<FileRelationJson> getFileRelations() {
        return FileRelations;
    }

    public String getPropertyBillNo() {
        return PropertyBillNo;
    }

    /**
     * Same null rule as getFileRelations.
     */
    public List<DealCustJson> getPropertyCustomer() {
        return PropertyCustomer;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    /**
     * RID is a string here, unlike the long RID of the request classes.
     */
    public String getRID() {
        return RID;
    }

    public double getReceivedCommission() {
        return ReceivedCommission;
    }

    public String getReferralCustMobile() {
        return ReferralCustMobile;
    }

    public String getReferralCustName() {
        return ReferralCustName;
    }

    public String getReferralCustNo() {
        return ReferralCustNo;
    }

    public double getSYAmount() {
        return SYAmount;
    }

    public String getSYBatchNo() {
        return SYBatchNo;
    }

    public String getSYDate() {
        return SYDate;
    }

    public int getStatus() {
        return Status;
    }

    public double getTotalCommission() {
        return TotalCommission;
    }

    public String getTransactionNumber() {
        return TransactionNumber;
    }
}
