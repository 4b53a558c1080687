// Stand-in for the NetEase IM SDK (not served). The IM stand-in keeps everything in memory and
// needs no server login, so once set up it reports itself logged in; login (AuthService.login's
// account, in short) names the account whose favourites the message service keeps.
package com.netease.nimlib.sdk;

public final class NIMClient {
    private static String account;

    private NIMClient() {
    }

    public static void login(String account) {
        NIMClient.account = account;
        initSDK();
    }

    public static String getAccount() {
        return account;
    }

    public static void initSDK() {
        NIMSDK.getMsgService();
    }

    public static StatusCode getStatus() {
        return StatusCode.LOGINED;
    }
}
