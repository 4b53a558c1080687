package com.jalratix.fangyouquan.main.ui.estate.detail

import app.fyq.ApiException as ApiError
import app.ui.ext.showToastText

/**
 * 楼盘详情页优惠数据错误处理器。
 *
 * 根据 [refresh] 参数决定错误处理策略：
 * - refresh=true：显示 Toast 提示信息
 * - refresh=false：将优惠列表重置为 null
 *
 * @param refresh 是否为刷新操作，决定错误时的处理策略
 * @param activity 楼盘详情页 Activity
 */
class CouponErrorHandler(
    private val refresh: Boolean,
    private val activity: ProjectDetailActivity
) : (ApiError?) -> Unit {
    override fun invoke(error: ApiError?) {
        // A failed refresh keeps the current coupons and only shows a toast. A null error or
        // message shows nothing.
        if (refresh) {
            error?.message?.let { activity.showToastText(it) }
        } else {
            // A failed first load clears the list instead.
            activity.mInfoAdapter.setCoupons(null)
        }
    }
}
