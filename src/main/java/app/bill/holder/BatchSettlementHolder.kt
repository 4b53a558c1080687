/*
 * Binds one batch-settlement record from a BillItem into a list row. bind reads data.jsBatch and
 * fills the badges, amounts, ratios, date and type, formatting money and percentages through
 * PriceFormatter. The project and store rows are hidden at the start of every bind and shown again
 * only when the record's JieSuanList has entries, so a reused row never keeps the previous
 * record's values. Taps on the row and on the settle button are each throttled to one per 500 ms.
 * They are forwarded to support.callBack.onChildAction with the current layout position and action
 * codes 0 and 7.
 */
package app.bill.holder

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.nav.PriceFormatter
import app.res.ViewIds
import app.ui.ext.setGone
import app.ui.ext.setVisible
import com.jalratix.fangyouquan.main.data.response.BatchJSData
import com.jalratix.fangyouquan.main.data.response.BatchJsDetail
import com.jalratix.fangyouquan.main.data.response.JieSuanSplitDetail
import com.jalratix.fangyouquan.main.data.response.SplitDetail
import java.util.Locale

/**
 * 批次结算列表项
 */
class BatchSettlementHolder(
    itemView: View,
    private val support: ActionSupport,
) : BillHolder(itemView, support) {
    /**
     * Read at click time rather than captured in bind, so the position reported to the callback is
     * the row's position when it is tapped.
     */
    private fun getItemPosition() = layoutPosition

    private val necessaryImage: AppCompatImageView = itemView.findViewById(ViewIds.imgNecessary)             // 必要凭证
    private val mattressImage: AppCompatImageView = itemView.findViewById(ViewIds.img_mattress)                 // 预存垫款

    private val batchSettlementText: AppCompatTextView = itemView.findViewById(ViewIds.tv_batch_settlement)           // 批次结算单号
    private val dealNumberText: AppCompatTextView = itemView.findViewById(ViewIds.tv_deal_number)              // 成交笔数
    private val totalCommissionText: AppCompatTextView = itemView.findViewById(ViewIds.tv_settlement_total_commission)       // 结算总佣金
    private val batchCommissionEndText: AppCompatTextView = itemView.findViewById(ViewIds.tv_batch_commission_end) // 批次实得佣金

    private val projectText: AppCompatTextView = itemView.findViewById(ViewIds.tv_project)                // 楼盘
    private val projectNameText: AppCompatTextView = itemView.findViewById(ViewIds.tv_project_name)            // 楼盘名

    private val companyValueText: AppCompatTextView = itemView.findViewById(ViewIds.tv_company_value)            // 门店名称
    private val companyText: AppCompatTextView = itemView.findViewById(ViewIds.tv_company)                   // 门店

    private val settlementTypeValueText: AppCompatTextView = itemView.findViewById(ViewIds.tv_settlement_type_value) // 业务类型
    private val deductionRateValueText: AppCompatTextView = itemView.findViewById(ViewIds.tv_deduction_rate_value)   // 扣点比例
    private val deductionCashValueText: AppCompatTextView = itemView.findViewById(ViewIds.tv_deduction_cash_value)   // 扣点现金额
    private val taxMarginValueText: AppCompatTextView = itemView.findViewById(ViewIds.tv_tax_margin_value)            // 税费差比例
    private val companyTaxMarginValueText: AppCompatTextView = itemView.findViewById(ViewIds.tv_company_tax_margin_value)            // 门店税费差

    private val transferValueText: AppCompatTextView = itemView.findViewById(ViewIds.tv_transfer_value)      // 业务结算金
    private val settlementTimeText: AppCompatTextView = itemView.findViewById(ViewIds.tv_settlement_time)    // 结算时间
    private val settleButton: AppCompatButton = itemView.findViewById(ViewIds.btn_jiesuan)

    init {
        // Time of the last accepted row tap, held by the listener closure. A tap within 500 ms of
        // it is dropped: taps at 1000 ms and 1300 ms send one action, and a third at 1600 ms sends
        // another. The starting 0 lets the first tap through.
        var mLastClick = 0L
        itemView.setOnClickListener {
            val now = System.currentTimeMillis()
            if(now - mLastClick > 500) {
                mLastClick = now
                support.callBack.onChildAction(itemView, getItemPosition(), 0)
            }
        }

        // Separate throttle state for the settle button, so a recent row tap never blocks a button
        // tap. Code 7 lets the callback tell it apart from the row's code 0.
        var settleClick = 0L
        settleButton.setOnClickListener {
            val now = System.currentTimeMillis()
            if(now - settleClick > 500) {
                settleClick = now
                support.callBack.onChildAction(settleButton, getItemPosition(), 7)
            }
        }
    }


    /**
     * Suppresses the lint warning for the string template assigned to companyValueText below.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(data: BillItem) {
        // A row without a jsBatch payload returns here, and every view keeps what the previous
        // bind set.
        val item = data.jsBatch ?: return
        val fmt = PriceFormatter
        // Only the value 1 shows the prepayment badge, and any other value hides it.
        when (item.IsPrepayment) {
            1 -> mattressImage.visibility = View.VISIBLE
            else -> mattressImage.visibility = View.GONE
        }
        // Likewise, FileStatus 1 shows the required-voucher badge and anything else hides it.
        when (item.FileStatus) {
            1 -> necessaryImage.visibility = View.VISIBLE
            else -> necessaryImage.visibility = View.GONE
        }
        // 批次结算单号
        batchSettlementText.text = item.DealBatchNo
        // 成交笔数
        val count = String.format(
            Locale.CHINESE, "%d单",
            item.JieSuanList?.size ?: 0
        )
        // A null JieSuanList counts as zero, giving "0单".
        dealNumberText.text = count
        // 结算总佣金
        totalCommissionText.text = fmt.formatPriceRetain(item.TotalAmount)
        // 批次实得佣金
        batchCommissionEndText.text = fmt.formatPriceWithPrepay(
            item.RealJSAmount2,
            item.IsPrepayment,
            item.IsNewReturnJs == 1
        )
        // 结算日期
        settlementTimeText.text = item.JSDate
        // The branches below only ever make these views visible, so without this reset a recycled
        // row could show the last record's project or store.
        setGone(projectText)
        setGone(projectNameText)
        setGone(companyValueText)
        setGone(companyText)
        item.JieSuanList?.let {
            // An empty list is handled like null, and both the project and store rows stay hidden.
            if(it.isNotEmpty()) {
                setVisible(projectText)
                setVisible(projectNameText)
                // 楼盘名 EstateExtName
                projectNameText.text = it.first().EstateExtName.toString()
                // The store row is filled only for batches whose IsPrepayment is not 0 and whose
                // first settlement has split details. Only the first settlement and its first
                // split are read, even when the batch holds several.
                if(item.IsPrepayment != 0 && !it.first().JieSuanSplitDetail.isNullOrEmpty()) {
                    // The non-null assertion relies on the isNullOrEmpty check just above.
                    with(it.first().JieSuanSplitDetail!!.first()) {
                        // return@with leaves only this block, so bind goes on to fill the
                        // remaining fields while the store row stays hidden.
                        if (Role == null) return@with
                        // Scope 16 takes the store text from the split's first SplitDetail entry.
                        // Every other scope uses the split's own Name.
                        when (Role.MemberScope) {
                            16 -> {
                                // A null or empty SplitDetail leaves the store row hidden, because
                                // the row is made visible only after this check passes.
                                SplitDetail?.let { detail ->
                                    if (detail.isNullOrEmpty()) return@with
                                    val companyName = detail.first().CompanyName
                                    setVisible(companyValueText)
                                    setVisible(companyText)
                                    // With CompanyName "A" and DeptName "B" the text is "A - B". A
                                    // null or empty DeptName shows just "A".
                                    detail.first().DeptName.let { dept ->
                                        if (dept.isNullOrEmpty())
                                            companyValueText.text = detail.first().CompanyName
                                        else
                                            companyValueText.text = "$companyName - $dept"
                                    }
                                }
                            }
                            else -> {
                                // In this branch the row is shown without any check on Name.
                                setVisible(companyValueText)
                                setVisible(companyText)
                                // 门店名：拆分明细姓名
                                companyValueText.text = Name
                            }
                        }
                    }
                }
            }
        }
        // 业务结算类型
        settlementTypeValueText.text = item.JSTypeName
        // 扣点比例
        deductionRateValueText.text = if(item.IsNewReturnJs == 1) "—"
        else fmt.formatPercent(item.CashExtraTaxRatio)
        // 扣点现金额
        deductionCashValueText.text = fmt.formatPriceRetain(item.CashExtraTaxAmount)
        // 税费差比例
        taxMarginValueText.text = if(item.IsNewReturnJs == 1) "—"
        else fmt.formatPercent(item.InvoiceTaxDiffRatio)
        // 门店税费差
        companyTaxMarginValueText.text = fmt.formatPriceRetain(item.FYQInvoiceAmount)
        // 业务结算金
        transferValueText.text = fmt.formatPriceWithPrepay(
            item.TransferAmount,
            item.IsPrepayment,
            item.IsNewReturnJs == 1
        )
    }
}
