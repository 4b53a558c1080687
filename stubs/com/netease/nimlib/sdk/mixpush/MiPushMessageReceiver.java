// Stand-in for the NetEase IM SDK's phone-maker push receiver (not served). No maker's push
// service reaches the device here, so nothing the receiver gets is push content; it is ignored.
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MiPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
