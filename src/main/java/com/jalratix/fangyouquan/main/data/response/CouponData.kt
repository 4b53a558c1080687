/*
 * Holds one coupon record that Moshi builds from JSON through a generated adapter, and turns its
 * fields into display text. Both methods branch first on couponType (1 or 2) and then on
 * couponCardStatus, and read the date fields through their timeText. Any type or status pair
 * without a branch yields an empty string.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 优惠券信息列表
 *
 * @property CouponId 优惠券区分ID，与券码不同
 * @property CouponType 优惠券类型
 * @property CouponAmount 金额
 * @property UsedStartDate 使用开始时间
 * @property UsedEndDate 使用截止时间
 * @property RuleId 规则类型ID
 * @property EstateExtName 楼盘名称
 * @property CouponCardNo 优惠券编号
 * @property CouponCardStatus 状态
 * @property UsedDay 使用天数
 * @property PropertyName 房产名称
 * @property ProvideStatus 优惠券发放状态
 * @property ProvideStatusStr 优惠券发放状态文案
 * @property CanProvide 是否可以发放
 * @property LingQuQrCodeUrl 领券二维码图片链接
 *
 * */
@JsonClass(generateAdapter = true)
data class CouponData(
    val couponId: Int,
    val couponType: Int,
    val couponAmount: Double,
    val usedStartDate: DateTime,
    val usedEndDate: DateTime,
    val ruleId: Int,
    val estateExtName: String,
    val couponCardNo: String,
    val couponCardStatus: Int,
    val remark: String?,
    val receiveTime: DateTime?,
    val usedTime: DateTime?,
    val usedDay: Int,
    val propertyName: String?,
    val provideStatus: Int?,
    val provideStatusStr: String?,
    val canProvide: Boolean?,
    val lingQuQrCodeUrl: String?
) {
    /**
     * Builds the upper info line. Type 1 shows a validity or countdown text for status 1 and an
     * expired notice for status 9. Type 2 shows the deal validity range for status 1 and the
     * property name for status 2.
     */
    fun showTypeInfo(): String {
        return when (couponType) {
            1 -> {
                when (couponCardStatus) {
                    1 -> {
                        // The test is strict, so usedDay 8 shows the full start-end range, while
                        // usedDay 7 or less (even 0 or negative) shows the countdown text.
                        if (usedDay > 7) "带看有效期：\n" + usedStartDate.timeText + "-" + usedEndDate.timeText
                        else "${usedDay}天后过期，赶快带访提现"
                    }
                    9 -> "已过有效期"
                    else -> ""
                }
            }
            2 -> {
                when (couponCardStatus) {
                    1 -> {
                        "成交有效期：\n" + usedStartDate.timeText + "-" +
                                usedEndDate.timeText
                    }
                    // A null propertyName still returns the label, with nothing after it.
                    2 -> {
                        "房号：" + (propertyName ?: "")
                    }
                    else -> ""
                }
            }
            else -> ""
        }
    }

    /**
     * Builds the bottom text. For both types, status 1 returns the same report prompt, and the
     * remaining branches depend on the type.
     */
    fun showBottomInfo(): String {
        return when (couponType) {
            1 -> {
                when (couponCardStatus) {
                    1 -> "立刻报备"
                    // A null usedTime leaves the label with nothing after it, and no exception is
                    // thrown.
                    2 -> "激活日期：" + (usedTime?.timeText ?: "")
                    9 -> "使用有效期：" + usedStartDate.timeText + "-" +
                            usedEndDate.timeText
                    else -> ""
                }
            }
            2 -> {
                when (couponCardStatus) {
                    1 -> "立刻报备"
                    2 -> "成交有效期：" + usedStartDate.timeText + "-" +
                            usedEndDate.timeText
                    else -> ""
                }
            }
            else -> ""
        }
    }
}
