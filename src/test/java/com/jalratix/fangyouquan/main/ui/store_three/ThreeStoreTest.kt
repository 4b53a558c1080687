package com.jalratix.fangyouquan.main.ui.store_three

import android.content.Intent
import android.view.inputmethod.EditorInfo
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
    init { signInOwnAgent("4906", "周杰") }

    @Test
    fun aSearchedStoreIsPickedForTheCaller() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ThreeStoreActivity::class.java).putExtra("IsSelectStore", true)
        val screen = Robolectric.buildActivity(ThreeStoreActivity::class.java, intent).setup().get()
        // A search's autoRefresh is ignored until the first refresh has finished closing.
        waitUntil("the stores") { screen.binding.resultText.text.toString() == "对接三级门店：2" &&
            screen.binding.filterInclude.smartRefreshLayout.state == RefreshState.None }

        screen.binding.keywordInput.setText("宝安")
        screen.binding.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the search result") { screen.binding.resultText.text.toString() == "对接三级门店：1" }
        waitUntil("the found store") { "宝安三级店" in screen.shownTexts() && "龙华三级店" !in screen.shownTexts() }

        screen.binding.filterInclude.recyclerView.getChildAt(0).performClick()
        assertEquals(101, shadowOf(screen).resultCode)
        assertEquals("T301", shadowOf(screen).resultIntent.getStringExtra("DEPT_ID"))
    }
}
