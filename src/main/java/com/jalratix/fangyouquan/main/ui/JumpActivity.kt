/*
 * Hosts a navigation fragment container and chooses the graph's start destination from extras
 * passed in through start(). The ACTIVITY_TITLE extra sets the action bar title and is matched
 * against ConfigKeys titles to pick a destination id, falling back to the FRAGMENT_ID extra when
 * no title matches. The whole extras bundle then becomes the start destination's arguments, so
 * callers put fragment arguments in that same bundle.
 */
package com.jalratix.fangyouquan.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import config.ConfigKeys
import app.ui.binding.FragmentHostBinding
import app.activity.ktx.setupActionBarTitle
import app.res.ResourceIdSetK as ResourceIdSet
import app.res.ViewIds

class JumpActivity : BaseVBActivity<FragmentHostBinding>() {

    companion object {
        /**
         * Copies every entry of bundle into the intent, so title, fragment id and fragment
         * arguments all arrive together as one extras bundle.
         */
        fun start(activity: Context, bundle: Bundle) =
            activity.startActivity(
                Intent(activity, JumpActivity::class.java).also {
                    it.putExtras(bundle)
                }
            )
    }

    /**
     * AppBar导航控制器
     */
    private val navController by lazy {
        // Resolved on first use in onViewBound; the cast throws if the container does not hold a
        // NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(
                ViewIds.fragmentContainer
            ) as NavHostFragment
        navHostFragment.navController
    }

    /**
     * 页面标题
     */
    private val activityTitle by lazy {
        // Null when the intent carries no extras at all.
        intent.extras?.getString("ACTIVITY_TITLE", "")
    }

    private val fragmentId by lazy{
        // Null with no extras, and 0 when extras exist but lack FRAGMENT_ID.
        intent.extras?.getInt("FRAGMENT_ID", 0)
    }

    /**
     * View绑定成功回调
     */
    override fun onViewBound(savedInstanceState: Bundle?) {
        setupActionBarTitle(activityTitle)
        // A null id skips graph setup entirely, which is the case when the intent has no extras
        // and the else branch is taken.
        when(activityTitle){
            ConfigKeys.ContractManager.title -> ViewIds.contractManager
            ConfigKeys.AccountCancellation.title -> ViewIds.accountCancellation
            ConfigKeys.BrokerRegistrationReview.title -> ViewIds.brokerRegistrationReview
            ConfigKeys.BonusDetails.title -> ViewIds.bonusDetails
            ConfigKeys.CashPrizeDetails.title -> ViewIds.cashPrizeDetails
            // Four titles share the single pendingList destination and differ only in title and
            // extras.
            ConfigKeys.ContractPendingFragment.title,
            ConfigKeys.EstatePendingFragment.title,
            ConfigKeys.DealPendingFragment.title,
            ConfigKeys.InvoiceManagement.title -> ViewIds.pendingList
            ConfigKeys.StoreDetail.title -> ViewIds.storeDetail
            ConfigKeys.CompanyDetail.title -> ViewIds.companyDetail
            ConfigKeys.ReplaceReport.title -> ViewIds.replaceReport
            ConfigKeys.HomeMenuConfiguration.title -> ViewIds.homeMenuConfiguration
            ConfigKeys.ContractedStoreInquiryFragment.title -> ViewIds.contractedStoreInquiry
            ConfigKeys.ThematicHouseSearching.title -> ViewIds.thematicHouseSearching
            ConfigKeys.MyThematicHouse.title -> ViewIds.myThematicHouse
            ConfigKeys.ToBeEvaluated.title -> ViewIds.toBeEvaluated
            ConfigKeys.WriteAReview.title -> ViewIds.writeAReview
            ConfigKeys.CommentDetail.title -> ViewIds.commentDetail
            ConfigKeys.DockerComment.title -> ViewIds.dockerComment
            else -> fragmentId
        }?.let{
            val inflater = navController.navInflater
            // The graph is inflated fresh and its start destination overridden before setGraph,
            // since setGraph navigates to the start destination at once, passing intent.extras as
            // its arguments.
            val navGraph = inflater.inflate(ResourceIdSet.anchorId)
            navGraph.setStartDestination(it)
            navController.setGraph(navGraph, intent.extras)
        }
    }

    /**
     * 视图绑定对象
     */
    override fun genericViewBinding(): FragmentHostBinding =
        FragmentHostBinding.inflate(layoutInflater)
}
