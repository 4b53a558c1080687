/*
 * Shows a detail screen for one record fetched by the Int extra "ForwardId", which falls back to 0
 * when absent. onViewBound wires the section toggles and "more" buttons, opens the loading dialog,
 * then requests the data. The view model's result comes back through a ResponseObserver, which
 * closes the dialog and, on success, calls showDetail. showDetail fills the text views, keeps the
 * full follow and change-log cell lists, and shows only the first five of each. The "more" buttons
 * later swap in the full lists, and every listener checks isInitialized because those lists stay
 * unset until data with them arrives.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor

import adapter.CellSupport
import adapter.ReportDetailAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.fyq.ApiException
import app.galvotor.cell.ChangeLogCell
import app.galvotor.cell.FollowInfoCell
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.ui.galvoTor.data.GalvoTorDetailData
import databinding.FlowPoolDetailBinding
import app.update.setOnSingleClickListener as setDebouncedClick
import app.activity.ktx.setupToolbar
import net.evtator.ResponseObserver
import app.adapter.GalvoTorViewModel

/**
 * 流程池详情
 */
class GalvoTorDetailActivity : BaseVBActivity<FlowPoolDetailBinding>() {
    private val viewModel by viewModels<GalvoTorViewModel>()
    /**
     * Holds either the five-item preview or the full followRecordCells list, and its items size
     * tells the toggle whether anything is still hidden.
     */
    private val followRecordAdapter by lazy { ReportDetailAdapter(CellSupport()) }

    // 跟进记录Cell(原始数据)
    private lateinit var followRecordCells: List<FollowInfoCell>
    /**
     * Same preview-or-full role as followRecordAdapter, but for operateCells.
     */
    private val operateAdapter by lazy { ReportDetailAdapter(CellSupport()) }

    // 操作记录Cell(原始数据)
    private lateinit var operateCells: List<ChangeLogCell>
    /**
     * Receives profileItems as they are, with no five-item preview and no "more" button.
     */
    private val otherAdapter by lazy { ReportDetailAdapter(CellSupport()) }
    override fun genericViewBinding() = FlowPoolDetailBinding.inflate(layoutInflater)


    override fun onViewBound(savedInstanceState: Bundle?) {
        setupToolbar("详情")

        // Both callbacks close the dialog opened by loadingDialog, and on error no view is filled,
        // so every section keeps its layout defaults.
        viewModel.custPersonDetailResult.observe(this, object : ResponseObserver<GalvoTorDetailData>() {
            override fun onError(apiThrowable: ApiException) {
                dismissLoading()
            }

            override fun onContent(content: GalvoTorDetailData) {
                dismissLoading()
                showDetail(content)
            }
        })

        with(binding) {
            // 设置适配器
            rcyFollowRecord.adapter = followRecordAdapter
            rcyOperate.adapter = operateAdapter
            otherRecycler.adapter = otherAdapter

            // 分组切换逻辑
            cbBudget.setOnCheckedChangeListener { _, isChecked ->
                group.isVisible = isChecked
            }

            cbFollowRecord.setOnCheckedChangeListener { _, isChecked ->
                group1.isVisible = isChecked
                if (isChecked) {
                    // The button shows only while some cells are still hidden. For example, 8
                    // cells with 5 submitted shows it, but after "more" submits all 8 the sizes
                    // match and re-checking leaves it hidden.
                    if (this@GalvoTorDetailActivity::followRecordCells.isInitialized && followRecordCells.size > followRecordAdapter.items.size) { // 如果全部展示就不需要加载更多
                        textMore.isVisible = isChecked
                    } else {
                        textMore.isVisible = false
                    }
                } else {
                    textMore.isVisible = false
                }
            }

            cbOperate.setOnCheckedChangeListener { _, isChecked ->
                group2.isVisible = isChecked
                if (isChecked) {
                    // This is the same rule as the follow check in negated form: it hides the
                    // button when nothing is loaded or when every cell is already shown.
                    if (!this@GalvoTorDetailActivity::operateCells.isInitialized || operateCells.size == operateAdapter.items.size) {
                        textMoreRecord.isVisible = false
                    } else {
                        textMoreRecord.isVisible = isChecked
                    }
                } else {
                    textMoreRecord.isVisible = false
                }
            }

            cbRecommend.setOnCheckedChangeListener { _, isChecked ->
                group3.isVisible = isChecked
            }

            cbRemark.setOnCheckedChangeListener { _, isChecked ->
                otherRecycler.isVisible = isChecked
            }

            // 加载更多交互
            textMore.setDebouncedClick {
                // Reading the lateinit list before showDetail has set it would throw, so the click
                // does nothing until data exists.
                if (this@GalvoTorDetailActivity::followRecordCells.isInitialized) {
                    textMore.isVisible = false
                    followRecordAdapter.submitList(followRecordCells)
                }
            }
            textMoreRecord.setDebouncedClick {
                if (this@GalvoTorDetailActivity::operateCells.isInitialized) {
                    textMoreRecord.isVisible = false
                    operateAdapter.submitList(operateCells)
                }
            }
        }
        loadingDialog()
        // The fetch is issued after the observer is registered; a missing intent or extra sends id
        // 0.
        viewModel.fetchCustPersonDetail(intent?.getIntExtra("ForwardId", 0) ?: 0)
    }

    @SuppressLint("SetTextI18n")
    private fun showDetail(data: GalvoTorDetailData) {
        with(binding)
        {
            // 客户信息
            tvCustName.text = "客户姓名：${data.custName ?: ""}"
            tvCustGender.text = "客户性别：${data.sexText}"
            tvPhone1.text = "客户手机号：${data.custMobile ?: ""}"
            tvPhone2.text = "客户手机号2：${data.custMobile2 ?: ""}"
            tvAge.text = "年龄${data.age ?: ""}"
            tvWechat.text = "微信号：${data.wechatCode ?: ""}"
            tvChannel.text = data.customerChannel?.qudaoRemark ?: ""

            // 购房信息
            tvBuyCert.text = "购房资格：${data.seniorityStr ?: ""}"
            tvBuyCertLocation.text = "购房资格所在地：${data.canBuyCity ?: ""}"
            tvLiveRegin.text = "居住区域：${data.liveReginName ?: ""}"
            tvWorkRegin.text = "工作区域：${data.workReginName ?: ""}"
            tvIntentArea.text = "意向区域：${data.intentionReginName ?: ""}"
            // Joins the rule names with the default ", " separator, and a null list gives empty
            // text.
            tvIntentProject.text = data.customerIntentionEstate?.map { it.ruleName }?.joinToString() ?: ""
            tvBuyPurpose.text = data.buyPurpose ?: ""

            // 预算
            tvExpectedArea.text = "面积需求：${data.hopeArea ?: ""}"
            tvPriceRange.text = "总价预算：${data.hopeTotalPrice ?: ""}"
            tvPropertyType.text = data.buildStyle ?: ""
            tvIntentDeveloper.text = "意向开发商:${data.intentionCompanyDev ?: ""}"
            tvIntentUnitType.text = "意向户型:${data.intentionHouseType ?: ""}"
            tvIntentPurchase.text = "意向购买度:${data.intentionBuyLevel ?: ""}"
            tvPaymentMethod.text = "付款方式：${data.payMode ?: ""}"

            tvCustGrade.text = data.custLevel ?: ""

            // 备注
            tvRemark.text = data.custRemark ?: ""

            // 跟进记录
            constraintFollow.isVisible = !data.follows.isNullOrEmpty()
            // profileItems is submitted without a null check, so whatever the adapter does with
            // null applies here.
            otherAdapter.submitList(data.profileItems)
            data.follows?.let {
                // The cells are assigned only when follows is non-null; otherwise the field keeps
                // its earlier value or stays uninitialized.
                followRecordCells = it.map { record -> FollowInfoCell(record) }
                followRecordAdapter.submitList(followRecordCells.take(5))
            }

            // The button is shown only when there are more than five cells. For example, 5 records
            // fit the preview and leave no button, while 6 show it.
            textMore.isVisible = this@GalvoTorDetailActivity::followRecordCells.isInitialized && followRecordCells.size > 5

            constraintOperate.isVisible = !data.changeLogs.isNullOrEmpty()
            data.changeLogs?.let {
                operateCells = it.map { log -> ChangeLogCell(log) }
                operateAdapter.submitList(operateCells.take(5))
            }

            // Uses the same five-item threshold as the follow section, applied to the change-log
            // cells.
            textMoreRecord.isVisible = this@GalvoTorDetailActivity::operateCells.isInitialized && operateCells.size > 5
        }
    }
}
