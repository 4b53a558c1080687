package com.jalratix.fangyouquan.main.ui.estate.detail

/**
 * 楼盘详情数据请求结束时关闭加载动画。
 *
 * @param activity 楼盘详情页 Activity
 */
class DetailDataErrorHandler(private val activity: ProjectDetailActivity) {
    /**
     * 关闭加载动画。
     */
    fun handleError() {
        // Only dismisses the loading dialog; it shows no error message itself.
        activity.dismissLoading()
    }
}
