package zzflaky

import backend.ok
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.jalratix.fangyouquan.main.ui.signedIn
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// TEMPORARY (helper flaky): reproduces MainActivity residue between tests. Delete after use.
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class FlakyReproTest {
    @Test fun a() {
        val server = signedIn()
        val delay = System.getProperty("flaky.delay", "100").toLong()
        server.route("GET", "api/ConfigManager/GetAppTables") {
            Thread.sleep(delay)
            ok(server.list("appTables"))
        }
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        if (System.getProperty("flaky.destroy") == "1") c.pause().stop().destroy()
    }
    @Test fun b() { Thread.sleep(20) }
    @Test fun c() { Thread.sleep(20) }
    @Test fun d() { Thread.sleep(20) }
    @Test fun e() { Thread.sleep(20) }
    @Test fun f() { Thread.sleep(20) }
    @Test fun g() { Thread.sleep(20) }
}
