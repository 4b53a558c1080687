package com.jalratix.fangyouquan.main.work

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor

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
