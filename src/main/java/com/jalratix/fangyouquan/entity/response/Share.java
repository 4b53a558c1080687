/*
 * Holds one share record. Every field has a getter, but only DeleteStatus has a setter, so the
 * class itself can change no other field. Those fields read 0 or null unless filled another way.
 */
package com.jalratix.fangyouquan.entity.response;

public class Share {
    /**
     * The only field with a setter; the value is stored as given, with no check of its range.
     */
    private int DeleteStatus;
    private long RID;
    private String ShareCode;
    private long ShareDate;
    private String ShareEmpID;
    private String ShareTitle;
    private String ShowTitle;
    private int ShareType;
    private String ShowImgUrl;
    private String DataId;
    private int Shid;
    private int BrowseCnt;
    private int SignCnt;
    /**
     * Declared last and exposed through a getter only, like most fields here.
     */
    private String ShareTarget;

    public String getShareTarget() {
        return ShareTarget;
    }

    public int getDeleteStatus() {
        return DeleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        DeleteStatus = deleteStatus;
    }

    public long getRID() {
        return RID;
    }

    public String getShareCode() {
        return ShareCode;
    }

    public long getShareDate() {
        return ShareDate;
    }

    public String getShareEmpID() {
        return ShareEmpID;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public String getShowTitle() {
        return ShowTitle;
    }

    public int getShareType() {
        return ShareType;
    }

    public String getShowImgUrl() {
        return ShowImgUrl;
    }

    public String getDataId() {
        return DataId;
    }

    public int getShid() {
        return Shid;
    }

    public int getBrowseCnt() {
        return BrowseCnt;
    }

    public int getSignCnt() {
        return SignCnt;
    }


}
