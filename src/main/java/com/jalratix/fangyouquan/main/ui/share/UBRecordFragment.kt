/*
 * Shows a paged list of one user's browse records in a pull-to-refresh list, and opens a detail
 * screen when a row is tapped. A refresh resets the page to 1 and replaces the list. A load-more
 * moves to the next page and appends to it. Each page response can overwrite the local page
 * counter, and a failed load-more rolls the counter back. Results from a refresh are also handed
 * to the host activity when that activity implements UserBrowseCallback.
 */
package com.jalratix.fangyouquan.main.ui.share

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ItemClickListener
import app.browse.ShareViewModel
import app.browse.UBrowseAdapter
import app.browse.UBrowseHolderFactory
import app.browse.UserBrowseCallback
import app.coupon.dialog.finishPage
import app.nav.ActivityNavigator
import net.ResponseObserver
import app.ui.binding.IncludedBinding
import app.ui.ext.showFragmentToastText
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.UserBrowseData
import com.jalratix.fangyouquan.main.ui.carefully.CarefullyDetailActivity
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout

class UBRecordFragment : BaseViewBindFragment<IncludedBinding>() {

    companion object {
        /**
         * The user id is stored under the "userId" key, which onCreate reads back into userId.
         */
        fun newInstance(userId: Int) = UBRecordFragment().also {
            val bundle = Bundle().apply {
                putInt("userId", userId)
            }
            it.arguments = bundle
        }
    }

    private val viewModel by viewModels<ShareViewModel>()
    private lateinit var adapter: UBrowseAdapter
    /**
     * This stays -1 until onCreate reads the arguments, and it remains -1 if no arguments were
     * set.
     */
    private var userId = -1
    /**
     * This is the 1-based page to request: onRefresh and onActionClick reset it, onLoadMore
     * increments it, page data from the server replaces it, and a failed load-more decrements it.
     */
    private var pageIndex = 1
    /**
     * This is set only in onAttach; while it is null, refresh results are not forwarded anywhere.
     */
    private var callback: UserBrowseCallback? = null

    override fun createViewBinding(): IncludedBinding {
        viewBinding = IncludedBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        adapter = UBrowseAdapter(UBrowseHolderFactory.UBrowseSupport(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // a non-zero rule id opens the project, otherwise a non-zero house id opens the house
                adapter.getItem(position)?.getBrowseData()?.RuleId?.let { ruleId ->
                    if (ruleId != 0) {
                        ActivityNavigator.start(requireActivity(), ProjectDetailActivity::class.java, "rule_id" to ruleId)
                        // Returning here means a row carrying both a rule id and a house id opens
                        // only the project screen.
                        return
                    }
                    adapter.getItem(position)?.getBrowseData()?.HouseId?.let { houseId ->
                        if (houseId != 0) {
                            ActivityNavigator.start(requireActivity(), CarefullyDetailActivity::class.java, "HOUSE_ID" to houseId)
                        }
                    }
                }
            }

            // The action click restarts from the first page as a full refresh, the same as a
            // pull-down.
            override fun onActionClick() {
                pageIndex = 1
                fetchPage(true)
            }
        }))
        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = this@UBRecordFragment.adapter
        }

        viewBinding.smartRefreshLayout.run {
            setOnRefreshListener { onRefresh(it) }
            setOnLoadMoreListener { onLoadMore(it) }
            // autoRefresh fires the refresh listener, so the first page is loaded through
            // onRefresh.
            autoRefresh()
        }
    }

    private fun fetchPage(refresh: Boolean) {
        // The subscription is handed to presenter.addDisposable, and the same observer serves both
        // refresh and load-more, told apart by the refresh flag.
        presenter.addDisposable(viewModel.fetchUserBrowse(userId, 0, pageIndex).subscribeWith(object : ResponseObserver<UserBrowseData>(errorCallback) {
            override fun onPageData(responseData: PageData?) {
                responseData?.run {
                    // The server's page index replaces the local one. For example, a local value
                    // of 3 with a response of 2 makes the next load-more request page 3.
                    this@UBRecordFragment.pageIndex = this.pageIndex
                    viewBinding.smartRefreshLayout.finishPage(this, viewBinding.recyclerView)
                }
            }

            override fun onSuccess(responseData: UserBrowseData?) {
                // Only refresh results reach the host, so the activity header is driven by
                // first-page data.
                if (refresh)
                    callback?.getValue(responseData)
                // A missing list becomes an empty one, and the refresh flag lets the adapter
                // replace the items instead of appending them.
                adapter.setItems(responseData?.userBrowse?.map { UBrowseHolderFactory.UBrowseDataItem(it) } ?: listOf(), refresh)
            }

            override fun onFailure(code: Int, message: String?) {

                if (refresh)
                    viewBinding.smartRefreshLayout.finishRefresh()
                else {
                    // This undoes the increment from onLoadMore. For example, a failed move from
                    // page 2 to 3 sets the counter back to 2, so the next load-more asks for page
                    // 3 again.
                    pageIndex -= 1
                    viewBinding.smartRefreshLayout.finishLoadMore()
                }

                adapter.showLoading(refresh)

                message?.let {
                    this@UBRecordFragment.showFragmentToastText(it)
                }
            }
        }))
    }

    private fun onRefresh(it: RefreshLayout) {
        pageIndex = 1
        fetchPage(true)
    }

    private fun onLoadMore(it: RefreshLayout) {
        // The counter is incremented before fetching, so the request asks for the page after the
        // last one loaded.
        pageIndex++
        fetchPage(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is wired as the callback only when it implements UserBrowseCallback.
        if (context is UserBrowseCallback) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            userId = it.getInt("userId")
        }
    }
}
