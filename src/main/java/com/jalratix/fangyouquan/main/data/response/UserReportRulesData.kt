/*
 * Holds one report rule read from JSON and can turn it into a MenuContent.
 */
package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.MenuQuery
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserReportRulesData(
        val ruleId: Int,
        val estateExtName: String,
        val Number: Int?,
        val MingYuanExceptionHandlerCnt: Int?,
        val EnabledMingYuan: Int?
) {
    /**
     * Passes ruleId as text and estateExtName into MenuQuery; the three nullable counts are not
     * used.
     */
    fun changeMenuContent() = MenuContent(MenuQuery("", ruleId.toString(), estateExtName))
}
