/*
 * Shows the text from the ImageDownload_MSG extra as a short toast through the application
 * context; a null intent or a missing or empty message shows nothing.
 */
package com.jalratix.fangyouquan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

public class ImageDownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String message = intent.getStringExtra("ImageDownload_MSG");
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
