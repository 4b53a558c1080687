/*
 * Holds one customer's intention registration record, decoded from JSON by a Moshi-generated
 * adapter and passed between Android components as a Parcelable. estateName and getOtherInfo turn
 * the raw fields into a display string and a list of ParamItemCell rows. writeToParcel and
 * CREATOR.createFromParcel share a single positional wire format: each field is written and read
 * in the same order, with no keys. Any field added, removed or reordered in one of them must be
 * changed in the other at the same position, or every later value is read from the wrong slot.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import app.customer.cell.ParamItemCell
import com.jalratix.fangyouquan.main.ui.galvoTor.data.CustomerIntentionEstate
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at compile time, and with no Json name annotations shown, each JSON
 * key matches the property name exactly, including the capitalised Seniority and
 * CustomerIntentionEstate. The var properties can be changed after construction, and writeToParcel
 * writes whatever values they hold at that moment.
 */
@JsonClass(generateAdapter = true)
data class IntentRegistrationDara(
    val buildStyle: String?,
    val buyPurpose: String?,
    val createTime: String?,
    val custLevel: String?,
    val custRemark: String?,
    val customerId: String?,
    val dropItemConfig: DropItemConfig?,
    val estateExtName: String?,
    val followEmpId: String?,
    val followEmpName: String?,
    val followEmpStr: String?,
    val followInfos: List<FollowInfo>?,
    val followStaffId: Int?,
    val hopeArea: String?,
    val hopeTotalPrice: String?,
    val intentionId: Int?,
    val intentionType: String?,
    val isNeedRemindImport: Boolean?,
    val kfsSaleMobile: String?,
    val kfsSaleName: String?,
    val liveAddress: String?,
    val liveCityName: String?,
    val liveReginName: String?,
    var canBuyCity: String?,
    val custMobile2: String?,
    val age: Int?,
    var intentionCompanyDev: String?,
    var intentionHouseType: String?,
    var intentionBuyLevel: String?,
    var intermediaryShow: String?,
    var mainInvestor: String?,
    var nature: String?,
    var wechatFriend: String?,
    var profession: String?,
    var education: String?,
    var familyStructure: String?,
    var cityInfo: String?,
    val payMode: String?,
    val referralId: String?,
    val ruleId: Int?,
    val Seniority: Int?,
    val updateTime: String?,
    val workAddress: String?,
    val workCityName: String?,
    val workReginName: String?,
    val wechatCode: String?,
    val channelRemark: String?,
    val intentionReginName: String?,
    val CustomerIntentionEstate: List<CustomerIntentionEstate>?
) : Parcelable {

    // Joins each estate's ruleName with joinToString's default ", " separator, and a null ruleName
    // becomes an empty entry. For example, names A, null, B give "A, , B", and a null list gives
    // "".
    fun estateName() = CustomerIntentionEstate?.joinToString { it.ruleName ?: "" } ?: ""

    // Builds eight label/value pairs in a fixed order and wraps each one in a ParamItemCell, so
    // the result always has eight items in this order. A null field becomes an empty value rather
    // than dropping its row.
    fun getOtherInfo() = listOf(
        "是否在意中介带看" to (intermediaryShow ?: ""),
        "主出资人" to (mainInvestor ?: ""),
        "性格" to (nature ?: ""),
        "是否加微信" to (wechatFriend ?: ""),
        "城市" to (cityInfo ?: ""),
        "职业" to (profession ?: ""),
        "学历" to (education ?: ""),
        "家庭结构" to (familyStructure ?: ""),
    ).map { ParamItemCell(it) }

    // Writes the fields in constructor order. Strings go through writeString, which handles null
    // itself, while nullable numbers, the Boolean and the nested objects get an explicit presence
    // flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buildStyle)
        parcel.writeString(buyPurpose)
        parcel.writeString(createTime)
        parcel.writeString(custLevel)
        parcel.writeString(custRemark)
        parcel.writeString(customerId)
        // The presence flag 0 or 1 tells createFromParcel whether to call DropItemConfig.CREATOR.
        // Without it, the reader could not tell a missing object from the start of the next field.
        if (dropItemConfig == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            dropItemConfig.writeToParcel(parcel, flags)
        }
        parcel.writeString(estateExtName)
        parcel.writeString(followEmpId)
        parcel.writeString(followEmpName)
        parcel.writeString(followEmpStr)
        // Lists are written as flag, size, then each element. An empty list writes 1, 0 and is
        // read back as an empty ArrayList, so it stays distinct from null, which writes only 0.
        if (followInfos == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(followInfos.size)
            followInfos.forEach { it.writeToParcel(parcel, flags) }
        }
        // Nullable Int pattern: 42 is written as 1, 42, while null is written as a single 0. The
        // reader checks the flag first and only consumes the second int when the flag is 1.
        followStaffId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(hopeArea)
        parcel.writeString(hopeTotalPrice)
        intentionId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(intentionType)
        // The Boolean takes two ints: false writes 1, 0 and true writes 1, 1, while null writes
        // only 0. This keeps false distinct from null.
        isNeedRemindImport?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(kfsSaleMobile)
        parcel.writeString(kfsSaleName)
        parcel.writeString(liveAddress)
        parcel.writeString(liveCityName)
        parcel.writeString(liveReginName)
        parcel.writeString(canBuyCity)
        parcel.writeString(custMobile2)
        age?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(intentionCompanyDev)
        parcel.writeString(intentionHouseType)
        parcel.writeString(intentionBuyLevel)
        parcel.writeString(intermediaryShow)
        parcel.writeString(mainInvestor)
        parcel.writeString(nature)
        parcel.writeString(wechatFriend)
        parcel.writeString(profession)
        parcel.writeString(education)
        parcel.writeString(familyStructure)
        parcel.writeString(cityInfo)
        parcel.writeString(payMode)
        parcel.writeString(referralId)
        ruleId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        Seniority?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(updateTime)
        parcel.writeString(workAddress)
        parcel.writeString(workCityName)
        parcel.writeString(workReginName)
        parcel.writeString(wechatCode)
        parcel.writeString(channelRemark)
        parcel.writeString(intentionReginName)
        // Same flag, size and elements layout as followInfos. Each element writes itself, and
        // CustomerIntentionEstate.CREATOR reads it back.
        if (CustomerIntentionEstate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(CustomerIntentionEstate.size)
            CustomerIntentionEstate.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    // Returns 0 because none of the written fields carry file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // A companion named CREATOR is exposed as the static CREATOR field that the Parcelable
    // machinery looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<IntentRegistrationDara> {
        /**
         * Reads values in exactly the order writeToParcel wrote them. Named arguments are
         * evaluated top to bottom, so the read sequence follows this list.
         */
        override fun createFromParcel(parcel: Parcel): IntentRegistrationDara {
            return IntentRegistrationDara(
                buildStyle = parcel.readString(),
                buyPurpose = parcel.readString(),
                createTime = parcel.readString(),
                custLevel = parcel.readString(),
                custRemark = parcel.readString(),
                customerId = parcel.readString(),
                dropItemConfig = if (parcel.readInt() == 0) null else DropItemConfig.CREATOR.createFromParcel(
                    parcel
                ),
                estateExtName = parcel.readString(),
                followEmpId = parcel.readString(),
                followEmpName = parcel.readString(),
                followEmpStr = parcel.readString(),
                followInfos = if (parcel.readInt() == 0) null else ArrayList<FollowInfo>().apply {
                    // The size is read only after the presence flag was 1, matching the writer,
                    // which puts the size right after the flag and before the elements.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(FollowInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                followStaffId = if (parcel.readInt() == 0) null else parcel.readInt(),
                hopeArea = parcel.readString(),
                hopeTotalPrice = parcel.readString(),
                intentionId = if (parcel.readInt() == 0) null else parcel.readInt(),
                intentionType = parcel.readString(),
                isNeedRemindImport = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                kfsSaleMobile = parcel.readString(),
                kfsSaleName = parcel.readString(),
                liveAddress = parcel.readString(),
                liveCityName = parcel.readString(),
                liveReginName = parcel.readString(),
                canBuyCity = parcel.readString(),
                custMobile2 = parcel.readString(),
                age = if (parcel.readInt() == 0) null else parcel.readInt(),
                intentionCompanyDev = parcel.readString(),
                intentionHouseType = parcel.readString(),
                intentionBuyLevel = parcel.readString(),
                intermediaryShow = parcel.readString(),
                mainInvestor = parcel.readString(),
                nature = parcel.readString(),
                wechatFriend = parcel.readString(),
                profession = parcel.readString(),
                education = parcel.readString(),
                familyStructure = parcel.readString(),
                cityInfo = parcel.readString(),
                payMode = parcel.readString(),
                referralId = parcel.readString(),
                ruleId = if (parcel.readInt() == 0) null else parcel.readInt(),
                Seniority = if (parcel.readInt() == 0) null else parcel.readInt(),
                updateTime = parcel.readString(),
                workAddress = parcel.readString(),
                workCityName = parcel.readString(),
                workReginName = parcel.readString(),
                wechatCode = parcel.readString(),
                channelRemark = parcel.readString(),
                intentionReginName = parcel.readString(),
                CustomerIntentionEstate = if (parcel.readInt() == 0) null else ArrayList<CustomerIntentionEstate>().apply {
                    // Repeats the list layout used for followInfos, so size elements are read in
                    // sequence, each consuming exactly what its own writeToParcel wrote.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(CustomerIntentionEstate.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        /**
         * Gives an array of the requested length filled with nulls, for the Parcelable machinery
         * to populate.
         */
        override fun newArray(size: Int): Array<IntentRegistrationDara?> {
            return arrayOfNulls(size)
        }
    }
}
