package app.coupon.dialog

import androidx.test.core.app.ApplicationProvider
import com.jalratix.fangyouquan.main.data.response.PageData
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Joins src/test/java once app/coupon/dialog/RefreshUtils.kt is in the build (BaseVBActivity, BaseViewBindFragment).
@RunWith(RobolectricTestRunner::class)
class RefreshUtilsTest {
    private class Layout : SmartRefreshLayout(ApplicationProvider.getApplicationContext()) {
        val noMoreData get() = mFooterNoMoreData
    }

    private fun page(index: Int) = PageData(index, 20, 55, null, null, null)

    @Test
    fun theListEndsOnceThePagesCoverAllRows() {
        val layout = Layout()
        layout.finishWithData(false, page(2))
        assertFalse(layout.noMoreData)
        layout.finishWithData(false, page(3))
        assertTrue(layout.noMoreData)
        layout.finishWithData(page(1))
        assertFalse(layout.noMoreData)
    }
}
