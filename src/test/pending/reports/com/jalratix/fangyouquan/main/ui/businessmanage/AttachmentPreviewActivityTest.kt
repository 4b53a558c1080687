package com.jalratix.fangyouquan.main.ui.businessmanage

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.data.response.FileRelationData
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AttachmentPreviewActivityTest {
    @Test
    fun theAttachmentsPageByTheirTypeTabs() {
        signIn()
        fun file(no: Int, type: String) = FileRelationData(no, 3001, "成交单", type, 1, "F$no", "2026-12-01", null, "$type$no.jpg", null, "jpg", null)
        val intent = Intent(RuntimeEnvironment.getApplication(), AttachmentPreviewActivity::class.java)
            .putParcelableArrayListExtra("ATTACHMENT_PREVIEW", arrayListOf(file(1, "身份证"), file(2, "合同"), file(3, "身份证")))
        val activity = Robolectric.buildActivity(AttachmentPreviewActivity::class.java, intent).setup().get()
        val tabs = activity.binding.tabLayout
        // the files are grouped by type, in the order the types first come: 身份证 (2), then 合同
        assertTrue(waitUntil { tabs.tabCount == 2 })
        assertEquals("合同", tabs.getTabAt(1)!!.text.toString())
        tabs.getTabAt(1)!!.select()
        val pages = activity.binding.recyclerView
        fun page(): Int {
            val exactly = android.view.View.MeasureSpec.EXACTLY
            pages.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(1600, exactly))
            pages.layout(0, 0, 1080, 1600)
            return (pages.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
        assertTrue(waitUntil { page() == 2 })
        // swiping back to the second file selects its type's tab and titles it "2/3"
        pages.scrollToPosition(1)
        assertTrue(waitUntil { page() == 1 && activity.supportActionBar?.title.toString() == "2/3" })
        assertEquals(0, tabs.selectedTabPosition)
    }
}
