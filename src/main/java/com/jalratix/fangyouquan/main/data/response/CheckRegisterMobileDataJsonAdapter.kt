/*
 * Moshi adapter for CheckRegisterMobileData, mapping userType and empName to UserType and EmpName.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class CheckRegisterMobileDataJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<CheckRegisterMobileData>(moshi, "CheckRegisterMobileData", listOf(
        "UserType" to Int::class.javaObjectType, "EmpName" to String::class.java)) {
    /**
     * Both casts accept null, so a null UserType or EmpName is kept as null.
     */
    override fun create(values: Array<Any?>): CheckRegisterMobileData = values.let { v -> CheckRegisterMobileData(v[0] as Int?, v[1] as String?) }
    override fun values(value: CheckRegisterMobileData): Array<Any?> = arrayOf(value.userType, value.empName)
}
