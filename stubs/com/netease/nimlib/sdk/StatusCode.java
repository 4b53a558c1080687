// Stand-in for the NetEase IM SDK (not served): the client's login state.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED
}
