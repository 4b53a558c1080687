// Stand-in for the NetEase IM SDK (not served): the entry to the in-memory message service and
// its observers.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

public final class NIMSDK {
    private NIMSDK() {
    }

    public static MsgService getMsgService() {
        return MsgService.INSTANCE;
    }

    public static MsgServiceObserve getMsgServiceObserve() {
        return MsgServiceObserve.INSTANCE;
    }
}
