/*
 * Taps the download menu item in MediaActivity for one picture served by the test backend.
 * startPictureDownloads runs first, so WorkManager exists and storage is granted before the work
 * is queued. The test then waits for the success toast and checks that the bytes written into the
 * gallery stream start with the JPEG marker.
 */
package com.jalratix.fangyouquan.main.work

import android.content.Intent
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.media.MediaActivity
import com.jalratix.fangyouquan.main.ui.media.MediaData
import com.jalratix.fangyouquan.main.ui.waitOrFail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDownLoadWorkTest {
    @Test
    fun theShownPictureIsDownloadedAndSavedToTheGallery() {
        val app = RuntimeEnvironment.getApplication()
        // The gallery (MediaStore) holds what the work writes into its first picture.
        val gallery = startPictureDownloads()

        val open = Intent(app, MediaActivity::class.java)
            .putParcelableArrayListExtra("MEDIA_DATA", arrayListOf(MediaData(TestBackend.server.url + "files/estate-1.png")))
        val activity = Robolectric.buildActivity(MediaActivity::class.java, open).setup().get()
        shadowOf(activity).clickMenuItem(res.R.id.action_download)

        // The toast is the signal that the work has finished saving. Only after it appears is the
        // gallery stream read.
        waitOrFail("the saved picture", 100) { ShadowToast.getTextOfLatestToast() == "保存至相册成功!" }
        // Saved as a JPEG (it starts with the JPEG marker FF D8).
        assertEquals(listOf(0xFF, 0xD8), gallery.toByteArray().take(2).map { it.toInt() and 0xFF })
    }
}
