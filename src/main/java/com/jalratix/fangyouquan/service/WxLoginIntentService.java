/*
 * Starts a WeChat authorization request for login, or shows a not-installed toast. onHandleIntent
 * runs on a worker thread, so the toast is routed through a handler bound to the main looper. That
 * handler is created in onCreate, and its pending messages are removed in onDestroy.
 */
package com.jalratix.fangyouquan.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.jalratix.fangyouquan.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxLoginIntentService extends IntentService {
    private volatile WxLoginHandler handler;

    public WxLoginIntentService() {
        super("WxLoginIntentService");
    }

    private void showNotInstalledToast() {
        Message message = handler.obtainMessage();
        message.arg1 = 1;

        handler.sendMessage(message);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new WxLoginHandler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Discards a toast still queued when the service is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // A new API object is created and registered for each intent rather than kept between
            // requests.
            IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
            api.registerApp("YOUR_WX_APP_ID");

            if (!api.isWXAppInstalled()) {
                showNotInstalledToast();
                return;
            }

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is the fixed prefix followed by the current time in milliseconds, so it
            // differs between requests made at different moments.
            req.state = "fangyouquan_wx_login" + System.currentTimeMillis();

            api.sendReq(req);
        }
    }

    private final class WxLoginHandler extends Handler {

        WxLoginHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(getApplicationContext(), R.string.wx_not_install, Toast.LENGTH_SHORT).show();
        }
    }
}
