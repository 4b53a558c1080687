/*
 * Shows a paged, keyword-filtered list of share items and turns a tapped item into a share through
 * ShareHelper. The refresh layout's listeners call requestShareList, and results return through
 * the shareResults observer, which replaces or appends adapter items. A value on the channel
 * LiveData sets the keyword and starts a refresh. Tapping an item's share action opens
 * showActionSheet, which picks one of three server calls by shareType; each returns a ShareBean
 * that shareWithFile or a decoded default thumbnail passes on to shareBitmap. The employee record
 * is loaded once in initView, and getMiniQrCode needs it.
 */
package com.jalratix.fangyouquan.main.ui.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.widgetKTX.sendCleanCityEvent
import app.base.ItemActionListener
import app.browse.ShareAdapter
import app.browse.ShareBottomSheetDialog
import app.browse.ShareItems
import app.browse.ShareViewModel
import app.coupon.dialog.finishPage
import app.coupon.dialog.showFragmentPageTip
import event.PageType
import app.fyq.ApiException
import app.fyq.getCityName
import app.image.GlideStringImageLoader
import app.nav.ActivityNavigator
import app.nav.ShareHelper
import res.R
import app.ui.binding.IncludedBinding
import app.viewmodel.EmployeeDataLoader
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.ShareBean
import com.jalratix.fangyouquan.main.data.response.ShareData
import com.jalratix.fangyouquan.main.ui.WebActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.evtator.ResponseObserver

class ShareFragment : BaseViewBindFragment<IncludedBinding>() {
    /**
     * Obtained with activityViewModels, so it is shared with the host activity, and channel values
     * posted there reach this fragment.
     */
    private val shareViewModel: ShareViewModel by activityViewModels()
    private val miniQrViewModel: EmployeeDataLoader by viewModels()

    private lateinit var mAdapter: ShareAdapter
    /**
     * Last page confirmed by a response; onContent copies requestPage into it, so a failed
     * load-more leaves it unchanged and the next load-more asks for the same page again.
     */
    private var pageIndex = 0
    /**
     * Page number of the request in flight, kept until its response arrives.
     */
    private var requestPage = 0
    /**
     * True for a pull-to-refresh, false for a load-more; it decides whether results replace or
     * append and which finish call stops the spinner.
     */
    private var refreshing = false
    /**
     * Stays null until the loadEmployee callback sets it; getMiniQrCode treats null as logged out.
     */
    private var employee: EmployeeData? = null
    /**
     * Set from the channel LiveData and sent with every list request; it starts empty.
     */
    private var keyword = ""

    private fun loadEmployee() {
        miniQrViewModel.loadEmployeeData(requireContext()) {
            employee = it
        }
    }

    private fun requestShareList(refresh: Boolean) {
        refreshing = refresh
        // Refresh always asks for page 1; load-more asks for the next page, e.g. pageIndex 3 gives
        // page 4. Page size is fixed at 10.
        requestPage = if (refresh) 1 else pageIndex + 1
        shareViewModel.loadShareList(requestPage, 10, keyword)
    }

    private fun getMiniQrCode(scene: Int, shareData: ShareData, remark: String) {
        val employee = employee
        // With no employee yet, or a failed load, it sends a LOGOUT event and shares nothing.
        if (employee == null) {
            sendCleanCityEvent(requireContext(), PageType.LOGOUT)
            return
        }
        val shareMark = shareData.shareMark ?: shareData.shareTitle.orEmpty()
        // Scene 0 with shareType 1 gets a greeting built from the employee's name; every other
        // case uses shareMark, which falls back to shareTitle and then to an empty string.
        val shareTitle = if (scene == 0 && shareData.shareType == 1) {
            "大家好，我是房产经纪人${employee.empName}"
        } else {
            shareMark
        }
        val isFeatured = shareData.shareType == 3
        // Type 3 is saved by nid with the featured flag; other types use ruleId. A null id makes
        // the whole method do nothing, and no dialog is shown.
        val id = if (isFeatured) {
            shareData.nid
        } else {
            shareData.ruleId
        }
        id?.let {
            // The dialog is shown before the flow starts and dismissed in both catch and collect,
            // so a flow error also removes it.
            showMessageDialog()
            lifecycleScope.launch {
                shareViewModel.saveShareShop(id, shareMark, remark, isFeatured)
                    .catch {
                        dismissMessageDialog()
                    }.collect { response ->
                        dismissMessageDialog()
                        handleResponse(response, { bean ->
                            bean?.run {
                                // Overwrites the title on the returned bean, so shareBitmap uses
                                // the title chosen above.
                                this.shareTitle = shareTitle
                                if (shareData.filePath.isNullOrEmpty()) {
                                    // With no filePath it decodes a bundled thumbnail, the agent
                                    // variant for type 1, and passes true for recycled.
                                    // shareWithFile passes false for its loaded bitmap.
                                    val drawable = if (shareData.shareType == 1) {
                                        R.drawable.share_thumb_agent
                                    } else {
                                        R.drawable.share_thumb
                                    }
                                    val bitmap = BitmapFactory.decodeResource(resources, drawable)
                                    shareBitmap(scene, this, shareData, bitmap, true)
                                } else {
                                    shareWithFile(scene, this, shareData)
                                }
                            }
                        })
                    }
            }
        }
    }

    /**
     * Used for shareType 4; a null houseId does nothing. The dialog appears in onStart, when
     * collection begins, and the title is always shareMark.
     */
    private fun houseMiniQrCode(scene: Int, shareData: ShareData, remark: String) {
        val houseId = shareData.houseId
        houseId?.let {
            lifecycleScope.launch {
                shareViewModel.toMiniQrCode(houseId, shareData.shareTitle.orEmpty(), remark)
                    .onStart {
                        showMessageDialog()
                    }.catch {
                        dismissMessageDialog()
                    }.collect { response ->
                        dismissMessageDialog()
                        handleResponse(response, { bean ->
                            bean?.run {
                                val shareMark = shareData.shareMark ?: shareData.shareTitle.orEmpty()
                                shareTitle = shareMark
                                if (shareData.filePath.isNullOrEmpty()) {
                                    val bitmap = BitmapFactory.decodeResource(resources, R.drawable.share_thumb)
                                    shareBitmap(scene, this, shareData, bitmap, true)
                                } else {
                                    shareWithFile(scene, this, shareData)
                                }
                            }
                        })
                    }
            }
        }
    }

    private fun shareWithFile(scene: Int, shareBean: ShareBean, shareData: ShareData) {
        val filepath = shareData.filePath
        // Callers check filePath first, so this guard only returns when the path is missing.
        if (filepath.isNullOrEmpty()) {
            return
        }
        // The two returned values are used as width and height, chosen by whether the scene is 0.
        val thumbSize = ShareHelper.thumbSize(scene == 0)

        ShareHelper.loadFileBitmap(requireContext(), filepath, thumbSize[0], thumbSize[1]) { bitmap ->
            shareBitmap(scene, shareBean, shareData, bitmap, false)
        }
    }

    /**
     * Used for shareType 5. Without a progress dialog, it parses dataId as an Int, and a null or
     * non-numeric id sends no request.
     */
    private fun saveSpecialSubject(scene: Int, shareData: ShareData, shareTarget: String) {
        lifecycleScope.launch {
            val dataId = shareData.dataId?.toIntOrNull()
            if (dataId == null) {
                return@launch
            }
            shareViewModel.saveSpecialSubject(dataId, shareData.shareTitle.orEmpty(), shareTarget)
                .collect { response ->
                    handleResponse(response, { bean ->
                        bean?.run {
                            val shareMark = shareData.shareMark ?: shareData.shareTitle.orEmpty()
                            shareTitle = shareMark
                            if (shareData.filePath.isNullOrEmpty()) {
                                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.share_thumb)
                                shareBitmap(scene, this, shareData, bitmap, true)
                            } else {
                                shareWithFile(scene, this, shareData)
                            }
                        }
                    })
                }
        }
    }

    private fun showActionSheet(shareData: ShareData) {
        // A type 2 item with deleteStatus 0 gets a notice dialog instead of the share sheet.
        if (shareData.deleteStatus == 0 && shareData.shareType == 2) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.share_notify)
                .setNegativeButton(R.string.known, null)
                .create()
                .show()
            return
        }

        ShareBottomSheetDialog(requireContext())
            .apply {
                // The callback passes a scene id and a remark. Type 4 goes to houseMiniQrCode,
                // type 5 to saveSpecialSubject, and all others, including 1, 2 and 3, to
                // getMiniQrCode.
                setOnShareCallback { id, remark ->
                    when(shareData.shareType) {
                        4 -> houseMiniQrCode(id, shareData, remark)
                        5 -> saveSpecialSubject(id, shareData, remark)
                        else -> getMiniQrCode(id, shareData, remark)
                    }
                }
                setContentView(0)
            }.also {
                it.show()
            }
    }

    private fun shareBitmap(scene: Int, shareBean: ShareBean, shareData: ShareData, bitmap: Bitmap, recycled: Boolean) {
        // Scene 0 shares the image itself; any other scene shares a web page built from the bean's
        // title and url.
        if (scene == 0) {
            ShareHelper.shareImage(wxApi, shareBean, bitmap, recycled)
        } else {
            // Only type 2 gets a description: city, then " - district" if present, then describe.
            // City "A", district "B" and describe "C" give "A\n - B\nC".
            val desc = if (shareData.shareType == 2) {
                buildString {
                    append("${getCityName()}\n")
                    if (shareData.districtName.isNullOrEmpty().not()) {
                        append(" - ${shareData.districtName}\n")
                    }
                    if (shareData.describe.isNullOrEmpty().not()) {
                        append(shareData.describe)
                    }
                }
            } else {
                null
            }
            ShareHelper.shareWebPage(wxApi, shareBean.shareTitle.orEmpty(), shareBean.shareUrl, desc, scene, bitmap, recycled)
        }
    }

    override fun createViewBinding(): IncludedBinding {
        // Also stores the binding in viewBinding, which initView and the observers read.
        return IncludedBinding.inflate(layoutInflater).also { viewBinding = it }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Each channel value replaces the keyword and calls autoRefresh, whose refresh listener
        // requests page 1 with that keyword.
        shareViewModel.channel.observe(viewLifecycleOwner) {
            keyword = it
            viewBinding.smartRefreshLayout.autoRefresh()
        }
        shareViewModel.shareResults.observe(viewLifecycleOwner, object : ResponseObserver<List<ShareData>>(errorCallback) {
            override fun onError(apiThrowable: ApiException) {
                // Uses the finish call that matches the request kind, then shows the adapter's
                // placeholder.
                if (refreshing) {
                    viewBinding.smartRefreshLayout.finishRefresh()
                } else {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                }
                mAdapter.showPlaceholder()
            }

            override fun onPage(page: PageData) {
                showFragmentPageTip(this@ShareFragment, page)
                // Takes the page index reported by the server and lets finishPage end the layout's
                // refresh or load state.
                pageIndex = page.pageIndex
                viewBinding.smartRefreshLayout.finishPage(page, viewBinding.recyclerView)
            }

            override fun onContent(content: List<ShareData>) {
                pageIndex = requestPage
                val items = content.map { ShareItems.ShareDataItem(it) }
                // refreshing tells the adapter whether to replace its items or append to them.
                mAdapter.loadItems(items, refreshing)
            }
        })

        val support = ShareItems.ShareSupport(GlideStringImageLoader(this), object :ItemActionListener{
            override fun onChildAction(action: View, position: Int, actionId: Int) {
                // Action -2 starts a refresh, 11 opens the share sheet, and 1 opens the item's url
                // in WebActivity under "WEB_URL". A missing item there passes a null url.
                when(actionId) {
                    -2 -> {
                        viewBinding.smartRefreshLayout.autoRefresh()
                    }
                    11 -> {
                        val shareData = mAdapter.getShareData(position)
                        if (shareData != null) {
                            showActionSheet(shareData)
                        }
                    }
                    1 -> {
                        val shareData = mAdapter.getShareData(position)
                        ActivityNavigator.start(requireActivity(), WebActivity::class.java, "WEB_URL" to shareData?.shareUrl)
                    }
                }
            }
        })

        // The observers above and the item listener use mAdapter, a lateinit, so it must be
        // assigned before any of their callbacks run.
        mAdapter = ShareAdapter(support)
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }

        viewBinding.smartRefreshLayout.apply {
            setOnRefreshListener { requestShareList(true) }
            setOnLoadMoreListener { requestShareList(false) }
            // Starts the first load through the refresh listener, which asks for page 1.
            autoRefresh()
        }

        // The employee loads alongside the list; a share tapped before it arrives takes the LOGOUT
        // branch in getMiniQrCode.
        loadEmployee()
    }
}
