package com.jalratix.fangyouquan.entity.response;

/** The desktop unread counts (DesktopUnreadLiveData's value); no member of it is read. */
public class DesktopUnreadContent {
}
