/*
 * Holds one estate rule linked to a customer demand. It is parsed from JSON by
 * CustomerIntentionEstateJsonAdapter and passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel share a purely positional layout, so adding or reordering a
 * field means changing both together.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, which lets the adapter supply only the keys found in the JSON
 * through Kotlin's default-argument constructor.
 */
@JsonClass(generateAdapter = true)
data class CustomerIntentionEstate(

    @Json(name = "CreateTime")
    var createTime: String? = null,

    @Json(name = "CustDemandId")
    var custDemandId: Int? = null,

    @Json(name = "DemandEstateRelId")
    var demandEstateRelId: Int? = null,

    @Json(name = "IsDel")
    var isDel: Int? = null,

    @Json(name = "RuleId")
    var ruleId: Int? = null,

    @Json(name = "RuleName")
    var ruleName: String? = null,

    @Json(name = "UpdateTime")
    var updateTime: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CustomerIntentionEstate(CreateTime=$createTime, CustDemandId=$custDemandId, DemandEstateRelId=$demandEstateRelId, IsDel=$isDel, RuleId=$ruleId, RuleName=$ruleName, UpdateTime=$updateTime)"
    }

    /**
     * Each nullable Int is written as a presence flag, followed by its value only when the flag is
     * 1. For example, ruleId = 7 writes 1 then 7, while null writes just 0. writeString carries
     * null strings itself. The flag argument is ignored.
     */
    override fun writeToParcel(out: Parcel, flag: Int) = with(out) {
        writeString(createTime)
        if (custDemandId == null) writeInt(0) else {
            writeInt(1)
            writeInt((custDemandId)!!)
        }
        if (demandEstateRelId == null) writeInt(0) else {
            writeInt(1)
            writeInt((demandEstateRelId)!!)
        }
        if (isDel == null) writeInt(0) else {
            writeInt(1)
            writeInt((isDel)!!)
        }

        if (ruleId == null) writeInt(0) else {
            writeInt(1)
            writeInt((ruleId)!!)
        }
        writeString(ruleName)
        writeString(updateTime)
    }

    companion object CREATOR : Parcelable.Creator<CustomerIntentionEstate> {
        /**
         * Kotlin evaluates arguments left to right, so each flag is read before its value,
         * mirroring the write order.
         */
        override fun createFromParcel(parcel: Parcel): CustomerIntentionEstate {
            return CustomerIntentionEstate(
                parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomerIntentionEstate?> {
            return arrayOfNulls(size)
        }
    }
}
