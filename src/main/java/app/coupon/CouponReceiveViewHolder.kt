/*
 * Binds the card for view type 2, which shows the same fields as the basic card plus bottom info
 * and two status badges. Taps on the detail view send ACTION_DETAIL to black, and a tap anywhere
 * else on the card sends ACTION_USE, both with the current adapter position.
 */
package app.coupon

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.data.response.CouponData
import app.res.ViewIds
import app.nav.PriceFormatter

class CouponReceiveViewHolder(itemView: View, black: (Int, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private val mEstateExtName = itemView.findViewById<AppCompatTextView>(ViewIds.estateName)
    private val mTvActionDetail = itemView.findViewById<AppCompatTextView>(ViewIds.actionDetail)
    private val mTvCouponAmount = itemView.findViewById<AppCompatTextView>(ViewIds.couponAmount)
    private val mTvShopName = itemView.findViewById<AppCompatTextView>(ViewIds.receiveTypeInfo)
    private val mTvCouponCardNo = itemView.findViewById<AppCompatTextView>(ViewIds.couponCardNo)
    private val mTvCardReceiveTime = itemView.findViewById<AppCompatTextView>(ViewIds.receiveTime)
    private val mTvCardCodeInfo = itemView.findViewById<AppCompatTextView>(ViewIds.bottomInfo)
    private val imageReceive = itemView.findViewById<AppCompatImageView>(ViewIds.imageReceive)
    private val imageOffline = itemView.findViewById<AppCompatImageView>(ViewIds.imageOffline)

    init {
        mTvActionDetail.setOnClickListener { black.invoke(bindingAdapterPosition, CouponAdapter.ACTION_DETAIL) }

        // The whole item is clickable. The detail view has its own listener, so a tap that lands
        // on it is reported as detail rather than use.
        itemView.setOnClickListener { black.invoke(bindingAdapterPosition, CouponAdapter.ACTION_USE) }
    }

    @SuppressLint("SetTextI18n")
    fun bind(coupon: CouponData) {
        mEstateExtName.text = coupon.estateExtName
        mTvCouponAmount.text = PriceFormatter.formatPriceSpan(itemView.context, coupon.couponAmount)
        mTvShopName.text = coupon.showTypeInfo()
        mTvCouponCardNo.text = "优惠券编号：${coupon.couponCardNo}"
        mTvCardReceiveTime.text = "领取日期：${coupon.receiveTime?.timeText ?: ""}"
        mTvCardCodeInfo.text = coupon.showBottomInfo()
        // imageReceive shows only when provideStatus is exactly 1, and imageOffline only when
        // canProvide is true, so null or false hides it. Both are set on every bind, so a recycled
        // holder never keeps the badges of an earlier coupon.
        imageReceive.isVisible = coupon.provideStatus == 1
        imageOffline.isVisible = coupon.canProvide == true
    }
}
