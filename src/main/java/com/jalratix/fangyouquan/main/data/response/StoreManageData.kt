package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses property names as JSON keys, so renaming a property breaks
 * parsing.
 */
@JsonClass(generateAdapter = true)
data class StoreManageData(
    val BlackListStatus: Int?,
    val CanDelete: Boolean?,
    val CityName: String?,
    val CompanyName: String?,
    val ContractNo: String?,
    val ContractStatus: Int?,
    val ContractStatusStr: String?,
    val FullContractSubject: String?,
    val deptId: String?,
    val DeptPath: String?,
    val DockerStatus: Int?,
    val EmpName: String?,
    val EndDate: DateTime?,
    val FileStatus: Int?,
    val HasPlaceFileRecord: Int?,
    val Hroc_Code: String?,
    val IsStopCooperate: Int?,
    val ManagementInfo: String?,
    val MaxPrepaymentAmount: Int?,
    val ParentDeptId: String?,
    val ParentPath: String?,
    val StartDate: DateTime?,
    val StoreFrozenCount: Int?,
    val storeName: String?,
    val StoreStatus: Int?,
    val WFType: Int?,
    val WFTypeValue: String?,
    val Address: String?,
    val IsEditStore: Boolean?,
    val baiduLng: Double?,
    val baiduLat: Double?,
    val StoreDockers: List<DockerData>?,
    val IsSeeDetail: Boolean?
) {

    /**
     * Builds the label, a colon, then the dockers' EmpName values joined by commas. With no
     * dockers the result ends at the colon.
     */
    fun showStoreDocker() = StringBuilder().run {
        append("对接人")
        // A null StoreDockers becomes an empty list, and null entries that JSON parsing can leave
        // in the list are dropped.
        val t : List<DockerData> = StoreDockers?.filterNotNull() ?: listOf()
        append(":" + t.joinToString(",") { it.empName })
        toString()
    }
}
