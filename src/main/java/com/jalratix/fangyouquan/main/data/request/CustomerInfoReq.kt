/*
 * Carries editable customer-source fields as a Moshi-serialized request that can also travel
 * through an Android Parcel. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 */
package com.jalratix.fangyouquan.main.data.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * @desc 编辑客源信息的参数
 */
@JsonClass(generateAdapter = true)
data class CustomerInfoReq(
    val channelName: String,//客源渠道名称
    var custName: String,//客源-姓名
    val customerId: String,//客源Id
    val customerCode: String,//客源Code
    val isNeedImport: Boolean,//false		是否需要入注同步到租售系统
    val ruleId: Int,//1		客源规则Id
    var mobile: String,//客源手机号
    var sex: Int,//0		客源-性别
    val isCustomerEdit: Boolean,//true		是否可编辑客源信息
    val intentionId: Int,//1
    var wechatCode: String? = null,
    var channelRemark: String? = null,
    var custMobile2: String? = null,
    var age: Int? = null,
) : Parcelable {
    /**
     * Returns 0 because no fields hold file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelName)
        out.writeString(custName)
        out.writeString(customerId)
        out.writeString(customerCode)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (isNeedImport) 1 else 0)
        out.writeInt(ruleId)
        out.writeString(mobile)
        out.writeInt(sex)
        out.writeInt(if (isCustomerEdit) 1 else 0)
        out.writeInt(intentionId)
        // These nullable strings are written as they are, so null round-trips as null.
        out.writeString(wechatCode)
        out.writeString(channelRemark)
        out.writeString(custMobile2)
        // Age is written as a presence flag followed by the value when present
        val age = age
        if (age == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(age)
        }
    }

    class Creator : Parcelable.Creator<CustomerInfoReq> {
        override fun createFromParcel(parcel: Parcel): CustomerInfoReq {
            // Reads in exact write order. The `!!` on the required strings throws if the parcel
            // holds null there. For age, a flag of 0 gives null, and a flag of 1 followed by 30
            // gives 30.
            return CustomerInfoReq(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<CustomerInfoReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerInfoReq> = Creator()
    }
}
