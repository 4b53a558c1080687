// Stand-in for the NetEase IM SDK (not served). The IM stand-in keeps everything in memory and
// needs no server login, so once set up it reports itself logged in.
package com.netease.nimlib.sdk;

public final class NIMClient {
    private NIMClient() {
    }

    public static void initSDK() {
        NIMSDK.getMsgService();
    }

    public static StatusCode getStatus() {
        return StatusCode.LOGINED;
    }
}
