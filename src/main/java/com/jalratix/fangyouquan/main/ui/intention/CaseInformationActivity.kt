/*
 * Shows a customer's case information. On start it requests intention detail using the ids from
 * its launch extras. When that detail arrives, it fills the sales header and two cells of the
 * intention list, then asks for the first page of case-site follow records. Follow records load
 * page by page through the shared pageIndex, which loadFollowPage raises and the page callback
 * overwrites. Pull-to-refresh resets the counter and reloads using the stored detail. initViews
 * runs before observeData, so the adapters and the refresh listener exist before any result
 * arrives.
 */
package com.jalratix.fangyouquan.main.ui.intention

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import app.fyq.ApiException
import app.customer.cell.CustomerDemandCell
import app.customer.cell.OtherInfoCell
import app.cell.CellSupport
import app.cell.ReportDetailAdapter
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.FollowInfo
import com.jalratix.fangyouquan.main.data.response.IntentRegistrationDara
import com.jalratix.fangyouquan.main.data.response.PageData
import databinding.CaseInformationBinding
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.coupon.dialog.showToast
import follow.FollowAdapter
import app.activity.ktx.launchActivity
import net.evtator.ResponseObserver
import app.coupon.dialog.finishPage
import res.R
import app.intention.IntentionViewModel

class CaseInformationActivity : BaseVBActivity<CaseInformationBinding>() {

    companion object {

        fun launch(context: Context,
                   customId: String,
                   ruleId: Int,
                   intentionId: Int,
                   referralId: String? = null
        ) {
            // These keys must match the ones read back in observeData. A null referralId is stored
            // as is and read back as an empty string.
            val params = arrayOf(
                "customer_id" to customId,
                "rule_id" to ruleId,
                "intentionId" to intentionId,
                "referral_id" to referralId
            )
            context.launchActivity(CaseInformationActivity::class.java, *params)
        }

    }

    /**
     * Set only when the detail loads. The refresh listener reads it, so a refresh before the
     * detail loads requests nothing.
     */
    private var registrationData: IntentRegistrationDara? = null
    /**
     * The last follow page requested or reported. loadFollowPage increments it before sending, so
     * a value of 0 means the next request asks for page 1.
     */
    private var pageIndex = 0
    private val viewModel by viewModels<IntentionViewModel>()
    private val followAdapter by lazy { FollowAdapter() }
    private val intentionAdapter by lazy { ReportDetailAdapter(CellSupport()) }

    @SuppressLint("SetTextI18n")
    private fun showSalesInfo(dara: IntentRegistrationDara) {

        binding.salesLayout.run {
            salesNameText.text = "销售姓名：${dara.kfsSaleName ?: ""}"
            salesPhoneText.text = "销售电话：${dara.kfsSaleMobile ?: ""}"
        }

        intentionAdapter.apply {

            // Only positions 1 and 2 are replaced with cells built from the loaded detail.
            // Position 0 is left unchanged here.
            replaceCell(1, CustomerDemandCell(dara, false, true))
            replaceCell(2, OtherInfoCell(dara))
        }

    }

    private fun observeData() {
        viewModel.getDetailLiveData.observe(this, object : ResponseObserver<IntentRegistrationDara>(exposeAuthCallback()) {
            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let {
                    showToast(it)
                }
            }

            override fun onContent(content: IntentRegistrationDara) {
                registrationData = content
                showSalesInfo(content)
                // The follow request takes its customer, rule and referral ids from this detail,
                // so it can only start after the detail arrives.
                loadFollowPage(content)
            }

        })

        viewModel.getFollows.observe(this, object : ResponseObserver<List<FollowInfo>>() {
            override fun onError(apiThrowable: ApiException) {
                binding.recyclerView.setGone()
            }

            override fun onPage(page: PageData) {
                // Adopts the page number reported by the response. For example, if it reports 2,
                // the next load asks for page 3.
                pageIndex = page.pageIndex
                finishPage(binding.smartRefreshLayout, page, binding.recyclerView)

            }

            override fun onContent(content: List<FollowInfo>) {
                // An empty result hides the follow list. A non-empty one shows the list and passes
                // the records to the adapter.
                if (content.isEmpty()) {
                    binding.recyclerView.setGone()
                } else {
                    binding.recyclerView.setVisible()
                    followAdapter.submitList(content)
                }

            }

        })

        // Missing extras become an empty string or 0 instead of null before they are sent.
        val customerId = intent?.getStringExtra("customer_id") ?: ""
        val ruleId = intent?.getIntExtra("rule_id", 0) ?: 0
        val intentionId = intent?.getIntExtra("intentionId", 0) ?: 0
        val referralId = intent?.getStringExtra("referral_id") ?: ""
        // The key names here differ in case from the launch extras. isLastIntention is always sent
        // as true.
        viewModel.getCustomerIntentionDetail(mapOf("customerid" to customerId, "intentionId" to intentionId, "ruleId" to ruleId, "referralId" to referralId, "isLastIntention" to true))
    }

    private fun initViews() {

        binding.toolbarLayout.toolbar.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = resources.getString(R.string.case_information)
            supportActionBar?.setDisplayShowHomeEnabled(true) // 显示home按钮
        }

        binding.salesLayout.intentionRecyclerView.adapter = intentionAdapter


        binding.recyclerView.adapter = followAdapter

        binding.smartRefreshLayout.setOnRefreshListener {
            // Resets the counter so the increment in loadFollowPage makes the reload ask for page
            // 1.
            pageIndex = 0
            loadFollowPage(registrationData)
        }
    }

    private fun loadFollowPage(dara: IntentRegistrationDara?) {

        val customerId = dara?.customerId
        // Returns without a request when there is no detail or its customer id is null or empty,
        // and leaves pageIndex unchanged.
        if (customerId.isNullOrEmpty()) return
        dara?.let {
            val customerId = it.customerId ?: ""
            val ruleId = it.ruleId ?: 0
            val referralId = it.referralId ?: ""
            // The counter is raised before the request is built. For example, after a refresh it
            // goes from 0 to 1, and 1 is sent as PageIndex with a page size of 10.
            pageIndex += 1
            viewModel.getFollowsByMap(
                    mutableMapOf(
                            "CustomerId" to customerId,
                            "ReferralId" to referralId,
                            "RuleId" to ruleId,
                            "FollowType" to "案场跟进",
                            "PageIndex" to pageIndex,
                            "PageSize" to 10
                    )
            )
        }


    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        initViews()
        observeData()
    }

    override fun genericViewBinding(): CaseInformationBinding {
        // Assigns the inherited binding field before returning it, so later binding accesses use
        // this inflated layout.
        binding = CaseInformationBinding.inflate(layoutInflater)
        return binding
    }

}
