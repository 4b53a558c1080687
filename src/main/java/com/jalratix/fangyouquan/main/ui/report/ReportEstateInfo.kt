/*
 * Holds one estate's report rule, broker lists and field settings, and copies them to and from an
 * Android Parcel so the object can pass between screens. writeToParcel writes the fields in a
 * fixed order and CREATOR.createFromParcel reads them back in that same order, so adding, removing
 * or moving a field means changing both sides together. Nullable Ints and lists are preceded by a
 * 0/1 presence marker. Lists also carry their size before their elements, and each element goes
 * through ReportDockerData's own parcel methods.
 */
package com.jalratix.fangyouquan.main.ui.report

import android.os.Parcel
import android.os.Parcelable
import com.jalratix.fangyouquan.main.data.response.ReportDockerData

/**
 * 楼盘数据类
 */
data class ReportEstateInfo(

    var ruleId: Int,//规则ID
    var estateName: String,//受托楼盘名
    var phonePermission: Int,//手机号码是否可见电话
    val startPhonePermission: Int,//分隔开始
    val endPhonePermission: Int,//分隔结束


    var empNo: String?,
    var dockerName: String?,//经纪人名字
    var dockerList:List<ReportDockerData>?,//楼盘对应跟单经纪人
    var distinctDockerList: List<ReportDockerData>?,//去重后的跟单经纪人


    var phoneShowFlag: Int,
    val enabled: Int?,
    val isMust: Int?,
    val fieldId: Int?,
    val reportRemarkName: String?,
    val couponLabel: String?
) : Parcelable {

    /**
     * Prints the properties in constructor order, using the labels PhonePermission and CouponLable
     * exactly as written here rather than the property names.
     */
    override fun toString(): String =
        "ReportEstateInfo(ruleId=$ruleId, estateName=$estateName, PhonePermission=$phonePermission" +
        ", startPhonePermission=$startPhonePermission, endPhonePermission=$endPhonePermission, empNo=$empNo, dockerName=$dockerName" +
        ", dockerList=$dockerList, distinctDockerList=$distinctDockerList, phoneShowFlag=$phoneShowFlag, enabled=$enabled" +
        ", isMust=$isMust, fieldId=$fieldId, reportRemarkName=$reportRemarkName, CouponLable=$couponLabel)"

    /**
     * Returns 0 because no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(ruleId)
        out.writeString(estateName)
        out.writeInt(phonePermission)
        out.writeInt(startPhonePermission)
        out.writeInt(endPhonePermission)

        out.writeString(empNo)
        out.writeString(dockerName)

        // Copied to a local so the null check smart-casts a mutable var. Null writes only 0.
        // Otherwise it writes 1, the size, then each element, so two brokers give 1, 2 and then
        // both records.
        val list1 = dockerList
        if(list1 == null){
            out.writeInt(0)
        }else {
            out.writeInt(1)
            out.writeInt(list1.size)
            list1.forEach { it.writeToParcel(out, flags) }
        }
        // Uses the same layout as dockerList and must come after it, because the reader expects
        // the two lists in this order.
        val list2 = distinctDockerList
        if(list2 == null){
            out.writeInt(0)
        }else {
            out.writeInt(1)
            out.writeInt(list2.size)
            list2.forEach { it.writeToParcel(out, flags) }
        }

        out.writeInt(phoneShowFlag)

        // Null writes only 0, while a value such as 5 writes 1 and then 5, so the reader takes one
        // or two ints.
        val enableValue = enabled
        if(enableValue == null){
            out.writeInt(0)
        }else {
            out.writeInt(1)
            out.writeInt(enableValue)
        }

        val mustValue = isMust
        if(mustValue == null){
            out.writeInt(0)
        }else {
            out.writeInt(1)
            out.writeInt(mustValue)
        }

        val fieldIdValue = fieldId
        if(fieldIdValue == null){
            out.writeInt(0)
        }else {
            out.writeInt(1)
            out.writeInt(fieldIdValue)
        }

        // writeString accepts null directly, so the remark and coupon label need no marker.
        out.writeString(reportRemarkName)

        out.writeString(couponLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportEstateInfo> = object : Parcelable.Creator<ReportEstateInfo> {
            // Reads in exactly the write order. estateName is asserted non-null, which holds
            // because it is always written from a non-null property.
            override fun createFromParcel(parcel: Parcel): ReportEstateInfo = ReportEstateInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),

                parcel.readString(),
                parcel.readString(),

                if (parcel.readInt() == 0) null else
                    parcel.readInt().let { size ->
                        ArrayList<ReportDockerData>(size).apply {
                            // Decodes each element in turn from the current parcel position, into
                            // a list presized to the stored count.
                            for (i in 0 until size) {
                                add(ReportDockerData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                if (parcel.readInt() == 0) null else
                    parcel.readInt().let { size ->
                        ArrayList<ReportDockerData>(size).apply {
                            for (i in 0 until size) {
                                add(ReportDockerData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },

                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),

                parcel.readString(),
                parcel.readString()
            )

            // Gives an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ReportEstateInfo?> = arrayOfNulls(size)
        }
    }

}
