/*
 * Shows how often each content category has been shared, and lets the user start a new share from
 * any category row. When the view is created, the statistics flow from posterViewModel fills a
 * summary line and five category rows. The card row runs a chain of steps: it loads the employee,
 * combines the poster config, the mini-program QR code and the personal tag flows, and then opens
 * a poster dialog. From that dialog the user can save the poster, send it to WeChat, or send the
 * mini program after an Rx updateShare call. A loading dialog is opened and closed around each of
 * the two async steps.
 */
package com.jalratix.fangyouquan.main.ui.toke

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.PostConfigAndShareData
import com.jalratix.fangyouquan.main.data.response.ShareBean
import com.jalratix.fangyouquan.main.data.response.ShareTokeData
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.carefully.CarefullyActivity
import com.jalratix.fangyouquan.main.ui.notice.AppNoticeActivity
import com.jalratix.fangyouquan.main.ui.report.contact.SelectEstateActivity
import com.jalratix.fangyouquan.main.ui.share.ShareActivity
import com.growingio.android.sdk.autoburry.VdsAgent
import config.ConfigKeys
import databinding.ShareTokeBinding
import app.update.setOnSingleClickListener as onThrottledClick
import app.update.setOnSingleClickListener as setThrottledClick
import com.jalratix.fangyouquan.main.widgetKTX.withStorageWritePermissionFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.activity.ktx.launchActivity
import app.home.adapter.PosterShare
import app.prefs.getPref
import app.res.MenuRes
import res.Strings
import net.ResponseObserver
import rx.RxSchedulers
import app.browse.ShareViewModel
import app.ui.ext.showFragmentToastText
import app.nav.BitmapUtils
import app.viewmodel.EmployeeDataLoader
import app.viewmodel.GlobalViewModel

/**
 * viewBinding, wxApi, errorCallback, handleResponse and the message-dialog helpers used below come
 * from BaseViewBindFragment and are not declared here.
 */
class ShareTokeFragment : BaseViewBindFragment<ShareTokeBinding>() {

    companion object {}

    /**
     * All three view models are fragment-scoped through viewModels(). posterViewModel supplies the
     * statistics flow as well as the poster config and tag flows; shareViewModel supplies the QR
     * code flow and the Rx updateShare call.
     */
    private val shareViewModel by viewModels<ShareViewModel>()
    private val posterViewModel by viewModels<GlobalViewModel>()
    private val cardViewModel by viewModels<EmployeeDataLoader>()

    @SuppressLint("RestrictedApi")
    private fun initToolbar() {
        viewBinding.toolbar.apply {
            wrapper.setDisplayOptions(4)
            // Back navigation is passed to the host activity, after the click is handed to
            // VdsAgent.
            setNavigationOnClickListener {
                VdsAgent.lambdaOnClick(it)
                activity?.onBackPressed()
            }
            inflateMenu(MenuRes.shareToke)
            // The item id is not checked, so any item of the inflated menu opens ShareActivity;
            // returning true marks the click as handled.
            setOnMenuItemClickListener {
                requireActivity().launchActivity(ShareActivity::class.java)
                true
            }
            title = "分享拓客"
        }
    }

    /**
     * Fills the summary line and the five category rows from one ShareTokeData. Each row reuses
     * the same item layout, so its title, action text and three counters are set from the matching
     * estate, house, notice, shop or specialSubject fields.
     */
    private fun  bindShareStatistics(shareTokeData: ShareTokeData) {
        viewBinding.shareTotal.tvShareTotal.text = String.format(
            getString(
                Strings.shareTotalSummary,
                shareTokeData.totalShareCnt,
                shareTokeData.totalShareBrowseCnt,
                shareTokeData.totalShareCustCnt
            )
        )

        viewBinding.shareEstate.apply {
            tvTitle.text = "盘源"
            tvRight.text = "挑选好盘分享"
            // Each counter is formatted from its own string resource with the count as the only
            // argument; for example, an estateShareCnt of 3 is passed into Strings.shareCount.
            tvShareCount.text = getString(Strings.shareCount, shareTokeData.estateShareCnt)
            tvBrowseCount.text = getString(Strings.shareBrowseCount, shareTokeData.estateShareBrowseCnt)
            tvCustomerCount.text = getString(Strings.shareCustomerCount, shareTokeData.estateShareCustCnt)
        }

        viewBinding.shareHouse.apply {
            tvTitle.text = "严选好房"
            tvRight.text = "挑选好房分享"
            // The house action is shown only when the stored IsOnlineHouse preference is true; a
            // missing preference reads as false and hides it.
            tvRight.isVisible = requireContext().getPref("IsOnlineHouse", false) == true
            // Visibility is changed through isVisible, so the new value is reported to VdsAgent in
            // a separate call.
            VdsAgent.onSetViewVisibility(tvRight, tvRight.visibility)
            tvShareCount.text = getString(Strings.shareCount, shareTokeData.houseShareCnt)
            tvBrowseCount.text = getString(Strings.shareBrowseCount, shareTokeData.houseShareBrowseCnt)
            tvCustomerCount.text = getString(Strings.shareCustomerCount, shareTokeData.houseShareCustCnt)
        }

        viewBinding.shareNews.apply {
            tvTitle.text = "资讯"
            tvRight.text = "挑选资讯分享"
            tvShareCount.text = getString(Strings.shareCount, shareTokeData.noticeShareCnt)
            tvBrowseCount.text = getString(Strings.shareBrowseCount, shareTokeData.noticeShareBrowseCnt)
            tvCustomerCount.text = getString(Strings.shareCustomerCount, shareTokeData.noticeShareCustCnt)
        }

        viewBinding.shareCards.apply {
            tvTitle.text = "名片"
            tvRight.text = "发送名片"
            tvShareCount.text = getString(Strings.shareCount, shareTokeData.shopShareCnt)
            tvBrowseCount.text = getString(Strings.shareBrowseCount, shareTokeData.shopShareBrowseCnt)
            tvCustomerCount.text = getString(Strings.shareCustomerCount, shareTokeData.shopShareCustCnt)
        }

        viewBinding.shareSpecial.apply {
            tvTitle.text = "专题找房"
            tvRight.text = "进入专题"
            tvShareCount.text = getString(Strings.shareCount, shareTokeData.specialSubjectShareCnt)
            tvBrowseCount.text = getString(Strings.shareBrowseCount, shareTokeData.specialSubjectShareBrowseCnt)
            tvCustomerCount.text = getString(Strings.shareCustomerCount, shareTokeData.specialSubjectShareCustCnt)
        }
    }

    /**
     * Wires the action text of each category row to its destination. Four rows only start an
     * activity, while the card row starts the asynchronous poster flow.
     */
    private fun bindShareEntries() {
        // context?. makes this click do nothing when the fragment is detached, whereas the rows
        // that call requireActivity() or requireContext() throw in that case.
        viewBinding.shareEstate.tvRight.setThrottledClick({
            context?.launchActivity(
                SelectEstateActivity::class.java,
                "RULE_ARRAY_NUMBER_MAX" to -1
            )
        })

        viewBinding.shareHouse.tvRight.setThrottledClick({
            requireActivity().launchActivity(CarefullyActivity::class.java)
        })

        viewBinding.shareNews.tvRight.setThrottledClick({
            requireActivity().launchActivity(
                AppNoticeActivity::class.java,
                "NOTICE_TYPE" to 2, "ACTIVITY_TITLE" to "资讯"
            )
        })

        viewBinding.shareCards.tvRight.setThrottledClick({
            // The QR code is requested only after the employee data arrives in this callback,
            // because the share title needs empName.
            cardViewModel.loadEmployeeData(requireContext()) { employeeData ->
                loadMiniQrCode(employeeData)
            }
        })

        // The special-topic row passes its title, read from ConfigKeys.ThematicHouseSearching, to
        // JumpActivity in a Bundle.
        viewBinding.shareSpecial.tvRight.onThrottledClick {
            JumpActivity.start(
                requireContext(),
                bundleOf(
                    "ACTIVITY_TITLE" to ConfigKeys.ThematicHouseSearching.value()
                )
            )
        }
    }

    // 加载员工名片小程序二维码
    private fun loadMiniQrCode(employee: EmployeeData) {
        // This title is used for the QR code request; shareMiniProgram builds the same text again
        // for the final share.
        val shareTitle = "这是${employee.empName}的藤云微店"
        lifecycleScope.launch {
            // combine waits until each of the three flows has emitted at least once, then merges
            // their latest values into one PostConfigAndShareData.
            combine(
                posterViewModel.fetchPosterConfig(),
                shareViewModel.toMiniQrCode(0, shareTitle),
                posterViewModel.fetchPersonalTagList()
            ) { posterConfig, shareBean, tagData ->
                PostConfigAndShareData(
                    posterConfig.content,
                    shareBean.content,
                    tagData.content
                )
            }.onStart {
                // The loading dialog opens when collection starts. It is closed by the result, or
                // by catch on an upstream error, which ends the flow without a result.
                showMessageDialog()
            }.catch {
                dismissMessageDialog()
            }
                .collect { result ->
                    dismissMessageDialog()
                    // No poster is shown without a share bean; the poster config and tag data may
                    // be null and are copied onto the employee as they are.
                    result.shareBean?.let {
                        employee.run {
                            // This mutates the same EmployeeData that is then passed to
                            // showSharePoster, so the dialog receives the card ordering and the
                            // tags.
                            businessCardSorting = result.postConfig?.Shop
                            personalTagData = result.personalTagData
                            showSharePoster(employee, it)
                        }
                    }
                }
        }
    }

    // 显示分享海报
    private fun showSharePoster(employee: EmployeeData, shareBean: ShareBean) {
        // The dialog takes three callbacks: save the rendered view, share the poster image to a
        // WeChat scene, or share the mini program with a scene and a description.
        PosterShare.showPosterDialog(
            requireContext(), employee, shareBean,
            {
                // 保存到相册
                sharePoster(it)
            }, { scene, _, posterView ->
                // 分享海报到微信
                PosterShare.shareWithPoster(
                    requireContext(), wxApi, scene, employee, shareBean, posterView
                )
            }, { scene, desc ->
                // 分享小程序至微信
                shareMiniProgram(shareBean.shareCode, scene, desc, employee)
            }
        )
    }

    private fun sharePoster(view: View?) {
        // Saving runs only inside the storage write permission helper, and a null view is skipped
        // silently.
        withStorageWritePermissionFragment(this, view) {
            view?.also {
                BitmapUtils.saveViewToGallery(requireContext(), it)
            }
        }
    }

    // 分享员工名片小程序
    private fun shareMiniProgram(
        shareCode: String?,
        scene: Int,
        desc: String?,
        employee: EmployeeData
    ) {
        // Without a share code there is nothing to update, so no dialog is shown and nothing is
        // shared.
        if (shareCode.isNullOrEmpty()) return
        showMessageDialog()
        // Both callbacks close the dialog opened above; a failure with an empty message closes it
        // without a toast.
        val observer = object : ResponseObserver<ShareBean>(errorCallback) {

            override fun onSuccess(bean: ShareBean?) {
                dismissMessageDialog()
                bean?.also {
                    // Any title, description or scene the returned bean carried is replaced before
                    // the bean is sent to WeChat.
                    it.shareTitle = "这是${employee.empName}的藤云微店"
                    it.description = getString(Strings.miniProgramDescription)
                    it.scene = scene
                    PosterShare.shareToWeChat(requireContext(), wxApi, employee, it)
                }
            }

            override fun onFailure(code: Int, errorMessage: String?) {
                dismissMessageDialog()
                if (!errorMessage.isNullOrEmpty()) {
                    showFragmentToastText(errorMessage)
                }
            }
        }
        // Results are delivered on the scheduler from RxSchedulers.observeScheduler, and the
        // subscription is handed to shareViewModel.attach.
        shareViewModel.updateShare(shareCode, desc)
            .compose(RxSchedulers.observeScheduler())
            .subscribeWith(observer).also {
                shareViewModel.attach(it)
            }
    }

    override fun createViewBinding(): ShareTokeBinding {
        // The binding is stored in viewBinding as well as returned, so the rest of the fragment
        // reads it from there.
        viewBinding = ShareTokeBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The toolbar and click handlers are set up before the statistics load, so the actions can
        // be used while the counts are still pending.
        initToolbar()
        bindShareEntries()
        lifecycleScope.launch {
            // Each emission goes through handleResponse; a null payload is ignored and leaves the
            // rows unchanged.
            posterViewModel.fetchShareToken().collect {
                handleResponse(it, { shareTokeData ->
                    shareTokeData ?: return@handleResponse
                    bindShareStatistics(shareTokeData)
                })
            }
        }
    }
}
