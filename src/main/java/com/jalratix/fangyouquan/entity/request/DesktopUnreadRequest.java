package com.jalratix.fangyouquan.entity.request;

/** The desktop badges whose unread count a screen clears. */
public class DesktopUnreadRequest {
    public enum DesktopType {
        CUSTOMER
    }
}
