package com.jalratix.fangyouquan.main.ui.company

import android.content.Intent
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CompanyScreenTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = startSignedInServer()
    }

    @Test
    fun theCompanyInfoIsShownAndAnEditIsStored() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UpdateCompanyActivity::class.java)
            .putExtra("UPDATE_TYPE", 2).putExtra("DEPT_ID", "D200")
        val screen = Robolectric.buildActivity(UpdateCompanyActivity::class.java, intent).setup().get()
        // The company name field (remarkInput) and its address (idInput) come from the server.
        waitUntil("the company to load") { screen.binding.remarkInput.text.toString() == "佳家房产" }
        assertEquals("深圳市罗湖区东门路8号", screen.binding.idInput.text.toString())

        screen.binding.idInput.setText("深圳市罗湖区东门路18号")
        screen.binding.confirmButton.performClick()
        waitUntil("the edit to be saved") { screen.isFinishing }
        assertEquals("修改公司成功", ShadowToast.getTextOfLatestToast())
        assertEquals("深圳市罗湖区东门路18号", server.list("companies").single { it["DeptId"] == "D200" }["Address"])
    }
}
