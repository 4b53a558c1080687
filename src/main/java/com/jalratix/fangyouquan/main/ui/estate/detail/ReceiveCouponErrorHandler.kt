package com.jalratix.fangyouquan.main.ui.estate.detail

/**
 * 领取优惠请求结束时关闭加载动画。
 *
 * @param activity 楼盘详情页 Activity
 */
class ReceiveCouponErrorHandler(private val activity: ProjectDetailActivity) {
    /**
     * 关闭加载动画。
     */
    internal fun handleError() {
        // Only dismisses the loading dialog; it shows no error message itself.
        activity.dismissLoading()
    }
}
