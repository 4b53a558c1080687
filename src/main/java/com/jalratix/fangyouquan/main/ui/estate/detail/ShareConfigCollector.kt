package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.PostConfigAndShareData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 接收楼盘海报分享配置 Flow 的收集器，在楼盘详情页收到分享配置后继续执行海报分享流程。
 *
 * @param employee 当前业务员数据
 * @param shareTitle 分享标题
 * @param activity 楼盘详情页 Activity
 * @param estateDetail 楼盘详情数据
 */
class ShareConfigCollector(
    private val employee: EmployeeData,
    private val shareTitle: String,
    private val activity: ProjectDetailActivity,
    private val estateDetail: EstateDetailData
) : FlowCollector<PostConfigAndShareData> {

    override suspend fun emit(value: PostConfigAndShareData) {
        handleShareConfig(value)
    }

    /**
     * 处理楼盘海报分享配置。
     *
     * shareBean 非 null 时，填充 employee.estateSorting 和 shareTitle，
     * 再调用主页面展示分享海报的方法。
     *
     * @param data 分享配置数据
     */
    private suspend fun handleShareConfig(data: PostConfigAndShareData) {
        // When shareBean is null the whole emission is dropped: employee is left unchanged and no
        // poster is shown.
        data.shareBean?.let {
            // This changes the employee object passed in before it is handed on. A null postConfig
            // sets estateSorting to null; the old value is not kept.
            employee.estateSorting = data.postConfig?.estate
            it.shareTitle = shareTitle
            activity.showSharePoster(employee, estateDetail, it)
        }
    }
}
