/*
 * Carries one TiaoYong record for a deal: RengouNo and BillNo identifiers, property and building
 * details, amounts, a remark, customers and files. Its fields are set by reflection and read
 * through getters only. Unlike DealJson, Status is a String here and the customer list is named
 * Customers, so code moving data between the two must convert Status and map the differently named
 * list.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class DealTiaoYongJson {
    private String RengouNo;
    private int BillNo;
    private int TiaoyongNo;
    private String BuildingId;
    private String BuildingName;
    private String PropertyId;
    private String EstateExtName;
    private String TransactionNumber;
    private String PropertyName;
    private double PropertyArea;
    private String CreateTime;
    /**
     * Status is text here, so comparing it with the int codes of DealJson needs a conversion.
     */
    private String Status;
    private List<DealCustJson> Customers;
    /**
     * The key matched against is the field name Compossion exactly; renaming the field would
     * change which key is read under default field naming.
     */
    private double Compossion;
    /**
     * CustomerMobile is held apart from the CustMobile of each entry in Customers, and the two are
     * not kept in step.
     */
    private String CustomerMobile;
    private String DetailUrl;
    private String Remark;
    private double DealAmount;
    private String RenGouDate;
    private List<FileRelationJson> FileRelations;

    public String getRengouNo() {
        return RengouNo;
    }

    public int getBillNo() {
        return BillNo;
    }

    public int getTiaoyongNo() {
        return TiaoyongNo;
    }

    public String getBuildingId() {
        return BuildingId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public String getEstateExtName() {
        return EstateExtName;
    }

    public String getTransactionNumber() {
        return TransactionNumber;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public double getPropertyArea() {
        return PropertyArea;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getStatus() {
        return Status;
    }

    public List<DealCustJson> getCustomers() {
        return Customers;
    }

    public double getCompossion() {
        return Compossion;
    }

    public String getCustomerMobile() {
        return CustomerMobile;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public String getRemark() {
        return Remark;
    }

    public double getDealAmount() {
        return DealAmount;
    }

    public String getRenGouDate() {
        return RenGouDate;
    }

    public List<FileRelationJson> getFileRelations() {
        return FileRelations;
    }
}
