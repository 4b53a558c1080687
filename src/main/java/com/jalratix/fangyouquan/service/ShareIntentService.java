/*
 * Shares a web page link to WeChat using values from the intent extras. onCreate creates and
 * registers the WeChat API once and shows a toast if the app is missing; onHandleIntent then
 * returns quietly in that case. Otherwise onHandleIntent builds a webpage message with a title, a
 * description and a thumbnail from loadThumbnail. It sends that message with the chosen scene and
 * transaction.
 */
package com.jalratix.fangyouquan.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jalratix.fangyouquan.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareIntentService extends IntentService {
    private volatile IWXAPI wxApi;

    public ShareIntentService() {
        super("ShareIntentService");
    }

    /**
     * Returns null when neither a URL nor a default resource id is given, and an empty or null URL
     * falls back to the resource id. Glide loads a 100 by 100 bitmap and blocks on get, which this
     * worker thread allows. The bitmap is then JPEG-encoded and recycled. Any failure yields null,
     * so the share still goes out without a thumbnail.
     */
    private byte[] loadThumbnail(String resource, int defResource) {
        if (resource == null && defResource == 0) return null;

        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            Bitmap bitmap = Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(TextUtils.isEmpty(resource) ? defResource : resource)
                    .submit(100, 100)
                    .get();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            bitmap.recycle();

            return baos.toByteArray();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(getApplicationContext(), R.string.wx_not_install, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) return;

        // The missing-app toast was already shown in onCreate, so this check only stops the send.
        if (!wxApi.isWXAppInstalled()) return;


        String title = intent.getStringExtra("title");
        String webpageUrl = intent.getStringExtra("webpageUrl");
        String resource = intent.getStringExtra("thumbData_url");
        int defResource = intent.getIntExtra("def_thumbData_url", 0);
        String description = intent.getStringExtra("description");
        boolean wxFriend = intent.getBooleanExtra("scene", true);
        String transaction = intent.getStringExtra("transaction");


        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = webpageUrl;

        WXMediaMessage message = new WXMediaMessage(object);
        message.thumbData = loadThumbnail(resource, defResource);
        message.title = title;
        message.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // A missing transaction becomes fyq. The scene extra defaults to true, which selects scene
        // 1, while false selects 0.
        req.transaction = transaction == null ? "fyq" : transaction;
        req.scene = wxFriend ? 1 : 0;

        wxApi.sendReq(req);
    }
}
