package com.jalratix.fangyouquan.main.ui.storemanage

import android.widget.EditText
import app.nav.NotificationRouter
import com.jalratix.fangyouquan.R
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.signedIn
import com.jalratix.fangyouquan.main.ui.startHome
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StoreManageTest {
    @Test
    fun aReportNoticeOpensTheReportsOfItsStatusAndTheSearchFiltersThem() {
        signedIn()
        startHome()
        val app = RuntimeEnvironment.getApplication()
        NotificationRouter.route(app, JSONObject().put("JumpPageName", "ReportDetailListPage").put("JumpParam", """{"FYQStatus":"10"}"""))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(StoreManageActivity::class.java.name, next.component?.className)

        // The seed's first user has 陈先生 reporting (10) and 刘女士 valid (11): the notice's status tab shows the first.
        val screen = Robolectric.buildActivity(StoreManageActivity::class.java, next).setup().get()
        waitUntil("the reports of status 10", { screen.shownTexts() }) { screen.shownTexts().any { "陈先生" in it } }
        assertEquals(false, screen.shownTexts().any { "刘女士" in it })

        shadowOf(screen).clickMenuItem(R.id.actionSearch)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editCustomerMobile).setText("13699")
        Thread.sleep(600)
        dialog.findViewById<android.view.View>(R.id.btnSearch).performClick()
        waitUntil("no report of that customer mobile", { screen.shownTexts() }) { screen.shownTexts().none { "陈先生" in it } }
    }
}
