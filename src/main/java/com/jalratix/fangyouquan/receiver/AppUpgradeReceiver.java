/*
 * On a broadcast, takes a file path from the UPGRADE_FILE_PATH extra, logs it and hands that file
 * to Bugly Beta's installApk; a null intent or a missing or empty path does nothing.
 */
package com.jalratix.fangyouquan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import android.util.Log;
import com.tencent.bugly.beta.Beta;

import java.io.File;

public class AppUpgradeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String path = intent.getStringExtra("UPGRADE_FILE_PATH");
            Log.d("onReceive", String.format("path : %s", path));
            if (!TextUtils.isEmpty(path))
                Beta.installApk(new File(path));
        }
    }
}
