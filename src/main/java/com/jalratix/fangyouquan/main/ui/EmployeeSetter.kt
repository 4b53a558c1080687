/*
 * Writes each employee it receives into a shared reference, so the last call wins for other
 * holders.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.data.response.EmployeeData
import kotlin.jvm.internal.Ref

/**
 * 设置员工信息
 */
class EmployeeSetter(
    private val employee: Ref.ObjectRef<EmployeeData?>,
) : (EmployeeData) -> Unit {
    override fun invoke(it: EmployeeData) {
        employee.element = it
    }
}
