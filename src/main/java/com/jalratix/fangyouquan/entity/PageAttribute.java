package com.jalratix.fangyouquan.entity;

/**
 * The page an older list request asks for (vPageAttribute): 1-based PageIndex and PageSize (10 unless set: the older lists ask for the next page as itemCount / 10 + 1).
 */
public class PageAttribute {
    private int PageIndex = 1;
    private int PageSize = 10;

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
