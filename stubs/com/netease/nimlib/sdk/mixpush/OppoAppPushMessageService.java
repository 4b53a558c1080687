// Stand-in for the NetEase IM SDK's phone-maker push service (not served). No maker's push
// service reaches the device here, so it offers no binding.
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OppoAppPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
