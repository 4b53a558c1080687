// Stand-in for the NetEase IM SDK's Huawei push service (not served). No push service reaches
// the device here, so it offers no binding and is told of no token.
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HWPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with a new push token; the stand-in never has one. */
    public void onNewToken(String token) {
    }
}
