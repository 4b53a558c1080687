/*
 * Robolectric tests of the three-level store screens, each run signed in as one agent of the same
 * company. The store picker returns a searched store to its caller, a sub-menu screen lists its
 * entries and opens an entry's web page, and a store's more sheet offers only the buttons that
 * agent may use. Each test builds its activity with Robolectric and polls with waitUntil until the
 * asynchronous load has settled. It then taps views and checks either the activity result or the
 * intent the screen started.
 */
package com.jalratix.fangyouquan.main.ui.store_three

import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.jalratix.fangyouquan.main.data.response.MenuData
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.institutional_follow.InstitutionalFollowActivity
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.signInOwnAgent
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThreeStoreTest {
    /**
     * JUnit 4 makes a new instance for every test method, so this sign-in runs again before each
     * test and every test starts as the same agent.
     */
    init { signInOwnAgent("4906", "周杰") }

    @Test
    fun aSearchedStoreIsPickedForTheCaller() {
        // With IsSelectStore set, tapping a row ends the screen with a result. The third test
        // leaves it out and the same tap starts another screen instead.
        val intent = Intent(RuntimeEnvironment.getApplication(), ThreeStoreActivity::class.java).putExtra("IsSelectStore", true)
        // setup() runs the lifecycle through resume, which starts the first load of the store
        // list.
        val screen = Robolectric.buildActivity(ThreeStoreActivity::class.java, intent).setup().get()
        // A search's autoRefresh is ignored until the first refresh has finished closing.
        waitUntil("the stores") { screen.binding.resultText.text.toString() == "对接三级门店：2" &&
            screen.binding.filterInclude.smartRefreshLayout.state == RefreshState.None }

        // The keyword is typed first and then submitted with the keyboard's search action, the way
        // a user would send it.
        screen.binding.keywordInput.setText("宝安")
        screen.binding.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The count in the header drops from the two stores of the first load to the one match.
        waitUntil("the search result") { screen.binding.resultText.text.toString() == "对接三级门店：1" }
        // The test checks that the match is shown and that the other store is gone, so a list
        // still holding the stale rows fails.
        waitUntil("the found store") { "宝安三级店" in screen.shownTexts() && "龙华三级店" !in screen.shownTexts() }

        // After the filter the first child is the only row, the found store.
        screen.binding.filterInclude.recyclerView.getChildAt(0).performClick()
        // The picker finishes with result code 101 and the chosen store's id in the DEPT_ID extra.
        assertEquals(101, shadowOf(screen).resultCode)
        assertEquals("T301", shadowOf(screen).resultIntent.getStringExtra("DEPT_ID"))
    }

    @Test
    fun aSubMenusEntriesShowTheirNamesAndOpenTheirPage() {
        // The entry carries a web URL and no sub-menus of its own. The parent below holds it as
        // its only child.
        val entry = MenuData("机构", 9102, "合作须知", "H5", "https://example.com/notice", "", 0, 1, menus = null)
        val menu = MenuData("机构", 9101, "机构管理", "APP", "", "", 0, 0, menus = listOf(entry))
        // The whole menu travels in the SUBMENU extra, so MenuData must be a type an Intent extra
        // accepts.
        val intent = Intent(RuntimeEnvironment.getApplication(), MechanismActivity::class.java).putExtra("SUBMENU", menu)
        val screen = Robolectric.buildActivity(MechanismActivity::class.java, intent).setup().get()
        // The entry's name appears only once the screen has bound the menu's children.
        waitUntil("the entry's name") { "合作须知" in screen.shownTexts() }
        (screen.window.decorView.findText("合作须知")!!.parent as android.view.View).performClick()
        // Tapping the entry starts a screen whose WEB_URL extra is the entry's URL unchanged.
        assertEquals("https://example.com/notice", shadowOf(screen).nextStartedActivity.getStringExtra("WEB_URL"))
    }

    @Test
    fun aStoresMoreSheetOffersTheButtonsTheAgentMayUse() {
        // No extra is passed here, so tapping a row opens the store instead of returning it.
        val screen = Robolectric.buildActivity(ThreeStoreActivity::class.java).setup().get()
        waitUntil("the stores") { "宝安三级店" in screen.shownTexts() }
        // 查看跟进 opens the store follows.
        click(screen.window.decorView.findText("查看跟进")!!)
        // The first 查看跟进 found belongs to the first row and starts the follow-records screen.
        assertEquals(InstitutionalFollowActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // The pause keeps the next tap from coming within 600 ms of the last one.
        Thread.sleep(600)
        (screen.window.decorView.findText("宝安三级店")!!.parent as android.view.View).performClick()
        // The intent the row tap started is replayed, so the staff screen opens for that store.
        val staff = Robolectric.buildActivity(ThreeDockerActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The more menu item opens the store's button sheet as a dialog, and the test reads it
        // through ShadowDialog.
        shadowOf(staff).clickMenuItem(com.jalratix.fangyouquan.R.id.more)
        // An agent outside the store's management sees the follow records, not the docker management.
        waitUntil("the store's buttons") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true &&
            "跟进记录" in com.jalratix.fangyouquan.main.ui.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView) }
        // The management button must be missing, not merely hidden behind the follow records.
        assertEquals(false, "对接人管理" in com.jalratix.fangyouquan.main.ui.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
