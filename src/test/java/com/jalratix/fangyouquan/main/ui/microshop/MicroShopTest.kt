package com.jalratix.fangyouquan.main.ui.microshop

import com.jalratix.fangyouquan.main.ui.company.shownTexts
import backend.TestBackend
import com.jalratix.fangyouquan.main.ui.company.signInOwnAgent
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.jalratix.fangyouquan.main.ui.findText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MicroShopTest {
    private val server = TestBackend.server

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theShopsEstatesShowAndOneIsPinnedToTheTop() {
        // An agent of our own (4905) keeps 滨江花园 (101) and then 星河湾 (102) in the shop.
        signInOwnAgent("4905", "林芳")
        val shop = (server.data.getOrPut("microShops") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)
            .getOrPut("4905") { ArrayList<Int>() } as MutableList<Int>
        shop.clear()
        shop.addAll(listOf(101, 102))

        val screen = Robolectric.buildActivity(MicroShopActivity::class.java).setup().get()
        waitUntil("the shop's estates") { "星河湾" in screen.shownTexts() && "滨江花园" in screen.shownTexts() }
        // the toolbar's search and share read as such
        val bar = org.robolectric.Shadows.shadowOf(screen).optionsMenu
        assertEquals(listOf("搜索", "分享"), (0 until bar.size()).map { bar.getItem(it).title.toString() })
        val list = screen.binding.includedBar.recyclerView
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findText("星河湾") != null }
        row.performLongClick()
        // The row's menu: 删除, 置顶.
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        menu.listView.performItemClick(null, 1, 1)
        waitUntil("the pin to reach the server") { shop.first() == 102 }
        assertEquals(listOf(102, 101), shop.filter { it == 101 || it == 102 })
    }
}
