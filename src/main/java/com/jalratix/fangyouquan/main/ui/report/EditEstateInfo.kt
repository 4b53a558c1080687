/*
 * Holds the estate attributes edited during a report. They are built from one of four server
 * response types and passed between Android components as a Parcelable. Each secondary constructor
 * maps its source into the primary constructor, then joins the docker names into dockerName. Three
 * of the four also derive phoneShowFlag from PhonePermission. writeToParcel and
 * EditEstateInfoCreator.createFromParcel must handle fields in the same order, with a 0/1 marker
 * ahead of each nullable list, object or Int.
 */
package com.jalratix.fangyouquan.main.ui.report

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.res.ResourceIdMapM
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.EstateReportInfo
import com.jalratix.fangyouquan.main.data.response.HouseDetailResponse
import com.jalratix.fangyouquan.main.data.response.ReportDockerData
import com.jalratix.fangyouquan.main.data.response.ReportRemarkData

/**
 * 报备中编辑楼盘使用属性
 */
data class EditEstateInfo(
    var ruleId: Int,

    var estateName: String,

    val CouponLable: String?,

    var PhonePermission: Int,

    val startPhone: Int,
    val endPhone: Int,

    var empNo: String? = "",
    var dockerName: String? = "",
    var distinctDockerList: List<ReportDockerData>? = null,
    var phoneShowFlag: Int = 2,
    var remarks: MutableList<ReportRemarkData>,
    var visInfo: VisInfo? = null,
    var isOnlineSee: Int? = null,
    var radioIsOnlineSee: Int? = null,
    var isOwnState: Boolean = false,

    //原优达楼盘中文全称
    var YdCompanyName: String? = null,

    //原优达楼盘英文全称
    var YdFullEnName: String? = null,

    //模板
    var ReportContentStr: String? = null,

    //实地带看结论
    var ConfirmFlag: String? = null,

    var IsCanDel: Boolean = true,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditEstateInfo> = EditEstateInfoCreator()
    }

    /**
     * Missing Start/EndPhonePermission become 0, and ConfirmFlag is always null. With ownStatus 1
     * the CouponLable is kept and isOwnState is false. With ownStatus 2 the label becomes "" and
     * isOwnState is true.
     */
    constructor(estate: EstateListData, mustHave: Int) : this(
        estate.ruleId,
        estate.estateExtName,
        if (estate.ownStatus == 1) estate.CouponLable else "",
        estate.PhonePermission,
        if (estate.StartPhonePermission == null ) 0 else estate.StartPhonePermission!! ,
        if (estate.EndPhonePermission == null ) 0 else estate.EndPhonePermission!! ,
        distinctDockerList = estate.DistinctDockerList,
        remarks = estate.ReportOtherRemarkList?.toMutableList() ?: arrayListOf(),
        isOnlineSee = estate.enabledOnlineSee,
        isOwnState = estate.ownStatus != 1,
        YdCompanyName = estate.ydCompanyName,
        YdFullEnName = estate.ydFullEnName,
        ReportContentStr = estate.ReportContentStr,
        ConfirmFlag = null
    ) {
        // Runs after the primary constructor, so dockerName keeps its default "" whenever
        // buildDockerNames returns early.
        buildDockerNames(estate.ReportDockerList, mustHave)
        // PhonePermission 2 gives phoneShowFlag 1; any other value, such as 0 or 3, gives 2, the
        // same as the default.
        phoneShowFlag = when (PhonePermission) {
            2 -> 1
            else -> 2
        }
    }

    /**
     * Same mapping as the list variant, except that ConfirmFlag is taken from the source's
     * confirmFlag.
     */
    constructor(estate: EstateDetailData, mustHave: Int) : this(
        estate.ruleId,
        estate.estateExtName,
        if (estate.ownStatus == 1) estate.CouponLable else "",
        estate.PhonePermission,
        if (estate.StartPhonePermission == null ) 0 else estate.StartPhonePermission!! ,
        if (estate.EndPhonePermission == null ) 0 else estate.EndPhonePermission!! ,
        distinctDockerList = estate.DistinctDockerList,
        remarks = estate.ReportOtherRemarkList?.toMutableList() ?: arrayListOf(),
        isOnlineSee = estate.enabledOnlineSee,
        isOwnState = estate.ownStatus != 1,
        YdCompanyName = estate.YdCompanyName,
        YdFullEnName = estate.YdFullEnName,
        ReportContentStr = estate.ReportContentStr,
        ConfirmFlag = estate.confirmFlag
    ) {
        buildDockerNames(estate.reportDockerList, mustHave)
        phoneShowFlag = when (PhonePermission) {
            2 -> 1
            else -> 2
        }
    }

    /**
     * Every source field may be null here. RuleId, PhonePermission and the phone bounds fall back
     * to 0, the name to "", and DistinctDockerList to an empty list. Because the list is never
     * null, writeToParcel writes marker 1 and size 0 for it.
     */
    constructor(estate: EstateReportInfo, mustHave: Int) : this(
        estate.RuleId ?: 0,
        estate.EstateExtName ?: "",
        if (estate.OwnStatus == 1) estate.CouponLable else "",
        estate.PhonePermission ?: 0,
        estate.StartPhonePermission ?: 0,
        estate.EndPhonePermission ?: 0,
        distinctDockerList = estate.DistinctDockerList ?: listOf(),
        remarks = estate.ReportOtherRemarkList?.toMutableList() ?: arrayListOf(),
        isOnlineSee = estate.EnabledOnlineSee,
        isOwnState = estate.OwnStatus != 1,
        YdCompanyName = estate.YdCompanyName,
        YdFullEnName = estate.YdFullEnName,
        ReportContentStr = estate.ReportContentStr,
        ConfirmFlag = estate.ConfirmFlag
    ) {
        // No phoneShowFlag mapping follows, so phoneShowFlag stays at the default 2 whatever
        // PhonePermission is.
        buildDockerNames(estate.ReportDockerList, mustHave)
    }

    /**
     * The coupon label is always "", and isOwnState stays false. YdCompanyName, YdFullEnName,
     * ReportContentStr and ConfirmFlag keep their null defaults. Remarks come from RemakeList.
     */
    constructor(houseDetailResponse: HouseDetailResponse, mustHave: Int) : this(
        houseDetailResponse.ruleId,
        houseDetailResponse.estateExtName ?: "",
        "",
        houseDetailResponse.PhonePermission ?: 0,
        houseDetailResponse.StartPhonePermission ?: 0,
        houseDetailResponse.EndPhonePermission ?: 0,
        distinctDockerList = houseDetailResponse.DistinctDockerList,
        remarks = houseDetailResponse.RemakeList?.toMutableList() ?: arrayListOf(),
        isOnlineSee = houseDetailResponse.isOnlineSee,
    ) {
        buildDockerNames(houseDetailResponse.reportDockerList, mustHave)
        phoneShowFlag = when (PhonePermission) {
            2 -> 1
            else -> 2
        }
    }

    //名字拼接
    private fun buildDockerNames(reportDockerList: List<ReportDockerData>?, mustHave: Int) {
        // With mustHave 1 no names are joined, and dockerName stays as it was.
        if (mustHave == 1) return

        // A null or empty list also leaves dockerName untouched, rather than setting it to "".
        if (!reportDockerList.isNullOrEmpty()) {
            val lastIndex = reportDockerList.size - 1
            val nameBuilder = StringBuilder()
            reportDockerList.forEachIndexed { i, docker ->
                nameBuilder.append(docker.dockerEmpName)
                // Commas go only between names, so A, B, C gives "A,B,C" and a single A gives "A".
                if (i != lastIndex) {
                    nameBuilder.append(",")
                }
            }
            dockerName = nameBuilder.toString()
        }
    }

    /**
     * Returns "" when YdCompanyName is null or empty. Otherwise it formats the string resource
     * with the name as its argument.
     */
    fun getCompanyDisplayName(context: Context): String {
        return if (YdCompanyName.isNullOrEmpty()) {
            ""
        } else {
            context.getString(ResourceIdMapM.itemUpperS, YdCompanyName)
        }
    }



    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format. Any added, removed or reordered field must change
     * createFromParcel in the same way, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ruleId)
        parcel.writeString(estateName)
        parcel.writeString(CouponLable)
        parcel.writeInt(PhonePermission)
        parcel.writeInt(startPhone)
        parcel.writeInt(endPhone)
        parcel.writeString(empNo)
        parcel.writeString(dockerName)
        // A null list is written as marker 0 alone. A present list is written as marker 1, then
        // the count, then each element.
        if (distinctDockerList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(distinctDockerList!!.size)
            distinctDockerList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(phoneShowFlag)

        // Remarks are non-null, so they have no marker, just the count followed by the items.
        parcel.writeInt(remarks.size)
        remarks.forEach {
            it.writeToParcel(parcel, flags)
        }

        // The marker lets a null VisInfo be read back as null.
        if (visInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            visInfo!!.writeToParcel(parcel, flags)
        }
        // The marker keeps null apart from a real 0.
        if (isOnlineSee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isOnlineSee!!)
        }

        if (radioIsOnlineSee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(radioIsOnlineSee!!)
        }

        // Booleans travel as 1 or 0.
        parcel.writeInt(if (isOwnState) 1 else 0)
        parcel.writeString(YdCompanyName)
        parcel.writeString(YdFullEnName)
        parcel.writeString(ReportContentStr)
        parcel.writeString(ConfirmFlag)
        parcel.writeInt(if (IsCanDel) 1 else 0)
    }



    class EditEstateInfoCreator : Parcelable.Creator<EditEstateInfo> {
        override fun createFromParcel(parcel: Parcel): EditEstateInfo {
            // Reads mirror writeToParcel field for field.
            val ruleId = parcel.readInt()
            // The non-null assertion relies on estateName being a non-null String when it was
            // written.
            val estateName = parcel.readString()!!
            val couponLable = parcel.readString()
            val phonePermission = parcel.readInt()
            val startPhone = parcel.readInt()
            val endPhone = parcel.readInt()
            val empNo = parcel.readString()
            val dockerName = parcel.readString()
            var distinctDockerList: MutableList<ReportDockerData>? = null
            // A non-zero marker means a size and that many ReportDockerData follow. Marker 0
            // leaves the list null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                distinctDockerList = mutableListOf()
                repeat(size) {
                    distinctDockerList.add(ReportDockerData.CREATOR.createFromParcel(parcel))
                }
            }
            val phoneShowFlag = parcel.readInt()
            // Remarks have no marker, so the count is read directly.
            val size2 = parcel.readInt()
            val reportRemarkDataList = mutableListOf<ReportRemarkData>()
            repeat(size2) {
                reportRemarkDataList.add(ReportRemarkData.CREATOR.createFromParcel(parcel))
            }
            // Each nullable value is read only when its marker is non-zero.
            val vis = if (parcel.readInt() != 0) VisInfo.CREATOR.createFromParcel(parcel) else null
            val isOnlineSee = if (parcel.readInt() != 0) parcel.readInt() else null
            val radioIsOnlineSee = if (parcel.readInt() != 0) parcel.readInt() else null
            // Any non-zero value reads as true.
            val isOwnState = parcel.readInt() != 0
            val ydCompanyName = parcel.readString()
            val ydFullEnName = parcel.readString()
            val reportContentStr = parcel.readString()
            val confirmFlag = parcel.readString()
            val isCanDel = parcel.readInt() != 0
            // Arguments are positional and must follow the primary constructor's parameter order.
            // The remarks are copied into a fresh mutable list.
            return EditEstateInfo(
                ruleId, estateName, couponLable, phonePermission, startPhone, endPhone, empNo, dockerName,
                distinctDockerList, phoneShowFlag, mutableListOf<ReportRemarkData>().apply { this.addAll(reportRemarkDataList) },
                vis, isOnlineSee, radioIsOnlineSee, isOwnState, ydCompanyName, ydFullEnName, reportContentStr, confirmFlag, isCanDel)
        }

        /**
         * Android uses this to size arrays of this type. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<EditEstateInfo?> {
            return arrayOfNulls(size)
        }
    }

}
