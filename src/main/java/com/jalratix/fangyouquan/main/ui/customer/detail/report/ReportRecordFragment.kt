/*
 * Shows a customer's report records in one scrolling list, with recommended estates below them.
 * Once the shared customer detail arrives, the fragment stores the customer's id and code and
 * starts a refresh. Refresh and load-more both go through requestPage, which asks for report pages
 * while noMore is false and switches to the recommendation list once the page data shows every
 * report row has been loaded. The fields refreshing, noMore, lastPage and nextPage carry the
 * paging state between requestPage and the observers. Tapping a report row expands it, and the
 * row's status list is fetched first if it is missing.
 */
package com.jalratix.fangyouquan.main.ui.customer.detail.report

import adapter.CellSupport
import adapter.ReportDetailAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.fyq.ApiException
import app.cell.EstateReportCell
import app.cell.RecommendHeaderCell
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.CustomerDetailInfo
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.ReportData
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.report.ReportActivity
import app.customer.detail.CustomerDetailViewModel
import app.customer.detail.ReportAdapter
import app.customer.detail.ReportItems
import app.ui.binding.IncludedBinding as ReportRecordBinding
import app.image.GlideImageDisplay
import app.base.ItemClickListener
import app.nav.ActivityNavigator
import net.evtator.ResponseObserver
import app.coupon.dialog.finishPage
import app.coupon.dialog.showFragmentPageTip
import app.cell2.CellFactory
import app.res.ViewIds
import app.ui.ext.showFragmentToastText

class ReportRecordFragment : BaseViewBindFragment<ReportRecordBinding>() {

    /**
     * Scoped to the host activity, so this fragment shares the customer detail and its list data
     * with anything else using the same activity view model.
     */
    private val viewModel: CustomerDetailViewModel by activityViewModels()

    override fun createViewBinding(): ReportRecordBinding {
        viewBinding = ReportRecordBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupViews()

        // Reports are requested only after a customer is known: autoRefresh fires the refresh
        // listener, which calls requestPage(true) with the stored code.
        viewModel.customerDetail.observe(viewLifecycleOwner, object : ResponseObserver<CustomerDetailInfo>(errorCallback) {
            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showFragmentToastText(it) }
            }

            override fun onContent(content: CustomerDetailInfo) {
                customerId = content.customerId
                customerCode = content.customerCode

                viewBinding.smartRefreshLayout.autoRefresh()
            }
        })

        viewModel.reports.observe(viewLifecycleOwner, object : ResponseObserver<List<ReportData>>(errorCallback) {
            override fun onError(apiThrowable: ApiException) {
                // refreshing tells whether the failed request was a first-page reload. In that
                // case the list is emptied; a failed load-more keeps the rows already shown.
                if (refreshing) {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    recordAdapter.resetToEmpty()
                } else {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                }
            }

            override fun onPage(page: PageData) {
                showFragmentPageTip(page)
                // For example, pageIndex 2, pageSize 10 and rows 25 gives 20 < 25, so more pages
                // remain. pageIndex 3 gives 30 < 25, which is false, so noMore becomes true.
                val hasMore = page.pageIndex * page.pageSize < page.rows

                noMore = !hasMore
                // once the reports are exhausted, the recommended estates are loaded
                if (noMore) {
                    // With noMore set, requestPage(false) takes its else branch and loads
                    // recommendations instead of another report page. It also clears refreshing.
                    requestPage(false)
                }
                viewBinding.smartRefreshLayout.finishPage(page, viewBinding.recyclerView)
            }

            override fun onContent(content: List<ReportData>) {
                // lastPage advances only when content arrives, so a failed load-more asks for the
                // same page number again.
                lastPage = nextPage
                recordAdapter.setItems(content.map {
                    ReportItems.ReportDataItem(it)
                }, refreshing)
            }
        })

        viewModel.recommendList.observe(viewLifecycleOwner, object : ResponseObserver<List<EstateListData>>(errorCallback) {
            override fun onError(apiThrowable: ApiException) {
            }

            override fun onContent(content: List<EstateListData>) {
                // Clearing first makes each result replace the earlier recommendations. An empty
                // result adds no header and leaves this section blank.
                items.clear()
                if (content.isNotEmpty()) {
                    items.add(RecommendHeaderCell())
                    items.addAll(content.map { EstateReportCell(it) })
                }
                listAdapter.replaceCells(items)
            }
        })
    }

    private val recordAdapter: ReportAdapter by lazy {
        ReportAdapter(ReportItems.ReportSupport(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A row tap expands or collapses the report; action clicks do nothing.
                toggleItem(position)
            }

            override fun onActionClick() {
            }
        }))
    }

    private val listAdapter: ReportDetailAdapter by lazy {
        ReportDetailAdapter(CellSupport().apply {
            setImageDisplay(GlideImageDisplay(requireContext()))
            setOnItemClickListener(::recommendItemClick)
        })
    }

    private var customerId: String? = null
    private var customerCode: String? = null

    private fun setupViews() = viewBinding.run {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // ConcatAdapter places the report rows above the recommendation cells in the same
        // RecyclerView.
        recyclerView.adapter = ConcatAdapter(recordAdapter, listAdapter)

        smartRefreshLayout.setOnRefreshListener { requestPage(true) }
        smartRefreshLayout.setOnLoadMoreListener { requestPage(false) }
    }

    private var refreshing = false
    private var noMore = false
    private var lastPage = 0
    private var nextPage = 0

    private fun requestPage(refresh: Boolean) {
        // Set before the request so the observers know whether the response belongs to a refresh
        // or a load-more.
        refreshing = refresh

        if (refresh) {
            // A refresh clears noMore so paging restarts at page 1, even after recommendations
            // were shown.
            noMore = false
        }

        if (!noMore) {
            // A refresh requests page 1; otherwise the request is the page after the last one
            // received (lastPage 2 asks for 3). Pages hold 10 rows, and a null customer code is
            // sent as an empty string.
            nextPage = if (refresh) 1 else lastPage + 1
            viewModel.loadReports(customerCode ?: "", nextPage, 10)
        } else {
            viewModel.loadRecommendList(customerId ?: "")
        }
    }

    private val items = mutableListOf<CellFactory>()

    private fun recommendItemClick(view: View, position: Int) {
        // position indexes listAdapter's own cells. Only EstateReportCell reacts, so taps on the
        // header are ignored.
        when (val cell = listAdapter.cellList()[position]) {
            is EstateReportCell -> when (view.id) {
                ViewIds.estateDetail -> ActivityNavigator.start(
                    requireActivity(), ProjectDetailActivity::class.java,
                    "rule_id" to cell.getEstate().ruleId
                )

                // The report button works only once customer detail content is loaded; missing
                // customer fields are passed as empty strings.
                ViewIds.reportButton -> viewModel.customerDetail.value?.content?.let { customer ->
                    ReportActivity.startWithEstate(
                        requireContext(),
                        cell.getEstate(),
                        customer.custName ?: "",
                        customer.mobile ?: "",
                        customer.contractNumberCode ?: "",
                        customer.contractNumberValue ?: ""
                    )
                }
            }
        }
    }

    private fun toggleItem(position: Int) {
        // The shown code fills recordAdapter only with ReportDataItem entries via setItems.
        val reportItem = recordAdapter.items[position] as ReportItems.ReportDataItem
        val reportData = reportItem.getReportData()
        // The status list is fetched on first expansion and kept on the ReportData, so later taps
        // just toggle without a request.
        if (null == reportData?.reportStatusContentList) {
            fetchReportStatus(position, reportData)
        } else {
            recordAdapter.toggleExpand(position)
        }
    }

    private fun fetchReportStatus(position: Int, reportData: ReportData?) {
        // The two lambdas show and dismiss a message dialog around the request. The row expands
        // only in the success callback.
        viewModel.loadReferralStatus(
            reportData?.referralId ?: "",
            { showMessageDialog() },
            { dismissMessageDialog() }
        ) {
            // Caching the list here is what lets toggleItem skip the request next time.
            reportData?.reportStatusContentList = it
            recordAdapter.toggleExpand(position)
        }
    }
}
