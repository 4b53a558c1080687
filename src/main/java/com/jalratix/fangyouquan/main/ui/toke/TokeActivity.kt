/*
 * Hosts a navigation graph and opens the single destination that the caller names. The start
 * helpers put the destination id into the intent, together with either a ready bundle or a search
 * key and code. onViewBound reads these back and closes at once when no id was given; otherwise it
 * navigates while popping the whole graph. Back presses pop within the graph until only one entry
 * is left, and then close the activity.
 */
package com.jalratix.fangyouquan.main.ui.toke

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.nav.ActivityNavigator
import app.res.ViewIds
import app.ui.binding.FragmentContainerBinding
import com.jalratix.fangyouquan.main.base.BaseVBActivity

/**
 * 名称：TokeActivity
 * 功能：通过导航承载事务Fragment
 */
class TokeActivity : BaseVBActivity<FragmentContainerBinding>() {

    companion object {

        fun startWithBundle(context: Context, fragmentId: Int, bundle: Bundle?) {
            ActivityNavigator.start(context, TokeActivity::class.java, "FRAGMENT_ID" to fragmentId, "BundleData" to bundle)
        }

        fun start(context: Context, fragmentId: Int, searchKey: String = "", daiKanCode: Int = 0) {
            ActivityNavigator.start(context, TokeActivity::class.java, "FRAGMENT_ID" to fragmentId, "SEARCH_KEY" to searchKey, "DAI_KAN_CODE" to daiKanCode)
        }
    }

    override fun genericViewBinding() = FragmentContainerBinding.inflate(layoutInflater).also { binding = it }

    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment).navController
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        val passBundle = intent.getBundleExtra("BundleData")

        val fragmentId = intent.getIntExtra("FRAGMENT_ID", 0)
        val searchKey = intent.getStringExtra("SEARCH_KEY") ?: ""
        val daiKanCode = intent.getIntExtra("DAI_KAN_CODE", 0)

        if (fragmentId == 0) finish()
        else {
            // A bundle passed through startWithBundle is used as it is; otherwise the destination
            // gets SEARCH_KEY and DAI_KAN_CODE, which default to empty and 0.
            val bundle = passBundle ?: bundleOf("SEARCH_KEY" to searchKey, "DAI_KAN_CODE" to daiKanCode)
            navController.navigate(fragmentId, bundle, navOptions {
                // Removes the graph's start destination from the back stack, so going back from
                // this destination leaves the activity.
                popUpTo(ViewIds.navGraph) { inclusive = true }
            })
        }
    }

    override fun onBackPressed() {
        // Without an earlier destination nothing is left to go back to, so the activity closes.
        if (navController.previousBackStackEntry == null) {
            super.onBackPressed()
            finish()
        } else
            navController.popBackStack()
    }

}
