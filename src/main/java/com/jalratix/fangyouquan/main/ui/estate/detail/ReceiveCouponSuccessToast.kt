package com.jalratix.fangyouquan.main.ui.estate.detail

import app.ui.ext.showToastText

/**
 * 领取优惠成功回调。
 *
 * 领取成功后显示 Toast 并刷新优惠列表。
 *
 * @param activity 楼盘详情页 Activity
 * @param onDone 优惠列表刷新完成后的回调
 */
class ReceiveCouponSuccessToast(
    private val activity: ProjectDetailActivity,
    private val onDone: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // The Boolean result is ignored, so any successful response shows this toast.
        activity.showToastText("领取成功")
        // Uses refresh=true, so onDone runs once the list is updated.
        activity.getProjectCoupon(true, onDone)
    }
}
