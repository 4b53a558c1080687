/*
 * Carries a customer's booking or report request: the target estate by ID and name, the customer's
 * name and phone, a remark, an order type flag and an optional share code.
 */
package com.jalratix.fangyouquan.entity.request;

public class UserOrderReq {

    /**
     * 意向房源
     */
    private String EstateID;
    /**
     * 意向房源
     */
    private String EstateName;
    /**
     * 用户电话
     */
    private String Mobile;
    /**
     * 用户名称
     */
    private String CustName;
    /**
     * 报备备注
     */
    private String RemarkMes;

    /**
     * 预约类型
     */
    private int OrderFlag;

    /**
     * 分享码
     */
    private String ShareCode;

    public String getCustName() {
        return CustName;
    }

    public String getEstateID() {
        return EstateID;
    }

    public String getEstateName() {
        return EstateName;
    }

    public String getMobile() {
        return Mobile;
    }

    /**
     * OrderFlag reads 0 if never set, so 0 cannot be told apart from an unset flag.
     */
    public int getOrderFlag() {
        return OrderFlag;
    }

    public String getRemarkMes() {
        return RemarkMes;
    }

    public String getShareCode() {
        return ShareCode;
    }

    /**
     * Setters assign the parameter to the capitalized field; Java names are case-sensitive, so
     * CustName and custName are different variables.
     */
    public void setCustName(String custName) {
        CustName = custName;
    }

    public void setEstateID(String estateID) {
        EstateID = estateID;
    }

    public void setEstateName(String estateName) {
        EstateName = estateName;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setOrderFlag(int orderFlag) {
        OrderFlag = orderFlag;
    }

    public void setRemarkMes(String remarkMes) {
        RemarkMes = remarkMes;
    }

    public void setShareCode(String shareCode) {
        ShareCode = shareCode;
    }
}
