package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.ProjectCouponData

/**
 * 楼盘详情页优惠列表处理器。
 *
 * 将 Response 中的优惠列表更新到顶部介绍板块。
 * 根据 [refresh] 参数决定是否执行 onDone 回调。
 *
 * @param refresh 是否为刷新操作，为 true 时执行 onDone 回调
 * @param activity 楼盘详情页 Activity
 * @param onDone 刷新操作完成后的回调
 */
class CouponListUpdater(
    private val refresh: Boolean,
    private val activity: ProjectDetailActivity,
    private val onDone: (() -> Unit)?
) : (List<ProjectCouponData>) -> Unit {
    override fun invoke(coupons: List<ProjectCouponData>) {
        // Both branches set the coupons. refresh only decides whether onDone runs afterwards; a
        // null onDone is skipped.
        if (refresh) {
            activity.mInfoAdapter.setCoupons(coupons)
            // Runs after the adapter has been given the new list.
            onDone?.invoke()
        } else {
            activity.mInfoAdapter.setCoupons(coupons)
        }
    }
}
