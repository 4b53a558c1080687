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
 * The var fields, including isExpand, are constructor properties, so changing them alters equals
 * and hashCode. isExpand defaults to false when JSON omits it.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class CompanyData(
        val DeptId: String,
        val DeptPath: String,
        val CityName: String?,
        val Hroc_Code: String?,
        val Name: String,
        val ParentDeptId: String?,
        val ParentPath: String?,
        val ParentName: String?,
        val IsSigned: Int?,
        val CompanyType: String?,
        val CompanyTypeText: String?,
        val CompanyName: String?,
        val Address: String?,
        val FlagType: Int,
        val FlagBelong: Int?,
        val ManagerEmpId: String?,
        val ManagerMobile: String?,
        val ManagerMobileValue: String?,
        val ManagerMobileCode: String?,
        val Intro: String?,
        val FileId: String?,
        val FileUrl: String?,
        val FilePathUrl: String?,
        val ShopOwnerId: String?,
        val ShopOwnerName: String?,
        val ShopOwnerMobile: String?,
        val ShopOwnerMobileValue: String?,
        val ShopOwnerMobileCode: String?,
        val ManagementInfo: String?,
        val DockerName: String?,
        val DockerMobile: String?,
        val CompanyDockers: List<DockerData>?,
        val CanEdit: Boolean?,
        val CanDelete: Boolean?,
        val HasMore: Boolean?,
        val CanAddEmployee: Boolean?,
        val IsHaveNext: Boolean?,
        val BaiduLng: Double?,
        val BaiduLat: Double?,
        val LegalPperson: String?,
        val SignerEmpName: String?,
        val SignerEmpMobile: String?,
        val TaxIdentNumber: String?,
        var BankAccountOwner: String? = null,
        val BankName: String?,
        val BankCard: String?,
        val BankCity: String?,
        val BankArea: String?,
        val InvoiceType: String?,
        val InvoiceTaxRatio: Double?,
        val FileRelations: List<DeptFile>?,
        val OldCyrotor: String?,
        val ContractStatus: String?,
        val ContractStatusStr: String?,
        val StartDate: String?,
        val EndDate: String?,
        val ContractNo: String?,
        val FullContractSubject: String?,
        val HasPlaceFileRecord: Int?,
        val StatusContent: String?,
        val WFTypeValue: String?,
        val WFType: String?,
        val RecodeType: Int?,
        val IsHaveAncillaryContentBtn: Boolean?,
        val AncillaryContentUrl: String?,
        val IsHaveFollowBtn: Boolean?,
        var IsStopCooperate: Int?,
        val StoreType: Int?,
        val StoreBtnConfigs : List<StoreBtnConfig>?,
        var isExpand: Boolean = false,
        val DockerChangeDays: Int?,
) : Parcelable {

    private fun getBankAddress(): String {
        return StringBuilder().apply {
            append(BankCity.orEmpty())
            // "市" is added only when BankCity was non-empty, because the builder holds nothing
            // else yet. For example, "上海" and "浦东" give "上海市浦东区", and a null city with "浦东" gives
            // "浦东区".
            if (isNotEmpty()) append("市")
            if (BankArea.isNullOrEmpty().not()) append("${BankArea}区")
        }.toString()
    }

    private fun invoiceStringType(): String {
        // A null or unrecognised InvoiceType maps to an empty string, so the invoice row shows a
        // blank value instead of failing.
        return when (InvoiceType) {
            "1" -> "增值税专用发票"
            "2" -> "增值税普通发票"
            else -> ""
        }
    }

    fun changeStoreSaveAndEditData() : StoreSaveAndEditData {
        // The parent department becomes the company on the edit form. A null DockerChangeDays is
        // sent as 0.
        return StoreSaveAndEditData(
                DeptId = DeptId,
                DeptPath = DeptPath,
                Name = Name,
            WFType = WFType,
            WFTypeValue = WFTypeValue,
            RecodeType = RecodeType,
            CompanyName = ParentName,
            CompanyId = ParentDeptId,
            StoreType = StoreType,
            DockerChangeDays = DockerChangeDays ?: 0,
        )
    }

    fun nameAndPhone(name: String?, phone: String?) =
            SpanUtils.instance.joinWithSymbol(name, "/", phone)


    fun otherInfo(): MutableList<DetailItemData> {
        // The rows are shown in the order they are added. Null fields appear as empty strings, not
        // as missing rows.
        return mutableListOf<DetailItemData>().apply {
            add(DetailItemData(title = "签章代表", value = nameAndPhone(SignerEmpName, SignerEmpMobile)))
            add(DetailItemData(title = "纳税识别号",value = TaxIdentNumber.orEmpty()))
            add(DetailItemData(title = "开户名称",value = BankAccountOwner.orEmpty()))
            add(DetailItemData(title = "开户行",value = BankName.orEmpty()))
            add(DetailItemData(title = "开户行账号",value = BankCard.orEmpty()))
            add(DetailItemData(title = "银行地址",value = getBankAddress()))
        }
    }

    fun storeInfoList(): MutableList<DetailItemData> {
        return mutableListOf<DetailItemData>().apply {
            //get color of 0XFF0B6BFF
            val companyTextColor = Color.parseColor("#0B6BFF")
            add(DetailItemData(title = "所属公司",value = CompanyName.orEmpty(),
                    valueForeGroundColor = companyTextColor, valueMaxLine = 13))
            add(DetailItemData(title = "门店全称",value = Name, iconRes = ResourceIdMap.itemIcon, valueMaxLine = 1,
                    endIconText = if (HasPlaceFileRecord == 1) "已入库" else "未入库"))
            add(DetailItemData(title = "机构码",value = Hroc_Code.orEmpty(), iconRes = ResourceIdMap.itemIcon,
                    valueMaxLine = 2))
            add(DetailItemData(title = "门店地址",value = Address.orEmpty(), iconRes = ResourceIdMap.addressIcon,
                    valueMaxLine = 3))
            add(DetailItemData(title = "店长",value = nameAndPhone(ShopOwnerName, ShopOwnerMobile),
                    iconRes = ResourceIdMap.itemIcon, valueMaxLine = 4,
                    endIconRes = ResourceIdMap.phoneIcon, endIconSize = 14))
            add(DetailItemData(title = "法人",value = LegalPperson.orEmpty(), iconRes = ResourceIdMap.itemIcon,
                    valueMaxLine = 5))
            // The name and mobile are joined with no separator here, unlike the "/" used by
            // nameAndPhone.
            add(DetailItemData(title = "对接人", value = DockerName.orEmpty() + DockerMobile.orEmpty()))
            add(DetailItemData(title = "发票类型",value = invoiceStringType()))
            // A null ratio shows as "0.0%", and 6.0 shows as "6.0%".
            add(DetailItemData(title = "税率",value = "${InvoiceTaxRatio ?: 0.0}%"))
        }
    }
}
