package com.jalratix.fangyouquan.main.ui.company.agent

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.startSignedInServer
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import customer.filter.SingleChoicePopup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StoreEntryFollowTest {
    private val server = startSignedInServer()

    /** Opens the follow of store D201 (an outer store, type 1) and picks the follow type at [index]. */
    private fun openWithFollowType(index: Int): StoreEntryFollowActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreEntryFollowActivity::class.java)
            .putExtra("DEPT_ID", "D201").putExtra("StoreType", 1)
        val screen = Robolectric.buildActivity(StoreEntryFollowActivity::class.java, intent).setup().get()
        waitUntil("the store to load", { screen.shownTexts() }) { screen.binding.textFollowFollowStoreName.text.isNotEmpty() }
        screen.binding.textFollowType.performClick()
        val popup = ShadowDialog.getLatestDialog() as SingleChoicePopup
        val picker = popup.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        // Drag the wheel by [index] rows: the row that settles in the middle is the one picked.
        waitUntil("the picker's rows") { picker.childCount > 0 && picker.getChildAt(0).height > 0 }
        picker.smoothScrollBy(0, picker.getChildAt(0).height * index)
        waitUntil("the picker to settle") { picker.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        popup.findViewById<android.view.View>(ViewIds.secondText)!!.performClick()
        return screen
    }

    private fun StoreEntryFollowActivity.fill(reason: String, remark: String) {
        waitUntil("the follow form") { binding.rvFollow.findViewById<EditText>(ViewIds.followReasonInput) != null }
        binding.rvFollow.findViewById<EditText>(ViewIds.followReasonInput).setText(reason)
        binding.rvFollow.findViewById<EditText>(ViewIds.followRemarkInput).setText(remark)
        Thread.sleep(600)
        binding.btSave.performClick()
    }

    @Test
    fun aPhoneFollowOfAStoreIsSaved() {
        val screen = openWithFollowType(1)
        assertEquals("非面访", screen.binding.textFollowType.text.toString())
        assertEquals(true, "新增门店跟进" in screen.shownTexts())
        screen.fill("电话回访", "店长有意向带客")
        waitUntil("the follow to be saved") { screen.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val saved = server.list("storeFollows").single { it["Remark"] == "店长有意向带客" }
        assertEquals("D201", saved["StoreId"])
        assertEquals("非面访", saved["FollowType"])
    }

    @Test
    fun anErasedRemarkIsRefused() {
        val screen = openWithFollowType(1)
        val follows = server.list("storeFollows").size
        screen.fill("", "店长有意向带客")
        assertEquals("请填写跟进事由", ShadowToast.getTextOfLatestToast())
        screen.fill("电话回访", "")
        assertEquals("请填写跟进备注", ShadowToast.getTextOfLatestToast())
        assertEquals(false, screen.isFinishing)
        assertEquals(follows, server.list("storeFollows").size)
    }

    @Test
    fun aVisitIsRefusedWithoutAPhoto() {
        val screen = openWithFollowType(0)
        screen.fill("上门拜访", "介绍新盘")
        assertEquals("请先拍照上传附件", ShadowToast.getTextOfLatestToast())
        assertEquals(false, screen.isFinishing)
    }
}
