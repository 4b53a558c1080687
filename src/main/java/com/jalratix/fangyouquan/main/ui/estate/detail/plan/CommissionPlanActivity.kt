/*
 * Shows a commission plan taken from the JUMP_COMMISSION intent extra: a header text plus a list
 * that JumpPlanAdapter builds from the same JumpPlan. When the plan has historical commission, an
 * options menu item is added, and choosing it opens WebActivity on the plan's history URL. If the
 * extra is missing, the activity finishes before any views are set up.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail.plan

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.ui.WebActivity
import app.activity.ktx.setTextOrHide
import app.nav.ActivityNavigator
import jump.plan.JumpPlanAdapter
import app.res.MenuRes
import res.TextRes
import app.res.ViewIds
import app.prefs.ActivityUtil
import app.ui.binding.ListAppBarBinding

class CommissionPlanActivity : BaseVBActivity<ListAppBarBinding>() {
    private lateinit var mAdapter: JumpPlanAdapter
    /**
     * Assigned in init from the intent; the menu callbacks and openWebPage read it, so they rely
     * on init having set it.
     */
    private lateinit var mJumpPlan: JumpPlan

    override fun genericViewBinding(): ListAppBarBinding = ListAppBarBinding.inflate(layoutInflater)

    private fun openWebPage() {
        val url = mJumpPlan.hisCommissionUrl
        // With a null or empty URL the menu item does nothing, though it is still reported as
        // handled.
        if (!url.isNullOrEmpty()) {
            ActivityNavigator.start(this, WebActivity::class.java, "WEB_URL" to url)
        }
    }

    private fun setupViews() {
        binding.apply {
            titleText.setTextOrHide(mJumpPlan.YDRuleCommissionContent)
            recyclerView.layoutManager = LinearLayoutManager(this@CommissionPlanActivity)
            mAdapter = JumpPlanAdapter(mJumpPlan)
            recyclerView.adapter = mAdapter
        }
    }

    override fun onViewBound(bundle: Bundle?) {
        init()
    }

    private fun init() {
        ActivityUtil.initTitle(this, TextRes.commissionPlanTitle)
        mJumpPlan = intent.getParcelableExtra("JUMP_COMMISSION") ?: run {
            finish()
            // Returns from init itself, not just the run block, so setupViews is skipped.
            return
        }
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (mJumpPlan.havHisCommission) {
            menuInflater.inflate(MenuRes.hisCommission, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == ViewIds.actionHisCommission) {
            openWebPage()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
