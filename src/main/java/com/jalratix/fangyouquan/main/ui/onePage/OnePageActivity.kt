/*
 * Builds two poster images of one estate's details, shows them as swipeable tabbed pages, and lets
 * the user save the selected poster or share it through the WeChat SDK. onViewBound wires the UI
 * and observes the employee list. When that list arrives and an EstateDetailData extra exists,
 * requestShare records the share. On a 200 code it fills two sets of bindings, stacks them into
 * two containers, and prepareBitmapPages captures each container into the bitmaps list. The save
 * and share handlers read that list by tab index, and onDestroy recycles the bitmaps.
 */
package com.jalratix.fangyouquan.main.ui.onePage

import adapter.CellSupport
import adapter.ReportDetailAdapter
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.fyq.ApiException
import app.browse.ShareViewModel
import app.cells.BitmapCell
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.EmpData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import databinding.DetailHeaderBinding as BaseInfoBinding
import databinding.CommissionBinding as CaseBinding
import databinding.UserInfoBinding as InfoBinding
import databinding.SupportingBinding as PagBinding
import app.ui.binding.PagerTabsBinding
import databinding.ExtNameBinding as TopBinding
import estate.detail.EstateDetailBinder
import app.ui.ext.showToastText
import app.image.GlideImageDisplay
import kotlinx.coroutines.launch
import com.jalratix.fangyouquan.main.widgetKTX.withStorageWritePermissionActivity as runGrantedStorageWritePermissionAction
import app.update.setOnSingleClickListener as setOnDebouncedClick
import net.evtator.ResponseObserver
import app.nav.BitmapUtils
import app.nav.DensityConverter
import app.nav.ShareHelper
import app.viewmodel.GlobalViewModel

class OnePageActivity : BaseVBActivity<PagerTabsBinding>() {

    /**
     * Holds the first poster's views (first tab). Its 14dp padding and background colour become
     * the poster's border, because the whole container is captured as a bitmap.
     */
    private val leftContainer by lazy {
        LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#F3F7F8"))
            val padding = DensityConverter(this@OnePageActivity).dpToPx(14f).toInt()
            setPadding(padding, padding, padding, padding)
        }
    }
    /**
     * Holds the second poster's views (second tab). It is styled the same way as leftContainer so
     * both posters look alike.
     */
    private val rightContainer by lazy {
        LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#F3F7F8"))
            val padding = DensityConverter(this@OnePageActivity).dpToPx(14f).toInt()
            setPadding(padding, padding, padding, padding)
        }
    }
    /**
     * These lists collect binding roots with addAll, so each successful share callback appends to
     * whatever they already hold.
     */
    private val leftViews = mutableListOf<View>()
    private val rightViews = mutableListOf<View>()

    private val onePageTopBinding by lazy { TopBinding.inflate(layoutInflater) }
    private val onePageBaseInfoBinding by lazy { BaseInfoBinding.inflate(layoutInflater) }
    private val onePageCaseBinding by lazy { CaseBinding.inflate(layoutInflater) }
    private val onePagePagBinding by lazy { PagBinding.inflate(layoutInflater) }

    private val onePageTopBinding2 by lazy { TopBinding.inflate(layoutInflater) }
    private val onePageBaseInfoBinding2 by lazy { BaseInfoBinding.inflate(layoutInflater) }
    private val onePagePagBinding2 by lazy { PagBinding.inflate(layoutInflater) }
    private val onePageInfoBinding by lazy { InfoBinding.inflate(layoutInflater) }

    /**
     * Captured posters in tab order: index 0 comes from leftContainer and index 1 from
     * rightContainer. Save and share look them up by selectedTabPosition.
     */
    private val bitmaps = mutableListOf<Bitmap>()
    private val pageAdapter by lazy {
        val cellSupport = CellSupport()
        ReportDetailAdapter(cellSupport)
    }
    /**
     * The estate to render, read from the launching intent. If the extra is missing this is null,
     * and onContent then does nothing, so no poster is built.
     */
    private val estateDetail by lazy {
        intent?.getParcelableExtra<EstateDetailData>("JUMP_PAGE_DATA")
    }
    
    /**
     * Image loader passed to the binder methods for the estate picture, supporting images and QR
     * code.
     */
    private val shareHelper by lazy { GlideImageDisplay(this) }
    private val detailViewModel by viewModels<GlobalViewModel>()
    private val shareViewModel by viewModels<ShareViewModel>()
    /**
     * Both the tab labels and the "n/2" footer assume exactly two pages.
     */
    private val tabTitles by lazy { listOf("经纪人版", "客户版") }

    /**
     * Replaces the container's children with the given views and puts a 13dp empty spacer between
     * neighbours. Four views give seven children: view, spacer, view, spacer, view, spacer, view.
     */
    private fun addViewsWithDividers(container: LinearLayout, views: List<View>) {
        // An empty list leaves the container untouched rather than clearing it.
        if (views.isEmpty()) return
        container.removeAllViews()
        views.forEachIndexed { index, view ->
            container.addView(view)
            // The spacer is skipped after the last view, so the container does not end with a gap.
            if (index < views.size - 1) {
                val divider = View(this).also { divider ->
                    container.addView(divider)
                }
                // This works only after addView, because the container then supplies default
                // LayoutParams. Before that, layoutParams is null. Assigning the changed params
                // back makes the spacer pick up its new height.
                divider.layoutParams = divider.layoutParams.apply {
                    height = DensityConverter(this@OnePageActivity).dpToPx(13f).toInt()
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    // Renders both page variants to bitmaps once they have been laid out, then shows them as pages.
    private fun prepareBitmapPages() {
        // The one-second delay gives the bound images time to load before capture. A shorter delay
        // could capture posters with blank image areas.
        binding.root.postDelayed({
            listOf(leftContainer, rightContainer).forEach { view ->
                val bitmap = BitmapUtils.captureViewForPoster(view)
                // The mutable ARGB_8888 copy is what gets kept, so the capture can be recycled at
                // once. The containers are emptied after capture.
                bitmaps.add(bitmap.copy(Bitmap.Config.ARGB_8888, true))
                bitmap.recycle()
                view.removeAllViews()
            }
            // Pages are shown and loading is dismissed only when there are at least two bitmaps,
            // one per tab. With fewer, the loading dialog stays up.
            if (bitmaps.size > 1) {
                pageAdapter.submit(bitmaps.map { BitmapCell(it) })
                // The mediator ties the tab strip to the pager and relabels the tabs from
                // tabTitles by position.
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.text = tabTitles[position]
                    binding.viewPager.setCurrentItem(tab.position, true)
                }.attach()
                dismissLoading()
            }
        }, 1000)
    }

    /**
     * Records the share on the server first. Only a 200 return code leads to building posters. Any
     * other code dismisses loading and shows the server message, if there is one.
     */
    private fun requestShare(data: EstateDetailData, response: List<EmpData>) {
        lifecycleScope.launch {
            // A null title is sent as an empty string.
            shareViewModel.recordShare(data.ruleId, data.title ?: "", "分享项目一页纸")
                .collect { shareResponse ->
                    if (shareResponse.rtnCode == 200) {
                        // The first poster has a header, details, commission, and supporting info
                        // with images shown.
                        EstateDetailBinder.bindExtName(onePageTopBinding, data)
                        EstateDetailBinder.bindDetail(onePageBaseInfoBinding, data, shareHelper)
                        EstateDetailBinder.bindCommission(onePageCaseBinding, data)
                        EstateDetailBinder.bindSupporting(
                            binding = onePagePagBinding,
                            estateDetailData = data,
                            empDataList = response,
                            imageLoad = shareHelper,
                            imageVisiable = true
                        )

                        // The second poster has no commission section, shows supporting info
                        // without images, and ends with the user-info block.
                        EstateDetailBinder.bindExtName(onePageTopBinding2, data)
                        EstateDetailBinder.bindDetail(onePageBaseInfoBinding2, data, shareHelper)
                        EstateDetailBinder.bindSupporting(
                            binding = onePagePagBinding2,
                            estateDetailData = data,
                            empDataList = response,
                            imageLoad = shareHelper,
                            imageVisiable = false
                        )
                        // Assembly waits for this callback, which runs after the user info and QR
                        // code are bound, so the second poster is never captured without them. A
                        // missing QR URL is passed as an empty string.
                        EstateDetailBinder.bindUserInfo(
                            onePageInfoBinding,
                            shareResponse.content?.qrCodeUrl ?: "",
                            shareHelper
                        ) {
                            // The order here is the top-to-bottom order of each poster.
                            leftViews.addAll(
                                listOf(
                                    onePageTopBinding.root,
                                    onePageBaseInfoBinding.root,
                                    onePageCaseBinding.root,
                                    onePagePagBinding.root
                                )
                            )
                            rightViews.addAll(
                                listOf(
                                    onePageTopBinding2.root,
                                    onePageBaseInfoBinding2.root,
                                    onePagePagBinding2.root,
                                    onePageInfoBinding.root
                                )
                            )

                            addViewsWithDividers(
                                container = leftContainer,
                                views = leftViews
                            )
                            addViewsWithDividers(
                                container = rightContainer,
                                views = rightViews
                            )
                            // Runs after both containers are filled, so both captures contain the
                            // finished layouts.
                            prepareBitmapPages()
                        }
                    } else {
                        // Closes the dialog opened in onContent, because no pages will be built on
                        // this path.
                        dismissLoading()
                        shareResponse.rtnMsg?.let { showToastText(it) }
                    }
                }
        }
    }

    /**
     * Tabs are added here for the initial display. Once the posters exist, TabLayoutMediator
     * rebuilds them from the adapter.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewBound(savedInstanceState: Bundle?) {
        binding.apply {
            tabTitles.forEach {
                tabLayout.addTab(tabLayout.newTab().setText(it))
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The footer shows the position counting from one, for example "2/2" when the
                    // second tab is selected.
                    binding.footerText.text = "${tabLayout.selectedTabPosition + 1}/2"
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
            viewPager.apply { adapter = pageAdapter }
            iconImage.setOnDebouncedClick { finish() }

            // Saves the poster for the current tab after the storage-write permission is granted.
            // It does nothing until the bitmaps exist.
            actionText.setOnDebouncedClick {
                lifecycleScope.launch {
                    bitmaps.getOrNull(tabLayout.selectedTabPosition)?.let { bitmap ->
                        runGrantedStorageWritePermissionAction(this@OnePageActivity, bitmap) {
                            BitmapUtils.saveBitmapToGallery(this@OnePageActivity, bitmap)
                        }
                    }
                }
            }
            // The WeChat SDK constants pick the target: the session scene sends to a chat, and the
            // timeline scene posts to the timeline.
            subtitleText.setOnDebouncedClick { toShare(SendMessageToWX.Req.WXSceneSession) }
            captionText.setOnDebouncedClick { toShare(SendMessageToWX.Req.WXSceneTimeline) }
            // Each employee-list result starts the share flow with the intent's estate. Errors
            // only show a toast and leave the loading state untouched.
            detailViewModel.emps.observe(this@OnePageActivity, object : ResponseObserver<List<EmpData>>() {
                override fun onContent(content: List<EmpData>) {
                    estateDetail?.let {
                        loadingDialog()
                        requestShare(it, content)
                    }
                }

                override fun onError(apiThrowable: ApiException) {
                    apiThrowable.message?.let { showToastText(it) }
                }
            })
            // Triggers the load whose result arrives through the observer above.
            detailViewModel.reloadConfigs()
        }
    }

    /**
     * Saves the current tab's poster to the gallery, then hands the saved URI to ShareHelper with
     * the chosen WeChat scene. Like saving, it needs the storage permission.
     */
    private fun toShare(scene: Int) {
        lifecycleScope.launch {
            // getOrNull yields null before the posters are built or after onDestroy clears the
            // list, so the share is skipped in those cases.
            bitmaps.getOrNull(binding.tabLayout.selectedTabPosition)?.let { bitmap ->
                runGrantedStorageWritePermissionAction(this@OnePageActivity, bitmap) {
                    BitmapUtils.saveBitmapToGallery(this@OnePageActivity, bitmap) { uri ->
                        ShareHelper.shareImage(wxApi, scene, uri.toString())
                    }
                }
            }
        }
    }

    /**
     * Frees the posters and detaches their views.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.removeAllViews()
        leftContainer.removeAllViews()
        rightContainer.removeAllViews()
        // Bitmaps are recycled before the list is cleared, so no recycled bitmap stays reachable
        // through the list.
        bitmaps.forEach { it.recycle() }
        bitmaps.clear()
    }

    override fun genericViewBinding(): PagerTabsBinding = PagerTabsBinding.inflate(layoutInflater)
}
