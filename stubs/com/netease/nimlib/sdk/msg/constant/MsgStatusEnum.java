// Stand-in for the NetEase IM SDK (not served): a message's sending/reading state.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft,
    sending,
    success,
    fail,
    read,
    unread
}
