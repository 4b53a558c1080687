/*
 * Shows one customer's detail screen. The customer id, code and rule id come from the launching
 * intent. The detail is loaded through CustomerDetailViewModel, and the title and tags are filled
 * in when it arrives. A horizontal list of six tabs drives a NavHostFragment: each tab navigates
 * to its own destination, with arguments taken from the intent extras or from the last loaded
 * detail. The options menu opens the edit, follow-up and report screens, and a successful edit
 * reloads the detail.
 */
package com.jalratix.fangyouquan.main.ui.customer.detail

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import adapter.ReportDetailAdapter
import app.fyq.ApiException
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.CustomerInfoReq
import com.jalratix.fangyouquan.main.data.response.CustomerDetailInfo
import com.jalratix.fangyouquan.main.ui.customer.follow.SaveFollowActivity
import com.jalratix.fangyouquan.main.ui.intention.CustomerEditActivity
import com.jalratix.fangyouquan.main.ui.report.ReportActivity
import app.customer.detail.CustomerDetailViewModel
import app.customer.detail.SelectableTab
import app.customer.detail.TabEntity
import app.customer.detail.TabItem
import databinding.CustomerDetailBinding
import app.image.GlideImageDisplay
import net.evtator.ResponseObserver
import app.prefs.getPref
import res.Drawables
import app.res.MenuRes
import app.res.ViewIds

class CustomerDetailActivity : BaseVBActivity<CustomerDetailBinding>() {

    /**
     * A missing extra becomes an empty string, not null. This value goes to both detail loads and
     * to tab 0's arguments.
     */
    val customerId: String by lazy { intent.getStringExtra("customer_id").orEmpty() }
    /**
     * Defaults to 0 when the extra is absent. It is forwarded to the edit screen and to the
     * basic-info tab.
     */
    val ruleId: Int by lazy { intent.getIntExtra("rule_id", 0) }

    val customerCode: String by lazy { intent.getStringExtra("customer_code").orEmpty() }

    /**
     * Resolved lazily, so the fragment lookup happens only after the bound layout is in place. The
     * unchecked cast throws if the fragment is missing or is not a NavHostFragment.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(ViewIds.navHost) as NavHostFragment).navController
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. The reload after an edit sends only customerId, while the
     * first load also sends customerCode.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {  //修改客户意向后，刷新界面
            customerViewModel.loadDetail(
                mapOf(
                    "customerId" to customerId,
                )
            )
        }
    }

    private val customerViewModel: CustomerDetailViewModel by viewModels()

    /**
     * The click handler captures the same SelectableTab that the adapter wraps, so selection state
     * lives in one shared object.
     */
    private val reportDetailAdapter by lazy {
        val tab = SelectableTab()
        tab.setImageDisplay(GlideImageDisplay(this@CustomerDetailActivity))
        tab.setOnItemClick { position: Int, tabIndex: Int ->
            onTabMove(tab, position, tabIndex)
        }
        ReportDetailAdapter(tab)
    }

    /**
     * position is the row in the list and tabIndex is the TabEntity number passed to
     * navigateToTab. Both the old and new rows are notified with a payload, so the adapter can
     * rebind just those two rows. For example, moving from row 0 to row 3 refreshes rows 0 and 3.
     */
    private fun onTabMove(tab: SelectableTab, position: Int, tabIndex: Int) {
        val previous = tab.selectedPosition
        tab.selectedPosition = position
        reportDetailAdapter.notifyItemChanged(previous, "payload")
        reportDetailAdapter.notifyItemChanged(position, "payload")
        navigateToTab(tabIndex)
    }

    /**
     * The second TabEntity argument is the value navigateToTab switches on. Because the list is
     * built in the same order, a row's position equals its tabIndex.
     */
    private fun setupTabs() {
        val items = listOf(
            TabEntity(
                "基础信息",
                0,
                Drawables.tabBasicInfoSelected,
                Drawables.tabBasicInfoNormal
            ),
            TabEntity(
                "报备记录",
                1,
                Drawables.tabReportRecordSelected,
                Drawables.tabReportRecordNormal
            ),
            TabEntity(
                "新房跟进",
                2,
                Drawables.tabNewHouseFollowSelected,
                Drawables.tabNewHouseFollowNormal
            ),
            TabEntity(
                "客户轨迹",
                3,
                Drawables.tabCustomerTrackSelected,
                Drawables.tabCustomerTrackNormal
            ),
            TabEntity(
                "案场登记",
                4,
                Drawables.tabSiteRegistrationSelected,
                Drawables.tabSiteRegistrationNormal
            ),
            TabEntity(
                "客户关注",
                5,
                Drawables.tabCustomerAttentionSelected,
                Drawables.tabCustomerAttentionNormal
            ),
        ).map { TabItem(it) }
        binding.tabList.adapter = reportDetailAdapter
        reportDetailAdapter.setItems(items)
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        setupToolbar()

        // The observer is registered before the first load is requested, so that load's result is
        // delivered here.
        customerViewModel.customerDetail.observe(this, object :
            ResponseObserver<CustomerDetailInfo>(exposeAuthCallback()) {
            override fun onContent(content: CustomerDetailInfo) {
                // Cached for the report menu item and for tabs 2, 4 and 5. It stays null until the
                // first successful load, so opening those earlier passes null ids.
                customerDetail = content
                supportActionBar?.title = content.custName

                // Tags are updated only when the intention carries a customer id. When tags is
                // null, the tag view keeps its previous state.
                content.customerIntention?.customerId?.let {
                    content.tags?.let { tags ->
                        binding.flexTag.isVisible = tags.isNotEmpty()
                        binding.flexTag.setTags(tags)
                    }

                }
            }

            // 加载失败时不做处理
            override fun onError(apiThrowable: ApiException) {
            }
        })

        setupTabs()
        // The first tab is opened before any data arrives. This works because tab 0 uses only
        // intent extras.
        navigateToTab(0)

        customerViewModel.loadDetail(
            mapOf(
                "customerCode" to customerCode,
                "customerId" to customerId,
            )
        )
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar

        toolbar.overflowIcon = ContextCompat.getDrawable(toolbar.context, Drawables.toolbarOverflow)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "客户详情"
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuRes.customerDetail, menu)
        menu?.apply {
            // The report item is hidden only when the stored IsStopCooperate preference equals 1.
            // Any other value, including the default 0, shows it. The check runs only when the
            // menu is created.
            findItem(ViewIds.menuReport)?.isVisible = getPref(
                "IsStopCooperate",
                0
            ) != 1
        }
        return super.onCreateOptionsMenu(menu)
    }

    private var customerDetail: CustomerDetailInfo? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        //编辑客户信息
        ViewIds.menuEdit -> {
            // Editing reads the ViewModel's current value rather than the cached customerDetail
            // field. If no content has loaded yet, nothing opens, but the click is still consumed
            // by returning true.
            val detailInfo = customerViewModel.customerDetail.value
            if (detailInfo?.content != null) {
                CustomerEditActivity.start(
                    resultLauncher, this,
                    CustomerInfoReq(
                        detailInfo.content?.channelName.orEmpty(),
                        detailInfo.content?.custName.orEmpty(),
                        detailInfo.content?.customerId.orEmpty(),
                        detailInfo.content?.customerCode.orEmpty(),
                        detailInfo.content?.isNeedImport == true,
                        ruleId,
                        detailInfo.content?.mobile.orEmpty(),
                        detailInfo.content?.sex ?: 0,
                        detailInfo.content?.isCanEditCustomerName == true,
                        detailInfo.content?.customerIntention?.intentionId ?: 0
                    ), detailInfo.content?.customerIntention, true
                )
            }
            true
        }
        //保存跟进
        ViewIds.menuFollow -> {
            // Only the intent's customer id is needed here, so this works before the detail loads.
            SaveFollowActivity.start(this, customerId)
            true
        }
        //去报备
        ViewIds.menuReport -> {
            // Built from the cached detail. Before the first load, every text argument is an empty
            // string and sex is null.
            ReportActivity.startWithCustomer(
                this,
                name = customerDetail?.custName.orEmpty(),
                mobile = customerDetail?.mobile.orEmpty(),
                contactNumberCode = customerDetail?.contractNumberCode.orEmpty(),
                contactNumberValue = customerDetail?.contractNumberValue.orEmpty(),
                sex = customerDetail?.sex
            )
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Expects the TabEntity index. Values above 5 fall back to the basic-info tab, but that branch
     * takes the customer id from the loaded detail instead of the intent, and it omits
     * customer_code.
     */
    private fun navigateToTab(position: Int) {
        when (position) {
            0 -> navController.navigate(
                ViewIds.customerBasicInfoFragment, bundleOf(
                    "customer_id" to customerId,
                    "rule_id" to ruleId,
                    "customer_code" to customerCode,
                )
            )

            // Tabs 1 and 3 navigate without arguments.
            1 -> navController.navigate(ViewIds.reportRecordFragment)

            2 -> navController.navigate(
                ViewIds.newHouseFollowFragment, bundleOf(
                    "customer_id" to customerDetail?.customerId,
                    "customer_phone" to customerDetail?.mobile
                )
            )

            3 -> navController.navigate(ViewIds.customerTrackFragment)

            4 -> navController.navigate(
                ViewIds.siteRegistrationFragment, bundleOf(
                    "customer_id" to customerDetail?.customerId,
                )
            )

            5 -> navController.navigate(
                ViewIds.customerAttentionFragment, bundleOf(
                    "customer_id" to customerDetail?.customerId
                )
            )

            else -> navController.navigate(
                ViewIds.customerBasicInfoFragment, bundleOf(
                    "customer_id" to customerDetail?.customerId,
                    "rule_id" to ruleId
                )
            )
        }
    }

    /**
     * Inflated from the activity's layoutInflater. Its root view is presumably set by
     * BaseVBActivity.
     */
    override fun genericViewBinding(): CustomerDetailBinding {
        return CustomerDetailBinding.inflate(layoutInflater)
    }

}
