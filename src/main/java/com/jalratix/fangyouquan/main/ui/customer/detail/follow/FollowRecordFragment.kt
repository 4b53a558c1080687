/*
 * Shows a customer's follow-up records as a paged list with pull-to-refresh and load-more.
 * requestPage records whether a refresh is in progress and which page it asked for, then calls the
 * activity-scoped view model. The observer on its follows data reads that state when a response
 * arrives. On content it rebuilds the cell list, clearing it first on a refresh, and submits the
 * list to the adapter. On error it finishes whichever gesture is running and shows a blank cell if
 * nothing is listed.
 */
package com.jalratix.fangyouquan.main.ui.customer.detail.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import phone.confirmDial
import app.cell2.BlankCellFactory
import app.cell2.CellFactory
import app.coupon.dialog.finishPage
import app.coupon.dialog.showFragmentPageTip
import app.customer.detail.CustomerDetailViewModel
import app.fyq.ApiException
import adapter.CellSupport
import adapter.ReportDetailAdapter
import app.res.ViewIds
import app.ui.binding.IncludedBinding as FragmentFollowRecordBinding
import app.ui.ext.showFragmentToastText
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.FollowInfo
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.ui.customer.follow.SaveFollowActivity
import nornetix.FollowCell
import nornetix.FollowRecordFragmentArgs
import nornetix.LastFollowCell
import net.evtator.ResponseObserver

class FollowRecordFragment : BaseViewBindFragment<FragmentFollowRecordBinding>() {
	
	private val followViewModel: CustomerDetailViewModel by activityViewModels()
	private val navArgs: FollowRecordFragmentArgs by navArgs()

	private val records = mutableListOf<CellFactory>()
	/**
	 * The page of the last successful response, copied from nextPage in onContent. A failed
	 * load-more leaves it unchanged, so the same page is requested again.
	 */
	private var lastPage = 0
	private var isRefresh = false
	private var nextPage = 0
	
	private val adapterLazy = lazy {
		val cellSupport = CellSupport()
		cellSupport.setClickCallback(::clickViewCallback)
		ReportDetailAdapter(cellSupport)
	}
	
	private fun clickViewCallback(v: View, pos: Int) {
		// The cast assumes every adapter item is a CellFactory.
		val item = adapterLazy.value.items[pos] as CellFactory
		// The call-phone view dials only from the LastFollowCell and only when a phone number was
		// passed in. A click on any other view opens the add-follow screen.
		if (v.id == ViewIds.callPhone) {
			if (item is LastFollowCell && navArgs.customerPhone.isNotEmpty()) {
				// 电话拨号
				requireActivity().confirmDial(navArgs.customerPhone)
			}
		} else {
			// 新增跟进
			SaveFollowActivity.start(requireContext(), navArgs.customerId)
		}
	}
	
	private fun setupViews() {
		viewBinding.run {
			recyclerView.layoutManager = LinearLayoutManager(requireContext())
			recyclerView.adapter = adapterLazy.value
			smartRefreshLayout.run {
				setOnRefreshListener {
					requestPage(true)
				}
				setOnLoadMoreListener {
					requestPage(false)
				}
				// autoRefresh fires the refresh listener above, so the first page is requested
				// with refresh set to true.
				autoRefresh()
			}
		}
	}
	
	override fun createViewBinding(): FragmentFollowRecordBinding {
		viewBinding = FragmentFollowRecordBinding.inflate(layoutInflater)
		return viewBinding
	}

	override fun initView(rootView: View, savedInstanceState: Bundle?) {
		setupViews()
		//客户详情-跟进记录列表
		followViewModel.follows.observe(viewLifecycleOwner, object : ResponseObserver<List<FollowInfo>>(errorCallback) {
			override fun onContent(content: List<FollowInfo>) {
				lastPage = nextPage
				if (isRefresh) {
					records.clear()
				}
				// A LastFollowCell is added on every refresh; when no record is marked last with a next
				// time, it wraps an all-null FollowInfo.
				if (isRefresh) {
					// Only the first record marked as last that also has a next time is used.
					content.firstOrNull {
						it.isLastFollow == 1 && !it.nextTime.isNullOrEmpty()
					}?.let {
						records.add(LastFollowCell(it))
					} ?: records.add(LastFollowCell(FollowInfo(null, null, null, null, null, null, null, null,
							null, null, null, null, null, null, null, null)))
				}

				// On a refresh, the FollowCells come after the single LastFollowCell. On a
				// load-more, they are appended to the existing cells.
				records.addAll(content.map { FollowCell(it) })
				if (records.isEmpty()) {
					records.add(BlankCellFactory())
				}
				adapterLazy.value.run {
					submit(records)
				}
			}

			override fun onPage(page: PageData) {
				showFragmentPageTip(page)
				finishPage(viewBinding.smartRefreshLayout, page, viewBinding.recyclerView)
			}

			override fun onError(apiThrowable: ApiException) {
				// isRefresh tells which gesture started the failed request, so only that indicator
				// is stopped.
				if (isRefresh) {
					viewBinding.smartRefreshLayout.finishRefresh()
				} else {
					viewBinding.smartRefreshLayout.finishLoadMore()
				}
				//空页面
				if (records.isEmpty()) {
					records.add(BlankCellFactory())
				}
				adapterLazy.value.run {
					submit(records)
				}
				apiThrowable.message?.let {
					showFragmentToastText(it)
				}
			}
		})
	}
	private fun requestPage(refresh: Boolean) {
		isRefresh = refresh
		// A refresh always asks for page 1. A load-more asks for the next page: for example, if
		// lastPage is 2, it requests page 3.
		nextPage = if (refresh) 1 else lastPage + 1
		followViewModel.loadFollows(navArgs.customerId,nextPage)
	}
}
