package com.jalratix.update

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jalratix.fangyouquan.main.work.startWorkManager
import app.update.ApkHelper
import app.update.UpdateConfig
import app.update.UpdateManager
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.waitOrFail
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpgradeDownloadTest {
    @Test
    fun theNewVersionIsDownloadedFromTheServerAndHandedToTheInstaller() {
        val server = TestBackend.server
        // The server publishes the new version's package, large enough to be cancelled while it downloads.
        val apkBytes = ByteArray(100_000_000) { (it % 251).toByte() }
        @Suppress("UNCHECKED_CAST")
        val files = server.data["fileBytes"] as MutableMap<String, ByteArray>
        files["fyq-2.apk"] = apkBytes
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        startWorkManager(activity)
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        val apkPath = ApkHelper.getApkPath(activity, "fyq-2")
        UpdateManager.show(activity.supportFragmentManager, UpdateConfig.UpdateConfigBuilder()
            .setDownloadUrl(server.url + "files/fyq-2.apk").setFilePath(apkPath).setUpdateTitle("更新说明")
            .setUpdateDesc("修复了若干问题").setFileAuthority("${activity.packageName}.fileProvider")
            .setNotifyIcon(android.R.drawable.stat_sys_download).setChannelId("channel_notify").setChannelName("更新").build())
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("UpdateNormalFragment") as UpgradeNormalFragment).dialog!!
        fun text(name: String) = dialog.findViewById<TextView>(activity.resources.getIdentifier(name, "id", activity.packageName))
        assertEquals("修复了若干问题", text("content").text.toString())

        // UpgradeWork downloads on WorkManager's threads and reports back on the main thread; cancelled
        // while 下载中, 继续下载 goes on from the bytes already saved.
        for (label in listOf("下载中......", "继续下载", "开始安装")) {
            Thread.sleep(600) // past the click guard
            text("confirm").performClick()
            waitOrFail(label, 400, { text("confirm").text }) { text("confirm").text == label }
        }
        assertArrayEquals(apkBytes, File(apkPath).readBytes())
        val install = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        files.remove("fyq-2.apk") // not kept in memory for the tests after
    }
}
