package com.jalratix.fangyouquan.entity;

import com.jalratix.fangyouquan.main.data.response.PageData;

/**
 * The server's answer envelope as the older screens read it: RtnCode (200 = success), RtnMsg, content, and for a list the Page (its Rows is the total).
 */
public class MainResponse<T> {
    private int RtnCode;
    private String RtnMsg;
    private T content;
    private PageData Page;
    /** The list's drop-down menus, when the request asked for them (vFlagMenu). */
    private java.util.List<FUMenu> Menus;

    public int getRtnCode() {
        return RtnCode;
    }

    public String getRtnMsg() {
        return RtnMsg;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public PageData getPage() {
        return Page;
    }

    public java.util.List<FUMenu> getMenus() {
        return Menus;
    }
}
