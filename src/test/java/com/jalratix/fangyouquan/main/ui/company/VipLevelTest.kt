package com.jalratix.fangyouquan.main.ui.company

import android.content.Intent
import android.view.View
import app.res.ViewIds
import backend.BackendServer
import com.jalratix.fangyouquan.main.data.response.DateTime
import com.jalratix.fangyouquan.main.data.response.RespNowVipData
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
    fun theCompanysLevelShowsAndANewLevelIsSet() {
        val now = Robolectric.buildActivity(NowVipActivity::class.java,
            Intent(app, NowVipActivity::class.java).putExtra("DEPT_ID", "D200")).setup().get()
        waitUntil("the company's level") { "金牌" in now.shownTexts() }

        // The edit of that level: pick the second level offered (银牌) and commit.
        val level = RespNowVipData(1, "D200", "佳家房产", "金牌", 9.5, DateTime(0, "2026.01.01"), DateTime(0, "2026.12.31"),
            0, "有效", null, true)
        val set = Robolectric.buildActivity(SetVipLevelActivity::class.java,
            Intent(app, SetVipLevelActivity::class.java).putExtra("NOW_VIP", level)).setup().get()
        val grid = set.binding.recyclerView
        // Row 0 is the header, rows 1 and 2 the two levels.
        waitUntil("the levels to load") { grid.childCount >= 3 }
        grid.getChildAt(2).findViewById<View>(ViewIds.rbLevel).performClick()
        set.binding.actionButton.performClick()
        waitUntil("the level to be saved") { set.isFinishing }
        assertEquals("银牌", server.list("companyLevels").single { it["DeptId"] == "D200" }["CompanyLevel"])
    }
}
