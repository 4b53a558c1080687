/*
 * Binds one batch commission-collection entry (the syBatch part of a BillItem) into a list row and
 * turns taps into numbered actions. The constructor looks up each child view once and installs
 * three throttled click listeners, and bind is then called per item to fill those cached views.
 * Taps on the row, the browse text and the button each send the holder's current adapterPosition
 * and their own action code to support.callBack.onChildAction, so the callback decides what each
 * code does.
 */
package app.bill.holder

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.nav.PriceFormatter
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.BatchSYData

internal class BatchShouYongHolder(
    itemView: View,
    support: ActionSupport
) : BillHolder(itemView, support) {
    private val aivNecessaryFile: AppCompatImageView = itemView.findViewById(ViewIds.imgNecessary)
    private val aivMattress: AppCompatImageView = itemView.findViewById(ViewIds.img_mattress)
    private val atvBillCommission: AppCompatTextView = itemView.findViewById(ViewIds.tv_collection_commission)
    private val atvDealNumber: AppCompatTextView = itemView.findViewById(ViewIds.tv_deal_number)
    private val atvTransactionTotalCommission: AppCompatTextView = itemView.findViewById(ViewIds.tv_deal_total_commission)
    private val atvCollectionCommission: AppCompatTextView = itemView.findViewById(ViewIds.tv_batch_commission)
    private val atvCommissionTime: AppCompatTextView = itemView.findViewById(ViewIds.tv_commission_time)
    private val atvAttachInfo: AppCompatTextView = itemView.findViewById(ViewIds.tv_attach)
    private val atvBrowse: AppCompatTextView = itemView.findViewById(ViewIds.tv_browse_attach)
    private val atvShouYong: AppCompatButton = itemView.findViewById(ViewIds.btn_shouyong)

    init {
        // Each listener object keeps its own clickTime, so the row, browse and button throttles
        // run apart. With clickTime starting at 0 the first tap passes; taps at 1000, 1400 and
        // 1501 ms then fire, are skipped (400 is not over 500) and fire, because clickTime only
        // moves when a tap fires.
        itemView.setOnClickListener(object : View.OnClickListener {
            private var clickTime = 0L//记录点击时间
            override fun onClick(view: View?) {
                val millis = System.currentTimeMillis()
                if (millis - clickTime > 500) {
                    clickTime = millis
                    // adapterPosition is read at tap time, not captured in init, so it follows the
                    // row after the adapter moves or rebinds it.
                    support.callBack.onChildAction(itemView, adapterPosition, 0)
                }
            }
        })
        atvBrowse.setOnClickListener(
            object : View.OnClickListener {
                private var clickTime = 0L
                override fun onClick(view: View?) {
                    val millis = System.currentTimeMillis()
                    if (millis - clickTime > 500) {
                        clickTime = millis
                        // This reports itemView rather than the tapped text, so the callback gets
                        // the same view as for a row tap and tells the two apart only by code 100.
                        support.callBack.onChildAction(itemView, adapterPosition, 100)
                    }
                }
            }
        )

        atvShouYong.setOnClickListener(
            object : View.OnClickListener {
                private var clickTime = 0L
                override fun onClick(view: View?) {
                    val millis = System.currentTimeMillis()
                    if (millis - clickTime > 500) {
                        clickTime = millis
                        // Only this listener reports the button itself as the source view, with
                        // code 6.
                        support.callBack.onChildAction(atvShouYong, adapterPosition, 6)
                    }
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bind(model: BillItem) {
        val item: BatchSYData? = model.syBatch
        // With no batch data the method returns without touching any view.
        item?.let {
            // Only an exact 1 shows the icon, and any other value hides it with GONE, so it takes
            // no space in the row.
            aivMattress.visibility =
                if (item.IsPrepayment == 1) View.VISIBLE else View.GONE
            aivNecessaryFile.visibility =
                if (item.FileStatus == 1) View.VISIBLE else View.GONE
            atvBillCommission.text = item.DealBatchNo

            // This counts the detail entries, and a null list counts as 0: three details give "3单"
            // and a null list gives "0单".
            val dealSize = item.BatchShouYongDetail?.size ?: 0
            atvDealNumber.text = "${dealSize}单"
            atvTransactionTotalCommission.text = PriceFormatter.formatPriceRetain(
                item.SumTotalCommission
            )
            atvCollectionCommission.text =
                PriceFormatter.formatPriceRetain(
                    item.TotalAmount
                )
            // ShouYongDate is shown as received, with no formatting.
            atvCommissionTime.text =
                item.ShouYongDate

        }
    }

}
