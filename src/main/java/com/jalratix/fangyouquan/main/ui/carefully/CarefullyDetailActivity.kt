/*
 * Shows one house listing: a swipeable media pager with a position indicator, a vertical list
 * built from four section adapters, and a bottom bar with contact, report and share actions.
 * onViewBound sets up the pager, subscribes to the employee list and the house-detail flow, then
 * attaches the combined list. A successful detail load is stored in houseDetail, and that shared
 * field feeds every section, the action buttons, the employee dialog and the commission-plan
 * screen. The report action loads the estate detail first and only then opens the report screen.
 * The share action records an internal share on the server, then sends it through ShareHelper with
 * either a downloaded or a bundled thumbnail.
 */
package com.jalratix.fangyouquan.main.ui.carefully

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.EmpData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.HouseDetailResponse
import com.jalratix.fangyouquan.main.data.response.ShareBean
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.estate.detail.estateparam.EstateParamActivity
import com.jalratix.fangyouquan.main.ui.estate.detail.plan.CommissionPlanActivity
import com.jalratix.fangyouquan.main.ui.estate.detail.plan.JumpPlan
import com.jalratix.fangyouquan.main.ui.media2.SortMediaActivity
import com.jalratix.fangyouquan.main.ui.report.ReportActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.browse.ShareViewModel
import app.browse.ShareBottomSheetDialog
import app.avchat.AvChatLauncher
import app.house.HouseViewModel
import app.house.JumpPlanAdapter
import app.house.ReasonAdapter
import app.house.HouseDetailAdapter
import app.house.DisclaimerAdapter
import app.house.formatDetailRoomCount
import app.estate.adapter.MediaAdapter
import app.ui.binding.MainPagerBinding
import app.viewmodel.GlobalViewModel
import app.viewmodel.ProjectViewModel
import app.activity.ktx.setupActionBar
import app.activity.ktx.dialPhone
import app.ui.ext.showToastText
import app.ui.ext.showToastRes
import app.activity.ktx.launchActivity as navigate
import app.prefs.getPref
import app.image.tallFallbackDrawable
import app.coupon.dialog.ReportDockerDialog
import app.coupon.dialog.EmpDialog
import res.R
import app.fyq.ApiException
import net.evtator.ResponseObserver
import app.fyq.ApiException as ApiError
import kotlinx.coroutines.flow.filterNotNull
import app.nav.ShareHelper

/**
 * 房源详情页
 */
class CarefullyDetailActivity : BaseVBActivity<MainPagerBinding>() {
    /**
     * Falls back to 0 when the launching intent carries no HOUSE_ID extra; lazy so the intent is
     * read only after the activity exists.
     */
    private val houseId: Int by lazy { intent.getIntExtra("HOUSE_ID", 0) }
    /**
     * Copied onto the loaded detail as isFromProject before the sections receive it.
     */
    private val isProjectFrom: Boolean by lazy { intent.getBooleanExtra("IS_PROJECT_FROM", false) }

    /**
     * Assigned in setupPager, which runs before loadHouseDetail, so both the flow's onEach and
     * pageChangeListener can use it.
     */
    private lateinit var mPagerAdapter: MediaAdapter

    private val shareViewModel: ShareViewModel by viewModels()
    private val houseViewModel: HouseViewModel by viewModels()
    private val estateViewModel: GlobalViewModel by viewModels()
    private val employeeLoader: app.viewmodel.EmployeeDataLoader by viewModels()

    /**
     * Set only when a load returns code 200 with content. showEmpDialog checks isInitialized
     * first, while openCommissionPlan reads it directly; that works because its section is filled
     * only after a load.
     */
    lateinit var houseDetail: HouseDetailResponse

    /**
     * Turns the zero-based page into a one-based indicator, e.g. position 2 of 5 items shows
     * "3/5".
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.tvName.text =
                StringBuilder().append(position + 1).append("/").append(mPagerAdapter.itemCount).toString()
        }
    }

    private val projectJumpHelper by lazy {
        JumpPlanAdapter { _, houseData -> openHouseDetail(houseData) }
    }

    private val planHelper by lazy {
        ReasonAdapter()
    }
    private val commissionHelper by lazy {
        HouseDetailAdapter { type, position -> openCommissionPlan(type, position) }
    }
    private val recordHelper by lazy {
        DisclaimerAdapter()
    }

    private val reportViewModel: ProjectViewModel by viewModels()

    override fun genericViewBinding(): MainPagerBinding = MainPagerBinding.inflate(layoutInflater)

    override fun onViewBound(savedInstanceState: Bundle?) {
        setupActionBar("房源详情")

        setupPager()
        loadHouseDetail()
        setupDetailList()
    }

    private fun setupPager() {
        // Images are center-cropped, with a tall fallback drawable from tallFallbackDrawable.
        val requestManager = tallFallbackDrawable(this).centerCrop()
        mPagerAdapter = MediaAdapter(requestManager) { position ->
            val mediaList = mPagerAdapter.getMediaList()
            // Tapping a page opens SortMediaActivity with the whole list and the tapped position;
            // when the list is empty the tap does nothing.
            if (mediaList.isNotEmpty()) {
                navigate(
                    this@CarefullyDetailActivity,
                    SortMediaActivity::class.java,
                    "SORT_MEDIA" to mediaList,
                    "SORT_POSITION" to position,
                )
            }
        }
        // Registered before the adapter is attached and removed again in onDestroy.
        binding.nvPager.registerOnPageChangeCallback(pageChangeListener)
        binding.nvPager.adapter = mPagerAdapter
    }

    private fun loadHouseDetail() {
        loadingDialog()

        // Observed once per screen, so each fetchEmps call started by the left button ends in
        // showEmpDialog; an error toasts its message only when it has one.
        estateViewModel.emps.observe(this, object : ResponseObserver<List<EmpData>>() {
            override fun onContent(content: List<EmpData>) {
                showEmpDialog(content)
            }

            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToastText(it) }
            }
        })

        houseViewModel.getHouseDetail(houseId)
            .onStart { loadingDialog() }
            .onCompletion { dismissLoading() }
            .onEach {
                // Any other code logs the user out and toasts rtnMsg. A 200 with null content
                // changes nothing on screen.
                if (it.rtnCode == 200) {
                    it.content?.let { content ->
                        houseDetail = content
                        houseViewModel.saveBrowseHistory(content.houseId)

                        //封装媒体文件信息
                        mPagerAdapter.setMediaList(houseViewModel.collectMedia(content))
                        // Resets the indicator to the first page, e.g. "1/4" for four media items.
                        binding.tvName.text = "1/" + mPagerAdapter.itemCount

                        content.isFromProject = isProjectFrom
                        //添加规则
                        projectJumpHelper.addHouseDetail(content)
                        //添加reason
                        planHelper.addReason(content.reason)
                        //添加佣金数据
                        if (!content.jumpCommissionList.isNullOrEmpty()) {
                            // The commission section gets data only when jumpCommissionList has at
                            // least one entry, so it stays empty otherwise.
                            commissionHelper.addHouse(content)
                        }
                        recordHelper.setHouseDetail(content)

                        //bottom显示
                        bindActionButtons(content)
                    }
                } else {
                    forceLogout()
                    it.rtnMsg?.let { it1 -> showToastText(it1) }
                }
            }
            .launchIn(lifecycleScope)

        houseViewModel.getHouseDetail(houseId)
    }

    private fun setupDetailList() {
        // Sections appear in this order: jump rules, reasons, commission, disclaimer.
        val concatAdapter =
            ConcatAdapter(projectJumpHelper, planHelper, commissionHelper, recordHelper)
        binding.rvContent.adapter = concatAdapter
    }

    private fun loadProjectDetail(houseDetail: HouseDetailResponse) {
        lifecycleScope.launch {
            // Loads the estate by the house's ruleId. Null emissions are dropped, success goes to
            // onProjectDetailLoaded and errors go to onProjectDetailFailed.
            reportViewModel.getEstateDetail(houseDetail.ruleId)
                .onStart { loadingDialog() }
                .onCompletion { dismissLoading() }
                .filterNotNull()
                .collect {
                    resultProcessing(
                        resultData = it,
                        onSuccess = { data -> onProjectDetailLoaded(data, houseDetail) },
                        errorCallBack = ::onProjectDetailFailed
                    )
                }
        }
    }

    private fun bindActionButtons(houseDetail: HouseDetailResponse) {
        val inc = binding.header
        // The preference defaults to 1, so the channel mode applies unless a different value is
        // stored.
        val isChannel = getPref("RuleDockerShowBtn", 1) == 1
        inc.contentLayout.isVisible = true
        inc.captionText.text = if (isChannel) "联系渠道" else "联系案场"
        inc.leftFrame.setOnClickListener {
            if (isChannel) {
                // As the estate detail's 联系渠道: the people of the agent's department (the emps observer shows them).
                employeeLoader.loadEmployeeData(this) { estateViewModel.fetchEmps(it.deptId.orEmpty()) }
            } else {
                // Shows the estate's report contacts for this house.
                showContactDialog(houseDetail)
            }
        }
        // Only reportStatus 1 gets the report background and click handler; any other status
        // leaves the center frame as it is.
        if (houseDetail.reportStatus == 1) {
            inc.centerFrame.setBackgroundResource(R.drawable.report_button_bg)
            inc.centerFrame.setOnClickListener { loadProjectDetail(houseDetail) }
        }
        inc.rightFrame.setOnClickListener { showShareDialog(houseDetail) }
    }

    /**
     * 分享
     */
    private fun showShareDialog(houseDetail: HouseDetailResponse) {
        // The dialog returns a platform and a description, and both are passed on with the current
        // detail.
        val dialog = ShareBottomSheetDialog(this).setOnShareCallback { p1, p2 ->
            saveShare(p1, p2, houseDetail)
        }
        dialog.setContentView(0)
        dialog.show()
    }

    private fun saveShare(platform: Int, desc: String, houseDetail: HouseDetailResponse) {
        lifecycleScope.launch {
            // A null title is sent as an empty string.
            shareViewModel.saveInternalShare(houseDetail.houseId, houseDetail.title.orEmpty(), desc)
                .onStart { loadingDialog() }
                .onCompletion { dismissLoading() }
                .collect {
                    resultProcessing(resultData = it, onSuccess = { shareBean -> applyShareBean(shareBean, houseDetail, platform) })
                }
        }
    }

    private fun applyShareBean(shareBean: ShareBean?, houseDetail: HouseDetailResponse, platform: Int) {
        // A null bean shares nothing. Otherwise its title is replaced by the house's shareMark
        // before sending.
        if (shareBean != null) {
            shareBean.shareTitle = houseDetail.shareMark
            shareToWeChat(platform, shareBean, houseDetail.filePathUrl)
        }
    }

    private fun showContactDialog(house: HouseDetailResponse) {
        val dockers = house.reportDockerList
        // No contacts means a toast and no dialog.
        if (dockers.isNullOrEmpty()) {
            showToastRes(R.string.itemContactMsg)
            return
        }
        // houseDec is either empty or a room line ending in a newline, so when there is no room
        // count the price line follows the room-number line directly.
        val houseDec = if (house.formatDetailRoomCount().isEmpty()) "" else "户型：" + house.formatDetailRoomCount() + "\n"
        val shareText = "项目名称：${house.estateExtName}\n" +
                "房号：${house.fullPropertyName}\n" +
                "${houseDec}均价：${house.priceText}"

        // Selector 0 dials the contact's mobile, 1 opens a chat preloaded with shareText, and any
        // other value is ignored.
        ReportDockerDialog(this).setDataList(dockers)
            .setCallback { item, selector ->
                when (selector) {
                    0 -> dialPhone(this, item.mobile)
                    1 -> AvChatLauncher.openChatWithDocker(this, item, shareText)
                }
            }.show()
    }

    private fun showEmpDialog(emps: List<EmpData>?) {
        // Returns silently when the list is empty or no detail has loaded yet, because shareText
        // is built from houseDetail.
        if (emps.isNullOrEmpty() || !::houseDetail.isInitialized) return
        val house = houseDetail
        val houseDec = if (house.formatDetailRoomCount().isEmpty()) "" else "户型：" + house.formatDetailRoomCount() + "\n"
        val shareText = "项目名称：${house.estateExtName}\n" +
                "房号：${house.fullPropertyName}\n" +
                "${houseDec}均价：${house.priceText}"
        // Same selector meaning as the contact dialog: 0 dials, 1 opens a chat carrying shareText.
        EmpDialog(this).setDataList(emps).setCallback { item, selector ->
            when (selector) {
                0 -> dialPhone(this, item.mobile)
                1 -> AvChatLauncher.openChatWithEmpText(this, item, shareText, 100)
            }
        }.show()
    }

    private fun shareBitmap(platform: Int, shareBean: ShareBean, bitmap: Bitmap, isDefault: Boolean) {
        // Platform 0 is sent as a mini program. Any other platform value is passed on as a web
        // page share, with the title defaulting to empty.
        if (platform == 0) {
            ShareHelper.shareMiniProgram(wxApi, shareBean, bitmap, isDefault)
        } else {
            ShareHelper.shareWebPage(
                wxApi, shareBean.shareTitle.orEmpty(), shareBean.shareUrl, "", platform, bitmap, isDefault
            )
        }
    }

    fun shareToWeChat(platform: Int, bean: ShareBean, url: String?) {
        // With no image URL the bundled default thumbnail is used and isDefault is true. Otherwise
        // the size from ShareHelper.thumbSize (chosen by whether platform is 0) is loaded
        // asynchronously and shared with isDefault false.
        if (url.isNullOrEmpty()) {
            val bm = BitmapFactory.decodeResource(resources, R.drawable.share_default_thumb)
            shareBitmap(platform, bean, bm, true)
        } else {
            val srcSize = ShareHelper.thumbSize(platform == 0)
            ShareHelper.loadBitmap(this, url, srcSize[0], srcSize[1]) { bm ->
                shareBitmap(platform, bean, bm, false)
            }
        }
    }

    private fun openCommissionPlan(type: Int, position: Int) {
        // Packs the current detail's commission fields for CommissionPlanActivity; a null
        // isHaveHisCommission becomes false.
        val jumpPlan = JumpPlan(
            houseDetail.ruleId,
            houseDetail.isHaveHisCommission ?: false,
            houseDetail.hisCommissionUrl,
            houseDetail.platformFeeRule,
            houseDetail.policyInfo,
            houseDetail.commssionModeInfo,
            houseDetail.commissionStatement,
            houseDetail.yDRuleCommissionContent,
            jumpList = houseDetail.jumpCommissionList
        )
        navigate(this, CommissionPlanActivity::class.java, "JUMP_COMMISSION" to jumpPlan)
    }

    fun openReport(houseDetail: HouseDetailResponse) {
        ReportActivity.startWithHouseDetail(this, houseDetail)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in setupPager, so the pager stops calling back into the
        // activity.
        binding.nvPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    private fun onProjectDetailLoaded(it: EstateDetailData?, house: HouseDetailResponse) {
        // Null data or deleteStatus 0 is treated as a deleted project: toast and close. Otherwise
        // enabledOnlineSee is copied onto the house before the report screen opens.
        if (it != null && it.deleteStatus != 0) {
            house.isOnlineSee = it.enabledOnlineSee
            openReport(house)
        } else {
            showToastRes(R.string.itemDeleteMsg)
            finish()
        }
    }

    private fun onProjectDetailFailed(apiError: ApiError?) {
        apiError?.let {
            // The "项目已过期" message also closes the screen, and the toast is still shown. A null
            // error is ignored.
            if (it.message == "项目已过期") {
                finish()
            }
            showToastText(it.message.orEmpty())
        }
    }

    private fun openHouseDetail(houseData: HouseDetailResponse) {
        // A null deleteStatus counts as 1, so only an explicit 0 opens EstateParamActivity; every
        // other value opens ProjectDetailActivity with the same rule_id.
        if ((houseData.deleteStatus ?: 1) == 0) {
            navigate(this, EstateParamActivity::class.java, "rule_id" to houseData.ruleId)
        } else {
            navigate(this, ProjectDetailActivity::class.java, "rule_id" to houseData.ruleId)
        }
    }
}
