// Stand-in for the NetEase AV chat SDK (not served): how a call ended, as its chat record tells.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success,
    Missed,
    Rejected,
    Canceled
}
