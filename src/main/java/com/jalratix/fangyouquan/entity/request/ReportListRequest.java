/*
 * Groups the filter values of a report list query: a checker employee ID, a looker employee ID, a
 * store employee ID and a status range from MinStatus to MaxStatus.
 */
package com.jalratix.fangyouquan.entity.request;

public class ReportListRequest {

    /**
     * 用户名
     */
    private String CheckEmpID;

    /**
     * 最小状态
     */
    private int MinStatus;

    /**
     * 最大状态
     */
    private int MaxStatus;

    /**
     * 报备门店E+
     */
    private String StoreEmpId;

    /**
     * 分销人EMP_ID
     */
    private String LookerEmpID;

    public String getCheckEmpID() {
        return CheckEmpID;
    }

    public String getLookerEmpID() {
        return LookerEmpID;
    }

    /**
     * Both bounds default to 0, so an unset range is 0 to 0; the class does not check that
     * MinStatus is at most MaxStatus.
     */
    public int getMaxStatus() {
        return MaxStatus;
    }

    public int getMinStatus() {
        return MinStatus;
    }

    public String getStoreEmpId() {
        return StoreEmpId;
    }

    public void setCheckEmpID(String checkEmpID) {
        CheckEmpID = checkEmpID;
    }

    public void setLookerEmpID(String lookerEmpID) {
        LookerEmpID = lookerEmpID;
    }

    public void setMaxStatus(int maxStatus) {
        MaxStatus = maxStatus;
    }

    public void setMinStatus(int minStatus) {
        MinStatus = minStatus;
    }

    public void setStoreEmpId(String storeEmpId) {
        StoreEmpId = storeEmpId;
    }
}
