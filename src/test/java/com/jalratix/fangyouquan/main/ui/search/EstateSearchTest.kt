/*
 * Drives HomeSearchActivity against EstateBackend's seeded estates. Typing filters the visible
 * names, and a tap opens ProjectDetailActivity with the estate's rule id. A rotation must keep a
 * single TabWebFragment, the 7-day and 30-day tabs rank estates by browse records, and the
 * keyboard's search key opens SelectEstateActivity. Searches stay in the history until its clear
 * mark empties it. Two private helpers walk the view tree depth-first: editText finds the first
 * EditText, and shown finds the first visible TextView with exactly the wanted text. Every test
 * signs in first and polls with waitUntil, since lists load asynchronously.
 */
package com.jalratix.fangyouquan.main.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.report.contact.SelectEstateActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.main.ui.webFragment.TabWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import backend.TestBackend
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search by name: the search screen lists the estates whose name holds the typed text; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class EstateSearchTest {
    /**
     * Returns the view itself when it is an EditText, otherwise the first match among its children
     * in order; a leaf that is neither yields null.
     */
    private fun View.editText(): EditText? = this as? EditText
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }

    /**
     * Matches the whole text exactly and only while isShown, so a hidden block holding the same
     * name does not count as listed.
     */
    private fun shown(view: View, text: String): TextView? =
        if (view is TextView && view.text.toString() == text && view.isShown) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), text) } }

    @Test
    fun typedNameListsMatchingEstates() {
        EstateBackend.signIn()
        val activity = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.editText() != null })
        root.editText()!!.setText("花园")
        // The hot-estate block (hidden while typing) holds names too: only what is shown counts.
        assertTrue(waitUntil { shown(root, "西乡花园") != null })
        assertNull(shown(root, "星河湾"))
        // The name's TextView may not take taps itself; in that case its direct parent is clicked
        // as the row.
        click(shown(root, "滨江花园")!!.let { if (it.isClickable) it else it.parent as View })
        // The asserts run on the started intent inside the poll, and waitUntil turns true only
        // once an intent has arrived; 101 is the rule id the test expects for this estate.
        val next = waitUntil { shadowOf(activity).nextStartedActivity?.also { started ->
            assertEquals(ProjectDetailActivity::class.java.name, started.component!!.className)
            assertEquals(101, started.getIntExtra("rule_id", -1))
        } != null }
        assertTrue(next)
    }

    @Test
    fun turningTheScreenKeepsOneSearchPage() {
        EstateBackend.signIn()
        val search = Robolectric.buildActivity(HomeSearchActivity::class.java).setup()
        assertTrue(waitUntil { search.get().window.decorView.editText() != null })
        val turned = search.recreate().get()
        assertTrue(waitUntil { turned.window.decorView.editText() != null })
        // Counting TabWebFragment instances catches a recreation that adds a second page on top of
        // the restored one.
        assertEquals(1, turned.supportFragmentManager.fragments.count { it is TabWebFragment })
    }

    @Test
    fun hotEstatesFollowTheSevenOrThirtyDayTab() {
        EstateBackend.signIn()
        // 西乡花园 (112) was browsed often 20 days ago, not in the last week.
        val old = System.currentTimeMillis() - 20 * 86_400_000L
        // Sixty browses by one test-owned employee, all twenty days old, should lift 西乡花园 into the
        // 30-day ranking but keep it out of the 7-day one.
        repeat(60) { TestBackend.server.list("estateBrowses") += linkedMapOf<String, Any?>("RuleId" to 112, "EmpId" to "hot-3407", "Time" to old) }
        val root = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get().window.decorView
        assertTrue(waitUntil { shown(root, "30天") != null && shown(root, "滨江花园") != null })
        assertNull(shown(root, "西乡花园"))
        click(shown(root, "30天")!!)
        assertTrue(waitUntil { shown(root, "西乡花园") != null })
        click(shown(root, "7天")!!)
        assertTrue(waitUntil { shown(root, "西乡花园") == null && shown(root, "滨江花园") != null })
    }

    /** Types [key] and presses the keyboard's search key; returns the screen that opens. */
    private fun searchFor(activity: HomeSearchActivity, key: String): android.content.Intent {
        val box = activity.window.decorView.editText()!!
        box.setText(key)
        // IME_ACTION_SEARCH stands for the keyboard's search key; the next screen's intent is read
        // at once, without waiting, and taken off Robolectric's queue.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun keyboardSearchListsTheMatchingEstates() {
        EstateBackend.signIn()
        val search = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get()
        assertTrue(waitUntil { search.window.decorView.editText() != null })
        val picker = searchFor(search, "花园")
        assertEquals(SelectEstateActivity::class.java.name, picker.component!!.className)
        // The picker is built from the very intent the search started, so it receives the key as
        // the search screen passed it.
        val root = Robolectric.buildActivity(SelectEstateActivity::class.java, picker).setup().get().window.decorView
        assertTrue("shown: ${com.jalratix.fangyouquan.main.ui.texts(root)}", waitUntil { shown(root, "滨江花园") != null })
        assertNull(shown(root, "星河湾"))
    }

    @Test
    fun eachSearchStaysInTheHistory() {
        EstateBackend.signIn()
        val search = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get()
        assertTrue(waitUntil { search.window.decorView.editText() != null })
        searchFor(search, "星河")
        searchFor(search, "翠竹")
        // Back on the search screen with an empty box, the history lists both searches.
        val root = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get().window.decorView
        assertTrue(waitUntil { root.editText() != null })
        // The history shows only while the box is empty.
        root.editText()!!.setText("")
        assertTrue(waitUntil { shown(root, "星河") != null && shown(root, "翠竹") != null })
        // Its clear mark shows and empties the history.
        val clear = root.findViewById<android.widget.ImageView>(app.res.ViewIds.image_clean)
        // A positive width and a drawable require the mark to be laid out and visible, not just
        // present in the tree.
        assertTrue(clear.isShown && clear.width > 0 && clear.drawable != null)
        click(clear)
        assertTrue(waitUntil { shown(root, "星河") == null && shown(root, "翠竹") == null })
    }

    @Test
    fun aSearchAfterClearingTheHistoryStaysInIt() {
        EstateBackend.signIn()
        val search = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get()
        val root = search.window.decorView
        assertTrue(waitUntil { root.editText() != null })
        searchFor(search, "星河")
        root.editText()!!.setText("")
        assertTrue(waitUntil { shown(root, "星河") != null })
        click(root.findViewById(app.res.ViewIds.image_clean))
        assertTrue(waitUntil { shown(root, "星河") == null })
        // Back on the screen, the next search joins the emptied history and stays there.
        searchFor(search, "翠竹")
        root.editText()!!.setText("")
        assertTrue(waitUntil { shown(root, "翠竹") != null })
        // The test expects this shorter wait to end false: the entry must not vanish in that time,
        // as a late clearing would make it.
        assertFalse(waitUntil(10) { shown(root, "翠竹") == null })
    }
}
