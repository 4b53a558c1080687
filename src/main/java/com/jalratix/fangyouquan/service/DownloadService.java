/*
 * Saves a remote image into a public photo directory and reports the outcome as a short toast.
 * onHandleIntent accepts only the download action. It has Glide fetch the URL extra into its file
 * cache and hands the cached file to saveImage; a failed load reports failure instead. saveImage
 * copies the file under a .jpg name and asks the media scanner to index it. Every result goes
 * through showResultMessage to a handler on the main looper, which shows the string resource as a
 * toast. That handler is built in onCreate, and its queue is cleared in onDestroy.
 */
package com.jalratix.fangyouquan.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DownloadService extends IntentService {
    /**
     * Created in onCreate before any intent is handled. It is volatile so the value written there
     * is visible to the other threads that post through it.
     */
    private volatile DownloadHandler handler;

    public DownloadService() {
        super("DownloadService");
    }

    private static void showToast(Context context, @StringRes int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * Boxes the string resource id into obj. DownloadHandler unboxes it on the main looper, so the
     * toast is shown on the main thread whichever thread calls this.
     */
    private void showResultMessage(@StringRes int msg) {
        Message message = handler.obtainMessage();

        message.arg1 = 2;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * The checks run in order: missing directory, unwritable directory, then existing target. Each
     * one reports its own message and copies nothing. For a cache file named abc, the target is
     * abc.jpg in the directory FileUtils returns for DIRECTORY_DCIM.
     */
    private void saveImage(File cache) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        File target = null;

        try {
            File publicDirectory = FileUtils.getPublicDirectory(Environment.DIRECTORY_DCIM);

            if (publicDirectory == null) {
                showResultMessage(R.string.download_path_fail);
                return;
            }

            if (!publicDirectory.canWrite()) {
                showResultMessage(R.string.download_sd_unable);
                return;
            }

            target = new File(publicDirectory, cache.getName() + ".jpg");

            if (target.exists()) {
                showResultMessage(R.string.download_exists);
                return;
            }

            fis = new FileInputStream(cache);
            fos = new FileOutputStream(target);

            // Copies in 8 KB chunks. read returns -1 only at end of stream, and only the len bytes
            // actually read from each chunk are written.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }

            // Lets the gallery see the new file. The null arguments pass no MIME type and no
            // completion callback.
            MediaScannerConnection.scanFile(this, new String[]{target.getAbsolutePath()}, null, null);

            showResultMessage(R.string.download_success);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written copy, so a later attempt does not stop at the exists
            // check.
            if (target != null) {
                target.delete();
            }
            showResultMessage(R.string.download_fail);
        } finally {

            try {
                if (fos != null) {
                    fos.close();
                }

                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        handler = new DownloadHandler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any toasts still queued when the service is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            if ("fyq.service.action.downloadService.action".equals(action)) {
                String url = intent.getStringExtra("fyq.service.extra.download.url");

                Glide.with(this)
                        .downloadOnly()
                        .load(url)
                        .into(new SimpleTarget<File>() {

                            @Override
                            public void onResourceReady(@NonNull File cache, @Nullable Transition<? super File> transition) {
                                DownloadService.this.saveImage(cache);

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable placeholder) {
                                super.onLoadFailed(placeholder);

                                showResultMessage(R.string.download_fail);
                            }
                        });
            }
        }
    }

    private final class DownloadHandler extends Handler {

        DownloadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj always holds a boxed string resource id put there by showResultMessage.
            DownloadService.showToast(getApplicationContext(), (Integer) msg.obj);
        }
    }
}
