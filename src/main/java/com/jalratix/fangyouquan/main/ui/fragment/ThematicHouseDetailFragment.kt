/*
 * Shows the estates of one special subject in a paged, pull-to-refresh list, where the estate
 * cells are grouped under header cells, and lets a user who is not in read-only mode add estates
 * through a selection screen or delete them. initView wires the refresh layout, and autoRefresh
 * drives request, which collects the repository flow and turns each response into cells. Sharing
 * runs as a chain: the menu button opens shareDialog, the chosen entry is stored in entryType,
 * shareTypeSheet then picks a channel, and requestShareData, prepareShare and shareBitmap send the
 * result. The request object, searchKeyword and loadedCount are mutable state shared by these
 * paths, and finishPage reads loadedCount when the page closes.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import adapter.AgentAdapter
import adapter.CellSupport
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.cell2.CellFactory as Cell
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.request.AddOrDeleteSubjectEstateReq
import com.jalratix.fangyouquan.main.data.request.EstateADReq
import com.jalratix.fangyouquan.main.data.request.EstateRule
import com.jalratix.fangyouquan.main.data.response.ShareBean
import com.jalratix.fangyouquan.main.data.response.ShareMiniReq
import com.jalratix.fangyouquan.main.data.response.SpecialSubjectData
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.report.EditEstateInfo
import com.jalratix.fangyouquan.main.ui.report.contact.SelectEstateActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.binding.SlideListBinding
import app.report2.ActionSheet
import app.list.cells.EstateAdCell
import app.estate.list.HeardItemCell
import app.nav.DensityConverter
import app.nav.ShareHelper
import app.image.GlideImageDisplay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.nav.ActivityNavigator
import refresh.updateRefreshState
import res.Drawables
import app.res.MenuRes
import app.res.ViewIds
import app.browse.ShareBottomSheetDialog
import app.browse.ShareViewModel
import app.fyq.getEmployeeId
import app.activity.ktx.SpanUtils
import app.activity.ktx.setRightDrawable
import app.viewmodel.SubjectRepository

/**
 * 专题楼盘的楼盘列表页
 */
class ThematicHouseDetailFragment : BaseViewBindFragment<SlideListBinding>() {

    /**
     * 分享入口的 view id，0 表示未选择
     */
    private var entryType = 0
    /**
     * Back-press handler registered in onResume; it stays null until the first resume.
     */
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Passed to the selection screen as RULE_ARRAY_NUMBER_MAX.
     */
    private val maxRuleCount = 20
    private val subjectViewModel: SubjectRepository by viewModels()
    private val shareViewModel: ShareViewModel by viewModels()

    /**
     * Name of the last header cell emitted. It survives load-more, so a group that continues onto
     * the next page gets no second header; onRefresh clears it.
     */
    private var searchKeyword = ""
    /**
     * Read from the JUMP_PAGE_DATA argument; when it is absent, specialSubjectId is null and
     * sharing does nothing.
     */
    private val subjectData: SpecialSubjectData? by lazy {
        arguments?.getParcelable("JUMP_PAGE_DATA")
    }

    //是否只读
    private val readOnlyFlag: Boolean by lazy {
        arguments?.getBoolean("TYPE", false) ?: false
    }

    private val pageTitle by lazy {
        arguments?.getString("ACTIVITY_TITLE")
    }

    /**
     * One request object is reused for every page; request and onPageLoaded both change its
     * pageIndex.
     */
    private val estateRequest by lazy {
        EstateADReq().apply {
            specialSubjectId = subjectData?.specialSubjectId
        }
    }

    /**
     * Size of the most recent response only, not a running total across pages.
     */
    private var loadedCount = 0

    /**
     * Cell clicks reach onClickBack with the cell's adapter position and the id of the clicked
     * view.
     */
    private val estateAdapter: AgentAdapter by lazy {
        AgentAdapter(CellSupport().apply {
            setImageDisplay(GlideImageDisplay(this@ThematicHouseDetailFragment))
            setBackClickListener(this@ThematicHouseDetailFragment::onClickBack)
        })
    }

    /**
     * The share callback acts only after an entry has been chosen and the page has a non-empty
     * title.
     */
    private val shareTypeSheet: ShareBottomSheetDialog by lazy {
        ShareBottomSheetDialog(requireContext()).setOnShareCallback { flag, desc ->
            if (entryType != 0 && pageTitle.isNullOrEmpty().not()) {
                requestShareData(flag, desc)
            }
        }.also {
            it.setContentView(0)
        }
    }

    /**
     * Stores the chosen entry id in entryType, which requestShareData later switches on; for the
     * mini-program entry the WxQ option is hidden.
     */
    private val shareDialog by lazy {
        ActionSheet(requireContext()) {
            entryType = it
            shareTypeSheet.setWxQVisible(entryType != ViewIds.shareMini)
            shareTypeSheet.show()
        }
    }


    /**
     * 点击
     */
    private fun onClickBack(position: Int, type: Int) {
        // Only estate cells react to clicks; header cells fall through.
        when (val c = estateAdapter.cells[position]) {
            is EstateAdCell -> {
                if (type == ViewIds.deleteEstate) {  //删除
                    lifecycleScope.launch {
                        // The delete request carries exactly one rule, the clicked estate's, and a
                        // true result reloads the list from page 1.
                        val rule = AddOrDeleteSubjectEstateReq(
                            estateRequest.specialSubjectId,
                            listOf(EstateRule(c.data.ruleId, c.data.estateExtName))
                        )
                        subjectViewModel.deleteSubjectRule(rule).collect {
                            handleResponse(it, onSuccess = { data ->
                                if (data == true) {
                                    viewBinding.smartRefreshLayout.autoRefresh()
                                }
                            })
                        }
                    }
                } else {
                    // Any click type other than delete opens the project detail for that rule.
                    ActivityNavigator.startActivity(
                        requireActivity(),
                        ProjectDetailActivity::class.java,
                        "rule_id" to c.data.ruleId
                    )
                }
            }
        }
    }


    /**
     * 点击添加按钮进入选择楼盘页
     */
    private fun openSelectEstate(v: View) {
        val intent = Intent(requireActivity(), SelectEstateActivity::class.java)
        // Only estate cells are counted, so header cells never add ids to RULE_ARRAY.
        val ruleList = estateAdapter.cells.filterIsInstance<EstateAdCell>()
        intent.putExtra("EstateFragment", 1)
        intent.putExtra("RULE_ARRAY_NUMBER_MAX", maxRuleCount)
        intent.putIntegerArrayListExtra("RULE_ARRAY", ArrayList(ruleList.map { it.data.ruleId }))
        // The selected estates come back through handleActivityResult.
        activityLauncher.launch(intent)
    }


    /**
     * 请求楼盘列表
     */
    private fun request(isRefresh: Boolean) {
        lifecycleScope.launch {
            // A refresh resets the page to 1, and load-more asks for the next page, e.g. page 2
            // becomes 3.
            estateRequest.pageIndex =
                (if (isRefresh) 1 else estateRequest.pageIndex.inc())
            subjectViewModel.estateADList(estateRequest).collect {
                handleResponse(it, onSuccess = { response ->
                    val contentItems = arrayListOf<Cell>()
                    response?.filterNotNull()?.forEach { data ->
                        val subjectName: String =
                            SpanUtils.joinWithSymbol(data.ydCompanyName, " ", data.ydFullEnName)
                        // A header is added when the joined name is not blank and differs from the
                        // previous one. For example, names A, A, B give header A, two cells,
                        // header B, one cell.
                        if (subjectName.isBlank().not() && subjectName != searchKeyword) {
                            searchKeyword = subjectName
                            contentItems.add(HeardItemCell(searchKeyword))
                        }
                        // Delete controls are shown on every item unless the page is read-only.
                        data.isShowDelete = !readOnlyFlag
                        contentItems.add(EstateAdCell(data))
                    }
                    estateAdapter.updateCells(estateRequest.pageIndex, contentItems)
                    loadedCount = response?.size ?: 0
                }, onPageLoaded = { pageData ->
                    pageData?.let { page ->
                        estateRequest.pageIndex = page.pageIndex
                        viewBinding.run {
                            updateRefreshState(smartRefreshLayout, page, slideList)
                        }
                    }
                })
            }
        }
    }

    /**
     * 请求分享数据
     * @param scene int 分享渠道
     */
    private fun requestShareData(scene: Int, desc: String) {
        // Without a subject id there is nothing to share, so neither branch runs.
        if (estateRequest.specialSubjectId == null) {
            return
        }
        lifecycleScope.launch {
            when (entryType) {
                ViewIds.shareMini -> {
                    // Mini-program share: the server stores the share record, and its reply is
                    // converted with changeShareBean before sending. The id is sent as a string,
                    // or empty when null.
                    val req = ShareMiniReq(
                        getEmployeeId(),
                        subjectData?.iconUrl,
                        desc,
                        pageTitle,
                        subjectData?.introduction,
                        8,  //默认是专题楼盘
                        estateRequest.specialSubjectId?.toString() ?: ""
                    )
                    shareViewModel.saveClientShare(req).collect {
                        handleResponse(it, onSuccess = { params ->
                            if (params != null) {
                                prepareShare(scene, params.changeShareBean())
                            }
                        })
                    }
                }
                ViewIds.shareSubject -> {
                    // The null check at the top of this method precedes this line; the title falls
                    // back to empty.
                    shareViewModel.saveSpecialSubject(estateRequest.specialSubjectId!!, pageTitle.orEmpty(), desc).collect {
                        handleResponse(it, onSuccess = { params ->
                            if (params != null) {
                                prepareShare(scene, params)
                            }
                        })
                    }
                }
            }
        }
    }

    private fun prepareShare(flag: Int, share: ShareBean) {
        share.shareTitle = share.shareTitle ?: pageTitle   //优先服务器返回，没有再用本地的
        share.scene = flag
        // Without a share icon the bundled cover image is decoded; otherwise the remote icon is
        // loaded at a thumbnail size chosen by whether the scene is 0.
        if (subjectData?.shareIconUrl.isNullOrEmpty()) {
            val bmp = BitmapFactory.decodeResource(resources, Drawables.shareCover)
            shareBitmap(share, bmp)
        } else {
            val size = ShareHelper.getThumbSize(flag == 0)
            ShareHelper.loadBitmap(requireContext(), subjectData?.shareIconUrl.orEmpty(), size[0], size[1]) {
                shareBitmap(share, it)
            }
        }
    }


    private fun shareBitmap(share: ShareBean, bitmap: Bitmap) {
        // Scene 1 sends a web link; every other scene, 0 included, sends a mini program.
        if (share.scene != 1) {
            ShareHelper.sendMiniProgram(wxApi, share, bitmap, true)
        } else {
            ShareHelper.shareWebLink(wxApi, share.shareTitle ?: "", share.shareUrl, share.description, share.scene ?: 0, bitmap, true)
        }
    }




    override fun createViewBinding(): SlideListBinding {
        // Also stores the binding in viewBinding, which the rest of the fragment reads.
        return SlideListBinding.inflate(layoutInflater).also {
            viewBinding = it
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // The add button is hidden in read-only mode, so openSelectEstate cannot be reached.
        viewBinding.imageAddEstate.visibility = if (readOnlyFlag.not()) View.VISIBLE else View.GONE
        viewBinding.imageAddEstate.setOnClickListener {
            openSelectEstate(it)
        }
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                request(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the header name lets the first group of page 1 get its header again.
                searchKeyword = ""
                request(true)
            }
        })
        viewBinding.slideList.setAdapter(estateAdapter)
        // Starts the first load by triggering onRefresh, and with it request(true).
        viewBinding.smartRefreshLayout.autoRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The share action is inflated only when isOnline is 1.
        if (subjectData?.isOnline == 1) {   //下线后不显示分享按钮
            inflater.inflate(MenuRes.shareMenu, menu)
            (menu.findItem(ViewIds.menuShare).actionView as? AppCompatTextView)?.let {
                it.setTextColor(Color.parseColor("#666666"))
                it.setPadding(0, 0, DensityConverter(requireContext()).dpToPx(15F).toInt(), 0)
                it.setRightDrawable(Drawables.shareMenuIcon)
                it.setOnClickListener { v ->
                    onShareMenuClick(v)
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }


    private fun onShareMenuClick(view: View) {
        shareDialog.show()
    }

    private fun onNavigationBackClick(view: View) {
        finishPage()
    }

    override fun handleActivityResult(activityResult: ActivityResult) {
        // Only an OK result with a non-empty list leads to a call. All selected estates are added
        // in one request, and a true result reloads the list from page 1.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.getParcelableArrayListExtra<EditEstateInfo>("REPORT_ESTATE_LIST")?.let {
                if (it.isNotEmpty()) {
                    val estateRule = arrayListOf<EstateRule>()
                    it.forEach { childItem ->
                        estateRule.add(EstateRule(childItem.ruleId, childItem.estateName))
                    }
                    lifecycleScope.launch {
                        val rule = AddOrDeleteSubjectEstateReq(estateRequest.specialSubjectId, estateRule)
                        subjectViewModel.addSubjectRule(rule).collect {
                            handleResponse(it, onSuccess = { data ->
                                if (data == true) {
                                    viewBinding.smartRefreshLayout.autoRefresh()
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar's back arrow goes through the same finishPage as the system back key.
        if (activity is AppCompatActivity) {
            val supportActivity = activity as AppCompatActivity
            val toolbar = supportActivity.findViewById<Toolbar>(ViewIds.toolbar)
            toolbar?.setNavigationOnClickListener { v ->
                onNavigationBackClick(v)
            }
        }
        // The callback is bound to this fragment's lifecycle. It is added in onResume, so the one
        // from the previous resume is removed first.
        backCallback?.remove()
        backCallback = activity?.onBackPressedDispatcher?.addCallback(this) {
            finishPage()
        }
    }

    private fun finishPage() {
        // RESULT_OK is set whenever loadedCount differs from the adapter's cell count. Header
        // cells count toward the cell count but not toward loadedCount, so one page with three
        // estates under one header gives 3 against 4.
        if (loadedCount != estateAdapter.cells.size)
            activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
