/*
 * Tests the in-app update download end to end. A new package is put into the test backend's
 * fileBytes, and a local HTTP relay forwards the app's requests to the backend. The update dialog
 * shown by UpdateManager drives the download, which runs through WorkManager and reports back on
 * the main thread. The first case cancels mid-download and resumes with a Range request, then
 * expects the saved file to match byte for byte and an install intent to start. The second case
 * answers chunked without a length and expects a whole file. Each case removes its package and
 * stops its relay at the end.
 */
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
import com.sun.net.httpserver.HttpServer
import com.jalratix.fangyouquan.main.ui.waitOrFail
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.OkHttpClient
import okhttp3.Request

@RunWith(RobolectricTestRunner::class)
class UpgradeDownloadTest {
    @Test
    fun theNewVersionIsDownloadedFromTheServerAndHandedToTheInstaller() {
        val server = TestBackend.server
        // The server publishes the new version's package.
        val apkBytes = ByteArray(1_000_000) { (it % 251).toByte() }
        @Suppress("UNCHECKED_CAST")
        val files = server.data["fileBytes"] as MutableMap<String, ByteArray>
        files["fyq-2.apk"] = apkBytes
        // A relay passes each request (its Range too) on to the server and copies the answer back; it holds
        // the first answer after its first bytes until the cancel is seen, so the cancel lands while 下载中.
        val first = AtomicBoolean(true)
        // Port 0 lets the system pick a free port, read back later through relay.address.
        val relay = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        relay.createContext("/") { ex ->
            val request = Request.Builder().url(server.url + ex.requestURI.path.removePrefix("/"))
            // A resumed download asks for the rest from an offset, so the relay forwards Range and
            // returns the server's Content-Range.
            ex.requestHeaders.getFirst("Range")?.let { request.header("Range", it) }
            OkHttpClient().newCall(request.build()).execute().use { answer ->
                answer.header("Content-Range")?.let { ex.responseHeaders.add("Content-Range", it) }
                val body = answer.body!!.bytes()
                // The first answer sends 100,000 bytes up front; every later answer sends its
                // whole body at once.
                val head = if (first.getAndSet(false)) 100_000 else body.size
                // The full length is declared before the head is written, so the client sees a
                // normal response that only stalls.
                ex.sendResponseHeaders(answer.code, body.size.toLong())
                ex.responseBody.write(body, 0, head)
                ex.responseBody.flush()
                // Waits up to 3000 × 10 ms, about 30 s, while the cancel flag is unset; when the
                // whole body is already sent, the loop does nothing.
                repeat(3000) { if (head < body.size && !UpgradeWork.cancelled.get()) Thread.sleep(10) }
                // The rest is written even after a cancel; when the whole body is already sent,
                // this writes zero bytes.
                ex.responseBody.write(body, head, body.size - head)
            }
            ex.close()
        }
        relay.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The download runs as WorkManager work, so WorkManager is started before the dialog can
        // begin it.
        startWorkManager(activity)
        // Allows install requests so the final step can start the package installer intent.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        val apkPath = ApkHelper.getApkPath(activity, "fyq-2")
        UpdateManager.show(activity.supportFragmentManager, UpdateConfig.UpdateConfigBuilder()
            .setDownloadUrl("http://127.0.0.1:${relay.address.port}/files/fyq-2.apk").setFilePath(apkPath).setUpdateTitle("更新说明")
            .setUpdateDesc("修复了若干问题").setFileAuthority("${activity.packageName}.fileProvider")
            .setNotifyIcon(android.R.drawable.stat_sys_download).setChannelId("channel_notify").setChannelName("更新").build())
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by the tag UpdateManager.show used, and exists only after the main
        // looper has idled.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("UpdateNormalFragment") as UpgradeNormalFragment).dialog!!
        // Dialog views are found by resource name, resolved to ids at run time.
        fun text(name: String) = dialog.findViewById<TextView>(activity.resources.getIdentifier(name, "id", activity.packageName))
        assertEquals("修复了若干问题", text("content").text.toString())

        // UpgradeWork downloads on WorkManager's threads and reports back on the main thread; cancelled
        // while 下载中, 继续下载 goes on from the bytes already saved.
        for (label in listOf("下载中......", "继续下载", "开始安装")) {
            Thread.sleep(600) // past the click guard
            text("confirm").performClick()
            // Polls up to 400 times for the confirm button's label.
            waitOrFail(label, 400, { text("confirm").text }) { text("confirm").text == label }
        }
        assertArrayEquals(apkBytes, File(apkPath).readBytes())
        // The install intent is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        val install = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        files.remove("fyq-2.apk") // not kept in memory for the tests after
        // stop(0) closes the relay without waiting for open exchanges.
        relay.stop(0)
    }

    @Test
    fun aNewVersionSentWithoutItsLengthIsDownloadedWhole() {
        val server = TestBackend.server
        // 300,000 bytes cycling 0 to 240, checked whole at the end.
        val apkBytes = ByteArray(300_000) { (it % 241).toByte() }
        @Suppress("UNCHECKED_CAST")
        val files = server.data["fileBytes"] as MutableMap<String, ByteArray>
        files["fyq-3.apk"] = apkBytes
        // A relay passes each request (its Range too) on to the server and sends the answer back chunked,
        // without a Content-Length.
        val relay = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        relay.createContext("/") { ex ->
            val request = Request.Builder().url(server.url + ex.requestURI.path.removePrefix("/"))
            ex.requestHeaders.getFirst("Range")?.let { request.header("Range", it) }
            OkHttpClient().newCall(request.build()).execute().use { answer ->
                answer.header("Content-Range")?.let { ex.responseHeaders.add("Content-Range", it) }
                val body = answer.body!!.bytes()
                // A length of 0 makes the JDK server use chunked transfer, so no Content-Length
                // reaches the client.
                ex.sendResponseHeaders(answer.code, 0)
                ex.responseBody.write(body)
            }
            ex.close()
        }
        relay.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        startWorkManager(activity)
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        val apkPath = ApkHelper.getApkPath(activity, "fyq-3")
        UpdateManager.show(activity.supportFragmentManager, UpdateConfig.UpdateConfigBuilder()
            .setDownloadUrl("http://127.0.0.1:${relay.address.port}/files/fyq-3.apk").setFilePath(apkPath).setUpdateTitle("更新说明")
            .setUpdateDesc("修复了若干问题").setFileAuthority("${activity.packageName}.fileProvider")
            .setNotifyIcon(android.R.drawable.stat_sys_download).setChannelId("channel_notify").setChannelName("更新").build())
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("UpdateNormalFragment") as UpgradeNormalFragment).dialog!!
        fun text(name: String) = dialog.findViewById<TextView>(activity.resources.getIdentifier(name, "id", activity.packageName))

        Thread.sleep(600) // past the click guard
        text("confirm").performClick()
        // One tap goes from start straight to 开始安装, with no cancel.
        waitOrFail("开始安装", 400, { text("confirm").text }) { text("confirm").text == "开始安装" }
        // The file must be complete even though its length was unknown during the download.
        assertArrayEquals(apkBytes, File(apkPath).readBytes())
        files.remove("fyq-3.apk")
        relay.stop(0)
    }
}
