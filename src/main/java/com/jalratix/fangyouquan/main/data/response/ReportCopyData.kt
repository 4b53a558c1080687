package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.ui.report.EditCustomerInfo
import com.jalratix.fangyouquan.main.ui.report.VisInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportCopyData(
    val ApplyEmpMobile: String?,
    val ApplyEmpName: String?,
    val ApplyStaffId: Int?,
    val ApplyEmpMobileCode: String?,
    val StoreName: String?,
    val ComName: String?,
    val CustomerName: String?,
    val EstateExtName: String?,
    var Mobile: String?,
    val MobileCode: String?,
    var MobileValue: String?,
    val RuleId: Int?,
    val VisitEmpMobile: String?,
    val VisitEmpName: String?,
    val VisitMobileCode: String?,
    val VisitMobileValue: String?,
){
    /**
     * A number containing "*" becomes "". A null stays null, because its string form "null" has no
     * "*".
     */
    fun changeEditCustomerInfo(): EditCustomerInfo {
        return EditCustomerInfo(true, CustomerName,
            if(Mobile.toString().contains("*")){
                ""
            }else{
                Mobile
            }
            , MobileCode,if(MobileValue.toString().contains("*")){
        ""
    }else{
        MobileValue
    }
            , null, ArrayList())
    }

    fun changeVisInfo():VisInfo?{
        // Returns null only when all three visit fields are null or empty. Any one being set
        // builds a VisInfo.
        return if (VisitEmpName.isNullOrEmpty() && VisitMobileCode.isNullOrEmpty() && VisitMobileValue.isNullOrEmpty() ){
            null
        }else{
            VisInfo(VisitEmpName, VisitMobileCode,VisitMobileValue, null,2)
        }

    }
}
