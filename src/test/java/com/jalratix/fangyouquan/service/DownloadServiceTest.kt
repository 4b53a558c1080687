/*
 * Starts DownloadService with its action and the URL of a picture on the test backend, then runs
 * the service's intent on a worker thread. It checks that exactly one .jpg in the public DCIM
 * folder holds the same bytes the server serves for that picture.
 */
package com.jalratix.fangyouquan.service

import android.content.Intent
import android.os.Environment
import backend.TestBackend
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.waitOrFail
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    @Test
    fun theServersPictureIsSavedIntoTheCameraFolder() {
        val app = RuntimeEnvironment.getApplication()
        val server = TestBackend.server
        // External storage reads as mounted for the service's save.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The service takes its action and the picture's address (the manifest's service; nothing in the app starts it).
        app.startService(Intent(app, DownloadService::class.java).setAction("fyq.service.action.downloadService.action")
            .putExtra("fyq.service.extra.download.url", server.url + "files/poster-shop.png"))
        // Under Robolectric, startService only records the intent; the test takes it back here.
        val started = shadowOf(app).nextStartedService
        // The intent service is built and created without its intent being delivered.
        val service = Robolectric.buildIntentService(DownloadService::class.java, started).create().get()
        // The intent runs on its own thread, as an IntentService worker would, and join makes the
        // test wait for it to finish.
        thread { service.onHandleIntent(started) }.join()

        waitOrFail("the saved picture", 100) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.download_success) }
        // listFiles!! fails if DCIM does not exist, and single fails on zero or on several .jpg
        // files.
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles()!!.single { it.name.endsWith(".jpg") }
        // The server's data map is untyped, hence the cast. A byte-for-byte match shows the file
        // is saved unchanged.
        @Suppress("UNCHECKED_CAST")
        assertArrayEquals((server.data["fileBytes"] as Map<String, ByteArray>)["poster-shop.png"], saved.readBytes())
    }
}
