/*
 * Bottom sheet that lists estates for the user to pick one. onViewCreated sets up a toolbar search
 * box, the recycler adapter and a fresh ComplaintEstateReq, then loadEstates fetches the list
 * through MessageApi with RxJava. Submitting a search writes the query into that shared request
 * object and reloads. The retry action shows a loading state and then reloads. Tapping an estate
 * row emits it through the activity-scoped ComplaintEstateRepository and then dismisses the sheet.
 * Subscriptions are handed the CompositeDisposable, which is disposed in onDestroy.
 */
package com.jalratix.fangyouquan.main.ui.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.MessageApi
import com.jalratix.fangyouquan.main.data.request.ComplaintEstateReq
import com.jalratix.fangyouquan.main.data.response.ComplaintEstateData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.FragmentCreateEstateBinding
import app.fyq.ApiClient
import app.fyq.ApiException
import kotlinx.coroutines.launch
import app.base.ItemClickListener
import io.reactivex.disposables.CompositeDisposable
import res.R
import app.complaint.rulelist.CreateListAdapter
import app.complaint.rulelist.RuleItemKit
import rx.ApiCallback
import rx.RxSchedulers
import app.coupon.dialog.scrollBackToPosition
import app.viewmodel.ComplaintEstateRepository

class CreateEstateFragment : BottomSheetDialogFragment() {
    /**
     * Passed to every ApiCallback in loadEstates and disposed in onDestroy.
     */
    private val presenter: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * activityViewModels shares one instance with the host activity and its other fragments. The
     * picked estate leaves this sheet through that instance.
     */
    private val viewModel: ComplaintEstateRepository by activityViewModels()

    /**
     * Inflated lazily on first access. onCreateView returns this root.
     */
    private val binding: FragmentCreateEstateBinding by lazy {
        FragmentCreateEstateBinding.inflate(layoutInflater)
    }

    private lateinit var createEstateAdapter: CreateListAdapter
    /**
     * Assigned at the end of onViewCreated, after the search listener is registered. The listener
     * reads it only when a query is submitted, and every load reuses this same object with
     * whatever query it holds.
     */
    private lateinit var estateReq: ComplaintEstateReq

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.toolbar) {
            title = "请选择盘源"
            inflateMenu(R.menu.menu_search)
            (menu.findItem(R.id.action_search).actionView as SearchView).apply {
                queryHint = getString(R.string.search_hint)
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        // A null or empty query sets the filter to null. For example, submitting
                        // "" after "abc" reloads the unfiltered list. Returning false lets
                        // SearchView run its default submit handling.
                        estateReq.SearchTest = if ((query?.length ?: 0) == 0) null else query.toString()
                        binding.recyclerView.scrollBackToPosition()
                        loadEstates()
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean = false
                })
            }
        }

        // The adapter must exist before loadEstates runs, because both the success and error
        // callbacks use it.
        createEstateAdapter = CreateListAdapter(support = getEstateItemCallbacks())
        binding.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(requireContext())
            adapter = createEstateAdapter
        }

        estateReq = ComplaintEstateReq()
        loadEstates()
    }

    /**
     * 盘源条目回调
     */
    private fun getEstateItemCallbacks(): RuleItemKit.RuleItemCallbacks {
        return RuleItemKit.RuleItemCallbacks(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Each list entry is cast to RuleItem, and only EstateRuleItem rows react to a
                // tap. Other row types are ignored.
                val itemData = createEstateAdapter.list[position] as RuleItemKit.RuleItem
                if (itemData is RuleItemKit.EstateRuleItem) {
                    lifecycleScope.launch {
                        // 设置盘源数据
                        viewModel.emitValue(itemData.estate)
                        this@CreateEstateFragment.dismiss()
                    }
                }
            }

            override fun onActionClick() {
                createEstateAdapter.showLoading()
                loadEstates()
            }
        })
    }

    /**
     * 查询盘源列表
     */
    private fun loadEstates() {
        ApiClient.create(MessageApi::class.java)
            .complaintEstateList(estateReq)
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : ApiCallback<List<ComplaintEstateData>>(presenter) {
                override fun onSuccess(content: List<ComplaintEstateData>) {
                    // Each estate is wrapped in an EstateRuleItem, and the whole list is handed to
                    // loadItems.
                    createEstateAdapter.loadItems(content.mapTo(arrayListOf()) { RuleItemKit.EstateRuleItem(it) }, true)
                }

                override fun onError(apiThrowable: ApiException) {
                    // The error view is shown only while the request is on page 1. A failure on
                    // any other page changes nothing on screen.
                    if (1 == estateReq.PageIndex) createEstateAdapter.showError()
                }
            })
    }

    override fun onDestroy() {
        // Disposes the subscriptions held by presenter before the fragment itself is destroyed.
        presenter.dispose()
        super.onDestroy()
    }

    companion object
}
