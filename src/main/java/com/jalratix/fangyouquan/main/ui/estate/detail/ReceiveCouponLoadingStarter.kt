package com.jalratix.fangyouquan.main.ui.estate.detail

/**
 * 领取优惠请求开始时触发加载动画。
 *
 * @param activity 楼盘详情页 Activity
 */
class ReceiveCouponLoadingStarter(private val activity: ProjectDetailActivity) {
    /**
     * 启动加载动画。
     */
    internal fun start() {
        // Shows the loading dialog; ReceiveCouponErrorHandler.handleError is what dismisses it.
        activity.loadingDialog()
    }
}
