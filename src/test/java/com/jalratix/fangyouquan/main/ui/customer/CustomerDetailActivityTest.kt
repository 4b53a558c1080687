package com.jalratix.fangyouquan.main.ui.customer

import com.jalratix.fangyouquan.main.ui.texts
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.ui.customer.detail.CustomerDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomerDetailActivityTest {
    @Test
    fun theDetailShowsTheCustomerAndTheFollowTabListsItsFollows() {
        val server = customerServer()
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity::class.java)
            .putExtra("customer_id", "C1001").putExtra("customer_code", "C1001")
        val activity = Robolectric.buildActivity(CustomerDetailActivity::class.java, intent).setup().get()
        val page = activity.window.decorView

        waitFor("the detail") { activity.supportActionBar?.title == "陈先生" && texts(page).any { it == "客户姓名：陈先生" } }
        assertEquals(6, activity.binding.tabList.adapter!!.itemCount)

        // The third tab, 新房跟进, lists the customer's follow records.
        val tabs: RecyclerView = activity.binding.tabList
        waitFor("the tabs") { tabs.findViewHolderForAdapterPosition(2) != null }
        tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor("the follows") { texts(page).any { it.contains("约周末看房") } }
    }
}
