package com.jalratix.fangyouquan.main.ui.company.store

import android.view.inputmethod.EditorInfo
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.startSignedInServer
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.texts
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchStoreTest {
    private val server = startSignedInServer()

    @Test
    fun aSearchedStoreOpensItsDetail() {
        // A store of our own under 佳家房产 (D200).
        server.list("stores").removeIf { it["DeptId"] == "S1203" }
        server.list("stores").add(linkedMapOf("DeptId" to "S1203", "DeptPath" to "D200/S1203", "Name" to "佳家房产北站店",
            "ParentDeptId" to "D200", "ParentPath" to "D200", "ParentName" to "佳家房产", "FlagType" to 3L,
            "Address" to "深圳市龙华区北站路3号", "Hroc_Code" to "JJ1203", "FileRelations" to emptyList<Any>()))

        val screen = Robolectric.buildActivity(SearchStoreActivity::class.java).setup().get()
        waitUntil("the stores") { "佳家房产东门店" in screen.shownTexts() && screen.binding.includedBar.refreshLayout.state == RefreshState.None }
        screen.binding.searchInput.setText("北站")
        screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the found store alone", { screen.shownTexts() }) { "佳家房产北站店" in screen.shownTexts() && "佳家房产东门店" !in screen.shownTexts() }

        val list = screen.binding.includedBar.recyclerView
        Thread.sleep(600)
        (0 until list.childCount).map { list.getChildAt(it) }.single { it.findText("佳家房产北站店") != null }.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(JumpActivity::class.java.name, next.component?.className)
        assertEquals("S1203", next.getStringExtra("DEPT_ID"))

        val detail = Robolectric.buildActivity(JumpActivity::class.java, next).setup().get()
        waitUntil("the store's detail") { detail.shownTexts().any { "JJ1203" in it } && detail.shownTexts().any { "北站路3号" in it } }
    }

    @Test
    fun theSignFilterAndFollowChipsComeFromTheSearchSettings() {
        startHome()
        val screen = Robolectric.buildActivity(SearchStoreActivity::class.java).setup().get()
        waitUntil("the stores") { "佳家房产东门店" in screen.shownTexts() && "中心店" in screen.shownTexts() &&
            screen.binding.includedBar.refreshLayout.state == RefreshState.None }

        // The follow chips are the settings AlreadyMiveNoType / NoMiveNoType.
        screen.binding.firstTabLayout.getTabAt(1)!!.select()
        assertTrue(texts(screen.binding.chipGroup).containsAll(listOf("本月已跟进", "上月已跟进")))

        // 新签/补签 lists the setting SignStatus; 未签到 (0) leaves the unsigned-in 中心店.
        screen.binding.secondTabLayout.getTabAt(2)!!.select()
        val choices = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        waitUntil("the sign choices") { choices.findText("未签到") != null }
        Thread.sleep(600)
        (choices.findText("未签到")!!.parent as android.view.View).performClick()
        waitUntil("the stores not signed in", { screen.shownTexts() }) { "中心店" in screen.shownTexts() && "佳家房产东门店" !in screen.shownTexts() }
    }
}
