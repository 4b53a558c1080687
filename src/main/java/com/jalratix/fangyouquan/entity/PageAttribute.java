package com.jalratix.fangyouquan.entity;

/**
 * The page an older list request asks for (vPageAttribute): 1-based PageIndex and PageSize.
 */
public class PageAttribute {
    private int PageIndex = 1;
    private int PageSize = 20;

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
