/*
 * Moshi-parsed server lists of filter options, which ancillaryData turns into ordered, titled
 * groups of options.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AncillaryConfigData(
    val MainEstTypeList: List<AncillaryConfig>?, // 主营物业
    val IntentionLevelList: List<AncillaryConfig>?, // 意向等级
    val AbilityLevelList: List<AncillaryConfig>?, // 能力等级
    val HasEntityList: List<AncillaryConfig>?, // 有无实体
    val FrameworkInfoList: List<AncillaryConfig>?, // 公司架构
    val ManagementInfoList: List<AncillaryConfig>?, // 经营状况
) {
    /**
     * Appends a titled group only when its data is non-null and non-empty, so a missing or empty
     * server list yields no group.
     */
    private fun packageData(
        name: String,
        data: List<AncillaryConfig>?,
        list: MutableList<Pair<String, List<AncillaryConfig>>>
    ) {
        if (!data.isNullOrEmpty()) list.add(name to data)
    }

    /**
     * The order of the packageData calls sets the group order; when isSelectStore is false, three
     * fixed two-option groups (values "1" and "0") follow the six server groups, so six empty
     * server lists still give three groups.
     */
    fun ancillaryData(isSelectStore: Boolean): List<Pair<String, List<AncillaryConfig>>> {
        val list = arrayListOf<Pair<String, List<AncillaryConfig>>>()

        packageData("主营物业", MainEstTypeList, list)
        packageData("意向等级", IntentionLevelList, list)
        packageData("能力等级", AbilityLevelList, list)
        packageData("有无实体", HasEntityList, list)
        packageData("公司架构", FrameworkInfoList, list)
        packageData("经营状况", ManagementInfoList, list)

        // These option lists are built fresh on each call, so selectValue changes made on one
        // result never appear in a later call's result.
        if (!isSelectStore) {
            packageData(
                "是否入库", listOf(
                    AncillaryConfig(false, "已入库", "1"),
                    AncillaryConfig(false, "未入库", "0")
                ), list
            )
            packageData(
                "是否黑名单", listOf(
                    AncillaryConfig(false, "是", "1"),
                    AncillaryConfig(false, "否", "0")
                ), list
            )
            packageData(
                "是否老中原", listOf(
                    AncillaryConfig(false, "是", "1"),
                    AncillaryConfig(false, "否", "0")
                ), list
            )
        }
        return list
    }
}
