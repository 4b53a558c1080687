/*
 * Shows room layouts as swipeable image pages, grouped into tabs by bedroom count, and keeps the
 * summary and header in step with the current page. onViewBound reads the room list and start page
 * from the intent, wires the tab listener and pager, then flattens every room type into pager
 * pages plus a parallel media list for the media viewer. Tab and pager drive each other, and two
 * boolean flags stop the loop: the side that starts a change marks it, and the other side's
 * callback then skips its echo. The calculator link arrives from an asynchronous config request,
 * and the title view shows only when that URL and the loan-plan text are both present.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail.room

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.fyq.ApiException
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.ConfigManagerData
import com.jalratix.fangyouquan.main.data.response.EstateRoomType
import com.jalratix.fangyouquan.main.data.response.RoomTypeItem
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.media2.MediaTag
import com.jalratix.fangyouquan.main.ui.media2.TypeMedia
import com.jalratix.fangyouquan.main.ui.media2.TypeMediaActivity
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TabPagerBinding
import app.network.ImageLoader
import app.nav.ActivityNavigator
import net.evtator.ResponseObserver
import res.Drawables
import res.Strings
import app.room.RoomChildData
import app.room.RoomImageAdapter
import app.prefs.ActivityUtil
import app.viewmodel.GlobalViewModel

/**
 * 户型列表+分页显示页面。
 *
 * 使用 TabLayout 在顶部提供房型（如二房/三房）选择，下方使用 ViewPager2 横向翻转每套户型。
 * 顶部概览区显示基础信息、购房方案与房型介绍，支持媒体查看与计算器入口。
 */
class RoomDetailActivity : BaseVBActivity<TabPagerBinding>() {

    private val viewModel: GlobalViewModel by viewModels()
    /**
     * Stays null until a config entry named CalculatorUrl arrives, so clicking the title view does
     * nothing before then.
     */
    private var calculatorUrl: String? = null
    /**
     * Room type id last drawn into the summary, so paging between media of the same room type
     * skips the redraw.
     */
    private var lastRoomId: String? = null
    /**
     * One tag per tab, holding the tab text and its "<n>F" tag, handed to the media viewer.
     */
    private val mediaTags = arrayListOf<MediaTag>()
    /**
     * Holds every media item across all room types, so it can be longer than the pager's page
     * list, because every image is added here but only the first image of a room type gets a page.
     */
    private val mediaList = arrayListOf<TypeMedia>()
    private lateinit var pagerAdapter: RoomImageAdapter
    /**
     * Set by the tab listener just before it moves the pager, and cleared by the next
     * onPageSelected.
     */
    private var isPageChangeFromTab = false
    /**
     * Set by the page callback just before it selects a tab, and consumed by the next
     * onTabSelected.
     */
    private var isTabChangeFromPager = false

    /**
     * Maps the selected page to its tab by the shared "<CountF>F" tag and refreshes the summary.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val itemCount = pagerAdapter.itemCount
            if (itemCount > 0) {
                val roomChild = pagerAdapter.getItem(position) ?: return
                val tabTag = "${roomChild.CountF}F"
                if (!isPageChangeFromTab) {
                    val tabCount = binding.tabs.tabCount
                    // For example, a page with CountF 3 finds the tab tagged "3F"; with no
                    // matching tab it falls back to tab 0.
                    val tabIndex = (0 until tabCount).firstOrNull { index ->
                        binding.tabs.getTabAt(index)?.tag?.toString() == tabTag
                    } ?: 0
                    if (tabIndex != binding.tabs.selectedTabPosition) {
                        isTabChangeFromPager = true
                        binding.tabs.getTabAt(tabIndex)?.select()
                    }
                }
                // Cleared on every selection so that a tab-started change never suppresses a later
                // swipe.
                isPageChangeFromTab = false
                bindRoomInfo(roomChild)
            }
        }
    }

    private fun openMediaActivity(position: Int) {
        val roomChild = pagerAdapter.getItem(position) ?: return
        // Sends the tapped page's room type id rather than its page index, together with the full
        // tab and media lists.
        ActivityNavigator.startActivity(this@RoomDetailActivity, TypeMediaActivity::class.java,
            "MEDIA_TAB" to mediaTags,
            "MEDIA_EXTRAS" to mediaList,
            "MEDIA_LOCAL_ID" to roomChild.RoomTypeId,
            "MEDIA_PLACEHOLDER" to true,
        )
    }

    /**
     * Order per room type is one page per VR, then one per video, then one for the first image
     * only. For example, 1 VR and 3 images give 2 pages but 4 media items (file type 2, then 0, 0,
     * 0), all tagged with this tab's tag.
     */
    private fun buildRoomChildren(roomTypes : List<RoomTypeItem>, tag : String): List<RoomChildData> {
        val roomDatas = arrayListOf<RoomChildData>()
        roomTypes.forEach { roomType ->
            val vrs = roomType.vRs
            val videos = roomType.videos
            val images = roomType.images
            val resourceCount = (vrs?.size ?: 0) + (videos?.size ?: 0) + images.size
            // With no media at all, the room type still gets one page with no URLs and one
            // image-type media item with a null URL.
            if (resourceCount == 0) {
                roomDatas.add(createRoomChild(roomType, null, null, null))
                val mediaItem = buildTypeMedia(roomType, tag, 0, null, null)
                mediaList.add(mediaItem)
                return@forEach
            }
            if (vrs != null) {
                vrs.forEach {
                    roomDatas.add(createRoomChild(roomType, it.DefaultPicUrl, null, it.VRUrl))
                    mediaList.add(buildTypeMedia(roomType, tag, 2, it.DefaultPicUrl, it.VRUrl))
                }
            }
            if (videos != null) {
                videos.forEach {
                    roomDatas.add(createRoomChild(roomType, it.DefaultPicUrl, it.VideoUrl, null))
                    mediaList.add(buildTypeMedia(roomType, tag, 1, it.DefaultPicUrl, it.VideoUrl))
                }
            }
            var isFirst = true
            images.forEach {
                if (isFirst) {
                    isFirst = false
                    roomDatas.add(createRoomChild(roomType, it, null, null))
                }
                mediaList.add(buildTypeMedia(roomType, tag, 0, it, null))
            }
        }
        return roomDatas
    }

    /**
     * Only the entry named "CalculatorUrl" is used; errors are ignored, which leaves calculatorUrl
     * null and the title view hidden.
     */
    private fun observeCalculatorUrl() {
        // 观察计算器配置
        viewModel.configData.observe(this, object : ResponseObserver<List<ConfigManagerData>>() {

            override fun onContent(content: List<ConfigManagerData>) {
                content.find { it.name == "CalculatorUrl" }?.let { data ->
                    calculatorUrl = data.value
                    // Reads the subtitle text that bindRoomInfo sets in a posted call, so
                    // whichever of the two runs later decides the visibility.
                    binding.headerSection.titleView.isVisible = !calculatorUrl.isNullOrEmpty() && !binding.headerSection.subtitleView.text.isNullOrEmpty()
                }
            }

            override fun onError(apiThrowable: ApiException) {
                // no-op
            }
        })

        viewModel.fetchConfigs("CalculatorUrl")
    }

    /**
     * Tabs are added unselected. The position is an index into the flattened page list, not a tab
     * index, and setting it lets the page callback select the matching tab.
     */
    private fun populateRoomTabs(
        rooms: List<EstateRoomType>,
        position: Int,
    ) {
        val dataList = mutableListOf<RoomChildData>()
        rooms.forEach { room ->
            val countF = room.countF
            val tabTag = "${countF}F"
            val roomTabText = "${countF}房"
            val tab  = binding.tabs.newTab().setText(roomTabText).setTag(tabTag)
            binding.tabs.addTab(tab, false)
            mediaTags.add(MediaTag(roomTabText, tabTag))
            val roomTypes = room.roomTypeList
            // Tabs with the same bedroom count get the same tag, and lookups by tag then stop at
            // the first match.
            dataList += buildRoomChildren(roomTypes, tabTag)
        }
        pagerAdapter.addItems(dataList)
        binding.pager.currentItem = position
    }

    private fun setupTabListener() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Drops the one event that the pager callback caused itself.
                if (isTabChangeFromPager) {
                    isTabChangeFromPager = false
                    return
                }
                val tag = tab?.tag?.toString() ?: return
                // Jumps to the first page of the tab; if no page matches the tag, the pager stays
                // where it is.
                val index = pagerAdapter.items.indexOfFirst { "${it.CountF}F" == tag }
                    .takeIf { it != -1 }
                    ?: return
                // The flag is set only when the page really changes, because otherwise no
                // onPageSelected would come to clear it.
                if (index != binding.pager.currentItem) {
                    isPageChangeFromTab = true
                    binding.pager.currentItem = index
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * One image request with the same placeholder for loading, error and null URLs is shared by
     * all pages. The adapter has to exist before populateRoomTabs calls addItems.
     */
    private fun setupPager() {
        val requestBuilder = ImageLoader.with(this).asDrawable()
        val placeholderRes = Drawables.placeholderImage
        val imageRequest = requestBuilder.placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes).centerCrop()
        pagerAdapter = RoomImageAdapter(imageRequest) { position -> openMediaActivity(position) }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.pager.adapter = pagerAdapter
    }

    /**
     * Builds a title such as name "A", CountF 3, CountT 2, CountW 0 giving "A3室2厅", with zero hall
     * or bath counts left out and the area appended after tabs.
     */
    private fun bindRoomInfo(data: RoomChildData) {
        if (lastRoomId == data.RoomTypeId) {
            return
        }
        lastRoomId = data.RoomTypeId
        val text = buildString(8) {
            // 顶部标题拼接户型描述信息
            append(data.RoomTypeName)
            append(data.CountF)
            append("室")
            if (data.CountT != 0) {
                append(data.CountT)
                append("厅")
            }
            if (data.CountW != 0) {
                append(data.CountW)
                append("卫")
            }
            val squareTex = data.SquareText
            if (!squareTex.isNullOrEmpty()) {
                append("\t\t\t")
                append(squareTex)
            }
        }
        binding.summarySection.roomTitleText.text = text
        val status = data.AvilStatus
        // The three sold-out spellings share one background, "待售" gets its own, and any other text
        // gets the default.
        if (status.isNullOrEmpty()) {
            binding.summarySection.statusText.setVisibility(View.GONE)
        } else {
            binding.summarySection.statusText.setVisibility(View.VISIBLE)
            binding.summarySection.statusText.text = status
            val content = when(status) {
                "售完", "售空", "售馨" -> Drawables.statusSoldOut
                "待售" -> Drawables.statusPending
                else -> Drawables.statusDefault
            }
            binding.summarySection.statusText.setBackgroundResource(content)
        }

        // Only total price treats an empty string as missing; the fields below check just for
        // null, so an empty value shows as blank.
        binding.summarySection.totalPriceText.text =
            data.TotalPriceText.takeUnless { it.isNullOrEmpty() } ?: "暂无"

        val aPriceText = data.APriceText
        binding.summarySection.priceText.text = aPriceText ?: "无"
        binding.summarySection.facedescText.text = data.Facedesc ?: "无"
        binding.summarySection.squareText.text = data.SquareText ?: "无"
        val planList = data.LoanPlanHtmlList
        // Joins the plans with line breaks, so two plans become "p1<br><br/>p2"; a null list
        // yields an empty string.
        val htmlSb = buildString((planList?.lastIndex ?: 0) + 1) {
            planList?.forEachIndexed { index, string ->
                append(string)
                if (planList.lastIndex != index) {
                    append("<br><br/>")
                }
            }
        }
        val plan = HtmlCompat.fromHtml(htmlSb, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.headerSection.subtitleView.post {
            binding.headerSection.subtitleView.text = plan
        }
        binding.filterSection.roomDesc.isVisible = !data.description.isNullOrEmpty()
        binding.filterSection.roomDescText.post {
            binding.filterSection.roomDescText.text = data.description ?: ""
        }
        // The 200 ms delay is meant to let the posted subtitle update run first, so the check sees
        // the new plan text.
        binding.headerSection.titleView.postDelayed({
            binding.headerSection.titleView.isVisible = !calculatorUrl.isNullOrEmpty() && !binding.headerSection.subtitleView.text.isNullOrEmpty()
        }, 200L)
    }

    /**
     * Builds the same label as the summary title but with single spaces. relationId is the tab tag
     * that ties the media item to its tab.
     */
    private fun buildTypeMedia(
        bean: RoomTypeItem,
        relationId: String,
        fileType: Int,
        imgUrl: String?,
        vrUrl: String?,
    ): TypeMedia {
        val textBuilder = StringBuilder()
        var countF = bean.countF
        textBuilder.append(bean.roomTypeName)
        textBuilder.append(" ")
        textBuilder.append(countF)
        textBuilder.append("室")
        if (bean.countT != 0) {
            textBuilder.append(bean.countT)
            textBuilder.append("厅")
        }
        if (bean.countW != 0) {
            textBuilder.append(bean.countW)
            textBuilder.append("卫")
        }
        val squareText = bean.squareText
        if (!squareText.isNullOrEmpty()) {
            textBuilder.append(" ")
            textBuilder.append(squareText)
        }
        return TypeMedia(
            bean.roomTypeId,
            relationId,
            fileType,
            imgUrl,
            vrUrl,
            textBuilder.toString(),
        )
    }

    /**
     * Copies the room type fields into page data, with only the media URL of this page set.
     */
    private fun createRoomChild(
        roomType: RoomTypeItem,
        imgUrl: String?,
        videoUrl: String?,
        vrUrl: String?,
    ) = RoomChildData(
        roomType.aPriceText,
        roomType.avilStatus,
        roomType.countF,
        roomType.countT,
        roomType.countW,
        roomType.facedesc,
        roomType.loanPlanHtmlList,
        roomType.roomTypeId,
        roomType.roomTypeName,
        roomType.squareText,
        roomType.totalPriceText,
        imgUrl,
        videoUrl,
        vrUrl,
        roomType.description,
    )

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback registered in setupPager so the pager no longer calls back into
        // this activity.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        ActivityUtil.initToolbar(this, Strings.roomDetailTitle)
        // 从外部获取房型列表与初始选中项
        val rooms = intent.getParcelableArrayListExtra<EstateRoomType>("ROOM_MEDIA")
        // Without any rooms there is nothing to page through, so the screen closes at once.
        if (rooms.isNullOrEmpty()) {
            finish()
            return
        }

        val initialPosition = intent.getIntExtra("SORT_POSITION", 0)

        // The listener and adapter must be set up before populateRoomTabs, which adds the tabs and
        // the pages.
        setupTabListener()
        setupPager()
        populateRoomTabs(rooms, initialPosition)
        observeCalculatorUrl()
        // 跳转计算器 WebView
        binding.headerSection.titleView.setOnClickListener {
            calculatorUrl?.let { url ->
                WebActivity.start(this, url)
            }
        }
    }

    override fun genericViewBinding(): TabPagerBinding {
        return TabPagerBinding.inflate(layoutInflater)
    }
}
