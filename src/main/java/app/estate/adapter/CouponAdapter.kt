/*
 * Shows a list of coupons in two row layouts, chosen per item by its state: claimable coupons get
 * a row whose status view is clickable, and all others get a read-only row with a status label.
 * setCoupons replaces the data and redraws everything. getItemViewType picks the layout,
 * onCreateViewHolder inflates it, and onBindViewHolder fills in the amount, type tag and content
 * text. The click callback is passed into each claimable holder when that holder is created, so
 * setClickListener must run before the first claimable row is created, and later calls do not
 * reach holders already made.
 */
package app.estate.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.PriceFormatter
import app.res.LayoutIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.ProjectCouponData

class CouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var callback: (Int) -> Unit
    private val coupons = mutableListOf<ProjectCouponData>()

    companion object {
        const val VIEW_TYPE_NORMAL = 21
        const val VIEW_TYPE_FAILED = 22
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if(viewType == VIEW_TYPE_NORMAL) {
            CouponViewHolder(inflater.inflate(LayoutIds.couponItem, parent, false), callback)
        } else {
            FailedCouponViewHolder(inflater.inflate(LayoutIds.couponFailItem, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = coupons[position]
        // The text size is derived from the formatted amount text, so amounts of different lengths
        // can get different sizes; both holder types apply the same text and size.
        val text = PriceFormatter.formatPriceTrimmed(data.couponAmount)
        val textSize = PriceFormatter.getMoneyTextSize(text)
        // Coupon types 1 to 4 map to fixed labels, and any other type gives an empty tag.
        val tagText = when(data.couponType) {
            1 -> "带看券"
            2 -> "成交券"
            3 -> "垫佣优惠券"
            4 -> "平台费优惠券"
            else -> ""
        }

        if(holder is CouponViewHolder) {
            holder.moneyView.textSize = textSize
            holder.moneyView.text = text
            holder.typeView.text = tagText
            holder.timeView.text = data.couponContent
        } else if(holder is FailedCouponViewHolder) {
            // Only coupons whose state is not 3 reach this branch. States 1 and 2 have their own
            // labels, and every other state gets the fallback label.
            val stateText = when (data.couponState) {
                1 -> "已 领 取"
                2 -> "已 抢 光"
                else -> "不可领取"
            }
            holder.moneyView.textSize = textSize
            holder.moneyView.text = text
            holder.typeView.text = tagText
            holder.statusView.text = stateText
            holder.timeView.text = data.couponContent
        }
    }

    override fun getItemCount(): Int = coupons.size

    // Only coupons in state 3 can still be claimed.
    override fun getItemViewType(position: Int): Int {
        val data = coupons[position]
        // For example, a coupon with couponState 1 or 2 gets VIEW_TYPE_FAILED and the read-only
        // layout.
        return if(data.couponState == 3) VIEW_TYPE_NORMAL else VIEW_TYPE_FAILED
    }

    fun setCoupons(list: List<ProjectCouponData>) {
        // The caller's items are copied into the adapter's own list, so later changes to the
        // caller's list are not shown until setCoupons runs again.
        coupons.clear()
        coupons.addAll(list)
        notifyDataSetChanged()
    }

    fun setClickListener(block: (Int) -> Unit) {
        callback = block
    }

    class CouponViewHolder(itemView: View, private val clickCallback: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        val moneyView: AppCompatTextView = itemView.findViewById(ViewIds.tvMoney)
        val typeView: AppCompatTextView = itemView.findViewById(ViewIds.tvCouponType)
        /**
         * The status view is private here because it only serves as the click target; the
         * read-only holder exposes its status view so it can show a label.
         */
        private val statusView: AppCompatTextView = itemView.findViewById(ViewIds.tvUseStatus)
        val timeView: AppCompatTextView = itemView.findViewById(ViewIds.tvTime)

        init {
            statusView.setOnClickListener {
                // bindingAdapterPosition is read at click time, so it follows moved items, but it
                // is RecyclerView.NO_POSITION (-1) while the item is being removed.
                clickCallback.invoke(bindingAdapterPosition)
            }
        }
    }

    class FailedCouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moneyView: AppCompatTextView = itemView.findViewById(ViewIds.tvMoney)
        val typeView: AppCompatTextView = itemView.findViewById(ViewIds.tvCouponType)
        val statusView: AppCompatTextView = itemView.findViewById(ViewIds.tvUseStatus)
        val timeView: AppCompatTextView = itemView.findViewById(ViewIds.tvTime)
    }
}
