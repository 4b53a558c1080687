/*
 * Checks the selected-houses screen after sign-in: the list shows a known house, then a search
 * word or the 满五唯一 tag chip narrows it. Before either action, each test waits both for a listed
 * row and for the refresh layout to be idle, since the search box reloads through the refresh and
 * needs the last one closed. Success is judged by one house leaving and another staying.
 */
package com.jalratix.fangyouquan.main.ui.carefully

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Selected houses (严选必卖) against the backend stand-in: the list, then search by a word. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CarefullyTest {
    /**
     * Walks the tree depth first and collects the text of every TextView (buttons and edit boxes
     * included); other leaf views add nothing. Used only to build failure messages.
     */
    private fun texts(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun selectedHousesAreListedAndSearched() {
        EstateBackend.signIn()
        val root = Robolectric.buildActivity(CarefullyActivity::class.java).setup().get().window.decorView
        // The search box reloads through autoRefresh, which the layout drops until its last refresh has closed.
        val shownAll = waitUntil { root.findText("滨江花园 江景两房") != null && root.findView<SmartRefreshLayout>()?.state == RefreshState.None }
        // On failure, the message lists every text on screen.
        assertTrue("shown: ${texts(root)}", shownAll)
        val box = root.findViewById<EditText>(app.res.ViewIds.et_text)
        box.setText("翠竹")
        // Acts as if the keyboard's search key was pressed in the box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Requires both the old row to go and a 翠竹 row to come, so an unchanged list cannot pass.
        assertTrue(waitUntil { root.findText("滨江花园 江景两房") == null && root.findText("翠竹苑 精装三房") != null })
    }

    @Test
    fun aTagChipKeepsTheHousesCarryingIt() {
        EstateBackend.signIn()
        val root = Robolectric.buildActivity(CarefullyActivity::class.java).setup().get().window.decorView
        // findViewById returns the first tagItem in the tree, so this waits for the first chip to
        // read 满五唯一.
        assertTrue(waitUntil { root.findViewById<android.widget.TextView>(app.res.ViewIds.tagItem)?.text == "满五唯一" && root.findText("滨江花园 江景两房") != null && root.findView<SmartRefreshLayout>()?.state == RefreshState.None })
        click(root.findViewById(app.res.ViewIds.tagItem))
        // The 江景两房 house must leave while the 南北通透三房 house of the same estate stays.
        assertTrue("shown: ${texts(root)}", waitUntil { root.findText("滨江花园 江景两房") == null && root.findText("滨江花园 南北通透三房") != null })
    }
}
