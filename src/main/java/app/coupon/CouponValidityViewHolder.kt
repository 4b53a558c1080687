/*
 * Binds the card used for every status other than 1 or 2, which shows a validity period in place
 * of type info. Only the detail view is clickable; it sends ACTION_DETAIL to black with the
 * current adapter position.
 */
package app.coupon

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.data.response.CouponData
import app.res.ViewIds
import app.nav.PriceFormatter

class CouponValidityViewHolder(itemView: View, black: (Int, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

    private val mEstateExtName = itemView.findViewById<AppCompatTextView>(ViewIds.estateName)
    private val mTvActionDetail = itemView.findViewById<AppCompatTextView>(ViewIds.actionDetail)
    private val mTvCouponAmount = itemView.findViewById<AppCompatTextView>(ViewIds.couponAmount)
    private val mTvCouponCardNo = itemView.findViewById<AppCompatTextView>(ViewIds.couponCardNo)
    private val mTvCardReceiveTime = itemView.findViewById<AppCompatTextView>(ViewIds.receiveTime)
    private val mTvUseValidityPeriod = itemView.findViewById<AppCompatTextView>(ViewIds.usePeriod)

    init {
        mTvActionDetail.setOnClickListener { black.invoke(bindingAdapterPosition, CouponAdapter.ACTION_DETAIL) }
    }

    @SuppressLint("SetTextI18n")
    fun bind(coupon: CouponData) {
        mEstateExtName.text = coupon.estateExtName
        mTvCouponAmount.text = PriceFormatter.formatPriceSpan(itemView.context, coupon.couponAmount)
        mTvCouponCardNo.text = "优惠券编号：${coupon.couponCardNo}"
        // A null receiveTime leaves the label with nothing after it.
        mTvCardReceiveTime.text = "领取日期：${coupon.receiveTime?.timeText ?: ""}"
        // Unlike receiveTime, usedStartDate and usedEndDate are read without a safe call. Their
        // timeText values are joined by a single hyphen after the fixed label prefix.
        val startDate = coupon.usedStartDate.timeText
        val endData = coupon.usedEndDate.timeText
        mTvUseValidityPeriod.text = "使用有效期：${startDate}-${endData}"
    }
}
