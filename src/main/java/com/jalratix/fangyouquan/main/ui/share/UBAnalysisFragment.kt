/*
 * Shows a paged list of user-browse figures for one user id, loaded through a ShareViewModel
 * scoped to this fragment. The id is written to the arguments by newInstance and read back in
 * onCreate. In onAttach the host is kept as a callback if it implements UserBrowseCallback.
 * Pull-to-refresh, the adapter's action click and the initial autoRefresh reset pageIndex to 1 and
 * reload, while load-more increments it. Every request goes through fetchUbData; the server's page
 * data then overwrites pageIndex, and only refresh results reach the callback and get a leading
 * explanation row.
 */
package com.jalratix.fangyouquan.main.ui.share

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.browse.ShareViewModel
import app.browse.UBrowseAdapter
import app.browse.UBrowseHolderFactory.UBrowseNumberItem
import app.browse.UBrowseHolderFactory.UBrowseSupport
import app.browse.UserBrowseCallback
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.UBNumber
import com.jalratix.fangyouquan.main.data.response.UserBrowseData
import app.ui.binding.IncludedBinding
import app.base.ItemClickListener
import net.ResponseObserver
import app.coupon.dialog.finishPage
import app.ui.ext.showFragmentToastText

class UBAnalysisFragment : BaseViewBindFragment<IncludedBinding>() {

    companion object Factory {
        /**
         * Stores the id under "userId", the key onCreate reads back.
         */
        fun newInstance(userId: Int): UBAnalysisFragment {
            val fragment = UBAnalysisFragment()
            val bundle = Bundle()
            bundle.putInt("userId", userId)
            fragment.arguments = bundle
            return fragment
        }

    }

    private val ubViewModel: ShareViewModel by viewModels()

    /**
     * Null unless the host context implements UserBrowseCallback; only refresh results are passed
     * to it.
     */
    private var listener: UserBrowseCallback? = null

    /**
     * One-based page number; after each response the value reported by the server replaces it.
     */
    private var pageIndex = 1

    /**
     * Stays -1 when no arguments were set; if arguments exist without a "userId" key, getInt
     * returns 0.
     */
    private var userId = -1

    private lateinit var mAdapter: UBrowseAdapter

    override fun createViewBinding(): IncludedBinding {
        viewBinding = IncludedBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        // An action click restarts from page 1 as a full refresh; item clicks do nothing.
        val support  = UBrowseSupport(object : ItemClickListener {
            override fun onActionClick() {
                pageIndex = 1
                fetchUbData(true)
            }

            override fun onItemClick(view: View, position: Int) {

            }
        })
        mAdapter = UBrowseAdapter(support)

        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = mAdapter
        }
        viewBinding.smartRefreshLayout.run {
            setOnRefreshListener {
                pageIndex = 1
                fetchUbData(true)
            }
            setOnLoadMoreListener {
                // Incremented before the request so the next page is asked for.
                pageIndex++
                fetchUbData(false)
            }
            // Fires the refresh listener, so the first page loads as soon as the view is set up.
            autoRefresh()
        }
    }

    private fun fetchUbData(isRefresh: Boolean) {
        // isRefresh decides which indicator is stopped, whether the callback and header row are
        // used, and is passed to the adapter with the new items.
        val observer = ubViewModel.fetchUserBrowse(userId, 1, pageIndex)
            .subscribeWith(object : ResponseObserver<UserBrowseData?>() {
                override fun onError(code: Int, message: String?) {
                    if (isRefresh) {
                        viewBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        viewBinding.smartRefreshLayout.finishLoadMore()
                    }
                    mAdapter.showLoading(isRefresh)
                    // A toast is shown only when the error carries a message.
                    message?.run {
                        showFragmentToastText(this)
                    }
                }

                override fun onPageData(pageData: PageData?) {
                    pageData?.run {
                        // Syncs the local counter with the page the server reports, so the next
                        // load-more increments from that value.
                        this@UBAnalysisFragment.pageIndex = pageData.pageIndex
                        viewBinding.smartRefreshLayout.finishPage(pageData, viewBinding.recyclerView)
                    }
                }

                override fun onSuccess(data: UserBrowseData?) {
                    if (isRefresh) listener?.getValue(data)
                    val list = data?.userBrowseNumber
                    // 第一项为分析说明，其后为各项浏览数据
                    val items = ArrayList<UBrowseNumberItem>(list?.size ?: 1).apply {
                        // Example: a refresh returning three entries yields four items with the
                        // header first, and the header text falls back to "最近90天" when
                        // analysisContent is null; a load-more returning three entries yields just
                        // those three.
                        if (isRefresh) add(UBrowseNumberItem(UBNumber(data?.analysisContent ?: "最近90天", "")))
                        list?.forEach {
                            add(UBrowseNumberItem(it))
                        }
                    }
                    mAdapter.setItems(items, isRefresh)
                }
            })
        // The subscription is added to the base class's compositeDisposable rather than held here.
        compositeDisposable.add(observer)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserBrowseCallback) {
            // Any host that implements the interface is kept; other hosts leave listener null.
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Read from the arguments bundle, which the fragment manager restores when the
            // fragment is recreated.
            userId = getInt("userId")
        }
    }
}
