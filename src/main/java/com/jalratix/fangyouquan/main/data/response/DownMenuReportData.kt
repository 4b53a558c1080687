/*
 * Holds an estate name, an estate id and a rule id, all declared non-null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownMenuReportData(val EstateExtName: String,val EstateId:String,val RuleId:Int){



}
