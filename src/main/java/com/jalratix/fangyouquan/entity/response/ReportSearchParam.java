/*
 * Holds a search key and a list of ReportStatus values. The list is kept and returned by
 * reference, not copied, and both values start as null.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class ReportSearchParam {
    private String searchkey;
    private List<ReportStatus> status;

    public String getSearchkey() {
        return searchkey;
    }

    public List<ReportStatus> getStatus() {
        return status;
    }

    public void setSearchkey(String searchkey) {
        this.searchkey = searchkey;
    }

    public void setStatus(List<ReportStatus> status) {
        this.status = status;

    }
}
