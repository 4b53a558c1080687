/*
 * Downloads an image into a FYQ folder under the public Pictures directory and broadcasts each
 * stage as a status message. Before starting the service, the static entry points check
 * getImageFile for an existing copy; if one exists they show a toast instead. onHandleIntent
 * broadcasts a start message and loads the bitmap synchronously with Glide on the worker thread.
 * It then passes the bitmap to saveBitmap, which writes a JPEG, requests a media scan and
 * broadcasts success or failure.
 */
package com.jalratix.fangyouquan.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.jalratix.fangyouquan.entity.response.EstateImgItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDownLoadService extends IntentService {
   private static final String IMAGE_URL = "IMAGE_URL";
   private static final String IMAGE_ID = "IMAGE_ID";

   public ImageDownLoadService() {
      super("ImageDownLoadService");
   }

   /**
    * Maps a name to name.jpg inside the FYQ folder, creating the folder if needed. The entry
    * points and saveBitmap all use it, so the existence check and the write target the same path.
    */
   public static File getImageFile(String imageName) {
      File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
      File dir = new File(directory, "FYQ");
      if (!dir.exists()) {
         dir.mkdirs();
      }
      String fileName = imageName + ".jpg";
      return new File(dir, fileName);
   }

   /**
    * The imageUrl parameter receives the image id extra, so the file is named after the id. A
    * write failure deletes the file, broadcasts failure and returns before the gallery scan.
    */
   private void saveBitmap(Context context, Bitmap bitmap, String imageUrl) {
      File file = getImageFile(imageUrl);
      FileOutputStream fos = null;

      try {
         fos = new FileOutputStream(file);
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
         fos.flush();
      } catch (IOException e) {
         e.printStackTrace();
         file.delete();
         showStatus("下载失败");
         return;
      } finally {
         try {
            if (fos != null) {
               fos.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
      //最后通知图库更新
      context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
      showStatus("下载成功");
   }

   public static void downloadImage(Context context, EstateImgItem item) {
      if (getImageFile(item.getFileID()).exists()) {
         Toast.makeText(context, "图片已下载到本地相册", Toast.LENGTH_SHORT).show();
      } else {
         context.startService(new Intent(context, ImageDownLoadService.class).
                 putExtra(IMAGE_URL, item.getFileUrl()).putExtra(IMAGE_ID, item.getFileID()));
      }
   }

   public static void downloadImageByUrl(Context context, String imageUrl) {
      // The name runs from the last slash, inclusive, to the end of the URL, and it is passed on
      // as the image id.
      String imageName = imageUrl.substring(imageUrl.lastIndexOf("/"), imageUrl.length());
      if (getImageFile(imageName).exists()) {
         Toast.makeText(context, "图片已下载到本地相册", Toast.LENGTH_SHORT).show();
      } else {
         context.startService(new Intent(context, ImageDownLoadService.class).
                 putExtra(IMAGE_URL, imageUrl).putExtra(IMAGE_ID, imageName));
      }
   }

   private void showStatus(String msg) {
      // The status text travels as the ImageDownload_MSG extra of this broadcast action.
      Intent intent = new Intent("android.intent.action.ACTION_IMAGE_DOWNLOAD");
      intent.putExtra("ImageDownload_MSG", msg);
      sendBroadcast(intent);
   }

   @Override
   public void onCreate() {
      super.onCreate();
   }

   @Override
   protected void onHandleIntent(@Nullable Intent intent) {
      if (intent == null) return;
      showStatus("开始下载...");
      String imageUrl = intent.getStringExtra(IMAGE_URL);
      final String imageId = intent.getStringExtra(IMAGE_ID);
      try {
         // submit loads away from the caller, and get blocks until the bitmap or an error arrives.
         // Blocking is acceptable here because onHandleIntent runs on the service's worker thread.
         FutureTarget<Bitmap> bitmapTarget = Glide.with(this)
                 .asBitmap()
                 .load(imageUrl)
                 .submit();
         // A null bitmap ends with the failure status. Exceptions from the load are logged and also end with it.
         if (bitmapTarget.get() == null) {
            showStatus("下载失败");
            return;
         }
         saveBitmap(this, bitmapTarget.get(), imageId);
      } catch (Exception e) {
         e.printStackTrace();
         showStatus("下载失败");
      }
   }
}
