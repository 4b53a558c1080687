/*
 * Opens OtherBusinessActivity as the 待审其他业务 list with FLOW_TYPE OtherIng. It checks that the list
 * shows QT5001 but not QT5002, and that tapping a row opens WebActivity on the item's detail page.
 * The helpers lay the RecyclerView out in a 1080x6000 box before reading its texts, and find the
 * first attached row containing a given text.
 */
package com.jalratix.fangyouquan.main.ui.businessmanage

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.report.signIn
import com.jalratix.fangyouquan.main.ui.texts
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OtherBusinessActivityTest {

    /**
     * The tall box lets every row be bound, so texts can see all of them.
     */
    private fun RecyclerView.shown(): List<String> { measure(0, 0); layout(0, 0, 1080, 6000); return texts(this) }
    private fun RecyclerView.row(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { v -> texts(v).any { it.contains(text) } }

    @Test
    fun otherBusinessUnderReviewListsAndOpensItsDetail() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), OtherBusinessActivity::class.java)
            .putExtra("ACTIVITY_TITLE", "待审其他业务").putExtra("FLOW_TYPE", "OtherIng")
        val activity = Robolectric.buildActivity(OtherBusinessActivity::class.java, intent).setup().get()
        val list = activity.binding.toolbarLayout.recyclerView
        assertTrue(waitUntil { list.shown().any { it.contains("QT5001") } })
        assertFalse(list.shown().any { it.contains("QT5002") })
        click(list.row("QT5001"))
        // The shadow keeps the intent the row tap started instead of launching it.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        // The detail URL must end with other/5001, the path built from the item's number.
        assertTrue(next.getStringExtra("WEB_URL")!!.endsWith("other/5001"))
    }
}
