package com.jalratix.fangyouquan.main.work

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/**
 * What the manifest's start-up provider does on a device (Robolectric starts no provider), for this
 * test's application: a fresh WorkManager that runs work at once. Robolectric's process is not
 * WorkManager's default one unless named so (else it only hands work to JobScheduler).
 */
fun startWorkManager(context: Context): WorkManager {
    val config = Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()
    WorkManagerImpl.setDelegate(WorkManagerImpl(context.applicationContext, config, WorkManagerTaskExecutor(config.taskExecutor)))
    return WorkManager.getInstance(context)
}

/**
 * A picture download as the app runs it: WorkManager started, storage granted; the gallery (MediaStore)
 * takes the first saved picture into the stream returned.
 */
fun startPictureDownloads(): ByteArrayOutputStream {
    val app = RuntimeEnvironment.getApplication()
    startWorkManager(app)
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    return ByteArrayOutputStream().also {
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), it)
    }
}
