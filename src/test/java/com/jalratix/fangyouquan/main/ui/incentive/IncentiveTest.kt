/*
 * Drives the incentive screens under Robolectric against the signed-in test backend and checks
 * which policy texts their views end up showing. Each test builds an activity, takes its decor
 * view and asserts the result of waitUntil on the expected texts. Absence is checked with findText
 * returning null. The @Before sign-in runs ahead of every test, so each screen loads its list as
 * the signed-in user. The private texts helper collects the text of every TextView, so a failed
 * assertion prints what the screen did show.
 */
package com.jalratix.fangyouquan.main.ui.incentive

import android.content.Intent
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Incentive policies against the backend stand-in: one estate's, and all of them by tag. */
@RunWith(RobolectricTestRunner::class)
class IncentiveTest {
    @Before fun signIn() = EstateBackend.signIn()

    /**
     * Walks the view tree depth-first. A TextView yields its own text, a ViewGroup yields its
     * children's texts in child order, and any other view yields nothing. For example, a layout
     * holding a TextView and an ImageView gives a one-element list.
     */
    private fun texts(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anEstatesIncentivesListOnlyItsPolicies() {
        // rule_id 103 picks one estate. The test then expects that estate's policy to appear and
        // another estate's policy to be missing, which only holds if the list is filtered by
        // estate.
        val intent = Intent(RuntimeEnvironment.getApplication(), IncentiveEstateActivity::class.java).putExtra("rule_id", 103)
        val root = Robolectric.buildActivity(IncentiveEstateActivity::class.java, intent).setup().get().window.decorView
        assertTrue(waitUntil { root.findText("海岸城公寓成交奖") != null })
        // This runs only after the first name has appeared, so a null here means the loaded list
        // left the other estate out, not that loading was unfinished.
        assertNull(root.findText("东门商业中心成交奖"))
    }

    @Test
    fun policiesAreListedByTag() {
        val root = Robolectric.buildActivity(IncentivePolicyActivity::class.java).setup().get().window.decorView
        // The one tag tab, 成交奖, holds the four seeded policies, 海岸城公寓成交奖 first.
        val shownAll = waitUntil { root.findText("成交奖") != null && root.findText("海岸城公寓成交奖") != null }
        // If the wait gives up, the message carries every text on screen.
        assertTrue("shown: ${texts(root)}", shownAll)
    }

    @Test
    fun policiesAreSearchedByEstateName() {
        val root = Robolectric.buildActivity(IncentivePolicyActivity::class.java).setup().visible().get().window.decorView
        // A search reloads through autoRefresh, which the layout drops until its last refresh has closed.
        assertTrue(waitUntil { root.findText("海岸城公寓成交奖") != null && root.findView<SmartRefreshLayout>()?.state == RefreshState.None &&
            root.findView<androidx.appcompat.widget.SearchView>() != null })
        // The double bang is safe only because the wait above already required a SearchView in the
        // tree.
        val search = root.findView<androidx.appcompat.widget.SearchView>()!!
        search.isIconified = false
        // submit is true, so the query counts as submitted rather than just typed. The wait below
        // needs the matching estate's policy present and the earlier one gone, so an unfiltered
        // reload fails it.
        search.setQuery("龙华", true)
        assertTrue("shown: ${texts(root)}", waitUntil { root.findText("龙华新城成交奖") != null && root.findText("海岸城公寓成交奖") == null })
    }
}
