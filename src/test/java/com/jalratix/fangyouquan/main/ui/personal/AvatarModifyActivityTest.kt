/*
 * Picks a picture for the avatar through the picture selector's result listener, then checks the
 * upload on the server. It waits for the screen to register the listener, then hands it one
 * LocalMedia. It then waits for the success toast. The employee's FileHeadUrl must point under the
 * server's files/ path, and the stored bytes must match the picked file's length.
 */
package com.jalratix.fangyouquan.main.ui.personal

import android.Manifest
import android.app.Activity
import backend.Json
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AvatarModifyActivityTest {
    @Test
    fun thePickedPictureBecomesTheAccountsAvatar() {
        val server = signedInServer()
        // The screen is internal to the app module, so the test names it.
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName("com.jalratix.fangyouquan.main.ui.personal.AvatarModifyActivity") as Class<Activity>
        val activity = Robolectric.buildActivity(screen).setup().get()
        // Granted ahead of time, so the picker's permission checks pass without a prompt.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        // A 2004-byte file, 4 header bytes plus 2000. Its length is compared with the stored
        // upload at the end.
        val picture = File(activity.cacheDir, "avatar-1401.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32) + ByteArray(2000) { it.toByte() }) }

        // Cleared so the wait below sees the listener this screen sets, not one left by another
        // test.
        PictureSelectionConfig.listener = null
        // The menu item's id is looked up by its resource name, and a RoboMenuItem carries it.
        activity.onOptionsItemSelected(RoboMenuItem(activity.resources.getIdentifier("pickAvatarItem", "id", activity.packageName)))
        waitUntil("the picker") { PictureSelectionConfig.listener != null }
        // What the gallery hands back when the user picks the picture.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = picture.path }))

        waitUntil("the upload") { ShadowToast.getTextOfLatestToast() == activity.getString(res.Strings.uploadSuccess) }
        // The server's employee record now holds the new avatar URL.
        val url = (server.me()["Employee"] as Json)["FileHeadUrl"] as String
        assertTrue(url.startsWith(server.url + "files/"))
        // The server keeps uploads by the URL's last path segment, and the stored size must equal
        // the file's 2004 bytes.
        @Suppress("UNCHECKED_CAST")
        assertEquals(picture.length().toInt(), (server.data["fileBytes"] as Map<String, ByteArray>)[url.substringAfterLast('/')]!!.size)
    }
}
