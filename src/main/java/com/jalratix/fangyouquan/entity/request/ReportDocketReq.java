/*
 * Holds either a single CRID and RID, or lists of each, as the identifiers of one or more report
 * records in a request.
 */
package com.jalratix.fangyouquan.entity.request;

import java.util.List;

public class ReportDocketReq {

    /**
     * 报备CRID
     */
    private long CRID;
    /**
     * 报备RID
     */
    private long RID;

    /**
     * 报备CRID集合
     */
    private List<Long> CRIDs;

    /**
     * 报备RID集合
     */
    private List<Long> RIDs;

    /**
     * The long fields read 0 when never set, while the list fields read null.
     */
    public long getCRID() {
        return CRID;
    }

    public List<Long> getCRIDs() {
        return CRIDs;
    }

    public long getRID() {
        return RID;
    }

    public List<Long> getRIDs() {
        return RIDs;
    }

    public void setCRID(long CRID) {
        this.CRID = CRID;
    }

    public void setCRIDs(List<Long> CRIDs) {
        this.CRIDs = CRIDs;
    }

    public void setRID(long RID) {
        this.RID = RID;
    }

    /**
     * Marked deprecated, so calls compile with a warning; it still assigns the list as given.
     */
    @Deprecated
    public void setRIDs(List<Long> RIDs) {
        this.RIDs = RIDs;
    }
}
