/*
 * Provides a recursive view finder and tests EstateRuleActivity's search and pick. A query
 * submitted in the SearchView narrows the rule list. Tapping a row finishes the activity with
 * RESULT_OK and the rule's id and name as extras. With no query, the tests expect all rules to be
 * listed.
 */
package com.jalratix.fangyouquan.main.ui.businessmanage

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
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
import org.robolectric.Shadows.shadowOf

/** The first view of type [T] under [root]. */
inline fun <reified T : View> find(root: View): T? = findOf(T::class.java, root)

/**
 * Depth-first search with children in index order; the root itself is returned if it matches, and
 * null if nothing in the tree has the type.
 */
fun <T : View> findOf(type: Class<T>, root: View): T? {
    if (type.isInstance(root)) return type.cast(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) findOf(type, root.getChildAt(i))?.let { return it }
    return null
}

@RunWith(RobolectricTestRunner::class)
class EstateRuleActivityTest {
    @Test
    fun searchTheEstateRulesAndPickOne() {
        signIn()
        val activity = Robolectric.buildActivity(EstateRuleActivity::class.java).setup().get()
        val search = find<SearchView>(activity.window.decorView)!!
        // Passing true submits the query, as if the search key had been pressed.
        search.setQuery("星河", true)
        val list = activity.binding.layoutSmart.recyclerView
        assertTrue(waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 3000); texts(list).contains("星河湾") })
        assertFalse(texts(list).contains("滨江花园"))
        // Child 1 is tapped; the result extras show it is the row of 星河湾, with rule id 102.
        list.getChildAt(1).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(102, shadowOf(activity).resultIntent.getIntExtra("ESTATE_RULE", 0))
        assertEquals("星河湾", shadowOf(activity).resultIntent.getStringExtra("ESTATE_NAME"))
    }

    @Test
    fun theRulesAreListedOnOpen() {
        signIn()
        val activity = Robolectric.buildActivity(EstateRuleActivity::class.java).setup().get()
        val list = activity.binding.layoutSmart.recyclerView
        // no search typed: every rule shows
        assertTrue(waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 3000); texts(list).containsAll(listOf("星河湾", "滨江花园")) })
    }
}
