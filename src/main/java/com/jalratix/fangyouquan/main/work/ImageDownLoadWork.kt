/*
 * Downloads an image through WorkManager and saves it to the device's image MediaStore collection.
 * enqueueDownload builds a one-time request that carries the URL. It watches that request's
 * WorkInfo on the activity's lifecycle and shows a toast on success or failure. It then enqueues
 * the request under one unique name. On a background thread, doWork loads the bitmap with Glide
 * and writes it as a JPEG into a new MediaStore row. If the write does not succeed, the row is
 * deleted.
 */
package com.jalratix.fangyouquan.main.work

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.ui.ext.showContextToastText
import com.bumptech.glide.Glide
import java.io.IOException

class ImageDownLoadWork(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    companion object {

        /**
         * A null or empty url returns at once, with no work scheduled and no toast.
         */
        fun enqueueDownload(activity: FragmentActivity, url: String?) {
            if (url.isNullOrEmpty()) {
                return
            }
            val downloadImageRequest = OneTimeWorkRequest.Builder(ImageDownLoadWork::class.java)
                .setInputData(
                    androidx.work.Data.Builder().putString("IMAGE_URL", url).build()
                ).build()
            // The observer is registered before enqueueing, on this request's id, and is tied to
            // the activity's lifecycle. Only the SUCCEEDED and FAILED states show a toast.
            val enqueueInfo = WorkManager.getInstance(activity).getWorkInfoByIdLiveData(downloadImageRequest.id)
            enqueueInfo.observe(activity) {
                when (it?.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        showContextToastText(activity, "保存至相册成功!")
                    }
                    WorkInfo.State.FAILED -> {
                        showContextToastText(activity, "保存至相册失败!")
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            // Every download shares one unique name. With APPEND_OR_REPLACE, a new request runs
            // after the pending ones, or replaces the chain if an earlier request failed or was
            // cancelled.
            WorkManager.getInstance(activity).enqueueUniqueWork(
                "DownLoadImageWork",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                downloadImageRequest
            )
        }
    }

    private val context = context

    /**
     * Inserts a row first to get a target URI, then compresses the bitmap at JPEG quality 100 into
     * that URI's stream.
     */
    private fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Result {
        val contentValues = ContentValues().apply {//新建一条图片的数据记录
        }
        val uri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ) ?: return Result.failure()

        val result = try {
            // A null stream is turned into an IOException, so it follows the same failure path as
            // a write error.
            val outputStream = context.contentResolver.openOutputStream(uri) ?: throw IOException()
            outputStream.use {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)) {
                    Result.success()
                } else {
                    Result.failure()
                }
            }
        } catch (e: IOException) {
            Result.failure()
        }
        // Any result other than success, from a failed compress or an IOException, deletes the
        // inserted row.
        if (result !is Result.Success) {
            context.contentResolver.delete(uri, null, null)
        }
        return result
    }

    private fun downloadAndSave(): Result {
        val imageUrl = inputData.getString("IMAGE_URL")
        // submit().get() blocks this worker's background thread until Glide has loaded the image.
        val bitmap: Bitmap =
            Glide.with(context).asBitmap().load(imageUrl).submit().get() ?: return Result.failure()
        return saveBitmapToGallery(context, bitmap)
    }

    override fun doWork(): Result {
        return downloadAndSave()
    }


}
