package com.jalratix.fangyouquan.service

import android.os.Looper
import backend.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDownLoadServiceTest {
    @Test
    fun thePictureIsDownloadedFromTheServerSavedAndTheReceiverSaysSo() {
        val server = TestBackend.server
        val url = server.url + "files/estate-1.png"
        // downloadImageByUrl starts the service with the picture's address and its file name.
        ImageDownLoadService.downloadImageByUrl(RuntimeEnvironment.getApplication(), url)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        val service = Robolectric.buildIntentService(ImageDownLoadService::class.java, started).create().get()
        // An IntentService handles its intent on a worker thread.
        thread { service.onHandleIntent(started) }.join()
        shadowOf(Looper.getMainLooper()).idle()

        // The manifest's ImageDownloadReceiver shows each status the service broadcasts.
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast())
        val saved = ImageDownLoadService.getImageFile("/estate-1.png")
        assertTrue(saved.exists())
        // Saved as a JPEG (it starts with the JPEG marker FF D8).
        assertEquals(listOf(0xFF, 0xD8), saved.readBytes().take(2).map { it.toInt() and 0xFF })
    }
}
