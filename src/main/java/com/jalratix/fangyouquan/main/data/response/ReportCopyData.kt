/*
 * Holds a copied report's applicant, customer and visitor details, with every field nullable, and
 * converts them into the report screen's customer and visitor models.
 */
package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.ui.report.EditCustomerInfo
import com.jalratix.fangyouquan.main.ui.report.VisInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportCopyData(
    val applyEmpMobile: String?,
    val applyEmpName: String?,
    val applyStaffId: Int?,
    val applyEmpMobileCode: String?,
    val storeName: String?,
    val comName: String?,
    val customerName: String?,
    val estateExtName: String?,
    var mobile: String?,
    val mobileCode: String?,
    var mobileValue: String?,
    val ruleId: Int?,
    val visitEmpMobile: String?,
    val visitEmpName: String?,
    val visitMobileCode: String?,
    val visitMobileValue: String?,
){
    /**
     * Any phone value containing '*' is blanked to an empty string; a null value passes through as
     * null, because toString() gives "null", which has no asterisk.
     */
    fun changeEditCustomerInfo(): EditCustomerInfo {
        return EditCustomerInfo(true, customerName,
            if(mobile.toString().contains("*")){
                ""
            }else{
                mobile
            }
            , mobileCode,if(mobileValue.toString().contains("*")){
        ""
    }else{
        mobileValue
    }
            , null, ArrayList())
    }

    fun changeVisInfo():VisInfo?{
        // Returns null only when all three visitor fields are null or empty, so one filled field
        // is enough to build a VisInfo.
        return if (visitEmpName.isNullOrEmpty() && visitMobileCode.isNullOrEmpty() && visitMobileValue.isNullOrEmpty() ){
            null
        }else{
            VisInfo(visitEmpName, visitMobileCode,visitMobileValue, null,2)
        }

    }
}
