/*
 * Checks AttachmentPreviewActivity's type tabs, page title and download menu using three
 * FileRelationData items passed as a parcelable list. open() signs in, builds the items with URLs
 * on the backend and starts the screen. page() reads the first visible position from the
 * LinearLayoutManager, so both tab selection and scrolling are checked through it. Picking a tab
 * should move to the first page of that type, and scrolling should select the tab of the page
 * shown.
 */
package com.jalratix.fangyouquan.main.ui.businessmanage

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import backend.TestBackend
import com.jalratix.fangyouquan.main.data.response.FileRelationData
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.waitOrFail
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.main.work.startPictureDownloads
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AttachmentPreviewActivityTest {
    // Types 身份证, 合同, 身份证: grouped into pages [身份证1, 身份证3, 合同2]; only file 3 is on the server.
    private fun open(): AttachmentPreviewActivity {
        signIn()
        // Every field except no and type is the same for all three; the file name is type plus
        // number, so file 2 is 合同2.jpg.
        fun file(no: Int, type: String) = FileRelationData(no, 3001, "成交单", type, 1, "F$no", "2026-12-01", null, "$type$no.jpg", null, "jpg",
            TestBackend.server.url + if (no == 3) "files/estate-1.png" else "files/none-$no.png")
        val intent = Intent(RuntimeEnvironment.getApplication(), AttachmentPreviewActivity::class.java)
            .putParcelableArrayListExtra("ATTACHMENT_PREVIEW", arrayListOf(file(1, "身份证"), file(2, "合同"), file(3, "身份证")))
        return Robolectric.buildActivity(AttachmentPreviewActivity::class.java, intent).setup().get()
    }

    private fun AttachmentPreviewActivity.page() = (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    @Test
    fun theAttachmentsPageByTheirTypeTabs() {
        val activity = open()
        val tabs = activity.binding.tabLayout
        // the files are grouped by type, in the order the types first come: 身份证 (2), then 合同
        assertTrue(waitUntil { tabs.tabCount == 2 })
        assertEquals("合同", tabs.getTabAt(1)!!.text.toString())
        tabs.getTabAt(1)!!.select()
        // Page 2 is 合同2, the only file under the second tab, placed after both 身份证 pages.
        assertTrue(waitUntil { activity.page() == 2 })
        // swiping back to the second file selects its type's tab and titles it "2/3"
        activity.binding.recyclerView.scrollToPosition(1)
        // The title counts from 1 over all files, so position 1 shows 2/3.
        assertTrue(waitUntil { activity.page() == 1 && activity.supportActionBar?.title.toString() == "2/3" })
        // Position 1 is 身份证3, so the first tab is selected again.
        assertEquals(0, tabs.selectedTabPosition)
    }

    @Test
    fun theMenuDownloadsTheShownFile() {
        // the gallery (MediaStore) takes the saved picture
        startPictureDownloads()
        val activity = open()
        // Position 1 holds 身份证3 after grouping, the file the backend serves, so the success toast
        // means a real picture was saved.
        activity.binding.recyclerView.scrollToPosition(1)
        assertTrue(waitUntil { activity.page() == 1 })
        shadowOf(activity).clickMenuItem(res.R.id.action_download)
        waitOrFail("the saved file", 100) { ShadowToast.getTextOfLatestToast() == "保存至相册成功!" }
    }
}
