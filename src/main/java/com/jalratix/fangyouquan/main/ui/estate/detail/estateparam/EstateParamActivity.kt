/*
 * Shows a list of estate parameter entries in a recycler view, filled from one of two sources
 * picked by the launching intent. With a rule id extra, the screen observes ProjectViewModel and
 * fills the adapter when the response arrives. Without one, entries passed as parcelables are
 * shown directly, and the screen finishes when that list is missing or empty.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail.estateparam

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.MoreDetail
import com.jalratix.fangyouquan.main.data.response.MoreDetailList
import app.fyq.ApiException
import net.evtator.ResponseObserver
import app.detail.DetailAdapter
import res.TextRes
import app.ui.ext.showToastText
import app.prefs.ActivityUtil
import app.ui.binding.RecyclerListBinding as ListRecyclerBinding
import app.viewmodel.ProjectViewModel

class EstateParamActivity : BaseVBActivity<ListRecyclerBinding>() {
    private val viewModel by viewModels<ProjectViewModel>()

    private fun init() {
        val moreDetails = intent.getParcelableArrayListExtra<MoreDetail>(EXTRA_ESTATE_PARAM)
        // -1 is the default when the extra is absent, so it means no rule id and selects the
        // list-from-intent branch below.
        val ruleId = intent.getIntExtra(EXTRA_RULE_ID, -1)
        ActivityUtil.setupTitle(this, TextRes.estateParamTitle, true)
        val adapter = DetailAdapter()
        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(this@EstateParamActivity)
            recyclerView.adapter = adapter
        }
        if (ruleId != -1) {
            viewModel.moreDetailResult.observe(
                this, object : ResponseObserver<MoreDetailList>(exposeAuthCallback()) {
                    override fun onError(apiThrowable: ApiException) {
                        apiThrowable.message?.let { showToastText(this@EstateParamActivity, it) }
                    }

                    override fun onContent(content: MoreDetailList) {
                        // A response with a null list leaves the adapter unchanged.
                        content.moreDetailList?.let { adapter.setItems(it) }
                    }
                })
            // The rule id is sent under the key RuleId; entries reach the adapter only through the
            // observer registered above.
            viewModel.getAppBaseReportRuleDetail(mapOf("RuleId" to ruleId))
        } else {
            if (moreDetails.isNullOrEmpty()) finish()
            moreDetails?.let { adapter.setItems(it) }
        }
    }

    override fun onViewBound(bundle: Bundle?) = init()

    override fun genericViewBinding(): ListRecyclerBinding = ListRecyclerBinding.inflate(layoutInflater)

    companion object {
        private const val EXTRA_RULE_ID = "rule_id"
        private const val EXTRA_ESTATE_PARAM = "ESTATE_PARAM"
    }
}
