package com.jalratix.fangyouquan.main.intentService

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import app.update.UpdateConfig
import app.update.UpdateManager
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.incentive.IncentivePolicyActivity
import com.jalratix.fangyouquan.main.ui.waitOrFail
import com.jalratix.fangyouquan.main.work.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class UpdateWorkTest {
    @Test
    fun anOutdatedAppDownloadsTheOfferedPackageAndOpensTheInstaller() {
        EstateBackend.signIn()
        val server = TestBackend.server
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        // The last version check offered this package (UpdateManager keeps it).
        val apk = server.url + "files/fyq-99.apk"
        UpdateManager.setConfig(UpdateConfig.UpdateConfigBuilder().setDownloadUrl(apk).build())
        // The server refuses this version (RtnCode 1000): the screen says so; its button starts UpdateWork.
        server.data["minUpdateCode"] = 999_999L
        try {
            Robolectric.buildActivity(IncentivePolicyActivity::class.java).setup()
            waitOrFail("the outdated-version alert", 100) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        } finally {
            server.data.remove("minUpdateCode")
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // UpdateWork hands the package to the system's download manager ...
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // (the work registers its completion receiver just after enqueuing, on its own thread)
        waitOrFail("the download request", 100) { downloads.requestCount == 1 &&
            shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE) } }
        val request = shadowOf(downloads.getRequest(0)) // the first download's id
        assertEquals(apk, request.uri.toString())
        // ... and when it reports the download done, opens the installer on the file.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        shadowOf(Looper.getMainLooper()).idle()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
