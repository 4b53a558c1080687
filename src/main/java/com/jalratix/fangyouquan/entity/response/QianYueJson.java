/*
 * Holds one contract record with its bill and subscription numbers, customer, property, dates,
 * amounts, status, links and two nested lists. Fields are private with getters only and no
 * constructor or setter, so values are placed by reflection. The customer list uses Gson's
 * SerializedName with alternates, so that one field can be filled from any of three JSON keys.
 */
package com.jalratix.fangyouquan.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QianYueJson {

    /**
     * BillNo and QianYueNo are ints while RengouNo and PropertyBillNo are Strings, so identifiers
     * here do not share one type.
     */
    private int BillNo;
    private String RengouNo;
    private String CreateTime;
    private String CustomerName;
    private String PropertyId;
    private String PropertyName;
    private String QianYueDate;
    private double QianYueAmount;
    private double DealAmount;
    private double Compossion;
    private double PropertyArea;
    private String EstateExtName;
    /**
     * Kept as a String, unlike the long RuleId in MicroShop.
     */
    private String RuleId;

    private String CustomerMobile;  //客户电话
    private int QianYueNo;          //签约编号
    private String DetailUrl;
    private String TaskId;
    private String Status;
    private String ReferralCustNo;
    private String RenGouDate;
    private String PropertyBillNo;
    private String TransactionNumber;

    /**
     * Gson reads PropertyCustomer, Custs or Customers into this field and writes it back out as
     * PropertyCustomer; if a payload holds more than one of these keys, the last one parsed wins.
     */
    @SerializedName(value = "PropertyCustomer", alternate = {"Custs", "Customers"})
    private List<DealCustJson> Customers;

    private List<FileRelationJson> FileRelations; //图片数组

    /**
     * Returns 0 when the key was absent, since the field is a primitive int.
     */
    public int getBillNo() {
        return BillNo;
    }

    public double getCompossion() {
        return Compossion;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCustomerMobile() {
        return CustomerMobile;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public List<DealCustJson> getCustomers() {
        return Customers;
    }

    public double getDealAmount() {
        return DealAmount;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public String getEstateExtName() {
        return EstateExtName;
    }

    public List<FileRelationJson> getFileRelations() {
        return FileRelations;
    }

    public double getPropertyArea() {
        return PropertyArea;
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

    public double getQianYueAmount() {
        return QianYueAmount;
    }

    public String getQianYueDate() {
        return QianYueDate;
    }

    public int getQianYueNo() {
        return QianYueNo;
    }

    public String getReferralCustNo() {
        return ReferralCustNo;
    }

    public String getRenGouDate() {
        return RenGouDate;
    }

    public String getRengouNo() {
        return RengouNo;
    }

    public String getRuleId() {
        return RuleId;
    }

    public String getStatus() {
        return Status;
    }

    public String getTaskId() {
        return TaskId;
    }

    public String getTransactionNumber() {
        return TransactionNumber;
    }
}
