package app.bill.holder

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.nav.PriceFormatter
import app.nav.ReportStatusUtils
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.TodoBillData

internal class TodoBillHolder(
    itemView: View,
    support: ActionSupport
) : BillHolder(itemView, support) {
    private val aivNecessaryFile: AppCompatImageView = itemView.findViewById(ViewIds.imgNecessary)
    private val todoBillNumberTxt: AppCompatTextView = itemView.findViewById(ViewIds.tv_transaction_number)
    private val todoCustomerNameAndPhoneTxt: AppCompatTextView = itemView.findViewById(ViewIds.tv_transaction_customer)
    private val todoFloor: AppCompatTextView = itemView.findViewById(ViewIds.tv_transaction_unit)
    private val todoTradeAmountTxt: AppCompatTextView = itemView.findViewById(ViewIds.tv_transaction_amount)
    private val todoTotalCommissionTxt: AppCompatTextView = itemView.findViewById(ViewIds.tv_total_commission)
    private val todoProjectTxt: AppCompatTextView = itemView.findViewById(ViewIds.tv_subscription_time)
    private val todoAttachInfo: AppCompatTextView = itemView.findViewById(ViewIds.tv_attach)
    private val todoBrowse: AppCompatTextView = itemView.findViewById(ViewIds.tv_browse_attach)
    private val todoReason: AppCompatTextView = itemView.findViewById(ViewIds.tv_cancel_reason)
    private val todoCancel: AppCompatButton = itemView.findViewById(ViewIds.btn_cheDan_reject)
    private val todoConfirm: AppCompatButton = itemView.findViewById(ViewIds.btn_cheDan)
    private val todoStateName: AppCompatTextView = itemView.findViewById(ViewIds.tvEstateName)

    init {
        // A tap fires only when more than 500 ms have passed since the last tap that fired. A tap
        // exactly 500 ms later is still dropped and one at 501 ms goes through, and dropped taps
        // do not reset the timer.
        itemView.setOnClickListener(object : View.OnClickListener {
            private var clickTime = 0L//记录点击时间
            override fun onClick(view: View?) {
                val millis = System.currentTimeMillis()
                if (millis - clickTime > 500) {
                    clickTime = millis
                    // adapterPosition is looked up on each tap, so a moved or rebound row reports
                    // its position at that moment.
                    support.callBack.onChildAction(itemView, adapterPosition, 0)
                }
            }
        })
        todoBrowse.setOnClickListener(
            object : View.OnClickListener {
                private var clickTime = 0L
                override fun onClick(view: View?) {
                    val millis = System.currentTimeMillis()
                    if (millis - clickTime > 500) {
                        clickTime = millis
                        // Browse reports itemView, not the text view, so only code 100 separates
                        // it from a plain row tap.
                        support.callBack.onChildAction(itemView, adapterPosition, 100)
                    }
                }
            }
        )

        // The two buttons differ only in the view and code they send, 2 here and 21 below. Each
        // one passes itself as the source view, so the callback receives the button that was
        // pressed.
        todoCancel.setOnClickListener(
            object : View.OnClickListener {
                private var clickTime = 0L
                override fun onClick(view: View?) {
                    val millis = System.currentTimeMillis()
                    if (millis - clickTime > 500) {
                        clickTime = millis
                        support.callBack.onChildAction(todoCancel, adapterPosition, 2)
                    }
                }
            }
        )

        todoConfirm.setOnClickListener(
            object : View.OnClickListener {
                private var clickTime = 0L
                override fun onClick(view: View?) {
                    val millis = System.currentTimeMillis()
                    if (millis - clickTime > 500) {
                        clickTime = millis
                        support.callBack.onChildAction(todoConfirm, adapterPosition, 21)
                    }
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bind(model: BillItem) {
        val item: TodoBillData? = model.todoBill
        item?.let {
            aivNecessaryFile.visibility =
                if (item.FileStatus == 1) View.VISIBLE else View.GONE
            todoBillNumberTxt.text = item.TransactionNumber
            // The fixed label is joined directly to EstateExtName, with no space between them.
            todoStateName.text = "项目名称:"+item.EstateExtName
            // Only the first customer is shown. A null or empty list sets the text to null, which
            // leaves the view empty, and with two customers the second is ignored.
            todoCustomerNameAndPhoneTxt.text =
                if (item.PropertyCustomer.isNullOrEmpty()) {
                    null
                } else {
                    val custData = item.PropertyCustomer[0]
                    ReportStatusUtils.joinNameAndMobile(custData.CustName, custData.CustMobile)
                }
            // Name and area are passed to ReportStatusUtils together, and it builds the single
            // unit label from them.
            todoFloor.text =
                ReportStatusUtils.formatPropertyLabel(
                    item.PropertyName,
                    item.PropertyArea
                )
            // Deal amount and total commission use the same PriceFormatter call, so both are shown
            // in one format.
            todoTradeAmountTxt.text = PriceFormatter.formatPriceRetain(
                item.DealAmount
            )
            todoTotalCommissionTxt.text = PriceFormatter.formatPriceRetain(
                item.TotalCommission
            )
            todoProjectTxt.text =
                item.RenGouDate

            // Remark is set on every bind, including when it is null, so a reused row does not
            // keep the previous reason.
            todoReason.text = item.Remark
        }
    }

}
