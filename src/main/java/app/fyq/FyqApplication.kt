package app.fyq

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.putPref

/**
 * 应用入口：启动时初始化配置项，并记下版本号与是否可调试（接口请求与日志读取它们）。
 */
class FyqApplication : FyqBaseApp() {

    override fun onCreate() {
        super.onCreate()
        initialize()
        // The older screens' view models (city list, share links) read the older database.
        com.jalratix.fangyouquan.room.AppDataBase.initialize(this)
        // PUSH_INIT (sent once the privacy terms are agreed) starts push and speech in AppInitService.
        LocalBroadcastManager.getInstance(this).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                context.startService(Intent(context, com.jalratix.fangyouquan.service.AppInitService::class.java))
            }
        }, IntentFilter("PUSH_INIT"))
        val info = packageManager.getPackageInfo(packageName, 0)
        putPref("VERSION_CODE", info.versionCode)
        putPref("VERSION_NAME", info.versionName ?: "1.0.0")
        putPref("DEBUGGABLE", applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
    }

    companion object {
        val instance: FyqApplication get() = FyqBaseApp.instance as FyqApplication

        fun instance() = instance

        val context: Context get() = instance

        fun appContext(): Context = instance

        val token get() = FyqBaseApp.token

        val userId get() = FyqBaseApp.userId

        val deviceId get() = FyqBaseApp.deviceId

        var tagIds: List<Int>
            get() = FyqBaseApp.tagIds
            set(value) { FyqBaseApp.tagIds = value }

        /** The APK address the last version check offered (UpdateManager keeps it); null before one did. */
        fun updateUrl(): String? = runCatching { app.update.UpdateManager.getConfig().getDownloadUrl() }.getOrNull()

        /** 记下最近一次响应的 RequestId，下一个请求以 ParentRequestId 带上 */
        fun recordRequestId(requestId: String?) {
            FyqBaseApp.token = requestId
        }
    }
}
