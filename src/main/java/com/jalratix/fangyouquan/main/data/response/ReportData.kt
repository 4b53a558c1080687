/*
 * Holds one report record as a set of mostly nullable fields and moves it between Android
 * components as a Parcelable whose encoding is written out by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. A nullable number,
 * boolean, date, object or list is preceded by an int flag (0 for null, 1 for present). Strings go
 * through writeString and readString with no flag, and lists carry their size before their
 * elements. packageReportDetailData walks ReportKeyValueContent and changes its items in place,
 * setting display flags and appending tag entries from this record's status fields and the
 * caller's ReportType, while changeToEditCommentReq and isYDReport only read those fields.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.jalratix.fangyouquan.main.data.request.EditCommentReq
import com.jalratix.fangyouquan.main.data.request.ReportDetailData
import com.jalratix.fangyouquan.main.data.request.ReportKeyValue
import com.squareup.moshi.JsonClass
import enums.ReportType
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi generates the JSON adapter for this class from its constructor. IsShowAllPhoneNumber is
 * the only non-null property without a default, so JSON that lacks it or holds null for it fails
 * to parse. When absent, isOpen and reportStatusContentList fall back to false and null. The var
 * properties can be changed after parsing, which is why writeToParcel reads them with !! after its
 * null checks.
 */
@JsonClass(generateAdapter = true)
data class ReportData(
    val ruleId: Int?,
    val referralId: String?,
    val CanEdit: Int?,
    val companyDockers: List<DockerData>?,
    val reportDockerList: List<ReportDockerData>?,
    val companyName: String?,
    val ContactNumber: String?,
    val ContactNumberValue: String?,
    val ContactNumberCode: String?,
    val custName: String?,
    val customerId: String?,
    val DoIconUrl: String?,
    val DoEmpId: String?,
    val DoStaffId: Int?,
    val DoEmpName: String?,
    val IsShowChannelEvaluation: Boolean?,
    val IsShowReportEvaluation: Boolean?,
    val customerCode: String?,
    val ECBID_Apply: String?,
    val empName: String?,
    val estateExtName: String?,
    val FYQStatus: Int?,
    val FYQStatusStr: String?,
    val HasDealSys: Int?,
    val LastAmountDate: DateTime?,
    val RecordDate: DateTime?,
    val ReferralReceptionDate: DateTime?,
    val mobile: String?,
    val ModDate: DateTime?,
    val name: String?,
    val PaperDate: DateTime?,
    val IsShowAllPhoneNumber: Boolean,
    val QRCodeUrl: String?,
    val RecordRemark: String?,
    val Sex: Int?,
    val ValidDate: DateTime?,
    var isOpen: Boolean = false,
    var reportStatusContentList: List<ReportStatusData>? = null,
    val visitEmpName: String?,
    val visitEmpMobile: String?,
    val ExpectedVisitTime: String?,
    val shareUrl: String?,
    val IsCompanyDockerBtnShow: Boolean?,
    val ReportOtherRemarkList: List<ReportRemarkData>?,
    val accid: String?,
    val isHaveDealCoupon: Boolean?,
    val DealCouponStr: String?,
    val MustConfirmReg: Int?,
    val IsReceive: Int?,
    val ReceiveEmpName: String?,
    val ReceiveTime: String?,
    val partyACodeShareUrl: String?,
    val StaffUploadFile: Int?,
    val StaffNewUploadFile: Int?,
    val showFYQQrCode: Int?,
    val ContractDate: DateTime?,
    val RealRenGouDate: DateTime?,
    var DealCouponStatus: Int?,
    val StatusContent: String?,
    val talkContentStr: String?,
    val IsRegisterDemand: Int?,
    val isOnlineSee: Int?,
    val confirmBillUrl: String?,
    val IsStartOnlineSee: Int?,
    val RuleSalesStaffId: Int?,
    val SeeDisputeUrl: String?,
    val OnlineStatus: Int?,
    val VisitExpireDays: String?,
    val ShowEnterReportWord: String?,
    var ReportKeyValueContent: List<ReportDetailData>?,
    val YdRuleTyCompanyName: String?,
    val YdStaffTyCompanyName: String?,
    val YdStaffId: Int?,
    val ydStaffName: String?,
    val YdStaffMobile: String?,
    val YdStaffTyCompanyPath: String?,
    val ydStaffCompanyName: String?,
    val ydStaffStoreName: String?,
    val YdReportType: Int?,
    val checkPersons: List<DockerData>?,
    val VisitDoEmp: ReportDockerData?,
    var isCopy: Int?,
    var CopyEmpName: String?,
    var isShareToWx: Int?,
    var shareEmpName: String?,
    val HanderType: Int?,
    val MingYuanDoStatus: Int?,
    val MingYuanMobileStatus: Int?,
    val mingYuanErrorRemark: String?,
    val MingYuanDealStatusStr: String?,
    val mingYuanRuleName: String?,
    val InvalidRemark: String?
) : Parcelable{
    // Builds the comment request from the visit handler and this report. The type argument becomes
    // the request's source and the report's own FYQStatus its FYQStatus, as in
    // ReportDockerData.changeToEditCommentReq. The name falls back from dockerEmpName to empName.
    // With no VisitDoEmp, the first three values are null. Report and visit times are the dates'
    // timeText, and null when a date is null.
    fun changeToEditCommentReq(type: Int, isChannel: Boolean): EditCommentReq{
        // The first three arguments are positional, so their order has to match EditCommentReq's
        // first three parameters; the rest are named and can be reordered freely. ContactNumber,
        // not mobile or ContactNumberValue, becomes the customer mobile, and estateExtName becomes
        // ruleName.
        return EditCommentReq(
            VisitDoEmp?.iconUrl,
            VisitDoEmp?.dockerEmpName ?:VisitDoEmp?.empName,
            VisitDoEmp?.staffId,
            ReferralCustMobile = ContactNumber,
            ReferralCustName = custName,
            referralId = referralId,
            ReferralTime = RecordDate?.timeText,
            RuleId = ruleId,
            ruleName = estateExtName,
            source = type,
            FYQStatus = FYQStatus,
            VisitTime = ReferralReceptionDate?.timeText,
            isChannel = isChannel
        )
    }

    // True only when YdReportType is exactly 2. Null, 0 or any other value gives false, because
    // comparing a null Int? with == to 2 is false rather than an error.
    fun isYDReport() = YdReportType == 2

    // Returns the same list it changed, or null with nothing done when ReportKeyValueContent is
    // null. With the default null type, none of the type-specific conditions can match. In that
    // case isShowEnterReport depends only on ShowEnterReportWord being non-empty, the other four
    // flags come out false, and only the "Dai" entry can be appended. The changes go straight into
    // the shared ReportDetailData items and their childrens lists, so anything else holding this
    // list sees them.
    fun packageReportDetailData(type: ReportType?=null) = ReportKeyValueContent?.apply {
        // Only items whose styleName is "OneLineCust" or "CustNameSex" are touched. Every other
        // item, including one with a null styleName, is left as it was.
        forEach { item ->
            if (listOf(
                    "OneLineCust",
                    "CustNameSex"
                ).contains(item.styleName)){
                //代
                val list = item.childrens
                // Shown unless the view is Customer with FYQStatus at 70 or above, and only when
                // ShowEnterReportWord is non-empty; a null FYQStatus counts as 0 here. For
                // example, Customer with FYQStatus 70 gives false, and Customer with FYQStatus 60
                // and a non-empty word gives true. VisitorManager with an empty or null word gives
                // false.
                item.isShowEnterReport = (type == ReportType.Customer && (FYQStatus ?: 0) >=70).not().and(ShowEnterReportWord.isNullOrEmpty().not())
                val date = ReportKeyValue("Dai" , "代")
                // The contains checks rely on ReportKeyValue's equals to keep a repeated call from
                // appending the same tag twice. Entries are only ever appended here, never
                // removed, so a tag added by an earlier call stays in childrens even when a later
                // call computes the flag as false.
                if (item.isShowEnterReport == true && !list.contains(date)) {
                    list.add(date)
                }
                val phone = ReportKeyValue("QuanHao" , "已补全号")
                // Appended only for the VisitorManager view when MingYuanMobileStatus is exactly
                // 3. A null or any other status leaves childrens unchanged.
                if (MingYuanMobileStatus == 3 && !list.contains(phone) && type == ReportType.VisitorManager) {
                    list.add(phone)
                }
                // The ?: "" only lets the entry be built. The guard below appends it only when
                // MingYuanDealStatusStr is non-empty and the view is VisitorManager, so an entry
                // with an empty label is never added.
                val publish = ReportKeyValue("ChengJiao" , MingYuanDealStatusStr ?: "")
                if (MingYuanDealStatusStr.isNullOrEmpty().not() && !list.contains(publish) && type == ReportType.VisitorManager) {
                    list.add(publish)
                }
                //查看全号
                item.isShowAllPhoneNumber = !IsShowAllPhoneNumber && type == ReportType.Customer
                //是否展示开启在线带看按钮
                item.isOnlineSee =
                    listOf(1, 11).contains(FYQStatus) && listOf(ReportType.Customer , ReportType.VisitorManager).contains(type) && isOnlineSee == 1
                //是否展示补传佣金凭证按钮
                item.isStaffUploadFile =
                    StaffUploadFile == 1 && listOf(1, 10, 11).contains(FYQStatus) && type == ReportType.VisitorManager
                //是否可以进行登记客户诉求
                item.isRegisterDemand =
                    IsRegisterDemand == 1 && type == ReportType.Customer
            }
        }
    }

    // 0 tells the framework that the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every constructor property in declaration order, using a format that only this
    // class's createFromParcel reads back. The stream has no field names or version, so adding,
    // removing or reordering a write without the same change to the reader shifts every later
    // read. flags is handed on unchanged to the nested writeToParcel calls.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A ruleId of 5 writes 1 then 5, while null writes a single 0 and no value. The reader
        // must therefore check the flag before reading a value.
        if (ruleId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ruleId)
        }
        // writeString records null by itself, so strings need no separate presence flag.
        out.writeString(referralId)
        if (CanEdit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(CanEdit)
        }
        // Lists write the flag, then the size, then each element through its own writeToParcel
        // with no per-element header. An empty list writes 1, 0 and comes back as an empty list,
        // not null.
        if (companyDockers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before any element so the reader knows how many elements to consume;
            // nothing marks the end of the list.
            out.writeInt(companyDockers.size)
            for (its in companyDockers) {
                its.writeToParcel(out, flags)
            }
        }
        if (reportDockerList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reportDockerList.size)
            for (its in reportDockerList) {
                its.writeToParcel(out, flags)
            }
        }
        out.writeString(companyName)
        out.writeString(ContactNumber)
        out.writeString(ContactNumberValue)
        out.writeString(ContactNumberCode)
        out.writeString(custName)
        out.writeString(customerId)
        out.writeString(DoIconUrl)
        out.writeString(DoEmpId)
        if (DoStaffId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(DoStaffId)
        }
        out.writeString(DoEmpName)
        if (IsShowChannelEvaluation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present Boolean? takes two ints: true writes 1, 1, false writes 1, 0, and null
            // writes only 0.
            out.writeInt(if (IsShowChannelEvaluation) 1 else 0)
        }
        if (IsShowReportEvaluation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (IsShowReportEvaluation) 1 else 0)
        }
        out.writeString(customerCode)
        out.writeString(ECBID_Apply)
        out.writeString(empName)
        out.writeString(estateExtName)
        // FYQStatus keeps its null through the round trip. This matters because
        // packageReportDetailData treats null differently from any number: as 0 in the
        // enter-report check and as no match in the status lists.
        if (FYQStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(FYQStatus)
        }
        out.writeString(FYQStatusStr)
        if (HasDealSys == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(HasDealSys)
        }
        // Dates are written inline after the flag and read back through
        // parcelableCreator<DateTime>(), so DateTime's own write and its creator must agree on the
        // format.
        if (LastAmountDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            LastAmountDate.writeToParcel(out, flags)
        }
        if (RecordDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            RecordDate.writeToParcel(out, flags)
        }
        if (ReferralReceptionDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ReferralReceptionDate.writeToParcel(out, flags)
        }
        out.writeString(mobile)
        if (ModDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ModDate.writeToParcel(out, flags)
        }
        out.writeString(name)
        if (PaperDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            PaperDate.writeToParcel(out, flags)
        }
        // IsShowAllPhoneNumber is non-null, so it is a single 0 or 1 with no presence flag, and
        // the reader reads one int for it as well.
        out.writeInt(if (IsShowAllPhoneNumber) 1 else 0)
        out.writeString(QRCodeUrl)
        out.writeString(RecordRemark)
        if (Sex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(Sex)
        }
        if (ValidDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ValidDate.writeToParcel(out, flags)
        }
        // isOpen is also a single int, so an open state set on the object after parsing survives
        // parceling, even though it starts as false when JSON lacks it.
        out.writeInt(if (isOpen) 1 else 0)
        if (reportStatusContentList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // reportStatusContentList is a var, so Kotlin cannot smart-cast it after the null
            // check and !! is needed. The same applies to the other var properties below.
            out.writeInt(reportStatusContentList!!.size)
            for (its in reportStatusContentList!!) {
                its.writeToParcel(out, flags)
            }
        }
        out.writeString(visitEmpName)
        out.writeString(visitEmpMobile)
        out.writeString(ExpectedVisitTime)
        out.writeString(shareUrl)
        if (IsCompanyDockerBtnShow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (IsCompanyDockerBtnShow) 1 else 0)
        }
        if (ReportOtherRemarkList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ReportOtherRemarkList.size)
            for (its in ReportOtherRemarkList) {
                its.writeToParcel(out, flags)
            }
        }
        out.writeString(accid)
        if (isHaveDealCoupon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isHaveDealCoupon) 1 else 0)
        }
        out.writeString(DealCouponStr)
        if (MustConfirmReg == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(MustConfirmReg)
        }
        if (IsReceive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(IsReceive)
        }
        out.writeString(ReceiveEmpName)
        out.writeString(ReceiveTime)
        out.writeString(partyACodeShareUrl)
        if (StaffUploadFile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(StaffUploadFile)
        }
        if (StaffNewUploadFile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(StaffNewUploadFile)
        }
        if (showFYQQrCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(showFYQQrCode)
        }
        if (ContractDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ContractDate.writeToParcel(out, flags)
        }
        if (RealRenGouDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            RealRenGouDate.writeToParcel(out, flags)
        }
        // DealCouponStatus is one of the var properties, so the value written is whatever it holds
        // at the time of this call, not necessarily the parsed one.
        if (DealCouponStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(DealCouponStatus!!)
        }
        out.writeString(StatusContent)
        out.writeString(talkContentStr)
        if (IsRegisterDemand == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(IsRegisterDemand)
        }
        if (isOnlineSee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isOnlineSee)
        }
        out.writeString(confirmBillUrl)
        if (IsStartOnlineSee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(IsStartOnlineSee)
        }
        if (RuleSalesStaffId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(RuleSalesStaffId)
        }
        out.writeString(SeeDisputeUrl)
        if (OnlineStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(OnlineStatus)
        }
        out.writeString(VisitExpireDays)
        out.writeString(ShowEnterReportWord)
        // The list is written from its current items. If packageReportDetailData ran first, its
        // changed items are the ones passed to ReportDetailData.writeToParcel.
        if (ReportKeyValueContent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ReportKeyValueContent!!.size)
            for (its in ReportKeyValueContent!!) {
                its.writeToParcel(out, flags)
            }
        }
        out.writeString(YdRuleTyCompanyName)
        out.writeString(YdStaffTyCompanyName)
        if (YdStaffId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(YdStaffId)
        }
        out.writeString(ydStaffName)
        out.writeString(YdStaffMobile)
        out.writeString(YdStaffTyCompanyPath)
        out.writeString(ydStaffCompanyName)
        out.writeString(ydStaffStoreName)
        if (YdReportType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(YdReportType)
        }
        if (checkPersons == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(checkPersons.size)
            for (its in checkPersons) {
                its.writeToParcel(out, flags)
            }
        }
        // A single nested object uses the same flag-then-inline pattern as dates, and the reader
        // uses ReportDockerData.CREATOR for it.
        if (VisitDoEmp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            VisitDoEmp.writeToParcel(out, flags)
        }
        if (isCopy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isCopy!!)
        }
        out.writeString(CopyEmpName)
        if (isShareToWx == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isShareToWx!!)
        }
        out.writeString(shareEmpName)
        if (HanderType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(HanderType)
        }
        if (MingYuanDoStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(MingYuanDoStatus)
        }
        if (MingYuanMobileStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(MingYuanMobileStatus)
        }
        out.writeString(mingYuanErrorRemark)
        out.writeString(MingYuanDealStatusStr)
        out.writeString(mingYuanRuleName)
        // InvalidRemark is the final value written, and createFromParcel reads it last. Any field
        // appended here must also be read at the end there.
        out.writeString(InvalidRemark)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportData> {

            // Reads the fields into locals in the order writeToParcel wrote them, then builds the
            // object once. The locals' names differ in case from the properties, but the named
            // arguments at the end map each one, so only the read order matters.
            override fun createFromParcel(parcel: Parcel): ReportData {
                val RuleId: Int?
                RuleId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val ReferralId = parcel.readString()
                val CanEdit: Int?
                CanEdit = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val CompanyDockers: List<DockerData>?
                CompanyDockers = if (parcel.readInt() == 0) {
                    null
                } else {
                    // MutableList(size) runs its lambda size times in index order, and each run
                    // consumes exactly one element from the parcel. A size of 0 gives an empty
                    // list and reads nothing more.
                    var CompanyDockers_Size = parcel.readInt()
                    MutableList(CompanyDockers_Size) {
                        DockerData.CREATOR.createFromParcel(parcel)
                    }
                }
                val ReportDockerList: List<ReportDockerData>?
                ReportDockerList = if (parcel.readInt() == 0) {
                    null
                } else {
                    var ReportDockerList_Size = parcel.readInt()
                    MutableList(ReportDockerList_Size) {
                        ReportDockerData.CREATOR.createFromParcel(parcel)
                    }
                }
                val CompanyName = parcel.readString()
                val ContactNumber = parcel.readString()
                val ContactNumberValue = parcel.readString()
                val ContactNumberCode = parcel.readString()
                val CustName = parcel.readString()
                val CustomerId = parcel.readString()
                val DoIconUrl = parcel.readString()
                val DoEmpId = parcel.readString()
                val DoStaffId: Int?
                DoStaffId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val DoEmpName = parcel.readString()
                val IsShowChannelEvaluation: Boolean?
                IsShowChannelEvaluation = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any non-zero int reads as true, so the 1 written for true comes back as true
                    // and the 0 as false.
                    parcel.readInt() != 0
                }
                val IsShowReportEvaluation: Boolean?
                IsShowReportEvaluation = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val CustomerCode = parcel.readString()
                val ECBID_Apply = parcel.readString()
                val EmpName = parcel.readString()
                val EstateExtName = parcel.readString()
                val FYQStatus: Int?
                FYQStatus = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val FYQStatusStr = parcel.readString()
                val HasDealSys: Int?
                HasDealSys = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val LastAmountDate: DateTime?
                LastAmountDate = if (parcel.readInt() == 0) {
                    null
                } else {
                    // parcelableCreator<DateTime>() looks up DateTime's CREATOR, which reads the
                    // date from the parcel's current position.
                    parcelableCreator<DateTime>().createFromParcel(parcel)
                }
                val RecordDate: DateTime?
                RecordDate = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<DateTime>().createFromParcel(parcel)
                }
                val ReferralReceptionDate: DateTime?
                ReferralReceptionDate = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<DateTime>().createFromParcel(parcel)
                }
                val Mobile = parcel.readString()
                val ModDate: DateTime?
                ModDate = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<DateTime>().createFromParcel(parcel)
                }
                val Name = parcel.readString()
                val PaperDate: DateTime?
                PaperDate = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<DateTime>().createFromParcel(parcel)
                }
                // Read without a presence flag, because the writer stores this non-null Boolean as
                // a single int.
                val IsShowAllPhoneNumber = parcel.readInt() != 0
                val QRCodeUrl = parcel.readString()
                val RecordRemark = parcel.readString()
                val Sex: Int?
                Sex = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val ValidDate: DateTime?
                ValidDate = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<DateTime>().createFromParcel(parcel)
                }
                // isOpen is restored from the parcel rather than reset to its default of false.
                val IsOpen = parcel.readInt() != 0
                val ReportStatusContentList: List<ReportStatusData>?
                ReportStatusContentList = if (parcel.readInt() == 0) {
                    null
                } else {
                    var ReportStatusContentList_Size = parcel.readInt()
                    MutableList(ReportStatusContentList_Size) {
                        ReportStatusData.CREATOR.createFromParcel(parcel)
                    }
                }

                val VisitEmpName = parcel.readString()
                val VisitEmpMobile = parcel.readString()
                val ExpectedVisitTime = parcel.readString()
                val ShareUrl = parcel.readString()
                val IsCompanyDockerBtnShow: Boolean?
                IsCompanyDockerBtnShow = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val ReportOtherRemarkList: List<ReportRemarkData>?
                ReportOtherRemarkList = if (parcel.readInt() == 0) {
                    null
                } else {
                    var ReportOtherRemarkList_Size = parcel.readInt()
                    MutableList(ReportOtherRemarkList_Size) {
                        ReportRemarkData.CREATOR.createFromParcel(parcel)
                    }
                }
                val Accid = parcel.readString()
                val IsHaveDealCoupon: Boolean?
                IsHaveDealCoupon = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val DealCouponStr = parcel.readString()
                val MustConfirmReg: Int?
                MustConfirmReg = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val IsReceive: Int?
                IsReceive = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val ReceiveEmpName = parcel.readString()
                val ReceiveTime = parcel.readString()
                val PartyACodeShareUrl = parcel.readString()
                val StaffUploadFile: Int?
                StaffUploadFile = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val StaffNewUploadFile: Int?
                StaffNewUploadFile = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val ShowFYQQrCode: Int?
                ShowFYQQrCode = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val ContractDate: DateTime?
                ContractDate = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<DateTime>().createFromParcel(parcel)
                }
                val RealRenGouDate: DateTime?
                RealRenGouDate = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<DateTime>().createFromParcel(parcel)
                }

                val DealCouponStatus: Int?
                DealCouponStatus = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val StatusContent = parcel.readString()
                val TalkContentStr = parcel.readString()
                val IsRegisterDemand: Int?
                IsRegisterDemand = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val IsOnlineSee: Int?
                IsOnlineSee = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val ConfirmBillUrl = parcel.readString()
                val IsStartOnlineSee: Int?
                IsStartOnlineSee = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val RuleSalesStaffId: Int?
                RuleSalesStaffId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val SeeDisputeUrl = parcel.readString()
                val OnlineStatus: Int?
                OnlineStatus = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val VisitExpireDays = parcel.readString()
                val ShowEnterReportWord = parcel.readString()
                val ReportKeyValueContent: List<ReportDetailData>?
                ReportKeyValueContent = if (parcel.readInt() == 0) {
                    null
                } else {
                    var ReportKeyValueContent_Size = parcel.readInt()
                    MutableList(ReportKeyValueContent_Size) {
                        // The items come back as new ReportDetailData objects. Changes that
                        // packageReportDetailData makes to this copy do not reach the sender's
                        // list.
                        ReportDetailData.CREATOR.createFromParcel(parcel)
                    }
                }
                val YdRuleTyCompanyName = parcel.readString()
                val YdStaffTyCompanyName = parcel.readString()
                val YdStaffId: Int?
                YdStaffId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val YdStaffName = parcel.readString()
                val YdStaffMobile = parcel.readString()
                val YdStaffTyCompanyPath = parcel.readString()
                val YdStaffCompanyName = parcel.readString()
                val YdStaffStoreName = parcel.readString()
                val YdReportType: Int?
                YdReportType = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val CheckPersons: List<DockerData>?
                CheckPersons = if (parcel.readInt() == 0) {
                    null
                } else {
                    var CheckPersons_Size = parcel.readInt()
                    MutableList(CheckPersons_Size) {
                        DockerData.CREATOR.createFromParcel(parcel)
                    }
                }
                val VisitDoEmp: ReportDockerData?
                VisitDoEmp = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reads one ReportDockerData inline, only when the flag is set.
                    ReportDockerData.CREATOR.createFromParcel(parcel)
                }
                // isCopy, isShareToWx and the names next to them are var properties. They come
                // back with whatever values they held when written, which may differ from what
                // JSON supplied.
                val IsCopy: Int?
                IsCopy = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val CopyEmpName = parcel.readString()
                val IsShareToWx: Int?
                IsShareToWx = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val ShareEmpName = parcel.readString()
                val HanderType: Int?
                HanderType = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val MingYuanDoStatus: Int?
                MingYuanDoStatus = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val MingYuanMobileStatus: Int?
                MingYuanMobileStatus = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val MingYuanErrorRemark = parcel.readString()
                val MingYuanDealStatusStr = parcel.readString()
                val MingYuanRuleName = parcel.readString()
                val InvalidRemark = parcel.readString()
                // Named arguments pass every property, including isOpen and
                // reportStatusContentList, so the constructor defaults never apply on this path.
                return ReportData(
                    ruleId = RuleId,
                    referralId = ReferralId,
                    CanEdit = CanEdit,
                    companyDockers = CompanyDockers,
                    reportDockerList = ReportDockerList,
                    companyName = CompanyName,
                    ContactNumber = ContactNumber,
                    ContactNumberValue = ContactNumberValue,
                    ContactNumberCode = ContactNumberCode,
                    custName = CustName,
                    customerId = CustomerId,
                    DoIconUrl = DoIconUrl,
                    DoEmpId = DoEmpId,
                    DoStaffId = DoStaffId,
                    DoEmpName = DoEmpName,
                    IsShowChannelEvaluation = IsShowChannelEvaluation,
                    IsShowReportEvaluation = IsShowReportEvaluation,
                    customerCode = CustomerCode,
                    ECBID_Apply = ECBID_Apply,
                    empName = EmpName,
                    estateExtName = EstateExtName,
                    FYQStatus = FYQStatus,
                    FYQStatusStr = FYQStatusStr,
                    HasDealSys = HasDealSys,
                    LastAmountDate = LastAmountDate,
                    RecordDate = RecordDate,
                    ReferralReceptionDate = ReferralReceptionDate,
                    mobile = Mobile,
                    ModDate = ModDate,
                    name = Name,
                    PaperDate = PaperDate,
                    IsShowAllPhoneNumber = IsShowAllPhoneNumber,
                    QRCodeUrl = QRCodeUrl,
                    RecordRemark = RecordRemark,
                    Sex = Sex,
                    ValidDate = ValidDate,
                    isOpen = IsOpen,
                    reportStatusContentList = ReportStatusContentList,
                    visitEmpName = VisitEmpName,
                    visitEmpMobile = VisitEmpMobile,
                    ExpectedVisitTime = ExpectedVisitTime,
                    shareUrl = ShareUrl,
                    IsCompanyDockerBtnShow = IsCompanyDockerBtnShow,
                    ReportOtherRemarkList = ReportOtherRemarkList,
                    accid = Accid,
                    isHaveDealCoupon = IsHaveDealCoupon,
                    DealCouponStr = DealCouponStr,
                    MustConfirmReg = MustConfirmReg,
                    IsReceive = IsReceive,
                    ReceiveEmpName = ReceiveEmpName,
                    ReceiveTime = ReceiveTime,
                    partyACodeShareUrl = PartyACodeShareUrl,
                    StaffUploadFile = StaffUploadFile,
                    StaffNewUploadFile = StaffNewUploadFile,
                    showFYQQrCode = ShowFYQQrCode,
                    ContractDate = ContractDate,
                    RealRenGouDate = RealRenGouDate,
                    DealCouponStatus = DealCouponStatus,
                    StatusContent = StatusContent,
                    talkContentStr = TalkContentStr,
                    IsRegisterDemand = IsRegisterDemand,
                    isOnlineSee = IsOnlineSee,
                    confirmBillUrl = ConfirmBillUrl,
                    IsStartOnlineSee = IsStartOnlineSee,
                    RuleSalesStaffId = RuleSalesStaffId,
                    SeeDisputeUrl = SeeDisputeUrl,
                    OnlineStatus = OnlineStatus,
                    VisitExpireDays = VisitExpireDays,
                    ShowEnterReportWord = ShowEnterReportWord,
                    ReportKeyValueContent = ReportKeyValueContent,
                    YdRuleTyCompanyName = YdRuleTyCompanyName,
                    YdStaffTyCompanyName = YdStaffTyCompanyName,
                    YdStaffId = YdStaffId,
                    ydStaffName = YdStaffName,
                    YdStaffMobile = YdStaffMobile,
                    YdStaffTyCompanyPath = YdStaffTyCompanyPath,
                    ydStaffCompanyName = YdStaffCompanyName,
                    ydStaffStoreName = YdStaffStoreName,
                    YdReportType = YdReportType,
                    checkPersons = CheckPersons,
                    VisitDoEmp = VisitDoEmp,
                    isCopy = IsCopy,
                    CopyEmpName = CopyEmpName,
                    isShareToWx = IsShareToWx,
                    shareEmpName = ShareEmpName,
                    HanderType = HanderType,
                    MingYuanDoStatus = MingYuanDoStatus,
                    MingYuanMobileStatus = MingYuanMobileStatus,
                    mingYuanErrorRemark = MingYuanErrorRemark,
                    MingYuanDealStatusStr = MingYuanDealStatusStr,
                    mingYuanRuleName = MingYuanRuleName,
                    InvalidRemark = InvalidRemark
                )
            }

            // Gives the framework an array of nulls of the requested size for it to fill.
            override fun newArray(size: Int): Array<ReportData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
