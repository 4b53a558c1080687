/*
 * Holds one person entry with all six fields nullable, and formats a display label.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DockerPerson(val EmpId: String?, val EmpName: String?,val EmpNo: String?,
                         val Mobile: String?,val RoleId:Int?,val StaffId:Int?
) {

    /**
     * For example, "Li" with Mobile "123" gives "Li (123)"; an empty Mobile gives "Li " with a
     * trailing space, and a null EmpName prints as "null".
     */
    fun nameAndPhone(): String =   EmpName+" "+if(Mobile.isNullOrEmpty()) "" else "($Mobile)"

}
