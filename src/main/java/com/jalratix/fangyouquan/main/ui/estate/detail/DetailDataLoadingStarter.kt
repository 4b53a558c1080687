package com.jalratix.fangyouquan.main.ui.estate.detail

/**
 * 楼盘详情数据请求开始时触发加载动画。
 *
 * @param activity 楼盘详情页 Activity
 */
class DetailDataLoadingStarter(private val activity: ProjectDetailActivity) {
    /**
     * 启动加载动画。
     */
    fun start() {
        // Shows the loading dialog; DetailDataErrorHandler.handleError is what dismisses it.
        activity.loadingDialog()
    }
}
