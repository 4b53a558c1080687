/*
 * Carries one customer entry of a deal. It is the element type of DealJson.getCusts(),
 * DealRenGouJson.getCusts() and DealTiaoYongJson.getCustomers(). Its fields are only read through
 * getters and are filled by reflection.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class DealCustJson {
    private List<FileRelationJson> FileRelations;
    private int HisId;
    private String BillNo;
    private String PropertyBillNo;
    private String CustomerNo;
    private String CustName;
    /**
     * Sex is an int code whose values are set by the sender; this class gives them no meaning.
     */
    private int Sex;
    private String CardType;
    private String CardNo;
    private String CustMobile;
    private int DataVersion;

    public String getBillNo() {
        return BillNo;
    }

    public String getPropertyBillNo() {
        return PropertyBillNo;
    }

    public String getCustomerNo() {
        return CustomerNo;
    }

    public String getCustName() {
        return CustName;
    }

    public int getSex() {
        return Sex;
    }

    public List<FileRelationJson> getFileRelations() {
        return FileRelations;
    }

    public String getCardType() {
        return CardType;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getCustMobile() {
        return CustMobile;
    }
}
