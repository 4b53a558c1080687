package com.jalratix.fangyouquan.main.data.request

import com.jalratix.fangyouquan.main.data.response.DeptFile
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqUpdateStore(
    var ParentDeptId: String,
    var ParentName: String?,
    var DeptId: String?,
    var Name: String? = null,
    val Hroc_Code: String? = null,
    var Address: String? = null,
    var ShopOwnerId: String? = null,
    var ShopOwnerName: String? = null,
    var ManagerMobile:String?=null,
    var ShopOwnerMobileValue: String? = null,
    var ShopOwnerMobileCode: String?,
    val CompanyDockers: MutableList<DockerData>,
    var BaiduLat: Double? = null,
    var BaiduLng: Double? = null,
    var SignerEmpName: String? = null,
    var SignerEmpMobile: String? = null,
    var SignerEmpMobileCode: String? = null,
    var LegalPperson: String? = null,
    var TaxIdentNumber: String? = null,
    var BankAccountOwner: String? = null,
    var BankName: String? = null,
    var BankCard: String? = null,
    var BankCity: String? = null,
    var BankArea: String? = null,
    var InvoiceType: String? = null,
    var InvoiceTaxRatio: Double? = null,
    var FileRelations: MutableList<DeptFile>? = null,
    val FlagBelong: Int = 2,
    val FlagType: Int = 3,
    var isNewAdd: Boolean = false,
    var OldCyrotor: String? = null,
    var IsConfirmComSubmit:Boolean?=null
)
