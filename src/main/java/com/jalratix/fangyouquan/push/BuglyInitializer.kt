/*
 * Initializes Bugly when androidx.startup calls create, tagging crash reports with a channel read
 * from the manifest meta-data; the empty dependency list means no other initializer must run
 * first.
 */
package com.jalratix.fangyouquan.push

import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.Initializer
import com.tencent.bugly.Bugly
import com.tencent.bugly.BuglyStrategy

class BuglyInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initBugly(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    fun initBugly(context: Context) {
        val applicationInfo = context.packageManager.getApplicationInfo(
            context.applicationContext.packageName,
            PackageManager.GET_META_DATA
        )
        val channel = applicationInfo.metaData.getString("BUGLY_APP_CHANNEL")
        // The channel is set on the strategy before it reaches Bugly.init, so init sees it.
        val strategy = BuglyStrategy().apply {
            setAppChannel(channel)
        }
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false, strategy)
    }
}
