/*
 * Shows, inside the customer detail screen, the paged list of things a customer browsed, with tabs
 * to filter it, a header with the channel remark and a share action. The activity-wide
 * CustomerDetailViewModel supplies the customer detail; its userId is kept and used for basic info
 * and for every browse page request. Pull-to-refresh and load-more go through loadPage, and
 * results come back to the browse observer, which maps them to cells. The pageIndex field is
 * shared by loadPage, the error handler and onPage, which keep it in step with the server. Sharing
 * runs from the header click through showShareDialog and a mini program code request, then to
 * shareToWeChat.
 */
package com.jalratix.fangyouquan.main.ui.customer.detail.track

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.fyq.ApiException
import app.fyq.getCityName
import binding.CustomerTrackBinding
import cell.AgentAdapter
import cell.CellSupport
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.CustomerDetailInfo
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.ShareBean
import com.jalratix.fangyouquan.main.data.response.ShareHisData
import com.jalratix.fangyouquan.main.data.response.UCustomerInfo
import com.jalratix.fangyouquan.main.data.response.UserBrowseInfo
import com.google.android.material.tabs.TabLayout
import app.customer.detail.CustomerDetailViewModel
import app.image.GlideImageDisplay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.update.setOnSingleClickListener as setDebouncedClick
import net.evtator.ResponseObserver
import app.coupon.dialog.finishPage
import app.coupon.dialog.showFragmentPageTip
import res.R
import app.browse.ShareBottomSheetDialog
import app.browse.ShareViewModel
import app.viewmodel.EmployeeDataLoader
import app.ui.ext.showFragmentToastText
import userbrowse.BrowseContentCell
import userbrowse.BrowseCellBase
import userbrowse.BrowsePropertyCell
import userbrowse.BrowseSimpleCell
import userbrowse.BrowseSpecialCell
import userbrowse.BrowseTaggedCell
import app.nav.ShareHelper

/**
 * 客户 详情 页 中 链接 浏览 轨迹 页面
 */
class CustomerTrackFragment : BaseViewBindFragment<CustomerTrackBinding>() {

    /**
     * Scoped to the activity, so this page sees the customer detail loaded for the whole detail
     * screen. The QR code view model and the employee loader belong to this fragment alone.
     */
    private val shareViewModel: CustomerDetailViewModel by activityViewModels()

    /**
     * Scoped to this fragment; it supplies the flows that request mini program codes for sharing.
     */
    private val qrCodeViewModel: ShareViewModel by viewModels()
    /**
     * Fills employee through the callback passed in initView.
     */
    private val employeeLoader: EmployeeDataLoader by viewModels()

    /**
     * Lazy, so it is first built in initView, after the fragment is attached and requireContext
     * can succeed.
     */
    private val adapter: AgentAdapter by lazy {
        AgentAdapter(CellSupport().apply {
            setImageDisplay(GlideImageDisplay(requireContext()))
        })
    }
    
    /**
     * Null until employeeLoader calls back; getMiniQrCode returns without doing anything while it
     * is null.
     */
    private var employee: EmployeeData? = null

    /**
     * Starts at 0 and is replaced by the customer detail's userId, which may itself be null;
     * loadPage sends 0 in that case.
     */
    private var userId: Int? = 0
    /**
     * The 1-based page last requested. loadPage raises it, the error handler steps it back, and
     * onPage overwrites it with the page the server reports.
     */
    private var pageIndex = 1

    override fun createViewBinding(): CustomerTrackBinding {
        viewBinding = CustomerTrackBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The tabs, the list and the refresh listeners are set up, and a refresh is started,
        // before the observers are registered.
        initView()
        observeViewModels()
        // Asynchronous, so sharing that needs the agent's name stays inert until this callback has
        // run.
        employeeLoader.loadEmployeeData(requireContext()) { employee = it }
    }

    /**
     * 观察 ViewModels 数据
     */
    private fun observeViewModels() {
        shareViewModel.customerDetail.observe(viewLifecycleOwner, object : ResponseObserver<CustomerDetailInfo>(errorCallback) {
            override fun onContent(content: CustomerDetailInfo) {
                // Kept for later page requests; the same id, or 0 when null, loads the basic user
                // info read by the header observer.
                userId = content.userId
                shareViewModel.loadBasicInfo(content.userId ?: 0)
            }

            override fun onError(apiThrowable: ApiException) {
            }
        })

        shareViewModel.getUserInfo().observe(viewLifecycleOwner, object : ResponseObserver<UCustomerInfo>(errorCallback) {
            override fun onContent(content: UCustomerInfo) {
                val list = mutableListOf<BrowseCellBase>()
                // The header is only made visible when a channel remark exists; otherwise the
                // container keeps the visibility it already has.
                if (content.channelRemark != null) {
                    viewBinding.includeTop.container.visibility = View.VISIBLE
                    viewBinding.includeTop.actionText.text = content.createTime
                    viewBinding.includeTop.nameText.text = content.channelRemark
                }
            }

            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let {
                    showFragmentToastText(it)
                }
            }
        })
        shareViewModel.getBrowseInfo().observe(viewLifecycleOwner, object : ResponseObserver<List<UserBrowseInfo>>(errorCallback) {
            override fun onContent(content: List<UserBrowseInfo>) {
                val list = mutableListOf<BrowseCellBase>()
                // Each item is turned into a cell by its target; an unknown target, for example
                // "Other", falls back to BrowseTaggedCell like "Rule".
                content.forEach {
                    list.add(
                        when (it.target) {
                            "House" -> BrowsePropertyCell(it)
                            "Rule" -> BrowseTaggedCell(it)
                            "Notice" -> BrowseSimpleCell(it)
                            "SpecialSubject" -> BrowseSpecialCell(it)
                            "MicShop" -> BrowseContentCell(it)
                            else -> BrowseTaggedCell(it)
                        }
                    )
                }
                // The current page number goes to the adapter with the cells, so it knows which
                // page they belong to.
                adapter.updateData(pageIndex, list)
            }

            override fun onError(apiThrowable: ApiException) {
                // A failed first page only stops the refresh spinner. A failed later page stops
                // load-more and undoes loadPage's increment, so a failure on page 3 leaves
                // pageIndex at 2 and the next pull asks for page 3 again.
                if (pageIndex == 1) {
                    viewBinding.smartRefreshLayout.finishRefresh()
                } else {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    pageIndex--
                }
                apiThrowable.message?.let {
                    showFragmentToastText(it)
                }
            }

            // Page metadata from the server decides the stored page number and how the refresh
            // layout and list are finished.
            override fun onPage(page: PageData) {
                showFragmentPageTip(page)
                pageIndex = page.pageIndex
                finishPage(viewBinding.smartRefreshLayout, page, viewBinding.recyclerView)
            }
        })
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        viewBinding.includeTop.valueText.setDebouncedClick {
            // The click does nothing until user info has loaded and carries a share code.
            val userInfo = shareViewModel.getUserInfo().value?.content ?: return@setDebouncedClick
            // The three callbacks show the progress dialog, dismiss it, and open the share dialog
            // with the loaded share record.
            shareViewModel.loadShareByCode(
                userInfo.shareCode ?: return@setDebouncedClick,
                { showMessageDialog() },
                { dismissMessageDialog() },
                { showShareDialog(it) }
            )
        }
        // A null context or an empty array hides the tab bar and adds no tabs.
        val tabTitles = context?.resources?.getStringArray(R.array.anchorId)
        viewBinding.tabLayout.visibility = if (!tabTitles.isNullOrEmpty()) View.VISIBLE else View.GONE
        viewBinding.tabLayout.apply {
            tabTitles?.forEachIndexed { index, title ->
                addTab(newTab().setText(title), index == 0)
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Reads the bar's selectedTabPosition instead of the tab argument.
                    onTabChanged(selectedTabPosition)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = adapter
        // 下拉刷新列表
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            loadPage(true)
        }
        // 上拉加载更多
        viewBinding.smartRefreshLayout.setOnLoadMoreListener {
            loadPage(false)
        }
        // Fires the refresh listener, so the first page is loaded through loadPage(true).
        viewBinding.smartRefreshLayout.autoRefresh()
    }

    /**
     * 加载 浏览 列表：刷新 时 回到 第 1 页，否则 加载 下 一 页
     */
    private fun loadPage(refresh: Boolean) {
        // Refresh always restarts at page 1; load-more from page 2 asks for page 3.
        pageIndex = if (refresh) 1 else pageIndex + 1
        shareViewModel.loadBrowseInfo(userId ?: 0, pageIndex)
    }

    /**
     * 切换 浏览 类型 并 刷新 列表
     * @param target  浏览 类型 ["Rule"], ["MicShop"], ["House"], ["Notice"], ["SpecialSubject"], [""]
     */
    private fun switchTarget(target: String = "") {
        // The filter is stored on the shared view model before the reload is triggered, so the
        // refresh that follows runs with the new target.
        shareViewModel.target = target
        viewBinding.smartRefreshLayout.autoRefresh()
        // Load-more is switched back on so the newly filtered list can page again.
        viewBinding.smartRefreshLayout.setEnableLoadMore(true)
    }

    private fun onTabChanged(position: Int) {
        // Positions follow the order of the titles in the anchorId array; any position above 5 is
        // ignored.
        when (position) {
            0 -> switchTarget()
            1 -> switchTarget("Rule")
            2 -> switchTarget("House")
            3 -> switchTarget("MicShop")
            4 -> switchTarget("Notice")
            5 -> switchTarget("SpecialSubject")
        }
    }

    private fun showShareDialog(shareContent: ShareHisData) {
        // Share type 2 ends in a notice dialog and never opens the share sheet.
        if (shareContent.shareType == 2) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.shareFailureByNotOnLine)
                .setNegativeButton(R.string.shareI, null)
                .create()
                .show()
            return
        }
        // Share type 4 requests a house code; every other type goes through the general mini
        // program code request.
        val dialog = ShareBottomSheetDialog(requireContext()).setOnShareCallback { position: Int, desc: String ->
            if (shareContent.shareType == 4) {
                houseMiniQrCode(position, shareContent, desc)
            } else {
                getMiniQrCode(position, shareContent, desc)
            }
        }
        dialog.setContentView(0)
        dialog.show()
    }

    /**
     * 按 分享 图片 地址 加载 图片 后 分享
     */
    private fun shareWithImage(position: Int, bean: ShareBean, data: ShareHisData) {
        // Returns without sharing when there is no image address.
        val fileUrl = data.fileUrl
        if (fileUrl.isNullOrEmpty()) return
        // The thumbnail size depends on whether the image share (position 0) was chosen; its first
        // entry is the width and its second the height.
        val size = ShareHelper.thumbSize(position == 0)
        ShareHelper.loadBitmap(requireContext(), fileUrl, size[0], size[1]) {
            shareToWeChat(position, bean, data, it, false)
        }
    }

    /**
     * 请求 小 程序码
     * @param position  选择 的 分享 方式
     * @param data      分享 记录
     * @param desc      分享 描述
     */
    private fun getMiniQrCode(position: Int, data: ShareHisData, desc: String) {
        // Returns before any progress dialog when the employee has not loaded yet.
        val employeeData = employee ?: return
        showMessageDialog()
        // The share mark is preferred, then the share title, then an empty string.
        val shareMark = data.shareMark ?: data.shareTitle ?: ""
        // Only an image share (position 0) of share type 1 gets the agent introduction with the
        // employee's name; every other case uses the share mark.
        val title = if (position == 0 && data.shareType == 1) "大家好，我是房产经纪人${employeeData.empName}" else shareMark
        val isNotice = data.shareType == 3
        // Share type 3 is keyed by noticeId and the rest by rid; a missing id closes the progress
        // dialog that was just shown and stops.
        val id = (if (isNotice) data.noticeId else data.rid) ?: run { dismissMessageDialog(); return }
        // Collected in the fragment's lifecycle scope, so the request is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            qrCodeViewModel.miniQrCodeFlow(id, shareMark, desc, isNotice)
                .catch { dismissMessageDialog() }
                .collect {
                    // The progress dialog is closed both on error, in catch, and on each response,
                    // before the response is handled.
                    dismissMessageDialog()
                    handleResponse(it, { bean ->
                        bean?.let {
                            it.shareTitle = title
                            // Without an image address a bundled drawable is shared instead,
                            // chosen by share type, and marked local with true.
                            if (data.fileUrl.isNullOrEmpty()) {
                                val bmp = BitmapFactory.decodeResource(
                                    resources,
                                    if (data.shareType == 1) R.drawable.shareInvalidLink else R.drawable.shareLoadFailed
                                )
                                shareToWeChat(position, it, data, bmp, true)
                            } else {
                                shareWithImage(position, it, data)
                            }
                        }
                    })
                }
        }
    }

    /**
     * 请求 楼盘 小 程序码
     * @param position  选择 的 分享 方式
     * @param data      分享 记录
     * @param desc      分享 描述
     */
    private fun houseMiniQrCode(position: Int, data: ShareHisData, desc: String) {
        // Returns silently when the record has no house id; the progress dialog is only shown once
        // collection starts, through onStart.
        val houseId = data.houseId ?: return

        lifecycleScope.launch {
            qrCodeViewModel.houseQrCodeFlow(houseId, data.shareTitle ?: "", desc)
                .onStart { showMessageDialog() }
                .catch { dismissMessageDialog() }
                .collect {
                    dismissMessageDialog()
                    handleResponse(it, { bean ->
                        bean?.let {
                            // House shares never get the agent introduction; the title is the
                            // share mark or share title.
                            it.shareTitle = data.shareMark ?: data.shareTitle ?: ""
                            if (data.fileUrl.isNullOrEmpty()) {
                                // Without an image address, house shares always fall back to the
                                // same bundled drawable.
                                val bmp = BitmapFactory.decodeResource(resources, R.drawable.shareLoadFailed)
                                shareToWeChat(position, it, data, bmp, true)
                            } else {
                                shareWithImage(position, it, data)
                            }
                        }
                    })
                }
        }
    }

    /**
     * 分享 微信
     * @param position 选择 的 分享 方式，0 时 分享 图片
     */
    private fun shareToWeChat(position: Int, bean: ShareBean, data: ShareHisData, bitmap: Bitmap, isLocal: Boolean) {
        // Position 0 shares the bitmap as an image; other positions share a link, with the bitmap
        // as its thumbnail and the position passed on to ShareHelper.
        if (position == 0) {
            ShareHelper.shareImage(wxApi, bean, bitmap, isLocal)
        } else {
            val description = if (data.shareType == 2) {
                "${getCityName()}\n"
            } else null
            ShareHelper.shareLink(wxApi, bean.shareTitle ?: "", bean.shareUrl, description, position, bitmap, isLocal)
        }
    }

}
