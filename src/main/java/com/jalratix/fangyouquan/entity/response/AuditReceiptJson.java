/*
 * Holds one audit receipt record: IDs, estate and project names, the user and mobile, a deal
 * number, amount, user count, status, trading details, a task and activity, a business key and a
 * detail URL. It offers only getters, so its fields can be set only through reflection.
 */
package com.jalratix.fangyouquan.entity.response;

public class AuditReceiptJson {

    /**
     * CREATE_TIME_
     */
    private long CREATE_TIME_;
    /**
     * ID_
     */
    private String ID_;
    /**
     * estName
     */
    private String estName;
    /**
     * userName
     */
    private String userName;
    /**
     * dealno
     */
    private String dealno;
    /**
     * AMT
     */
    private int AMT;
    /**
     * userCount
     */
    private int userCount;
    /**
     * status
     */
    private int status;
    /**
     * tradingId
     */
    private String tradingId;
    /**
     * tradingDate
     */
    private String tradingDate;
    /**
     * entryway
     */
    private String entryway;
    /**
     * taskId
     */
    private String taskId;
    /**
     * activity
     */
    private String activity;
    /**
     * business_key
     */
    private String business_key;
    /**
     * detailUrl
     */
    private String detailUrl;
    /**
     * trading_id
     */
    private String trading_id;
    /**
     * projectName
     */
    private String projectName;
    /**
     * mobile
     */
    private String mobile;

    /**
     * AMT is an int, so it cannot hold fractional amounts; it reads 0 if never set.
     */
    public int getAMT() {
        return AMT;
    }

    public String getActivity() {
        return activity;
    }

    public String getBusiness_key() {
        return business_key;
    }

    /**
     * CREATE_TIME_ is a long while tradingDate is a string; neither is converted here.
     */
    public long getCREATE_TIME_() {
        return CREATE_TIME_;
    }

    public String getDealno() {
        return dealno;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getEntryway() {
        return entryway;
    }

    public String getEstName() {
        return estName;
    }

    /**
     * Accessor names copy the field names, underscores included, as in getID_ and getBusiness_key.
     */
    public String getID_() {
        return ID_;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTradingDate() {
        return tradingDate;
    }

    /**
     * tradingId and trading_id are two distinct fields with their own getters; nothing here keeps
     * them equal.
     */
    public String getTradingId() {
        return tradingId;
    }

    public String getTrading_id() {
        return trading_id;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getUserName() {
        return userName;
    }
}
