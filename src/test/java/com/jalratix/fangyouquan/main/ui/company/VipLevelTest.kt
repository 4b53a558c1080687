/*
 * Checks the company level screens for D200 under Robolectric. One test edits the current level
 * and sees the change both in the level list and in the company list's discount. The other adds a
 * level dated 2100: the company detail keeps showing the level in force, while the level list
 * marks the new one 未生效 until it is deleted. Level forms are built from the intents the list
 * started for a result, and their results are fed back with receiveResult, after which the list
 * reloads. Each step waits either on shown texts or on the server's companyLevels list.
 */
package com.jalratix.fangyouquan.main.ui.company

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.res.ViewIds
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.robolectric.Shadows.shadowOf
import com.jalratix.fangyouquan.main.ui.company.vip.NowVipActivity
import com.jalratix.fangyouquan.main.ui.company.vip.SetVipLevelActivity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.core.os.bundleOf
import com.jalratix.fangyouquan.main.ui.JumpActivity
import config.ConfigKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VipLevelTest {
    /**
     * Replaced in start before each test.
     */
    private lateinit var server: BackendServer
    /**
     * A getter, so every use reads the current test's application instead of one kept from
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = startSignedInServer()
    }

    @Test
    fun theCompanysLevelShowsAndAnEditedLevelShowsOnReturn() {
        // The wait needs the status texts ending in 效 to be exactly 有效 and then 已失效, in that
        // order, and the refresh layout to be idle.
        val now = Robolectric.buildActivity(NowVipActivity::class.java,
            Intent(app, NowVipActivity::class.java).putExtra("DEPT_ID", "D200")).setup().get()
        // The current level and the seed's level that ended in 2025.
        waitUntil("the company's levels", { now.shownTexts() }) { now.shownTexts().filter { it.endsWith("效") } == listOf("有效", "已失效") &&
            now.binding.includeList.refreshLayout.state == RefreshState.None }

        // The level's 编辑 opens its form: pick the second level offered (银牌) and commit.
        click(now.findViewById(ViewIds.tvVipEdit))
        // The edit click starts the form for a result. Its intent is used both to build the form
        // and to route the result back to the list.
        val form = shadowOf(now).nextStartedActivityForResult
        val set = Robolectric.buildActivity(SetVipLevelActivity::class.java, form.intent).setup().get()
        val grid = set.binding.recyclerView
        // Row 0 is the header, rows 1 and 2 the two levels.
        waitUntil("the levels to load") { grid.childCount >= 3 }
        // Child 2 is the second level row, because child 0 is the header. Clicking its radio
        // button picks that level.
        grid.getChildAt(2).findViewById<View>(ViewIds.rbLevel).performClick()
        set.binding.actionButton.performClick()
        waitUntil("the level to be saved") { set.isFinishing }
        // The record with LevelId 1 must now hold the picked level's name.
        assertEquals("银牌", server.list("companyLevels").single { "${it["LevelId"]}" == "1" }["CompanyLevel"])

        // Back on the list, which reloads.
        shadowOf(now).receiveResult(form.intent, shadowOf(set).resultCode, shadowOf(set).resultIntent)
        // The result was handed back just above, and the list reloads to show the new level.
        waitUntil("the edited level", { now.shownTexts() }) { "银牌" in now.shownTexts() }
        // 公司管理's row shows it too.
        val companies = Robolectric.buildActivity(CompanyActivity::class.java).setup().get()
        // The company's row in 公司管理 is found through its name's parent. Its discountText must then
        // read 9.8折.
        waitUntil("the edited level in 公司管理", { companies.shownTexts() }) {
            (companies.window.decorView.findText("佳家房产")?.parent as? View)?.findViewById<TextView>(ViewIds.discountText)?.text?.toString() == "9.8折" }
    }

    @Test
    fun aLaterLevelIsAddedAndDeletedWhileTheLevelInForceStaysShown() {
        // 公司等级's 新增: a level from 2100, after the one in force; its dates come from the two pickers.
        val now = Robolectric.buildActivity(NowVipActivity::class.java,
            Intent(app, NowVipActivity::class.java).putExtra("DEPT_ID", "D200")).setup().get()
        // The add menu item starts the same form for a result, this time for a new level.
        shadowOf(now).clickMenuItem(ViewIds.actionAdd)
        val form = shadowOf(now).nextStartedActivityForResult
        val set = Robolectric.buildActivity(SetVipLevelActivity::class.java, form.intent).setup().get()
        waitUntil("the levels to load") { set.binding.recyclerView.childCount >= 3 }
        // Child 1 is the first level row under the header.
        set.binding.recyclerView.getChildAt(1).findViewById<View>(ViewIds.rbLevel).performClick()
        // DatePickerDialog months count from 0, so (0, 1) is 1 January and (11, 31) is 31
        // December, both in 2100. Each triple sets one of the two dates.
        for ((id, month, day) in listOf(Triple(ViewIds.tvStartDate, 0, 1), Triple(ViewIds.tvEndDate, 11, 31))) {
            set.findViewById<View>(id).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(2100, month, day); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            // Idling runs the dialog's callback, which fills the date in before the next picker
            // opens.
            shadowOf(Looper.getMainLooper()).idle()
        }
        set.binding.actionButton.performClick()
        waitUntil("the level to be saved") { set.isFinishing }

        // 公司详情, as the contracted stores' 公司 opens it, still shows the level in force.
        val detail = Robolectric.buildActivity(JumpActivity::class.java, Intent(app, JumpActivity::class.java)
            .putExtras(bundleOf("ACTIVITY_TITLE" to ConfigKeys.CompanyDetail.title(), "DEPT_ID" to "D200"))).setup().get()
        // The detail's rows are in a RecyclerView. Scrolling it by 1000 px on each poll brings the
        // level row into view.
        val rows = detail.window.decorView.findView<androidx.recyclerview.widget.RecyclerView>()!!
        waitUntil("the level in force", { detail.shownTexts() }) { rows.scrollBy(0, 1000); "有效" in detail.shownTexts() }
        // The 2100 level has not started yet, so the detail must not show it as 未生效.
        assertFalse("未生效" in detail.shownTexts())

        // Back on 公司等级 the new level is listed as 未生效; its 删除 removes it.
        shadowOf(now).receiveResult(form.intent, shadowOf(set).resultCode, shadowOf(set).resultIntent)
        waitUntil("the new level", { now.shownTexts() }) { "未生效" in now.shownTexts() }
        var row = now.window.decorView.findText("未生效") as View
        // Climbs from the 未生效 label to the first ancestor that holds a delete view, which is that
        // level's row. The delete clicked therefore belongs to the new level, not to the one in
        // force.
        while (row.findViewById<View>(ViewIds.tvVipDelete) == null) row = row.parent as View
        click(row.findViewById(ViewIds.tvVipDelete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // toList scans a snapshot, since requests are answered on other threads. The level counts
        // as gone when no record's StartDate TimeText starts with 2100.
        waitUntil("the level to be deleted") { server.list("companyLevels").toList().none { "${(it["StartDate"] as? Map<*, *>)?.get("TimeText")}".startsWith("2100") } }
    }
}
