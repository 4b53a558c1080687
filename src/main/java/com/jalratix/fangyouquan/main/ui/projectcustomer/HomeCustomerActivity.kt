/*
 * Lists the current user's report rules and lets the user search them by text. Every search,
 * including the first one on opening, goes through the refresh layout: autoRefresh triggers its
 * refresh listener, which calls searchRules. That RxJava request fills the adapter on the main
 * thread and stops the refresh indicator. Tapping a row's button opens either the project detail
 * screen or the report details screen for that row's rule.
 */
package com.jalratix.fangyouquan.main.ui.projectcustomer

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import report.ui.UserReportRuleAdapter
import app.api.ReferralReportApi
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.UserReportRulesData
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import app.ui.binding.SearchAppBarBinding
import app.activity.ktx.hideSystemBars
import mainthread.MainSchedulers
import navigation.ActivityNavigator
import app.fyq.ApiClient
import net.ResponseObserver as ApiObserver
import res.R
import io.reactivex.schedulers.Schedulers as IoSchedulers
import app.ui.ext.showToastText
import statusbar.setStatusBarColor
import com.jalratix.fangyouquan.main.data.request.ReportReq
import com.jalratix.fangyouquan.main.ui.visitormanage.StationManageActivity as ProjectReportDetailsActivity

class HomeCustomerActivity : BaseVBActivity<SearchAppBarBinding>() {
    private lateinit var mAdapter: UserReportRuleAdapter

    private fun searchRules() {
        // The input text, which may be null, becomes the receiver of run and is passed into the
        // request as this.
        binding.searchInput.text?.toString().run {
            val observer = ApiClient.create(ReferralReportApi::class.java).getCurrentUserReportRules(4, this)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribeWith(object : ApiObserver<List<UserReportRulesData>>(exposeAuthCallback()) {

                    override fun onSuccess(response: List<UserReportRulesData>) {
                        // Success and error both call finishRefresh, so the indicator stops
                        // however the request ends.
                        binding.searchInclude.refreshLayout.finishRefresh()
                        mAdapter.updateItems(response, true)
                    }

                    override fun onError(code: Int, message: String?) {
                        binding.searchInclude.refreshLayout.finishRefresh()
                        mAdapter.showError(true)
                        message?.let { showToastText(message) }
                    }
                })
            // The subscription joins the collection from exposeDisposables() together with the
            // activity's other subscriptions.
            exposeDisposables().add(observer)
        }
    }

    private fun initRecyclerView() {
        mAdapter = UserReportRuleAdapter { buttonView, position ->
            val rule = mAdapter.getItem(position) ?: return@UserReportRuleAdapter
            // The renewal_bidding button opens the project detail with the rule id, while a tap on
            // any other view opens the report details with a ReportReq holding that id plus the
            // estate name.
            if (buttonView.id == R.id.renewal_bidding) {
                ActivityNavigator.navigateTo(
                    this@HomeCustomerActivity,
                    ProjectDetailActivity::class.java,
                    "rule_id" to rule.ruleId
                )
            } else {
                ActivityNavigator.navigateTo(
                    this@HomeCustomerActivity,
                    ProjectReportDetailsActivity::class.java,
                    "JUMP_PAGE_DATA" to ReportReq(ruleId = rule.ruleId),
                    "ESTATE_NAME" to rule.estateExtName
                )
            }
        }
        binding.searchInclude.recyclerView.run {
            layoutManager = LinearLayoutManager(this@HomeCustomerActivity)
            addItemDecoration(DividerItemDecoration(this@HomeCustomerActivity, DividerItemDecoration.VERTICAL))
            adapter = mAdapter
        }
    }

    private fun init() {
        setStatusBarColor(R.color.estates_w1)
        // The adapter must exist before the first autoRefresh below, since the callbacks in
        // searchRules use the lateinit mAdapter.
        initRecyclerView()
        binding.searchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                view.hideSystemBars()
                binding.searchInclude.refreshLayout.autoRefresh()
            }
            // True is returned for every action, so the editor event counts as handled even when
            // it is not a search.
            true
        }
        binding.searchInclude.refreshLayout.setOnRefreshListener { searchRules() }
        // Load-more is off, so each search shows only what the single request returns.
        binding.searchInclude.refreshLayout.setEnableLoadMore(false)
        binding.searchInclude.refreshLayout.autoRefresh()
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    override fun genericViewBinding(): SearchAppBarBinding {
        return SearchAppBarBinding.inflate(layoutInflater)
    }
}
