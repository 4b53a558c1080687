/*
 * Fills one transaction row of a record list from the record carried by the bound item, and
 * reports taps on the row to a shared callback. The view references are looked up once, when the
 * holder is built. That way bind only writes text and visibility, and it can run again each time
 * the row is recycled. Taps go to support.callBack.onChildAction with the current adapter position
 * and action code 0, at most one every half second.
 */
package app.bill.holder

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.nav.PriceFormatter
import app.nav.ReportStatusUtils
import app.res.ViewIds

class TransactionRecordHolder(
    itemView: View,
    support: RecordViewTypes.CallBackHolder,
) : RecordViewTypes.RecordHolder(itemView, support) {

    private val necessaryIcon: AppCompatImageView = itemView.findViewById(ViewIds.imgNecessary)
    private val mattressIcon: AppCompatImageView = itemView.findViewById(ViewIds.img_mattress)
    private val transactionNumberView: AppCompatTextView = itemView.findViewById(ViewIds.tv_transaction_number)
    private val transactionCustomerView: AppCompatTextView = itemView.findViewById(ViewIds.tv_transaction_customer)
    private val transactionUnitView: AppCompatTextView = itemView.findViewById(ViewIds.tv_transaction_unit)
    private val transactionAmountView: AppCompatTextView = itemView.findViewById(ViewIds.tv_transaction_amount)
    private val totalCommissionView: AppCompatTextView = itemView.findViewById(ViewIds.tv_total_commission)
    private val subscriptionTimeView: AppCompatTextView = itemView.findViewById(ViewIds.tv_subscription_time)
    private val estateNameView: AppCompatTextView = itemView.findViewById(ViewIds.tvEstateName)

    /**
     * lastClickTime lives in the listener's closure, so each holder throttles on its own and a tap
     * on one row never blocks a tap on another.
     */
    init {
        // clicks within 500 ms of the last handled one are ignored
        var lastClickTime = 0L
        itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 500L) {
                lastClickTime = currentTimeMillis
                // adapterPosition is read when the tap happens, not when the row is bound, so a
                // row that moved after binding still reports where it is now.
                support.callBack.onChildAction(itemView, adapterPosition, 0)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: RecordViewTypes.RecordItem) {
        // An item with no record returns at once and leaves every view showing whatever the
        // previous bind wrote.
        val record = data.getRecord() ?: return
        val isPrepaymentValue = record.IsPrepayment
        // Only a value of exactly 1 shows the icon; null, 0 or 2 all hide it.
        mattressIcon.visibility =
            if (isPrepaymentValue != null && isPrepaymentValue == 1) View.VISIBLE else View.GONE
        // The project name follows a fixed label prefix, and a null name is written as the text
        // "null" by the string template.
        estateNameView.text = "项目名称:${record.EstateExtName}"
        necessaryIcon.visibility = if (record.FileStatus == 1) View.VISIBLE else View.GONE
        transactionNumberView.text = record.TransactionNumber
        val propertyCustomer = record.PropertyCustomer
        // A null list and an empty list both clear the field; otherwise only the first customer's
        // name and mobile are shown, and any later customers are ignored.
        if (propertyCustomer.isNullOrEmpty()) {
            transactionCustomerView.text = null
        } else {
            val customData = propertyCustomer[0]
            transactionCustomerView.text =
                ReportStatusUtils.joinNameAndMobile(customData.CustName, customData.CustMobile)
        }
        transactionUnitView.text = ReportStatusUtils.formatPropertyLabel(
            record.PropertyName,
            record.PropertyArea,
        )
        transactionAmountView.text =
            PriceFormatter.formatPriceRetain(record.DealAmount)
        totalCommissionView.text =
            PriceFormatter.formatPriceRetain(record.TotalCommission)
        // The subscription date is shown as given, with no formatting.
        subscriptionTimeView.text = record.RenGouDate
    }
}
