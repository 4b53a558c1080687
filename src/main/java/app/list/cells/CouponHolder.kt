/*
 * Binds one coupon row. Status 8 switches all ten text views to the highlight color, couponType
 * picks the type label, and the other fields are copied from CouponData. Colors are applied on
 * every bind, so a recycled row never keeps the previous coupon's color.
 */
package app.list.cells

import android.graphics.Color
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.nav.PriceFormatter
import app.ui.binding.ItemCouponBinding
import com.jalratix.fangyouquan.main.data.response.CouponData

/**
 * 优惠券ViewHolder
 */
class CouponHolder(private val binding: ItemCouponBinding, support: CellSupport) :
    CellViewHolder(binding, support) {

    // 高亮颜色（券卡状态为 8 时使用）
    private val highlightColor = Color.parseColor("#EE4848")
    /**
     * Both colors are parsed once per holder and reused on every bind.
     */
    private val normalColor = Color.parseColor("#666666")

    override fun bind(itemCell: CellFactory, payloads: List<Any>) {
        if (itemCell is CouponCell) {
            bindCoupon(itemCell.coupon)
        }
    }

    /**
     * 绑定优惠券数据
     */
    private fun bindCoupon(coupon: CouponData) {
        // 券卡状态为 8 时文字高亮
        val isUsed = coupon.couponCardStatus == 8
        applyTextColor(isUsed)

        // 根据 couponType 得到券类型名称
        val typeName = when (coupon.couponType) {
            1 -> "带看券"
            2 -> "成交券"
            3 -> "垫佣优惠券"
            4 -> "平台费优惠券"
            else -> ""
        }
        // 绑定数据
        binding.estateName.text = coupon.estateExtName
        binding.typeName.text = typeName
        // A null usedTime leaves the field blank.
        binding.usedTime.text = coupon.usedTime?.timeText
        binding.amount.text = PriceFormatter.format(coupon.couponAmount)

        binding.remark.text = coupon.remark
    }

    /**
     * 应用文字颜色
     * @param isHighlight 是否高亮
     */
    private fun applyTextColor(isHighlight: Boolean) {
        // Some of these views, such as code, expire and couponNo, get no text here; only their
        // color is set.
        val color = if (isHighlight) highlightColor else normalColor

        binding.code.setTextColor(color)
        binding.estateName.setTextColor(color)
        binding.valid.setTextColor(color)
        binding.typeName.setTextColor(color)
        binding.expire.setTextColor(color)
        binding.usedTime.setTextColor(color)
        binding.title.setTextColor(color)
        binding.amount.setTextColor(color)
        binding.couponNo.setTextColor(color)
        binding.remark.setTextColor(color)
    }
}
