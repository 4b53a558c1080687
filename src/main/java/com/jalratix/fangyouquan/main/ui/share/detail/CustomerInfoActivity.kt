/*
 * Shows one customer's detail screen: a header filled from the customer info result, and below it
 * a paged list of browse records filtered by a tab. onViewBound sets the title, wires the views,
 * registers observers and then requests the basic info. The refresh and load-more listeners call
 * loadData, which asks the view model for one page of browse records for the current tabType.
 * pageIndex is shared by loadData, the error handler and onPage: it advances before a request, is
 * rolled back when a load-more fails, and is replaced by the page the response reports. Picking a
 * tab stores a new type and refreshes the list.
 */
package com.jalratix.fangyouquan.main.ui.share.detail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.fyq.ApiException as ApiThrowable
import com.jalratix.fangyouquan.main.R
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.UCustomerInfo
import com.jalratix.fangyouquan.main.data.response.UserBrowseInfo
import com.jalratix.fangyouquan.main.ui.customer.follow.SaveFollowActivity
import com.google.android.material.tabs.TabLayout
import app.customerinfo.CustomerInfoViewModel
import app.ui.binding.RefreshListBinding
import phone.confirmDial
import app.image.GlideImageDisplay
import app.cell.AgentAdapter
import app.cell.CellSupport
import net.evtator.ResponseObserver
import app.coupon.dialog.finishPage
import app.coupon.dialog.showActivityPageTip
import app.ui.ext.showToastText
import app.activity.ktx.setupActionBarTitle as setupTopBar
import userbrowse.BrowseContentCell
import userbrowse.BrowsePropertyCell
import userbrowse.BrowseSimpleCell
import userbrowse.BrowseTaggedCell

/**
 * 客户信息详情 Activity。
 */
class CustomerInfoActivity : BaseVBActivity<RefreshListBinding>() {
    private val viewModel: CustomerInfoViewModel by viewModels()

    /**
     * Read lazily on first use, after the intent is available; a missing extra gives 0, which is
     * still sent to both loads.
     */
    private val customerId: Int by lazy { intent.getIntExtra("customer_id", 0) }

    //<editor-fold desc="列表相关">
    private val adapter: AgentAdapter by lazy {
        AgentAdapter(CellSupport().apply { setImageDisplay(GlideImageDisplay(this@CustomerInfoActivity)) })
    }

    /**
     * Page counter for browse records; starts at 1 and is the page passed to adapter.setData.
     */
    private var pageIndex = 1
    /**
     * Target filter sent with each browse request; tab position 0 and any unmapped position leave
     * it as "".
     */
    private var tabType = ""

    private fun loadData(refresh: Boolean) {
        // A refresh always restarts at 1; a load-more moves from 3 to 4, for example.
        pageIndex = if (refresh) 1 else pageIndex + 1
        viewModel.loadUserBrowse(customerId, tabType, pageIndex)
    }


    private fun observeData() {
        viewModel.customerInfoResult.observe(this, object : ResponseObserver<UCustomerInfo>(exposeAuthCallback()) {
            override fun onError(apiThrowable: ApiThrowable) {
                apiThrowable.message?.let { showToastText(it) }
            }

            override fun onContent(data: UCustomerInfo) {
                data.custTag?.let { custTagList ->
                    binding.header.flexTag.isVisible = custTagList.isNotEmpty()
                    binding.header.flexTag.setTags(custTagList)
                }
                binding.header.tvMobile.text = data.mobile
                // isBlank() == false holds only for a non-null, non-blank value, so a null
                // customerID hides the button (null == false is false); the phone and time icons
                // follow the same rule.
                binding.header.writeFollow.isVisible = data.customerID?.isBlank() == false
                binding.header.ivPhone.isVisible = data.mobile?.isBlank() == false
                binding.header.ivTimeIcon.isVisible = data.createTime?.isBlank() == false
                binding.header.tvCreateTime.text = data.createTime
                binding.header.tvChannelRemark.text = data.channelRemark
                binding.header.ivLevel.setImageResource(
                    when (data.custLevel) {
                        "A" -> R.drawable.ic_customer_level_a
                        "B" -> R.drawable.ic_customer_level_b
                        "C" -> R.drawable.ic_customer_level_c
                        "D" -> R.drawable.ic_customer_level_d
                        else -> 0
                    }
                )
            }
        })
        viewModel.browseInfoResult.observe(this, object : ResponseObserver<List<UserBrowseInfo>>(exposeAuthCallback()) {
            override fun onError(apiThrowable: ApiThrowable) {
                // Page 1 means a refresh failed; otherwise a load-more failed and the counter
                // steps back, so after page 4 fails it returns to 3 and the next load-more asks
                // for 4 again.
                if (pageIndex == 1) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    pageIndex -= 1
                    binding.refreshLayout.finishLoadMore()
                }
                apiThrowable.message?.let { showToastText(it) }
            }

            override fun onPage(page: PageData) {
                showActivityPageTip(this@CustomerInfoActivity, page)
                // The reported page overwrites the local counter, so onContent hands
                // adapter.setData whatever pageIndex holds when it runs.
                pageIndex = page.pageIndex
                finishPage(binding.refreshLayout, page, binding.recyclerView)
            }

            override fun onContent(data: List<UserBrowseInfo>) {
                // Each record picks its cell by target: "MicShop" and "SpecialSubject" share
                // BrowseContentCell, and "Rule" and any unknown target both use BrowseTaggedCell.
                adapter.setData(pageIndex, data.map {
                    when (it.target) {
                        "Notice" -> BrowseSimpleCell(it)
                        "House" -> BrowsePropertyCell(it)
                        "Rule" -> BrowseTaggedCell(it)
                        "MicShop" -> BrowseContentCell(it)
                        "SpecialSubject" -> BrowseContentCell(it)
                        else -> BrowseTaggedCell(it)
                    }
                })
            }
        })
    }

    //</editor-fold desc="列表相关">
    private fun setupViews() {
        binding.recyclerView.let { v ->
            v.layoutManager = LinearLayoutManager(this)
            v.adapter = adapter
        }
        binding.emptyView.let { tabBinding ->
            val tabItems = resources.getStringArray(R.array.trackTabArray)
            val tab = tabBinding.tabLayout
            // Existing tabs are cleared first, so the tab list comes only from trackTabArray.
            tab.removeAllTabs()
            tabItems.forEach { t ->
                tab.addTab(tab.newTab().setText(t))
            }
            tabBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(t: TabLayout.Tab?) {
                    // Positions 1 to 5 map to the same target strings that onContent matches;
                    // these positions must stay in step with the order of trackTabArray.
                    val type = when (tabBinding.tabLayout.selectedTabPosition) {
                        1 -> "Rule"
                        2 -> "House"
                        3 -> "MicShop"
                        4 -> "Notice"
                        5 -> "SpecialSubject"
                        else -> ""
                    }
                    setTabType(type)
                }

                override fun onTabUnselected(t: TabLayout.Tab?) {}
                override fun onTabReselected(t: TabLayout.Tab?) {}

            })
        }
        // Clicks within 500 ms of the previous one are ignored
        var lastFollowClickTime = 0L
        binding.header.writeFollow.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastFollowClickTime > 500L) {
                lastFollowClickTime = now
                val data = viewModel.customerInfoResult.value?.content
                // Info may not have arrived yet, so the customer ID is checked again before
                // opening the follow page.
                if (data != null && data.customerID?.isBlank() == false) {
                    //指向客户写跟进页面
                    SaveFollowActivity.start(this, data.customerID)
                }
            }
        }
        var lastPhoneClickTime = 0L
        binding.header.ivPhone.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastPhoneClickTime > 500L) {
                lastPhoneClickTime = now
                // Null until the info has loaded; it is passed to confirmDial as it stands.
                val mobile = viewModel.customerInfoResult.value?.content?.mobile
                confirmDial(this, mobile)
            }
        }
        binding.refreshLayout.let { r ->
            r.setOnRefreshListener { loadData(true) }
            r.setOnLoadMoreListener { loadData(false) }
            // This triggers the first browse load once the views are set up.
            r.autoRefresh()
        }
    }

    private fun setTabType(type: String) {
        tabType = type
        // Refreshes the list with the new type, then turns load-more back on for it.
        binding.refreshLayout.autoRefresh()
        binding.refreshLayout.setEnableLoadMore(true)
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        setupTopBar("客户详情")
        setupViews()
        observeData()
        // Basic info is loaded separately from the browse list, so the header and the list fill in
        // independently.
        viewModel.loadBasicInfo(customerId)
    }

    override fun genericViewBinding(): RefreshListBinding {
        return RefreshListBinding.inflate(layoutInflater)
    }
}
