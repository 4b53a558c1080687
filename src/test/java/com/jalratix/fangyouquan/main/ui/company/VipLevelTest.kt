package com.jalratix.fangyouquan.main.ui.company

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.res.ViewIds
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.robolectric.Shadows.shadowOf
import com.jalratix.fangyouquan.main.ui.company.vip.NowVipActivity
import com.jalratix.fangyouquan.main.ui.company.vip.SetVipLevelActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VipLevelTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = startSignedInServer()
    }

    @Test
    fun theCompanysLevelShowsAndAnEditedLevelShowsOnReturn() {
        val now = Robolectric.buildActivity(NowVipActivity::class.java,
            Intent(app, NowVipActivity::class.java).putExtra("DEPT_ID", "D200")).setup().get()
        // The current level and the seed's level that ended in 2025.
        waitUntil("the company's levels", { now.shownTexts() }) { now.shownTexts().filter { it.endsWith("效") } == listOf("有效", "已失效") &&
            now.binding.includeList.refreshLayout.state == RefreshState.None }

        // The level's 编辑 opens its form: pick the second level offered (银牌) and commit.
        click(now.findViewById(ViewIds.tvVipEdit))
        val form = shadowOf(now).nextStartedActivityForResult
        val set = Robolectric.buildActivity(SetVipLevelActivity::class.java, form.intent).setup().get()
        val grid = set.binding.recyclerView
        // Row 0 is the header, rows 1 and 2 the two levels.
        waitUntil("the levels to load") { grid.childCount >= 3 }
        grid.getChildAt(2).findViewById<View>(ViewIds.rbLevel).performClick()
        set.binding.actionButton.performClick()
        waitUntil("the level to be saved") { set.isFinishing }
        assertEquals("银牌", server.list("companyLevels").single { "${it["LevelId"]}" == "1" }["CompanyLevel"])

        // Back on the list, which reloads.
        shadowOf(now).receiveResult(form.intent, shadowOf(set).resultCode, shadowOf(set).resultIntent)
        waitUntil("the edited level", { now.shownTexts() }) { "银牌" in now.shownTexts() }
        // 公司管理's row shows it too.
        val companies = Robolectric.buildActivity(CompanyActivity::class.java).setup().get()
        waitUntil("the edited level in 公司管理", { companies.shownTexts() }) {
            (companies.window.decorView.findText("佳家房产")?.parent as? View)?.findViewById<TextView>(ViewIds.discountText)?.text?.toString() == "9.8折" }
    }
}
