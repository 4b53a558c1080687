/*
 * Read-only holder for one settlement detail row: bill and batch numbers, estate and property
 * names, referral customer data, deal and commission amounts, a status, and two nested lists,
 * split details as JieSuanSpliteJson and property customers as DealCustJson. Fields have getters
 * only and no setters, so they keep their defaults unless filled reflectively.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class JieSuanChildJson {
    private String AddDate;
    private String BillNo;
    private int DataVersion;
    /**
     * Amounts are doubles, so sums can drift, for example 0.1 + 0.2 gives 0.30000000000000004;
     * round before display or comparison.
     */
    private double DealAmount;
    private String DetailId;
    private String EstateExtName;
    private String JSBatchNo;
    private String PropertyBillNo;
    private String PropertyId;
    private String PropertyName;
    /**
     * RID is a String here, while EstateRule keeps RID as a long.
     */
    private String RID;
    private double ReceivedCommission;
    private String ReferralCustMobile;
    private String ReferralCustName;
    private String ReferralCustNo;
    /**
     * Status is an int that defaults to 0; no allowed values are enforced.
     */
    private int Status;
    private double TotalCommission;
    private String TransactionNumber;
    private List<JieSuanSpliteJson> JieSuanSplitDetail;
    private List<DealCustJson> PropertyCustomer;


    public String getAddDate() {
        return AddDate;
    }

    public String getBillNo() {
        return BillNo;
    }

    public int getDataVersion() {
        return DataVersion;
    }

    public double getDealAmount() {
        return DealAmount;
    }

    public String getDetailId() {
        return DetailId;
    }

    public String getEstateExtName() {
        return EstateExtName;
    }

    public String getJSBatchNo() {
        return JSBatchNo;
    }

    public String getPropertyBillNo() {
        return PropertyBillNo;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public String getPropertyName() {
        return PropertyName;
    }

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

    public int getStatus() {
        return Status;
    }

    public double getTotalCommission() {
        return TotalCommission;
    }

    public String getTransactionNumber() {
        return TransactionNumber;
    }

    /**
     * Returns the list reference itself, or null when absent; no empty-list default is supplied.
     */
    public List<JieSuanSpliteJson> getJieSuanSplitDetail() {
        return JieSuanSplitDetail;
    }

    public List<DealCustJson> getPropertyCustomer() {
        return PropertyCustomer;
    }
}
