package com.jalratix.fangyouquan.main.ui.estate.detail

import adapter.MediaConverter
import adapter.MediaPagerAdapter
import adapter.ProjectInfoAdapter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.fyq.ApiException as ApiError
import api.ApiObserver
import rx.RxSchedulers
import chat.ChatHelper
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
import constant.ActivityTitle
import constant.LoginType
import constant.PushLocation
import databinding.ActivityProjectDetailBinding
import decoration.SpaceItemDecoration
import dialog.CopyDialog
import dialog.CouponDialog
import dialog.DockerListDialog
import dialog.EmpListDialog
import glide.GlideApp
import guide.GuideDialog
import helper.getSpValue
import app.activity.ktx.initToolbar
import app.activity.ktx.setToolbarTitle
import highlight.HighlightHelper
import image.glideRequestBig
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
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
import observer.ResultObserver
import poster.SharePosterHelper
import repository.HouseRepository
import res.R
import user.UserViewModel
import utils.callPhone
import app.activity.ktx.checkStoragePermission
import app.update.setOnSingleClickListener as onSingleClick
import app.activity.ktx.saveViewToGallery
import utils.toLogin
import viewmodel.AdViewModel
import viewmodel.EmployeeViewModel
import viewmodel.ProjectDetailViewModel
import app.viewmodel.ProjectViewModel

@Route(path = "/fyq_main/project/detail")
class ProjectDetailActivity : BaseVBActivity<ActivityProjectDetailBinding>() {

    private lateinit var mPagerAdapter: MediaPagerAdapter

    lateinit var mInfoAdapter: ProjectInfoAdapter
    private lateinit var estateDetailData: EstateDetailData
    private var employeeData: EmployeeData? = null
    lateinit var recommendRoutList: List<EstateListData>

    private lateinit var mWxApi: IWXAPI
    private var ruleId = 0

    /**
     * Lazy, so the share button's highlight area is measured on first use, after layout, rather
     * than at construction.
     */
    private val shareDialog by lazy {
        GuideDialog(this).apply {
            setCorner(3f)
            setHighlightAreas(listOf(HighlightHelper.getViewArea(binding.layoutProject.btnShare)))
        }
    }

    private val repository by lazy { HouseRepository() }
    private val recommendRoutReq by lazy { RecommendRoutReq() }
    private val detailViewModel by viewModels<ProjectDetailViewModel>()
    private val adViewModel by viewModels<AdViewModel>()
    private val userViewModel by viewModels<UserViewModel>()
    private val employeeViewModel by viewModels<EmployeeViewModel>()
    private val projectViewModel by viewModels<ProjectViewModel>()
    private val clickRecordReq by lazy { ClickRecordReq() }

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // mWxApi is only set on some paths. Reading an unset lateinit would throw, so detach only
        // when it was assigned.
        if (::mWxApi.isInitialized) {
            mWxApi.detach()
        }
        // This matches the register call in setupViewPager, so the callback does not outlive the
        // page.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    private fun init() {
        // Without a rule_id extra, ruleId is -1 and all loads are requested with that value.
        ruleId = intent.getIntExtra("rule_id", -1)
        initToolbar()
        setupViewPager()
        setupRecyclerView()
        observeEmployee()
        observeViewModels()
        loadDetailData()
        binding.layoutProject.ivCloseAd.setOnClickListener {
            binding.layoutProject.bottomAd.gone()
        }
    }

    /**
     * 设置 ViewPager
     */
    private fun setupViewPager() {
        val glideRequest = glideRequestBig(this).centerCrop()
        mPagerAdapter = MediaPagerAdapter(glideRequest) { position ->
            // 处理媒体点击事件
            val mediaList = mPagerAdapter.getMediaList()
            // With no media loaded, a tap opens nothing.
            if (mediaList.isNotEmpty()) {
                launchActivity(
                    SortMediaActivity::class.java,
                    "SORT_MEDIA" to mediaList,
                    "SORT_POSITION" to position
                )
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        binding.viewPager.adapter = mPagerAdapter
    }

    /**
     * Property initializers run at construction, before onViewBound, so this callback exists by
     * the time setupViewPager registers it.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The index is zero-based, so the first of 5 pages shows "1/5".
            val str = "${position + 1}/${mPagerAdapter.itemCount}"
            binding.titleText.text = str
        }
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        val glideRequests = GlideApp.with(this)
        mInfoAdapter = ProjectInfoAdapter(glideRequests).apply {
            setOnItemActionListener { itemType, params ->
                when (itemType) {
                    1 -> {
                        // The recommendation list is filled asynchronously by
                        // loadSeeRecommendRule. Without this guard, touching the lateinit before
                        // it arrives would throw.
                        if (params is Int && this@ProjectDetailActivity::recommendRoutList.isInitialized) {
                            // Only entries whose order matches the selected tab are shown. If none
                            // match, the adapter keeps its current list.
                            recommendRoutList.filter { it.order == params }.let {
                                if (it.isNotEmpty()) {
                                    mInfoAdapter.setRecommendList(it)
                                }
                            }
                        }
                    }

                    2 -> {
                        if (params is EstateListData) {
                            addMicroShopItem(params)
                        }
                    }

                    3 -> {
                        // Tapping the project already on screen does nothing, so the same page is
                        // not stacked again.
                        if (params is Int && params != estateDetailData.ruleId) {
                            this@ProjectDetailActivity.launchActivity(
                                ProjectDetailActivity::class.java,
                                "rule_id" to params
                            )
                        }
                    }

                    4 -> {
                        if (params is Int && this@ProjectDetailActivity::recommendRoutList.isInitialized) {
                            val reportRuleIds = mutableListOf<Int>()
                            // The tapped part's rule ids go first and the other part follows.
                            // distinct() keeps the first occurrence. Example: part 0 = [1,2], part
                            // 1 = [2,3], params 1 gives [2,3,1]. A params value other than 0 or 1
                            // opens the report with an empty list.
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
                            ReportActivity.start(this@ProjectDetailActivity, ArrayList(reportRuleIds.distinct()))
                        }
                    }
                }
            }
            setOnItemClickListener { position, type -> handleItemClick(position, type) }
            // The adapter is handed the RecyclerView's own pool so its nested lists can share
            // recycled views.
            val pool = binding.recyclerView.recycledViewPool
            setRecycledViewPool(pool)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val pixelSize = resources.getDimensionPixelSize(R.dimen.item_divider_height)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(pixelSize, 1))
        binding.recyclerView.adapter = mInfoAdapter
    }

    /**
     * 观察 ViewModel 事件
     */
    private fun observeViewModels() {
        detailViewModel.getFavoriteState().observe(this, object : ResultObserver<Boolean>() {
            override fun onFailure(apiThrowable: ApiThrowable) {
                // Loading is dismissed on both outcomes, so a failed favorite toggle does not
                // leave the spinner up.
                dismissLoading()
                val message = apiThrowable.message
                if (message != null) {
                    showToast(message)
                }
            }

            override fun onSuccess(content: Boolean) {
                mInfoAdapter.setFavorite(content)
                dismissLoading()
            }
        })
        projectViewModel.getEmpList().observe(this, object : ResultObserver<List<EmpData>>() {
            override fun onFailure(apiThrowable: ApiThrowable) {
                val message = apiThrowable.message
                if (message != null) {
                    showToast(message)
                }
            }

            override fun onSuccess(content: List<EmpData>) {
                // An empty contact list is treated as a failure and gets a toast instead of an
                // empty dialog.
                if (content.isEmpty()) {
                    showToast("渠道对接人获取失败")
                    return
                }
                showEmpDialog(content)
            }
        })

        projectViewModel.getAdList().observe(this, object : ResultObserver<List<EstateAdData>>() {
            override fun onFailure(apiThrowable: ApiThrowable) {
                val message = apiThrowable.message
                if (message != null) {
                    showToast(message)
                }
            }

            override fun onSuccess(content: List<EstateAdData>) {
                for (ad in content) {
                    // Ads are routed by their push-location text, and unknown locations are
                    // ignored. If several ads share a location, the last one in the list wins.
                    when (ad.pushLocation) {
                        // 底部文字广告
                        "楼盘详情页底部文字" -> {
                            binding.layoutProject.bottomAd.visible()
                            binding.layoutProject.tvAd.text = ad.content
                            binding.layoutProject.bottomAd.setOnClickListener { onAdClick(ad) }
                        }
                        // 右下角悬浮广告
                        "楼盘详情页右底部悬停广告位" -> {
                            binding.fabButton.visibleOrGone(true)
                            Glide.with(this@ProjectDetailActivity)
                                .k()
                                .l()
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
     * Type 9 starts MainActivity first and finishes this page only after handleAdJump, so this
     * activity is still alive as the context for the jump.
     */
    private fun onAdClick(data: EstateAdData) {
        if (data.advertisType == 9) {
            launchActivity(MainActivity::class.java)
        }
        // A missing ad id is sent as 0L rather than skipping the click record.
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
        when (type) {
            -1 -> loadDetailData()

            210 -> showCouponDialog()
            211 -> {
                // A position with no coupon behind it is ignored.
                val data = mInfoAdapter.getCoupon(position) ?: return
                receiveCoupon(data.couponId)
            }

            800 -> {
                val mutableList = mInfoAdapter.getDetailData().roomTypeList
                // Room types are optional. A null or empty list opens nothing.
                if (!mutableList.isNullOrEmpty()) launchActivity(
                    RoomDetailActivity::class.java,
                    "ROOM_MEDIA" to mutableList,
                    "SORT_POSITION" to position
                )
            }

            300 -> launchActivity(
                ProjectDynamicActivity::class.java,
                "rule_id" to mInfoAdapter.getDetailData().ruleId
            )

            500 -> {
                val url = mInfoAdapter.getDetailData().commissionNotice?.newDetailPageUrl
                if (!url.isNullOrEmpty()) launchActivity(
                    WebActivity::class.java,
                    "WEB_URL" to url
                )
            }

            610 -> {
                // 跳转佣金方案
                val choseData = mInfoAdapter.getDetailData()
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
                val notice = mInfoAdapter.getDetailData().ruleNotice?.getOrNull(0)
                val url = notice?.newDetailPageUrl
                if (!url.isNullOrEmpty()) {
                    launchActivity(WebActivity::class.java, "WEB_URL" to url)
                    // The url can only be non-empty when notice is non-null, so the assertion
                    // follows from the check above.
                    markNoticeRead(notice!!.nID)
                }
            }

            // The selected-houses list uses the ruleId from the intent, while the dynamics page
            // above uses the loaded detail's ruleId.
            310 -> launchActivity(
                CarefullyActivity::class.java,
                "rule_id" to ruleId
            )

            311 -> {
                // The position indexes the carefully list directly, so it must come from that
                // section's own items.
                val model = mInfoAdapter.getCarefullyList()[position]
                launchActivity(
                    CarefullyDetailActivity::class.java,
                    "HOUSE_ID" to model.houseId,
                    "IS_PROJECT_FROM" to true
                )
            }

            400 -> launchActivity(
                IncentiveEstateActivity::class.java,
                "rule_id" to ruleId
            )

            401 -> {
                val url = mInfoAdapter.getIncentiveData()?.ruleInspireDetailUrl
                if (!url.isNullOrEmpty()) launchActivity(
                    WebActivity::class.java,
                    "WEB_URL" to url
                )
            }

            100 -> addMicroShop(position, mInfoAdapter.getDetailData().ruleId)

            101 -> {
                val data = mInfoAdapter.getDetailData()
                // Baidu Y is used as latitude and X as longitude. If either is missing, the map is
                // not opened.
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
                // The click type is written into the shared clickRecordReq first, because
                // sendClickRecord only fills rule and docker fields and posts whatever type is
                // already set.
                clickRecordReq.clickType = "复制项目主要信息"
                copyRuleContent()
                sendClickRecord()
            }

            103 -> launchActivity(
                EstateParamActivity::class.java,
                "ESTATE_PARAM" to mInfoAdapter.getDetailData().moreDetailList
            )

            105 -> {
                // The stored analysis URL is percent-decoded before it is loaded.
                val url = Uri.decode(mInfoAdapter.getDetailData().estateAnalyseUrl)
                clickRecordReq.clickType = resources.getString(R.string.estate_analyse)
                sendClickRecord()
                launchActivity(WebActivity::class.java, "WEB_URL" to url)
            }

            // A missing explain URL is passed on as an empty string rather than skipping the
            // launch.
            106 -> WebActivity.start(this, mInfoAdapter.getDetailData().onlineSeeExplainUrl ?: "")

            107 -> {
                // OnePageActivity gets the full detail object, which exists only after a
                // successful load.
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
        checkStoragePermission(view) {
            saveViewToGallery(view)
        }
    }

    private fun loadSeeRecommendRule() {
        lifecycleScope.launch {
            projectViewModel.getSeeRecommendRule(recommendRoutReq)
                .onStart { loadingDialog() }
                .onCompletion { dismissLoading() }
                .collect {
                    recommendRoutList = it
                    mInfoAdapter.setRecommendList(it)
                }
        }
    }

    /**
     * 提交点击记录
     */
    private fun sendClickRecord(data: EmpData? = null) {
        // clickRecordReq is reused for every record. Calling without data clears the docker staff
        // id and name, but the click type stays as the caller last set it.
        val rule = mInfoAdapter.getDetailData()
        clickRecordReq.ruleId = rule.ruleId
        clickRecordReq.ruleName = rule.estateExtName
        clickRecordReq.dockerStaffId = data?.staffId
        clickRecordReq.dockerEmpName = data?.empName
        lifecycleScope.launch {
            projectViewModel.clickRecord(clickRecordReq).collect()
        }
    }

    private fun addMicroShop(position: Int, ruleId: Int) {
        lifecycleScope.launch {
            projectViewModel.addMicroShop("盘源详情", ruleId)
                .collect {
                    // Only the tapped row is refreshed, once for each emission of the add call.
                    mInfoAdapter.notifyItemChanged(position)
                }
        }
    }

    /**
     * 推荐楼盘
     */
    private fun addMicroShopItem(data: EstateListData) {
        lifecycleScope.launch {
            projectViewModel.addMicroShop("盘源详情", data.ruleId)
                .collect {
                    // A recommended item can sit anywhere in the list, so the whole list is
                    // refreshed.
                    mInfoAdapter.notifyDataSetChanged()
                }
        }
    }

    private fun loadPrepaymentPlan() {
        lifecycleScope.launch {
            detailViewModel.getPrepaymentPlan(ruleId).collect { mInfoAdapter.setPrepaymentPlan(it) }
        }
    }

    /**
     * 加载楼盘激励模式
     */
    private fun loadEstateIncentive() {
        lifecycleScope.launch {
            detailViewModel.getEstateIncentive(ruleId).collect { mInfoAdapter.setIncentiveData(it) }
        }
    }

    /**
     * 加载精选房源列表
     */
    private fun loadCarefullyList() {
        lifecycleScope.launch {
            repository.getCarefullyList(mapOf("RuleId" to ruleId))
                .collect { response ->
                    mInfoAdapter.setCarefullyList(response)
                }
        }
    }

    /**
     * 分享 小程序分享
     */
    private fun shareProject(shareCode: String?, scene: Int, desc: String) {
        // Without a share code there is nothing to share, so no request is made.
        if (shareCode.isNullOrEmpty()) return

        val data = mInfoAdapter.getDetailData()
        val description = buildString {
            // Only scene 0 gets a description, e.g. "City - District\nDescribe". District and
            // description lines are left out when empty. Other scenes send an empty description.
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
        loadingDialog()
        userViewModel.getShareInfo(shareCode, desc)
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : ApiObserver<ShareBean>(compositeDisposable()) {
                override fun onFailure(apiThrowable: ApiThrowable) {
                    dismissLoading()
                    val errorMessage = apiThrowable.message
                    if (!errorMessage.isNullOrEmpty()) {
                        showToast(errorMessage)
                    }
                }

                override fun onSuccess(content: ShareBean) {
                    dismissLoading()
                    // The share title prefers shareMark and falls back to the project name. The
                    // same rule is used in onShareClick.
                    content.shareTitle = data.shareMark ?: data.estateExtName
                    content.description = description
                    content.scene = scene
                    SharePosterHelper.shareMiniProgram(this@ProjectDetailActivity, wxApi(), data, content)
                }
            })
    }

    override fun genericViewBinding(): ActivityProjectDetailBinding {
        return ActivityProjectDetailBinding.inflate(layoutInflater)
    }

    private fun loadDetailData() {
        requestDetailData(onSuccess = { data ->
            // 数据无效时提示并关闭页面
            if (data != null && data.deleteStatus != 0) {
                estateDetailData = data
                setToolbarTitle(data.estateExtName)
                showImages(data)
                mInfoAdapter.setDetailData(data)
                // A status of 1 turns on the report button. Any other status leaves it without a
                // click handler.
                bindBottomButtons(data.status == 1)
                recordRuleView(data.ruleId, data.estateId)
                // These loaders use the ruleId from the intent, not data.ruleId. Both are expected
                // to name the same project.
                loadPrepaymentPlan()
                getProjectCoupon(false)
                loadEstateIncentive()
                loadCarefullyList()
                // The request object is read when the flow is built, so ruleId must be set before
                // loadSeeRecommendRule runs.
                recommendRoutReq.ruleId = data.ruleId
                loadSeeRecommendRule()
            } else {
                showToastRes(R.string.estate_not_exist)
                finish()
            }
        }, onError = {
            mInfoAdapter.showLoadFailed()
        })
    }

    /**
     * 分享 红包处理
     */
    private fun checkCashPrizeDialog() {
        lifecycleScope.launch {
            // The check is a suspend call, so it runs inside lifecycleScope and stops if the page
            // is destroyed.
            val shouldShow = detailViewModel.isShowCashPrize(estateDetailData.ruleId, estateDetailData.shareTips)
            if (!shouldShow) return@launch
            // 延迟显示弹窗
            binding.layoutProject.btnShare.postDelayed({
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
        employeeViewModel.getEmployee(this) {
            employeeData = it
        }
    }

    private fun requestDetailData(
        onSuccess: (EstateDetailData?) -> Unit,
        onError: (ApiError) -> Unit
    ) {
        lifecycleScope.launch {
            detailViewModel.getProjectDetail(ruleId)
                .onStart { loadingDialog() }
                .onCompletion { dismissLoading() }
                .collect {
                    it.handle(onSuccess, onError)
                }
        }
    }

    private fun showImages(data: EstateDetailData) {
        binding.viewPager.visibility = View.VISIBLE
        val list = MediaConverter.convert(data.newImages)
        mPagerAdapter.setMediaList(list)
        if (list.isNotEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            // Sets the counter for the initial page, e.g. "1/4". With no images the counter stays
            // as it was.
            binding.titleText.text = "1/${list.size}"
        }
    }

    private fun recordRuleView(ruleId: Int, estateId: String?) {
        detailViewModel.addBrowseRecord(ruleId, estateId)
    }

    /**
     * onFinish runs on every emission, after the adapter has the new list.
     */
    fun getProjectCoupon(refresh: Boolean, onFinish: (() -> Unit)? = null) {
        lifecycleScope.launch {
            detailViewModel.getProjectCoupon(ruleId).collect {
                mInfoAdapter.setCouponList(it, refresh)
                onFinish?.invoke()
            }
        }
    }

    private fun receiveCoupon(couponId: Int, onFinish: (() -> Unit)? = null) {
        lifecycleScope.launch {
            detailViewModel.receiveCoupon(couponId)
                .onStart { loadingDialog() }
                .onCompletion { dismissLoading() }
                .collect {
                    onFinish?.invoke()
                }
        }
    }

    /**
     * 显示优惠券弹窗
     */
    private fun showCouponDialog() {
        val coupons = mInfoAdapter.getCouponList()
        CouponDialog(this).apply {
            initView()
            setOnReceiveListener {
                // After a successful claim, the coupons are reloaded with refresh=true and the
                // open dialog is refilled from the adapter's updated list.
                receiveCoupon(it.couponId) {
                    getProjectCoupon(true) { setCoupons(mInfoAdapter.getCouponList()) }
                }
            }
            setCoupons(coupons)
            create()
            show()
        }
    }

    /**
     * 标记通知已读
     */
    private fun markNoticeRead(id: Int) {
        detailViewModel.readNotice(id)
    }

    /**
     * 绑定底部按钮
     */
    private fun bindBottomButtons(hasCompetition: Boolean) {
        binding.layoutProject.layoutBottom.visibility = View.VISIBLE
        // 是否展示联系渠道/联系驻场
        val isShowBtn = getSpValue("RuleDockerShowBtn", 1)
        binding.layoutProject.tvContact.text = if (isShowBtn == 1) "联系渠道" else "联系驻场"
        binding.layoutProject.btnContact.setOnClickListener {
            if (isShowBtn == 1) {
                projectViewModel.requestEmpList()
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
        binding.layoutProject.btnShare.setOnClickListener { onShareClick() }

        // 请求推送位置api
        projectViewModel.getPushLocationAds(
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
        val rule = mInfoAdapter.getDetailData()
        val reportDockerList = rule.reportDockerList
        // With no docker entries a toast is shown and no dialog opens.
        if (reportDockerList.isNullOrEmpty()) {
            showToastRes(R.string.no_docker_data)
            return
        }
        // 消息提示
        val text =
            "项目名称：${rule.estateExtName}\n地址：${rule.address}\n均价：${rule.aPriceText}"

        DockerListDialog(this).setData(reportDockerList, showReview = true).setOnItemClick { docker, index ->
            when (index) {
                0 -> {
                    clickRecordReq.clickType = "电话"
                    callPhone(docker.mobile)
                }

                1 -> {
                    clickRecordReq.clickType = "直聊"
                    ChatHelper.chatWithDocker(this, docker, text)
                }

                2 -> {
                    JumpActivity.start(
                        this,
                        bundleOf(
                            "ACTIVITY_TITLE" to ActivityTitle.WriteAReview.title,
                            "JUMP_PAGE_DATA" to docker.changeToEditCommentReq(8, null, false)
                        )
                    )
                }
            }
            //点开 发点击第三方页面记录接口
            sendClickRecord(docker.changeToEmpData())
        }.show()
    }

    private fun showEmpDialog(data: List<EmpData>?) {
        // Guards direct calls too. The observer has already toasted for an empty result.
        if (data.isNullOrEmpty()) return
        val rule = mInfoAdapter.getDetailData()
        // 消息提示
        val text =
            "项目名称：${rule.estateExtName}\n地址：${rule.address}\n均价：${rule.aPriceText}"
        val dialog = EmpListDialog(this).setData(data).setOnItemClick { emp, index ->
            when (index) {
                0 -> {
                    clickRecordReq.clickType = "电话"
                    callPhone(emp.mobile)
                }

                1 -> {
                    clickRecordReq.clickType = "直聊"
                    ChatHelper.chatWithEmp(this, emp, text, 100)
                }

                2 -> {
                    JumpActivity.start(
                        this,
                        bundleOf(
                            "ACTIVITY_TITLE" to ActivityTitle.WriteAReview.title,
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
        // Sharing needs employee data for the poster. If it has not arrived, the user is sent to
        // login instead.
        val employee = employeeData
        if (employee == null) {
            toLogin(LoginType.LOGOUT)
            return
        }
        val rule = mInfoAdapter.getDetailData()
        val ruleName = rule.shareMark ?: rule.estateExtName
        lifecycleScope.launch {
            val flow1 = projectViewModel.loadShareState()
            val flow2 = userViewModel.getMiniQrCode(rule.ruleId, ruleName)
            // combine waits until both flows have emitted. Only the QR-code ShareBean is kept; the
            // share-state value only delays the poster.
            combine(flow1, flow2) { _, shareBeanResponse ->
                shareBeanResponse
            }.onStart {
                loadingDialog()
            }.onCompletion { dismissLoading() }
                .collect { shareBean ->
                    shareBean.shareTitle = ruleName
                    showSharePoster(employee, rule, shareBean)
                }
        }
    }

    private fun showSharePoster(
        employeeData: EmployeeData?,
        estate: EstateDetailData,
        shareData: ShareBean
    ) {
        SharePosterHelper.showPoster(
            this,
            employeeData,
            estate,
            shareData,
            { view -> savePoster(view) },
            { scene, _, posterView ->
                SharePosterHelper.sharePoster(this, wxApi(), scene, estate, shareData, posterView)
            },
            { scene, desc -> shareProject(shareData.shareCode, scene, desc) }
        )
    }

    private fun openRuleReport(mark: EstateDetailData) {
        ReportActivity.start(this, arrayListOf(mark.ruleId))
    }

    private fun openCurrentRuleReport() {
        val mark = mInfoAdapter.getDetailData()
        openRuleReport(mark)
    }

    private fun copyRuleContent() {
        val data = mInfoAdapter.getDetailData()
        val copyContent = data.copyRuleContent
        // The dialog is only shown when there is text to copy.
        if (!copyContent.isNullOrEmpty()) {
            CopyDialog.Builder(this)
                .setTitle(data.estateExtName)
                .setContent(copyContent)
                .show()
        }
    }
}
