/*
 * Holds a store update request (parent department, owner and signer contacts, coordinates, bank
 * and invoice details, files and dockers) that Moshi turns into JSON.
 */
package com.jalratix.fangyouquan.main.data.request

import com.jalratix.fangyouquan.main.data.response.DeptFile
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time, and each property name is used as its JSON key
 * exactly as written, so Hroc_Code, FlagBelong and FlagType keep their capitals. parentDeptId,
 * parentName, deptId, shopOwnerMobileCode and companyDockers have no defaults, so callers must
 * pass them. Null fields are left out of the output unless the Moshi instance uses serializeNulls.
 */
@JsonClass(generateAdapter = true)
data class ReqUpdateStore(
    var parentDeptId: String,
    var parentName: String?,
    var deptId: String?,
    var name: String? = null,
    val Hroc_Code: String? = null,
    var address: String? = null,
    var shopOwnerId: String? = null,
    var shopOwnerName: String? = null,
    var managerMobile:String?=null,
    var shopOwnerMobileValue: String? = null,
    var shopOwnerMobileCode: String?,
    val companyDockers: MutableList<DockerData>,
    var baiduLat: Double? = null,
    var baiduLng: Double? = null,
    var signerEmpName: String? = null,
    var signerEmpMobile: String? = null,
    var signerEmpMobileCode: String? = null,
    var legalPperson: String? = null,
    var taxIdentNumber: String? = null,
    var bankAccountOwner: String? = null,
    var bankName: String? = null,
    var bankCard: String? = null,
    var bankCity: String? = null,
    var bankArea: String? = null,
    var invoiceType: String? = null,
    var invoiceTaxRatio: Double? = null,
    var fileRelations: MutableList<DeptFile>? = null,
    val FlagBelong: Int = 2,
    val FlagType: Int = 3,
    var isNewAdd: Boolean = false,
    var oldCyrotor: String? = null,
    var isConfirmComSubmit:Boolean?=null
)
