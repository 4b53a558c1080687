/*
 * Binds the basic coupon card, view type 1, filling the estate name, the amount formatted by
 * PriceFormatter, the type info, the card number and the receive date. Taps on the detail view and
 * on the receive-status view go to black with the holder's current adapter position and
 * ACTION_DETAIL or ACTION_CLIENT.
 */
package app.coupon

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.data.response.CouponData
import app.res.ViewIds
import app.nav.PriceFormatter

class CouponBasicViewHolder(itemView: View, black: (Int, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private val mEstateExtName = itemView.findViewById<AppCompatTextView>(ViewIds.estateName)
    private val mTvActionDetail = itemView.findViewById<AppCompatTextView>(ViewIds.actionDetail)
    private val mTvCouponAmount = itemView.findViewById<AppCompatTextView>(ViewIds.couponAmount)
    private val mTvShopName = itemView.findViewById<AppCompatTextView>(ViewIds.basicTypeInfo)
    private val mTvCouponCardNo = itemView.findViewById<AppCompatTextView>(ViewIds.couponCardNo)
    private val mTvCardReceiveTime = itemView.findViewById<AppCompatTextView>(ViewIds.receiveTime)
    private val mTvCardReceiveStatus = itemView.findViewById<AppCompatTextView>(ViewIds.receiveStatus)

    /**
     * Listeners are set once per holder and read bindingAdapterPosition only at tap time, so a
     * recycled holder reports the item it currently shows.
     */
    init {
        mTvActionDetail.setOnClickListener { black.invoke(bindingAdapterPosition, CouponAdapter.ACTION_DETAIL) }
        mTvCardReceiveStatus.setOnClickListener { black.invoke(bindingAdapterPosition, CouponAdapter.ACTION_CLIENT) }
    }

    @SuppressLint("SetTextI18n")
    fun bind(coupon: CouponData) {
        mEstateExtName.text = coupon.estateExtName
        mTvCouponAmount.text = PriceFormatter.formatPriceSpan(itemView.context, coupon.couponAmount)
        mTvShopName.text = coupon.showTypeInfo()
        mTvCouponCardNo.text = "优惠券编号：${coupon.couponCardNo}"
        // A null receiveTime leaves only the label prefix, with nothing after it.
        mTvCardReceiveTime.text = "领取日期：${coupon.receiveTime?.timeText ?: ""}"
    }
}
