package com.jalratix.fangyouquan.entity;

/**
 * The server's answer envelope as the older screens read it: RtnCode (200 = success), RtnMsg, content.
 */
public class MainResponse<T> {
    private int RtnCode;
    private String RtnMsg;
    private T content;

    public int getRtnCode() {
        return RtnCode;
    }

    public String getRtnMsg() {
        return RtnMsg;
    }

    public T getContent() {
        return content;
    }
}
