/*
 * Holds one store or department record that Moshi parses from JSON and that can be passed between
 * Android components as a Parcelable. Besides carrying fields, the record turns itself into
 * label/value rows of DetailItemData for display: otherInfo builds the signing and banking rows,
 * and storeInfoList builds the store rows with icons and click types. Both share nameAndPhone for
 * combined contact text. changeStoreSaveAndEditData copies a subset of the fields into a
 * StoreSaveAndEditData. Only bankAccountOwner, isStopCooperate and isExpand are var, so they can
 * change after parsing.
 */
package com.jalratix.fangyouquan.main.data.response

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import model.data.DetailItemData
import res.ResourceIdMap
import app.activity.ktx.SpanUtils

/**
 * Only bankAccountOwner and isExpand have defaults and may be left out of the JSON. Nullable
 * properties that are absent become null. Non-null properties without a default, such as deptId,
 * name or flagType, must be present or the generated adapter fails.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class CompanyData(
        val deptId: String,
        val deptPath: String,
        val cityName: String?,
        val hroc_Code: String?,
        val name: String,
        val parentDeptId: String?,
        val parentPath: String?,
        val parentName: String?,
        val IsSigned: Int?,
        val companyType: String?,
        val companyTypeText: String?,
        val companyName: String?,
        val address: String?,
        val flagType: Int,
        val flagBelong: Int?,
        val managerEmpId: String?,
        val managerMobile: String?,
        val managerMobileValue: String?,
        val managerMobileCode: String?,
        val intro: String?,
        val fileId: String?,
        val fileUrl: String?,
        val filePathUrl: String?,
        val shopOwnerId: String?,
        val shopOwnerName: String?,
        val shopOwnerMobile: String?,
        val shopOwnerMobileValue: String?,
        val shopOwnerMobileCode: String?,
        val managementInfo: String?,
        val dockerName: String?,
        val dockerMobile: String?,
        val companyDockers: List<DockerData>?,
        val canEdit: Boolean?,
        val canDelete: Boolean?,
        val hasMore: Boolean?,
        val canAddEmployee: Boolean?,
        val isHaveNext: Boolean?,
        val baiduLng: Double?,
        val baiduLat: Double?,
        val legalPperson: String?,
        val signerEmpName: String?,
        val signerEmpMobile: String?,
        val taxIdentNumber: String?,
        var bankAccountOwner: String? = null,
        val bankName: String?,
        val bankCard: String?,
        val bankCity: String?,
        val bankArea: String?,
        val invoiceType: String?,
        val invoiceTaxRatio: Double?,
        val fileRelations: List<DeptFile>?,
        val oldCyrotor: String?,
        val contractStatus: String?,
        val contractStatusStr: String?,
        val startDate: String?,
        val endDate: String?,
        val contractNo: String?,
        val fullContractSubject: String?,
        val hasPlaceFileRecord: Int?,
        val statusContent: String?,
        val wFTypeValue: String?,
        val wFType: String?,
        val recodeType: Int?,
        val IsHaveAncillaryContentBtn: Boolean?,
        val ancillaryContentUrl: String?,
        val IsHaveFollowBtn: Boolean?,
        var isStopCooperate: Int?,
        val storeType: Int?,
        val storeBtnConfigs : List<StoreBtnConfig>?,
        var isExpand: Boolean = false,
        val DockerChangeDays: Int?,
) : Parcelable {

    // Builds the bank address from city and area, adding each suffix only when its part is
    // present. For example, city "A" with area null gives "A市", city null with area "B" gives
    // "B区", and both empty gives an empty string.
    private fun getBankAddress(): String {
        return StringBuilder().apply {
            append(bankCity.orEmpty())
            // isNotEmpty checks the builder, which holds only the city at this point, so the city
            // suffix is added only when the city text was non-empty.
            if (isNotEmpty()) append("市")
            if (bankArea.isNullOrEmpty().not()) append("${bankArea}区")
        }.toString()
    }

    // Maps invoiceType code "1" or "2" to its invoice label. Any other value, including null,
    // gives an empty string, so the invoice row shows blank.
    private fun invoiceStringType(): String {
        return when (invoiceType) {
            "1" -> "增值税专用发票"
            "2" -> "增值税普通发票"
            else -> ""
        }
    }

    // Copies the identity, workflow and parent fields into the save/edit model. parentDeptId
    // becomes parentId, and a null DockerChangeDays becomes 0, because the target takes a plain
    // value there.
    fun changeStoreSaveAndEditData() : StoreSaveAndEditData {
        return StoreSaveAndEditData(
                deptId = deptId,
                deptPath = deptPath,
                name = name,
            WFType = wFType,
            WFTypeValue = wFTypeValue,
            RecodeType = recodeType,
            parentName = parentName,
            parentId = parentDeptId,
            storeType = storeType,
            dockerChangeDays = DockerChangeDays ?: 0,
        )
    }

    // Joins name and phone with "/" through SpanUtils.joinWithSymbol. How null parts are handled
    // is left to that helper.
    fun nameAndPhone(name: String?, phone: String?) =
            SpanUtils.joinWithSymbol(name, "/", phone)


    // Returns six rows in a fixed order. Null fields show as empty strings through orEmpty, and
    // the bank address row comes from getBankAddress.
    fun otherInfo(): MutableList<DetailItemData> {
        return mutableListOf<DetailItemData>().apply {
            add(DetailItemData(leftName = "签章代表", rightName = nameAndPhone(signerEmpName, signerEmpMobile)))
            add(DetailItemData(leftName = "纳税识别号",rightName = taxIdentNumber.orEmpty()))
            add(DetailItemData(leftName = "开户名称",rightName = bankAccountOwner.orEmpty()))
            add(DetailItemData(leftName = "开户行",rightName = bankName.orEmpty()))
            add(DetailItemData(leftName = "开户行账号",rightName = bankCard.orEmpty()))
            add(DetailItemData(leftName = "银行地址",rightName = getBankAddress()))
        }
    }

    // Returns nine rows in a fixed order. The onClickType and imageClickType values are only
    // passed through, so whatever consumes the list must dispatch on those same numbers.
    fun storeInfoList(): MutableList<DetailItemData> {
        return mutableListOf<DetailItemData>().apply {
            //get color of 0XFF0B6BFF
            val companyTextColor = Color.parseColor("#0B6BFF")
            add(DetailItemData(leftName = "所属公司",rightName = companyName.orEmpty(),
                    colorId = companyTextColor, onClickType = 13))
            // The status text is "已入库" only when hasPlaceFileRecord is exactly 1. A null or any
            // other value shows "未入库".
            add(DetailItemData(leftName = "门店全称",rightName = name, iconId = ResourceIdMap.itemIcon, onClickType = 1,
                    extendString = if (hasPlaceFileRecord == 1) "已入库" else "未入库"))
            add(DetailItemData(leftName = "机构码",rightName = hroc_Code.orEmpty(), iconId = ResourceIdMap.itemIcon,
                    onClickType = 2))
            add(DetailItemData(leftName = "门店地址",rightName = address.orEmpty(), iconId = ResourceIdMap.addressIcon,
                    onClickType = 3))
            add(DetailItemData(leftName = "店长",rightName = nameAndPhone(shopOwnerName, shopOwnerMobile),
                    iconId = ResourceIdMap.itemIcon, onClickType = 4,
                    imageIcon = ResourceIdMap.phoneIcon, imageClickType = 14))
            add(DetailItemData(leftName = "法人",rightName = legalPperson.orEmpty(), iconId = ResourceIdMap.itemIcon,
                    onClickType = 5))
            // Name and mobile are joined here with no separator, unlike the rows built with
            // nameAndPhone.
            add(DetailItemData(leftName = "对接人", rightName = dockerName.orEmpty() + dockerMobile.orEmpty()))
            add(DetailItemData(leftName = "发票类型",rightName = invoiceStringType()))
            // A null tax ratio shows as "0.0%". A ratio of 6.0 shows as "6.0%", since the Double
            // is printed as is.
            add(DetailItemData(leftName = "税率",rightName = "${invoiceTaxRatio ?: 0.0}%"))
        }
    }
}
