package probe

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    @Test
    fun starts() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        println("res app_name=" + a.getString(com.jalratix.fangyouquan.R.string.app_name))
        println("res abc=" + a.resources.getResourceEntryName(androidx.appcompat.R.attr.actionBarSize))
    }
}
