/*
 * Robolectric test with native graphics that opens GalleryActivity on two photo URLs served by the
 * test backend, at position 1. It taps the toolbar's 下载 and waits for the 保存至相册成功 toast.
 */
package com.jalratix.fangyouquan.main.ui.gallery

import android.content.Intent
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.waitOrFail
import com.jalratix.fangyouquan.main.work.startPictureDownloads
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Job: the photo viewer's toolbar offers 下载, which saves the shown photo to the gallery. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryActivityTest {
    @Test
    fun theToolbarsDownloadSavesTheShownPhoto() {
        val app = RuntimeEnvironment.getApplication()
        // Starts the picture downloads, which must be running before the tap for the save to
        // happen.
        startPictureDownloads()
        val photos = arrayListOf(TestBackend.server.url + "files/estate-1.png", TestBackend.server.url + "files/estate-1.png")
        // POSITION 1 selects the second of the two entries. Both entries hold the same URL.
        val open = Intent(app, GalleryActivity::class.java).putStringArrayListExtra("MEDIA_DATA", photos).putExtra("POSITION", 1)
        // visible() attaches the window, so the toolbar's 下载 can be found and clicked.
        val root = Robolectric.buildActivity(GalleryActivity::class.java, open).setup().visible().get().window.decorView
        click(root.findText("下载")!!)
        // Waits with a bound of 100, and fails with the label "the saved photo" if the toast text
        // never starts with 保存至相册成功.
        waitOrFail("the saved photo", 100) { ShadowToast.getTextOfLatestToast()?.startsWith("保存至相册成功") == true }
    }
}
