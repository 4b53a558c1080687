package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.startHome
import com.jalratix.fangyouquan.main.ui.texts
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import com.jalratix.fangyouquan.main.ui.message.CustomerListActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomerListTest {
    private fun searchView(view: View): SearchView? = when (view) {
        is SearchView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { searchView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theListShowsMyCustomersAndTheSearchFiltersThem() {
        val server = customerServer()
        startHome()
        val activity = Robolectric.buildActivity(CustomerListActivity::class.java).setup().get()
        val page = activity.window.decorView

        // Newest first: my latest customer (other tests add theirs) leads; another agent's (周先生) is not listed.
        val latest = server.list("customers").last { it["EmpId"] == "1001" }["CustName"] as String
        waitFor("my customers") { texts(page).any { it.contains(latest) } }
        assertFalse(texts(page).any { it.contains("周先生") })
        // The status tabs come from the search settings the home stored.
        assertTrue(texts(page).containsAll(listOf("客户", "报备", "到访", "认购", "无效")))

        searchView(page)!!.setQuery("陈先生", true)
        waitFor("the search") { texts(page).none { it.contains("刘女士") } && texts(page).any { it.contains("陈先生") } }
    }
}
