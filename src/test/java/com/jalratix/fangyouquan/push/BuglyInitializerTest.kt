/*
 * Runs BuglyInitializer through androidx.startup's AppInitializer, as the manifest's start-up
 * provider would, and checks that Bugly's CrashReport reports the channel "official".
 */
package com.jalratix.fangyouquan.push

import androidx.startup.AppInitializer
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuglyInitializerTest {
    @Test
    fun theStartUpInitializerStartsBuglyWithTheManifestsChannel() {
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.getInstance(app).initializeComponent(BuglyInitializer::class.java)
        assertEquals("official", CrashReport.getAppChannel())
    }
}
