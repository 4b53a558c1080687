package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.ProjectCouponData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

/**
 * 接收优惠列表 Flow 的收集器，成功时更新顶部介绍板块。
 *
 * @param activity 楼盘详情页 Activity
 * @param refresh 是否为刷新操作，控制错误处理策略
 * @param onDone 刷新操作完成后的回调
 */
class CouponResponseCollector(
    private val activity: ProjectDetailActivity,
    private val refresh: Boolean,
    private val onDone: (() -> Unit)?
) : FlowCollector<Response<List<ProjectCouponData>>> {
    override suspend fun emit(value: Response<List<ProjectCouponData>>) {
        handleCouponResponse(value)
    }

    /**
     * 处理优惠列表数据。
     *
     * 成功时将优惠列表更新到顶部介绍板块，刷新操作额外执行 onDone 回调；
     * 失败时根据 [refresh] 参数决定错误处理策略（Toast 提示 / 重置为 null）。
     *
     * @param response 优惠列表数据
     */
    private suspend fun handleCouponResponse(response: Response<List<ProjectCouponData>>){
        // The same refresh flag drives both handlers. A failed refresh never calls onDone and
        // keeps the current coupons. A failed first load clears the list without a toast.
        activity.resultProcessing(
            response,
            CouponListUpdater(refresh, activity, onDone),
            errorCallBack = CouponErrorHandler(refresh, activity)
        )
    }
}
