/*
 * Shows a paged list of bonus records in a pull-to-refresh list, and adds a menu action that opens
 * a cash prize details screen. initView connects the refresh layout's refresh and load-more
 * callbacks to requestApi, attaches the adapter and starts the first refresh. requestApi sets the
 * page on one shared request object and collects the view model's flow, showing a dialog while it
 * runs. handleResponse then builds the cells for the adapter, while onPageLoaded ends the loading
 * indicators and copies the server's page index back into the request.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import adapter.AgentAdapter
import adapter.CellSupport
import app.comment.BonusDetailsModel
import config.ConfigKeys
import app.coupon.dialog.finishWithData
import app.list.cells.BonusDetailsCell
import app.nav.DensityConverter
import app.res.MenuRes
import res.StringIds
import app.res.ViewIds
import app.ui.binding.RefreshListBinding2
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.request.BonusDetailsData
import com.jalratix.fangyouquan.main.data.request.BonusDetailsReq
import com.jalratix.fangyouquan.main.data.response.DateTime
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class BonusDetailsFragment : BaseViewBindFragment<RefreshListBinding2>() {
    private val viewModel by viewModels<BonusDetailsModel>()
    /**
     * Created once and reused for every load, so its PageIndex is the only record of which page
     * the list has reached.
     */
    private val request: BonusDetailsReq by lazy {
        BonusDetailsReq()
    }

    /**
     * Kept for the fragment's lifetime, so each load passes its page number to setData rather than
     * replacing the adapter.
     */
    private val adapter by lazy {
        AgentAdapter(CellSupport())
    }

    override fun createViewBinding(): RefreshListBinding2 {
        viewBinding = RefreshListBinding2.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //加载添加menu
        setHasOptionsMenu(true)
        //刷新状态
        viewBinding.apply {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestApi(true)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    requestApi(false)
                }
            })

            list.adapter = adapter
            // Starts the first load through the same onRefresh path, which calls requestApi(true).
            smartRefreshLayout.autoRefresh()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.menuBonusDetails, menu)
        // The action view is cast to AppCompatTextView, so the menu resource must supply that view
        // type or the cast throws.
        menu.findItem(ViewIds.actionDetails).actionView.run {
            val view = this as AppCompatTextView
            view.setTextColor(Color.parseColor("#EE4848"))
            // 10dp is converted to pixels for the current screen density and used only as right
            // padding.
            val padding = DensityConverter(requireContext()).dpToPx(10f).toInt()
            view.setPadding(0, 0, padding, 0)
            view.text = this@BonusDetailsFragment.resources.getString(StringIds.detailsMenuTitle)
            // 打开现金奖励明细
            view.setOnClickListener {
                // The bundle passes only the ConfigKeys value under "ACTIVITY_TITLE" for the
                // opened screen to read.
                JumpActivity.start(
                    requireContext(), bundleOf(
                        "ACTIVITY_TITLE" to ConfigKeys.CashPrizeDetails.value
                    )
                )
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun requestApi(isRefresh: Boolean) {
        // A refresh always restarts at page 1; a load-more after page 3 requests page 4.
        request.PageIndex = if (isRefresh) 1 else request.PageIndex + 1
        lifecycleScope.launch {
            viewModel.getEmpCapitalRecord(request)
                .onStart {
                    showMessageDialog()
                }
                .catch {
                    // Thrown errors skip collect, so the dialog and both indicators are cleared
                    // here instead.
                    dismissMessageDialog()
                    viewBinding.smartRefreshLayout.finishRefresh()
                    viewBinding.smartRefreshLayout.finishLoadMore()
                }
                .collect {
                    // A failed request arrives as a failure response, not in catch, so a failed
                    // load-more gives its page back here and both indicators are ended.
                    if (it.rtnCode != 200) {
                        if (!isRefresh) request.PageIndex -= 1
                        viewBinding.smartRefreshLayout.finishRefresh()
                        viewBinding.smartRefreshLayout.finishLoadMore()
                    }
                    // Inside onSuccess, `it` is the page's record list rather than the response,
                    // and null becomes an empty list.
                    handleResponse(it,
                        onSuccess = {
                            //最前面一条标题
                            val datas = arrayListOf<BonusDetailsCell>()
                            datas.add(
                                BonusDetailsCell(
                                    BonusDetailsData(
                                        DateTime(0L, "获取日期"),
                                        "奖金金额",
                                        "",
                                        "类型"
                                    )
                                )
                            )
                            val first = it?.map { data ->
                                BonusDetailsCell(
                                    data
                                )
                            } ?: emptyList()
                            datas.addAll(first)
                            adapter.setData(request.PageIndex, datas)
                        },
                        onPageLoaded = { data ->
                            //刷新加载控制
                            viewBinding.smartRefreshLayout.finishWithData(isRefresh, data)
                            data?.apply {
                                // The page number returned by the server replaces the local
                                // counter, so the next load-more continues from the server's page.
                                request.PageIndex = this.pageIndex
                            }

                        }
                    )
                }
        }


    }


}
