/*
 * Shows the detail screen for one real-estate project, chosen by the "rule_id" intent extra: a
 * media pager at the top, a multi-type list adapter below it, and a bottom bar for contacting
 * staff, reporting and sharing. init builds the pager and list, starts the employee and LiveData
 * observers, and then calls loadDetailData. Only a valid detail fills the adapter, sets up the
 * bottom bar and starts the follow-up loads: prepayment plan, coupons, incentive, featured houses
 * and recommended routes. Most click handlers read mInfoAdapter.estateInfo, so they depend on
 * setEstateDetail having run first. Flow results go to collector objects built with this activity,
 * and list clicks reach handleItemClick as numeric type codes.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import app.estate.adapter.MediaMapper
import app.estate.adapter.MediaAdapter
import app.estate.adapter.EstateDetailAdapter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.fyq.ApiException as ApiError
import rx.ApiCallback
import rx.RxSchedulers
import app.avchat.AvChatLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.ClickRecordReq
import com.jalratix.fangyouquan.main.data.request.PushLocationReq
import com.jalratix.fangyouquan.main.data.request.RecommendRoutReq
import com.jalratix.fangyouquan.main.data.response.EmpData
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.EstateAdData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.ShareBean
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.carefully.CarefullyActivity
import com.jalratix.fangyouquan.main.ui.carefully.CarefullyDetailActivity
import com.jalratix.fangyouquan.main.ui.estate.detail.estateparam.EstateParamActivity
import com.jalratix.fangyouquan.main.ui.estate.detail.plan.CommissionPlanActivity
import com.jalratix.fangyouquan.main.ui.estate.detail.plan.JumpPlan
import com.jalratix.fangyouquan.main.ui.estate.detail.room.RoomDetailActivity
import com.jalratix.fangyouquan.main.ui.estate.dynamic.ProjectDynamicActivity
import com.jalratix.fangyouquan.main.ui.incentive.IncentiveEstateActivity
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.jalratix.fangyouquan.main.ui.map.SimpleMapActivity
import com.jalratix.fangyouquan.main.ui.media2.SortMediaActivity
import com.jalratix.fangyouquan.main.ui.onePage.OnePageActivity
import com.jalratix.fangyouquan.main.ui.report.ReportActivity
import com.tencent.mm.opensdk.openapi.IWXAPI
import config.ConfigKeys
import event.PageType
import constant.PushLocation
import databinding.ActivityProjectDetailBinding
import app.base.SpacingDecoration
import app.coupon.dialog.CopyTextDialog
import app.coupon.dialog.CouponBottomSheet
import app.coupon.dialog.ReportDockerDialog
import app.coupon.dialog.EmpDialog
import glide.GlideApp
import guide.GuideDialog
import app.prefs.getPref
import app.activity.ktx.initToolbar
import app.activity.ktx.setToolbarTitle
import highlight.HighlightHelper
import app.image.tallFallbackDrawable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.ui.ext.gone
import app.coupon.dialog.showToast
import app.ui.ext.showToastRes
import app.ui.ext.visible
import app.ui.ext.setVisibleIf as visibleOrGone
import app.activity.ktx.launchActivity
import app.fyq.ApiException as ApiThrowable
import app.fyq.getCityName
import app.fyq.openAdvertisement as handleAdJump
import net.evtator.ResponseObserver
import app.estate.holder.PosterShareDialog
import app.house.HouseViewModel
import res.R
import app.browse.ShareViewModel
import com.jalratix.fangyouquan.main.widgetKTX.confirmDial
import com.jalratix.fangyouquan.main.widgetKTX.sendCleanCityEvent
import app.activity.ktx.checkStoragePermission
import app.update.setOnSingleClickListener as onSingleClick
import app.activity.ktx.saveViewToGallery
import viewmodel.AdViewModel
import app.viewmodel.EmployeeDataLoader
import app.viewmodel.GlobalViewModel
import app.viewmodel.ProjectViewModel

/**
 * Registered under this route path, so the screen can be opened by path; the project to show
 * always comes from the "rule_id" int extra read in init.
 */
@Route(path = "/fyq_main/project/detail")
class ProjectDetailActivity : BaseVBActivity<ActivityProjectDetailBinding>() {

    /**
     * Assigned in setupViewPager before the page callback is registered; pageChangeListener reads
     * its itemCount.
     */
    private lateinit var mPagerAdapter: MediaAdapter

    /**
     * Created in setupRecyclerView; its estateInfo is the source for nearly every click handler,
     * share builder and report action below.
     */
    lateinit var mInfoAdapter: EstateDetailAdapter
    /**
     * Set only when a detail with a nonzero deleteStatus arrives; case 107 checks isInitialized
     * before use, while checkCashPrizeDialog and recommend case 3 read it directly.
     */
    private lateinit var estateDetailData: EstateDetailData
    /**
     * Filled asynchronously by observeEmployee; while null, onShareClick sends a logout event and
     * the contact button passes an empty department id.
     */
    private var employeeData: EmployeeData? = null
    /**
     * Read only by recommend callback cases 1 and 4, which check isInitialized and do nothing
     * until it is set; entries are grouped by their order field, 0 or 1.
     */
    lateinit var recommendRoutList: List<EstateListData>

    /**
     * onDestroy detaches it only if it was initialized, so leaving before it is set does not
     * throw.
     */
    private lateinit var mWxApi: IWXAPI
    /**
     * Holds -1 when the extra is missing; every per-project request and the featured-house and
     * incentive launches use this value.
     */
    private var ruleId = 0

    /**
     * Lazy, so binding exists by first use; it spotlights the share button and is shown only from
     * checkCashPrizeDialog.
     */
    private val shareDialog by lazy {
        GuideDialog(this).apply {
            setCorner(3f)
            setHighlightAreas(listOf(HighlightHelper.getViewArea(binding.layoutProject.btnShare)))
        }
    }

    /**
     * Built by its constructor on first use; only loadCarefullyList uses it.
     */
    private val repository by lazy { HouseViewModel() }
    /**
     * One shared request object; loadDetailData writes ruleId into it just before
     * loadSeeRecommendRule sends it.
     */
    private val recommendRoutReq by lazy { RecommendRoutReq() }
    private val detailViewModel by viewModels<ProjectViewModel>()
    private val adViewModel by viewModels<AdViewModel>()
    private val userViewModel by viewModels<ShareViewModel>()
    private val employeeViewModel by viewModels<EmployeeDataLoader>()
    private val projectViewModel by viewModels<GlobalViewModel>()
    /**
     * One mutable request reused by every click record: callers set clickType, then
     * sendClickRecord fills the rule and contact fields. A caller that skips clickType (dialog
     * option 2) sends whatever value the previous action left.
     */
    private val clickRecordReq by lazy { ClickRecordReq() }

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    /**
     * Unregisters the page callback added in setupViewPager, so it no longer writes to the title
     * view after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::mWxApi.isInitialized) {
            mWxApi.detach()
        }
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * ruleId must be read before loadDetailData, because the request uses it. Both adapters are
     * created before the observers and the load, because those write into them.
     */
    private fun init() {
        ruleId = intent.getIntExtra("rule_id", -1)
        initToolbar()
        setupViewPager()
        setupRecyclerView()
        observeEmployee()
        observeViewModels()
        loadDetailData()
        // Hides the bottom text ad for this screen instance only; a later ads result makes it
        // visible again.
        binding.layoutProject.ivCloseAd.setOnClickListener {
            binding.layoutProject.bottomAd.gone()
        }
    }

    /**
     * 设置 ViewPager
     */
    private fun setupViewPager() {
        // One Glide request, center-cropped with a tall fallback drawable, shared by all pager
        // pages.
        val glideRequest = tallFallbackDrawable(this).centerCrop()
        // The click gives the tapped page index; the whole media list and that index go to
        // SortMediaActivity, and nothing opens while the list is empty.
        mPagerAdapter = MediaAdapter(glideRequest) { position ->
            // 处理媒体点击事件
            val mediaList = mPagerAdapter.getMediaList()
            if (mediaList.isNotEmpty()) {
                launchActivity(
                    SortMediaActivity::class.java,
                    "SORT_MEDIA" to mediaList,
                    "SORT_POSITION" to position
                )
            }
        }
        // The callback is registered before the adapter is attached, so the first selection after
        // data is set also updates the counter.
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        binding.viewPager.adapter = mPagerAdapter
    }

    /**
     * Writes a one-based counter: on page index 2 of 5 items the title reads "3/5". showImages
     * sets the initial "1/n" itself.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val str = "${position + 1}/${mPagerAdapter.itemCount}"
            binding.titleText.text = str
        }
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        val glideRequests = GlideApp.with(this)
        mInfoAdapter = EstateDetailAdapter(glideRequests).apply {
            // The adapter reports recommended-section events as an item type plus an untyped
            // params value; any param of the wrong type is ignored.
            setRecommendCallback { itemType, params ->
                when (itemType) {
                    1 -> {
                        // Case 1: params is a group order. The adapter's routes are replaced by
                        // the routes with that order. For orders [0,1,1] and params 1, two routes
                        // are shown; an empty match keeps the current list.
                        if (params is Int && this@ProjectDetailActivity::recommendRoutList.isInitialized) {
                            recommendRoutList.filter { it.order == params }.let {
                                if (it.isNotEmpty()) {
                                    mInfoAdapter.setRecommendedRoutes(it)
                                }
                            }
                        }
                    }

                    2 -> {
                        if (params is EstateListData) {
                            addMicroShopItem(params)
                        }
                    }

                    // Case 3 opens another instance of this screen for the tapped project; tapping
                    // the project already shown does nothing.
                    3 -> {
                        if (params is Int && params != estateDetailData.ruleId) {
                            this@ProjectDetailActivity.launchActivity(
                                ProjectDetailActivity::class.java,
                                "rule_id" to params
                            )
                        }
                    }

                    // Case 4 builds the report list with the tapped group first. With order-0 ids
                    // [5,7], order-1 ids [7,9] and params 1, the list [7,9,5,7] becomes [7,9,5]
                    // after distinct, which keeps the first occurrence. A params other than 0 or 1
                    // launches the report screen with an empty list.
                    4 -> {
                        if (params is Int && this@ProjectDetailActivity::recommendRoutList.isInitialized) {
                            val reportRuleIds = mutableListOf<Int>()
                            val firstPartRuleIds = recommendRoutList.filter { it.order == 0 }.map { it.ruleId }
                            val secondPartRuleIds = recommendRoutList.filter { it.order == 1 }.map { it.ruleId }

                            when (params) {
                                0 -> {
                                    reportRuleIds.addAll(firstPartRuleIds)
                                    reportRuleIds.addAll(secondPartRuleIds)
                                }

                                1 -> {
                                    reportRuleIds.addAll(secondPartRuleIds)
                                    reportRuleIds.addAll(firstPartRuleIds)
                                }
                            }
                            ReportActivity.startWithRules(this@ProjectDetailActivity, ArrayList(reportRuleIds.distinct()))
                        }
                    }
                }
            }
            setOnItemClick { position, type -> handleItemClick(position, type) }
            // The adapter sets up the RecyclerView's shared view pool before it is attached below.
            val pool = binding.recyclerView.recycledViewPool
            initRecycledPool(pool)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val pixelSize = resources.getDimensionPixelSize(R.dimen.item_divider_height)
        // Spacing uses the divider-height dimension in pixels.
        binding.recyclerView.addItemDecoration(SpacingDecoration(pixelSize, 1))
        binding.recyclerView.adapter = mInfoAdapter
    }

    /**
     * 观察 ViewModel 事件
     */
    private fun observeViewModels() {
        // Delivers the join-group result; both branches dismiss the loading dialog, and errors
        // without a message show no toast.
        detailViewModel.booleanResult.observe(this, object : ResponseObserver<Boolean>() {
            override fun onError(apiThrowable: ApiThrowable) {
                dismissLoading()
                val message = apiThrowable.message
                if (message != null) {
                    showToast(message)
                }
            }

            override fun onContent(content: Boolean) {
                mInfoAdapter.setJoinGroup(content)
                dismissLoading()
            }
        })
        // Answers the employee fetch started by the contact button when the pref is 1. An empty
        // list shows a failure toast instead of the dialog.
        projectViewModel.getEmps().observe(this, object : ResponseObserver<List<EmpData>>() {
            override fun onError(apiThrowable: ApiThrowable) {
                val message = apiThrowable.message
                if (message != null) {
                    showToast(message)
                }
            }

            override fun onContent(content: List<EmpData>) {
                if (content.isEmpty()) {
                    showToast("渠道对接人获取失败")
                    return
                }
                showEmpDialog(content)
            }
        })

        // Answers the pushLocation request sent from bindBottomButtons. Each ad is routed by its
        // location text, and unknown locations are ignored. If two ads share a slot, the last one
        // overwrites the text, image and click handler.
        projectViewModel.getEstateAds().observe(this, object : ResponseObserver<List<EstateAdData>>() {
            override fun onError(apiThrowable: ApiThrowable) {
                val message = apiThrowable.message
                if (message != null) {
                    showToast(message)
                }
            }

            override fun onContent(content: List<EstateAdData>) {
                for (ad in content) {
                    when (ad.pushLocation) {
                        // 底部文字广告
                        "楼盘详情页底部文字" -> {
                            binding.layoutProject.bottomAd.visible()
                            binding.layoutProject.tvAd.text = ad.content
                            binding.layoutProject.bottomAd.setOnClickListener { onAdClick(ad) }
                        }
                        // 右下角悬浮广告
                        "楼盘详情页右底部悬停广告位" -> {
                            // Shows the floating button, loads the ad image into it
                            // center-cropped, and uses a single-click guard against repeated taps.
                            binding.fabButton.visibleOrGone(true)
                            Glide.with(this@ProjectDetailActivity)
                                .asDrawable()
                                .centerCrop()
                                .load(ad.filePath)
                                .into(binding.fabButton)
                            binding.fabButton.onSingleClick {
                                onAdClick(ad)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * For advertisType 9, MainActivity is launched before the ad jump and this screen finishes
     * afterwards; other types leave it open. The click is recorded with id 0 when the ad id is
     * null.
     */
    fun onAdClick(data: EstateAdData) {
        if (data.advertisType == 9) {
            launchActivity(MainActivity::class.java)
        }
        adViewModel.clickAd(data.aDId ?: 0L)
        handleAdJump(data, this)
        if (data.advertisType == 9) {
            finish()
        }
    }

    /**
     * 处理项点击事件
     *
     * @param position 项位置
     * @param type 点击类型
     */
    private fun handleItemClick(position: Int, type: Int) {
        // Routes adapter clicks by type code; codes not listed are ignored. -1 reloads the whole
        // detail, which also runs every follow-up load again.
        when (type) {
            -1 -> loadDetailData()

            210 -> showCouponDialog()
            211 -> {
                // A position with no coupon returns without a request.
                val data = mInfoAdapter.getCoupon(position) ?: return
                receiveCoupon(data.CouponId)
            }

            800 -> {
                val mutableList = mInfoAdapter.estateInfo.roomTypeList
                // Opens the room-type viewer at the tapped index, but only when the room list is
                // non-empty.
                if (!mutableList.isNullOrEmpty()) launchActivity(
                    RoomDetailActivity::class.java,
                    "ROOM_MEDIA" to mutableList,
                    "SORT_POSITION" to position
                )
            }

            300 -> launchActivity(
                ProjectDynamicActivity::class.java,
                "rule_id" to mInfoAdapter.estateInfo.ruleId
            )

            500 -> {
                // A null or empty notice URL means nothing opens.
                val url = mInfoAdapter.estateInfo.commissionNotice?.NewDetailPageUrl
                if (!url.isNullOrEmpty()) launchActivity(
                    WebActivity::class.java,
                    "WEB_URL" to url
                )
            }

            610 -> {
                // 跳转佣金方案
                val choseData = mInfoAdapter.estateInfo
                // Copies commission fields from the current detail into one parcel for the plan
                // screen; a null isHaveHisCommission becomes false.
                val jumpCommissionData = JumpPlan(
                    choseData.ruleId,
                    choseData.isHaveHisCommission ?: false,
                    choseData.hisCommissionUrl,
                    choseData.platformFeeRule,
                    choseData.policyInfo,
                    choseData.commssionModeInfo,
                    choseData.commissionStatement,
                    choseData.yDRuleCommissionContent,
                    choseData.jumpCommissionList
                )
                launchActivity(
                    CommissionPlanActivity::class.java,
                    "JUMP_COMMISSION" to jumpCommissionData
                )
            }

            301 -> {
                val notice = mInfoAdapter.estateInfo.ruleNotice?.getOrNull(0)
                val url = notice?.NewDetailPageUrl
                if (!url.isNullOrEmpty()) {
                    launchActivity(WebActivity::class.java, "WEB_URL" to url)
                    // notice is non-null here, since a non-empty url could only come from it; the
                    // first notice is marked read after the page opens.
                    markNoticeRead(notice!!.NID)
                }
            }

            310 -> launchActivity(
                CarefullyActivity::class.java,
                "rule_id" to ruleId
            )

            311 -> {
                // Takes the featured house at the tapped position and marks the detail as opened
                // from a project.
                val model = mInfoAdapter.houses[position]
                launchActivity(
                    CarefullyDetailActivity::class.java,
                    "HOUSE_ID" to model.HouseId,
                    "IS_PROJECT_FROM" to true
                )
            }

            400 -> launchActivity(
                IncentiveEstateActivity::class.java,
                "rule_id" to ruleId
            )

            401 -> {
                val url = mInfoAdapter.getIncentive()?.RuleInspireDetailUrl
                if (!url.isNullOrEmpty()) launchActivity(
                    WebActivity::class.java,
                    "WEB_URL" to url
                )
            }

            // Adds the current project to the micro shop; the position lets the collector update
            // that row.
            100 -> addMicroShop(position, mInfoAdapter.estateInfo.ruleId)

            101 -> {
                val data = mInfoAdapter.estateInfo
                // baiduYPoint is passed as LAT and baiduXPoint as LON; if either is null, no map
                // opens.
                val lat = data.baiduYPoint ?: return
                val lon = data.baiduXPoint ?: return
                launchActivity(
                    SimpleMapActivity::class.java,
                    "poiName" to data.estateExtName,
                    "poiAddress" to data.address,
                    "LAT" to lat,
                    "LON" to lon
                )
            }

            102 -> {
                // clickType is set first because sendClickRecord does not set it.
                clickRecordReq.clickType = "复制项目主要信息"
                copyRuleContent()
                sendClickRecord()
            }

            103 -> launchActivity(
                EstateParamActivity::class.java,
                "ESTATE_PARAM" to mInfoAdapter.estateInfo.moreDetailList
            )

            105 -> {
                // The stored analysis URL is percent-decoded before opening, and the click is
                // recorded under the localized analysis label.
                val url = Uri.decode(mInfoAdapter.estateInfo.estateAnalyseUrl)
                clickRecordReq.clickType = resources.getString(R.string.estate_analyse)
                sendClickRecord()
                launchActivity(WebActivity::class.java, "WEB_URL" to url)
            }

            // A null explanation URL is passed as an empty string instead of being skipped.
            106 -> WebActivity.start(this, mInfoAdapter.estateInfo.OnlineSeeExplainUrl ?: "")

            107 -> {
                // Opens the one-page view only after a valid detail has been stored.
                if (::estateDetailData.isInitialized) {
                    launchActivity(OnePageActivity::class.java, "JUMP_PAGE_DATA" to estateDetailData)
                }
            }
        }
    }

    /**
     * 保存海报图片
     */
    private fun savePoster(view: View) {
        // Saves the poster view to the gallery only after the storage permission check succeeds.
        checkStoragePermission(view) {
            saveViewToGallery(view)
        }
    }

    private fun loadSeeRecommendRule() {
        // Shows loading while recommended routes are fetched for recommendRoutReq, which must
        // already carry the rule id.
        lifecycleScope.launch {
            projectViewModel.fetchSeeRecommendRule(recommendRoutReq)
                .onStart { loadingDialog() }
                .onCompletion { dismissLoading() }
                .collect(RecommendRuleCollector(this@ProjectDetailActivity))
        }
    }

    /**
     * 提交点击记录
     */
    private fun sendClickRecord(data: EmpData? = null) {
        // Fills the rule id and name from the current detail. The contact staff fields become null
        // when no contact is passed. The request is sent fire-and-forget and its result is
        // discarded.
        val rule = mInfoAdapter.estateInfo
        clickRecordReq.ruleId = rule.ruleId
        clickRecordReq.ruleName = rule.estateExtName
        clickRecordReq.dockerStaffId = data?.staffId
        clickRecordReq.dockerEmpName = data?.empName
        lifecycleScope.launch {
            projectViewModel.recordClick(clickRecordReq).collect()
        }
    }

    /**
     * Saves the given rule to the micro shop with a fixed source label; the collector receives the
     * row position.
     */
    private fun addMicroShop(position: Int, ruleId: Int) {
        lifecycleScope.launch {
            projectViewModel.saveShop("盘源详情", ruleId)
                .collect(ItemChangeCollector(this@ProjectDetailActivity, position))
        }
    }

    /**
     * 推荐楼盘
     */
    private fun addMicroShopItem(data: EstateListData) {
        // Same save as addMicroShop but for a recommended project; the collector gets the whole
        // item instead of a position.
        lifecycleScope.launch {
            projectViewModel.saveShop("盘源详情", data.ruleId)
                .collect(MicroShopResultCollector(this@ProjectDetailActivity, data))
        }
    }

    private fun loadPrepaymentPlan() {
        lifecycleScope.launch {
            // filterNotNull drops null emissions, so the collector only ever sees results.
            detailViewModel.getPrepaymentPlanByRuleId(ruleId).filterNotNull().collect(PrepaymentResponseCollector(this@ProjectDetailActivity))
        }
    }

    /**
     * 加载楼盘激励模式
     */
    private fun loadEstateIncentive() {
        lifecycleScope.launch {
            detailViewModel.getEstateIncentive(ruleId).filterNotNull().collect(IncentiveResultCollector(this@ProjectDetailActivity))
        }
    }

    /**
     * 加载精选房源列表
     */
    private fun loadCarefullyList() {
        lifecycleScope.launch {
            // Featured houses are queried by a map with the single key "RuleId".
            repository.getHouseList(mapOf("RuleId" to ruleId))
                .collect(HouseListCollector(this@ProjectDetailActivity))
        }
    }

    /**
     * 分享 小程序分享
     */
    private fun shareProject(shareCode: String?, scene: Int, desc: String) {
        // Returns before showing loading when there is no share code.
        if (shareCode.isNullOrEmpty()) return

        val data = mInfoAdapter.estateInfo
        val description = buildString {
            // Only scene 0 gets a description: city, then " - district" if present, then a newline
            // and the describe text. City "A", district "B" and describe "C" give "A - B\nC";
            // other scenes get an empty string.
            if (scene == 0) {
                append(getCityName())

                data.describe.let { describe ->
                    data.districtName.let { districtName ->
                        if (!districtName.isNullOrEmpty()) {
                            append(" - $districtName")
                        }
                    }
                    if (!describe.isNullOrEmpty()) {
                        append("\n$describe")
                    }
                }
            }
        }.toString()
        // Both callbacks dismiss this loading dialog.
        loadingDialog()
        userViewModel.getShareInfo(shareCode, desc)
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : ApiCallback<ShareBean>(exposeDisposables()) {
                override fun onError(apiThrowable: ApiThrowable) {
                    dismissLoading()
                    val errorMessage = apiThrowable.message
                    if (!errorMessage.isNullOrEmpty()) {
                        showToast(errorMessage)
                    }
                }

                override fun onSuccess(content: ShareBean) {
                    dismissLoading()
                    // The server's ShareBean is changed in place: the title prefers shareMark over
                    // the project name, and the description and scene come from the local values.
                    content.shareTitle = data.shareMark ?: data.estateExtName
                    content.description = description
                    content.scene = scene
                    PosterShareDialog.shareToWeChat(this@ProjectDetailActivity, wxApi(), data, content)
                }
            })
    }

    override fun genericViewBinding(): ActivityProjectDetailBinding {
        return ActivityProjectDetailBinding.inflate(layoutInflater)
    }

    private fun loadDetailData() {
        // Runs on every load, including reloads from type -1, so the setup below and the
        // bottom-bar bindings run again each time.
        requestDetailData(onSuccess = { data ->
            // 数据无效时提示并关闭页面
            if (data != null && data.deleteStatus != 0) {
                estateDetailData = data
                setToolbarTitle(data.estateExtName)
                showImages(data)
                mInfoAdapter.setEstateDetail(data)
                // status 1 turns on the styled report button; any other status leaves it as the
                // layout defines it.
                bindBottomButtons(data.status == 1)
                recordRuleView(data.ruleId, data.estateId)
                loadPrepaymentPlan()
                getProjectCoupon(false)
                loadEstateIncentive()
                loadCarefullyList()
                recommendRoutReq.ruleId = data.ruleId
                loadSeeRecommendRule()
            } else {
                showToastRes(R.string.estate_not_exist)
                finish()
            }
        }, onError = {
            mInfoAdapter.showPlaceholder()
        })
    }

    /**
     * 分享 红包处理
     */
    private fun checkCashPrizeDialog() {
        // Asks the view model whether to show the share prompt for this rule and tips. It then
        // posts the dialog 500 ms later, skips it if the activity is finishing or destroyed, and
        // shows nothing when shareTips is null.
        lifecycleScope.launch {
            val shouldShow = detailViewModel.isInsertCashPrizeEntity(estateDetailData.ruleId, estateDetailData.shareTips)
            if (!shouldShow) return@launch
            // 延迟显示弹窗
            binding.layoutProject.btnShare.postDelayed({
                if (isFinishing || isDestroyed) return@postDelayed
                val shareTips = estateDetailData.shareTips
                if (shareTips != null) {
                    shareDialog.setTips(shareTips)
                    shareDialog.show()
                }
            }, 500L)
        }
    }

    /**
     * 监听员工信息
     */
    private fun observeEmployee() {
        // Stores each employee value the loader delivers; share and contact actions read the
        // latest one.
        employeeViewModel.loadEmployeeData(this) {
            employeeData = it
        }
    }

    /**
     * Loading shows when collection starts and is dismissed on completion, whether the flow
     * succeeds or fails. Nulls are filtered out, and the collector calls onSuccess or onError.
     */
    private fun requestDetailData(
        onSuccess: (EstateDetailData?) -> Unit,
        onError: (ApiError) -> Unit
    ) {
        lifecycleScope.launch {
            detailViewModel.getEstateDetail(ruleId)
                .onStart { loadingDialog() }
                .onCompletion { dismissLoading() }
                .filterNotNull()
                .collect(ProjectDetailResultCollector(this@ProjectDetailActivity, onSuccess, onError))
        }
    }

    /**
     * The pager becomes visible even with no media; the counter is shown only for a non-empty
     * list, starting at "1/n" to match page 0.
     */
    private fun showImages(data: EstateDetailData) {
        binding.viewPager.visibility = View.VISIBLE
        val list = MediaMapper.toMediaBeans(data.newImages)
        mPagerAdapter.setMediaList(list)
        if (list.isNotEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = "1/${list.size}"
        }
    }

    /**
     * Records that the rule was viewed; a null estate id is sent as an empty string.
     */
    private fun recordRuleView(ruleId: Int, estateId: String?) {
        detailViewModel.saveRuleBrowseHis(ruleId, estateId.orEmpty())
    }

    /**
     * Public so collectors can call it. refresh and onFinish go to the collector, which lets the
     * coupon sheet resubmit its list after a reload.
     */
    fun getProjectCoupon(refresh: Boolean, onFinish: (() -> Unit)? = null) {
        lifecycleScope.launch {
            detailViewModel.getProjectCoupon(ruleId).filterNotNull().collect(CouponResponseCollector(this@ProjectDetailActivity, refresh, onFinish))
        }
    }

    /**
     * The collector always gets a callback; a null onFinish simply does nothing.
     */
    private fun receiveCoupon(couponId: Int, onFinish: (() -> Unit)? = null) {
        lifecycleScope.launch {
            detailViewModel.getReceiveCoupon(couponId)
                .onStart { loadingDialog() }
                .onCompletion { dismissLoading() }
                .filterNotNull()
                .collect(ReceiveCouponResponseCollector(this@ProjectDetailActivity) { onFinish?.invoke() })
        }
    }

    /**
     * 显示优惠券弹窗
     */
    private fun showCouponDialog() {
        // The sheet first gets the adapter's coupons at open time. Choosing one runs this chain:
        // claim it, reload coupons with refresh true, then resubmit the adapter's updated list.
        val coupons = mInfoAdapter.coupons
        CouponBottomSheet(this).apply {
            initView()
            setOnCouponSelected {
                receiveCoupon(it.CouponId) {
                    getProjectCoupon(true) { submitCoupons(mInfoAdapter.coupons) }
                }
            }
            submitCoupons(coupons)
            create()
            show()
        }
    }

    /**
     * 标记通知已读
     */
    private fun markNoticeRead(id: Int) {
        // Records the notice click by its id.
        detailViewModel.recordClick(id)
    }

    /**
     * 绑定底部按钮
     */
    private fun bindBottomButtons(hasCompetition: Boolean) {
        // The pref "RuleDockerShowBtn" defaults to 1. With 1, the contact button fetches employees
        // for the user's department and getEmps shows them; otherwise it opens the docker contact
        // dialog. Listeners are set again on each successful load.
        binding.layoutProject.layoutBottom.visibility = View.VISIBLE
        // 是否展示联系渠道/联系驻场
        val isShowBtn = getPref("RuleDockerShowBtn", 1)
        binding.layoutProject.tvContact.text = if (isShowBtn == 1) "联系渠道" else "联系驻场"
        binding.layoutProject.btnContact.setOnClickListener {
            if (isShowBtn == 1) {
                projectViewModel.fetchEmps(employeeData?.deptId.orEmpty())
            } else {
                showDockerDialog()
            }
        }
        if (hasCompetition) {
            binding.layoutProject.btnReport.setBackgroundResource(R.drawable.bg_report_button)
            binding.layoutProject.btnReport.setOnClickListener {
                openCurrentRuleReport()
            }
        }
        // Requests both ad slots so the getEstateAds observer can fill the bottom text and
        // floating ad.
        binding.layoutProject.btnShare.setOnClickListener { onShareClick() }

        // 请求推送位置api
        projectViewModel.pushLocation(
            PushLocationReq(
                listOf(
                    PushLocation.ESTATE_DETAIL_BOTTOM.code,
                    PushLocation.ESTATE_DETAIL_FAB.code,
                )
            )
        )
        // 检查是否显示分享提示
        checkCashPrizeDialog()
    }

    /**
     * 显示驻场联系人弹窗
     */
    private fun showDockerDialog() {
        // With no docker contacts, a toast shows and no dialog opens. The text block with name,
        // address and average price is the opening chat message.
        val rule = mInfoAdapter.estateInfo
        val reportDockerList = rule.reportDockerList
        if (reportDockerList.isNullOrEmpty()) {
            showToastRes(R.string.no_docker_data)
            return
        }
        // 消息提示
        val text =
            "项目名称：${rule.estateExtName}\n地址：${rule.address}\n均价：${rule.aPriceText}"

        // Option 0 dials, 1 opens chat, and 2 opens the review editor; after any option, a click
        // record is sent with the docker converted to EmpData.
        ReportDockerDialog(this).setDataList(reportDockerList, commentShow = true).setCallback { docker, index ->
            when (index) {
                0 -> {
                    clickRecordReq.clickType = "电话"
                    confirmDial(this, docker.mobile)
                }

                1 -> {
                    clickRecordReq.clickType = "直聊"
                    AvChatLauncher.openChatWithDocker(this, docker, text)
                }

                2 -> {
                    JumpActivity.start(
                        this,
                        bundleOf(
                            "ACTIVITY_TITLE" to ConfigKeys.WriteAReview.title,
                            "JUMP_PAGE_DATA" to docker.changeToEditCommentReq(8, null, false)
                        )
                    )
                }
            }
            //点开 发点击第三方页面记录接口
            sendClickRecord(docker.changeToEmpData())
        }.show()
    }

    /**
     * Same option layout as the docker dialog, but for channel employees; an empty or null list
     * returns without a dialog.
     */
    private fun showEmpDialog(data: List<EmpData>?) {
        if (data.isNullOrEmpty()) return
        val rule = mInfoAdapter.estateInfo
        // 消息提示
        val text =
            "项目名称：${rule.estateExtName}\n地址：${rule.address}\n均价：${rule.aPriceText}"
        val dialog = EmpDialog(this).setDataList(data).setCallback { emp, index ->
            when (index) {
                0 -> {
                    clickRecordReq.clickType = "电话"
                    confirmDial(this, emp.mobile)
                }

                1 -> {
                    clickRecordReq.clickType = "直聊"
                    AvChatLauncher.openChatWithEmpText(this, emp, text, 100)
                }

                2 -> {
                    JumpActivity.start(
                        this,
                        bundleOf(
                            "ACTIVITY_TITLE" to ConfigKeys.WriteAReview.title,
                            "JUMP_PAGE_DATA" to emp.changeToEditCommentReq(8, true)
                        )
                    )
                }
            }
            //点开 发点击第三方页面记录接口
            sendClickRecord(emp)
        }
        dialog.show()
    }

    /**
     * 点击分享按钮
     */
    private fun onShareClick() {
        // Sharing needs a loaded employee; without one, a logout-type event is sent and nothing
        // else happens.
        val employee = employeeData
        if (employee == null) {
            sendCleanCityEvent(this, PageType.LOGOUT)
            return
        }
        val rule = mInfoAdapter.estateInfo
        val ruleName = rule.shareMark ?: rule.estateExtName
        // combine waits until both the poster config and the share flow have emitted before the
        // collector gets a pair; loading covers the whole collection.
        lifecycleScope.launch {
            val flow1 = projectViewModel.fetchPosterConfig()
            val flow2 = userViewModel.getShareFlow(rule.ruleId, ruleName)
            combine(flow1, flow2, PosterAndShareCombiner()).onStart {
                loadingDialog()
            }.onCompletion { dismissLoading() }
                .collect(ShareConfigCollector(employee, ruleName, this@ProjectDetailActivity, rule))
        }
    }

    /**
     * Opens the poster dialog with three actions: save the rendered view, share the captured
     * poster image, or share as a mini program through shareProject with the chosen scene and
     * text.
     */
    fun showSharePoster(
        employeeData: EmployeeData,
        estate: EstateDetailData,
        shareData: ShareBean
    ) {
        PosterShareDialog.showPosterDialog(
            this,
            employeeData,
            estate,
            shareData,
            { view -> savePoster(view) },
            { scene, _, posterView ->
                PosterShareDialog.shareCapturedPoster(this, wxApi(), scene, estate, shareData, posterView)
            },
            { scene, desc -> shareProject(shareData.shareCode, scene, desc) }
        )
    }

    private fun openRuleReport(mark: EstateDetailData) {
        // The report screen always receives a single-element list holding the current rule id.
        ReportActivity.startWithRules(this, arrayListOf(mark.ruleId))
    }

    private fun openCurrentRuleReport() {
        val mark = mInfoAdapter.estateInfo
        openRuleReport(mark)
    }

    /**
     * Shows the copy dialog only when copy text exists; case 102 still sends its click record when
     * nothing is shown.
     */
    private fun copyRuleContent() {
        val data = mInfoAdapter.estateInfo
        val copyContent = data.CopyRuleContent
        if (!copyContent.isNullOrEmpty()) {
            CopyTextDialog.Builder(this)
                .setTitle(data.estateExtName)
                .setMessage(copyContent)
                .buildAndShow()
        }
    }
}
