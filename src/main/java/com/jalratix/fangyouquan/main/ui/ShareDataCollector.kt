/*
 * Takes combined poster configuration and share data, joins it with the employee, estate and title
 * held in shared references, and opens the poster dialog.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.PostConfigAndShareData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集分享数据并显示海报对话框
 */
class ShareDataCollector(
    private val employeeRef: Ref.ObjectRef<EmployeeData?>,
    private val estateRef: Ref.ObjectRef<EstateDetailData?>,
    private val shareTitleRef: Ref.ObjectRef<String>,
    private val activity: WebActivity
) : FlowCollector<PostConfigAndShareData> {
    override suspend fun emit(value: PostConfigAndShareData) {
        val postConfig = value.postConfig
        val shareBean = value.shareBean
        val employee = employeeRef.element
        val estate = estateRef.element
        // If the share bean, employee or estate is still null, the value is dropped silently, so
        // the references must be filled before a value arrives.
        if (shareBean == null || employee == null || estate == null) return
        // A null poster configuration clears the employee's estate sorting.
        employee.estateSorting = postConfig?.estate
        shareBean.shareTitle = shareTitleRef.element
        activity.showSharePosterDialog(employee, estate, shareBean)
    }
}
