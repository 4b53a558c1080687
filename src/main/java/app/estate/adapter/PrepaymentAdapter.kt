/*
 * Lists prepayment plans, one card per plan, where each line of the card is a label and value that
 * is hidden when the value is missing. addPlans appends to the stored plans and redraws all rows,
 * and onBindViewHolder hands each plan to its holder's bind. The cost lines and the target tag
 * depend on a department type read from preferences on every bind, so a change to that preference
 * shows on the next bind.
 */
package app.estate.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.prefs.getPref
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.ext.setGone
import app.ui.ext.setVisible
import com.jalratix.fangyouquan.main.data.response.PrepaymentPlan
import com.jalratix.fangyouquan.main.widget.HorizontalColumnLayout

class PrepaymentAdapter : RecyclerView.Adapter<PrepaymentAdapter.PrepaymentViewHolder>() {

    private val plans = mutableListOf<PrepaymentPlan>()

    override fun onBindViewHolder(holder: PrepaymentViewHolder, position: Int) {
        holder.bind(plans[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrepaymentViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.prepaymentItem, parent, false)
        return PrepaymentViewHolder(itemView)
    }

    fun addPlans(prepayment: List<PrepaymentPlan>) {
        // Appends rather than replaces, so calling it twice with the same list shows each plan
        // twice.
        plans.addAll(prepayment)
        notifyDataSetChanged()
    }

    override fun getItemCount() = plans.size

    class PrepaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tagView: AppCompatTextView = itemView.findViewById(ViewIds.image_tag)
        private val cushionPointsLayout: HorizontalColumnLayout = itemView.findViewById(ViewIds.hc_CushionPoints)
        private val costPointsLayout: HorizontalColumnLayout = itemView.findViewById(ViewIds.hc_CostPoints)
        private val cashPointsLayout: HorizontalColumnLayout = itemView.findViewById(ViewIds.hc_CashPoints)
        private val cashCostPointsLayout: HorizontalColumnLayout = itemView.findViewById(ViewIds.hc_CashCostPoints)
        private val cushionTimeLayout: HorizontalColumnLayout = itemView.findViewById(ViewIds.hc_CushionTime)
        private val cushionDescLayout: HorizontalColumnLayout = itemView.findViewById(ViewIds.hc_CushionDesc)

        private fun bindRow(value: String?, layout: HorizontalColumnLayout) {
            // Null and empty strings both hide the line through setGone, so it takes no space; a
            // non-empty value shows the line and fills its right-hand text.
            if (value.isNullOrEmpty()) {
                layout.setGone()
            } else {
                layout.setVisible()
                layout.setRightText(value)
            }
        }

        fun bind(prepayment: PrepaymentPlan) {
            bindRow(prepayment.paymentPointStr, cushionPointsLayout)

            // Cost rows and the target tag are only shown for department type 8.
            if (itemView.context.getPref("DEPT_TYPE", -1) == 8) {
                tagView.isVisible = prepayment.paymentTarget == 1
                bindRow(prepayment.internalCostStr, costPointsLayout)
                bindRow(prepayment.cashInternalCostStr, cashCostPointsLayout)
            } else {
                // Hidden explicitly because a recycled holder may still show these lines from an
                // earlier bind.
                costPointsLayout.setGone()
                cashCostPointsLayout.setGone()
            }

            bindRow(prepayment.cashPaymentPointStr, cashPointsLayout)
            // The joined string always contains "-", so it is never empty and this line is always
            // shown; for example, start "A" and end "B" give "A-B".
            bindRow(prepayment.startDate + "-" + prepayment.endDate, cushionTimeLayout)
            bindRow(prepayment.remark, cushionDescLayout)
        }
    }
}
