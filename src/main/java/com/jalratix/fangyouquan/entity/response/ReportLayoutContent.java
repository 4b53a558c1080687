/*
 * Wraps a single ReportSearchParam, stored and returned by reference; it stays null until the
 * setter is called.
 */
package com.jalratix.fangyouquan.entity.response;

public class ReportLayoutContent {

    private ReportSearchParam searchparam;

    public ReportSearchParam getSearchparam() {
        return searchparam;
    }

    public void setSearchparam(ReportSearchParam searchparam) {
        this.searchparam = searchparam;
    }

}
