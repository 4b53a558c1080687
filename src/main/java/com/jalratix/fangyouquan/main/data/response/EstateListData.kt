/*
 * Holds one estate entry: Moshi fills it from JSON through a generated adapter, and Android
 * parcels carry it between components through the hand-written writeToParcel and the nested
 * Creator. A parcel carries no field names or tags, so Creator.createFromParcel must read every
 * value in exactly the order and shape writeToParcel wrote it. The nested ReportDockerData and
 * ReportRemarkData lists are written by each element's own writeToParcel and read back through
 * that type's CREATOR. cityString is separate from parcelling and only builds a location label
 * from three of the name fields.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses each property name, with its casing as written, as the JSON key, so
 * renaming a property changes which key it reads. Non-null properties with no default, such as
 * estateId, RuleFlag and inMicroShop, must be present in the JSON, and isShowDelete falls back to
 * true when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class EstateListData(
    val APrice: Double?,
    val aPriceText: String?,
    val commssionAmountText: String?,
    val cityName: String?,
    val districtName: String?,
    val estateExtName: String,
    val estateId: String,
    val fileUrl: String?,
    val isVr: Boolean?,
    var inMicroShop: Boolean,
    val propertyUsage: String?,
    val ReportDockerList: List<ReportDockerData>?,
    val DistinctDockerList: List<ReportDockerData>?,
    val RuleFlag: Int,
    val ruleId: Int,
    val GscopeName: String?,
    val PhonePermission: Int,
    val settlementType: Int?,
    val ReportOtherRemarkList: List<ReportRemarkData>?,
    val isVideo: Boolean?,
    val EstSaleStatus: String?,
    val HKPermit: String?,
    val EstateFeature: String?,
    val estateFeatureList: List<String>?,
    val CouponLable: String?,
    val StartPhonePermission: Int?,
    val EndPhonePermission: Int?,
    val fireLevel: Int?,
    val xPoint: Double?,
    val yPoint: Double?,
    val DeftImgPath: String?,
    val ruleIcons: List<String>?,
    val onlineWeight: Int?,
    val PhonePermissionStr: String?,
    val enabledOnlineSee: Int?,
    val onlineSeeExplainUrl: String?,
    val ownStatus: Int?,
    val ydCompanyName: String?,
    val ydFullEnName: String?,
    val ReportContentStr: String?,
    val RecommendRemark: String?,
    var isShowDelete: Boolean = true,
    val distanceStr: String?,
    val order: Int?,
    val Dispindex: Int?,
    val IsNewRule: Boolean?,
    val OtherPropertyRemark: String?
) : Parcelable {

    /** Joins the non-empty city, district and scope names with "-". */
    fun cityString(): StringBuilder {
        // The result is the builder itself, not a String, so a caller can keep appending to it.
        val cityStr = StringBuilder()
        cityStr.let {
            // The city never gets a separator before it because it is the first part.
            if (!cityName.isNullOrEmpty()) {
                it.append(cityName)
            }
            if (!districtName.isNullOrEmpty()) {
                // A dash goes in only when something is already in the builder, so an empty city
                // gives no leading dash. For example, with city "A", a null district and scope
                // "C", the result is "A-C".
                if (it.isNotEmpty()) it.append("-")
                it.append(districtName)
            }

            if (!GscopeName.isNullOrEmpty()) {
                if (it.isNotEmpty()) it.append("-")
                it.append(GscopeName)
            }
        }
        // When all three names are null or empty, the builder comes back empty.
        return cityStr
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EstateListData> = Creator()
    }

    // Nullable values are preceded by an int flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if(APrice == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // writeDouble is reached only in the non-null branch, so APrice is smart-cast to a
            // plain Double here.
            out.writeDouble(APrice)
        }

        out.writeString(aPriceText)

        out.writeString(commssionAmountText)

        out.writeString(cityName)

        out.writeString(districtName)

        out.writeString(estateExtName)

        out.writeString(estateId)

        out.writeString(fileUrl)

        // A nullable Boolean takes two ints: the presence flag and then 1 or 0. So null writes
        // [0], true writes [1, 1] and false writes [1, 0].
        if(isVr == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(isVr) 1 else 0)
        }

        // inMicroShop cannot be null, so it gets a single int with no presence flag.
        out.writeInt(if(inMicroShop) 1 else 0)

        out.writeString(propertyUsage)

        // A list is written as the presence flag, then its size, then each element's own fields,
        // with no per-element flag. An empty list writes [1, 0], which stays distinct from a null
        // list's [0].
        if(ReportDockerList == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(ReportDockerList.size)
            for (item in ReportDockerList){
                // Each item writes its fields straight into the same parcel, so the reader must
                // use ReportDockerData's matching CREATOR at this point.
                item.writeToParcel(out,flags)
            }
        }

        if(DistinctDockerList == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(DistinctDockerList.size)
            for (item in DistinctDockerList){
                item.writeToParcel(out,flags)
            }
        }

        // Non-null Ints such as RuleFlag, ruleId and PhonePermission are written bare, with no
        // flag.
        out.writeInt(RuleFlag)

        out.writeInt(ruleId)

        out.writeString(GscopeName)

        out.writeInt(PhonePermission)

        if (settlementType == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(settlementType)
        }

        if (ReportOtherRemarkList == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(ReportOtherRemarkList.size)

            for (item in ReportOtherRemarkList){
                item.writeToParcel(out,flags)
            }
        }

        if (isVideo == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(isVideo) 1 else 0)
        }

        out.writeString(EstSaleStatus)

        out.writeString(HKPermit)

        out.writeString(EstateFeature)

        // writeStringList stores a null list as length -1 on its own, so no presence flag is added
        // here. createStringArrayList on the read side turns that back into null.
        out.writeStringList(estateFeatureList)

        out.writeString(CouponLable)

        if (StartPhonePermission == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(StartPhonePermission)
        }

        if (EndPhonePermission == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(EndPhonePermission)
        }

        if (fireLevel == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(fireLevel)
        }

        // The map coordinates use the same flag scheme as the other nullable values, followed by a
        // double.
        if (xPoint == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeDouble(xPoint)
        }

        if (yPoint == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeDouble(yPoint)
        }

        out.writeString(DeftImgPath)

        out.writeStringList(ruleIcons)

        if (onlineWeight == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(onlineWeight)
        }

        out.writeString(PhonePermissionStr)

        if (enabledOnlineSee == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(enabledOnlineSee)
        }

        out.writeString(onlineSeeExplainUrl)

        if (ownStatus == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(ownStatus)
        }

        out.writeString(ydCompanyName)

        out.writeString(ydFullEnName)

        out.writeString(ReportContentStr)

        out.writeString(RecommendRemark)

        // This writes the current value of this var, so a value changed after parsing survives the
        // round trip.
        out.writeInt(if(isShowDelete) 1 else 0)

        out.writeString(distanceStr)

        if (order == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(order)
        }

        if (Dispindex == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(Dispindex)
        }

        if (IsNewRule == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(IsNewRule) 1 else 0)
        }

        // This is the last value written, and createFromParcel must also finish on it. Any field
        // added later has to go at the same position in both methods.
        out.writeString(OtherPropertyRemark)
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    // Each read below mirrors one write in writeToParcel, in the same order.
    class Creator : Parcelable.Creator<EstateListData>{
        override fun createFromParcel(parcel: Parcel): EstateListData {
            var APrice: Double? = null
            // A flag of 0 leaves APrice null and reads no double.
            if(parcel.readInt() != 0){
                APrice = parcel.readDouble()
            }

            val APriceText = parcel.readString()

            val CommssionAmountText = parcel.readString()

            val CityName = parcel.readString()

            val DistrictName = parcel.readString()

            // readString can return null, but the `!!` at construction holds for parcels made by
            // writeToParcel, since estateExtName and estateId are non-null there.
            val EstateExtName = parcel.readString()

            val EstateId = parcel.readString()

            val FileUrl = parcel.readString()

            var IsVr: Boolean? = null
            // The inner readInt runs only after a non-zero flag, and any non-zero value counts as
            // true.
            if(parcel.readInt() != 0){
                IsVr = parcel.readInt() != 0
            }

            val InMicroShop = parcel.readInt()!=0

            val PropertyUsage = parcel.readString()

            var ReportDockerList : ArrayList<ReportDockerData>? = null

            if(parcel.readInt()!=0){
                // The size is read only after a non-zero flag. ArrayList(readInt) just presizes
                // the list, and a size of 0 yields an empty list, not null.
                val readInt = parcel.readInt()
                ReportDockerList = ArrayList(readInt)
                for (index in 0 until readInt){
                    // ReportDockerData.CREATOR consumes exactly the values one item wrote, which
                    // keeps the parcel position right for the next field.
                    ReportDockerList.add(ReportDockerData.CREATOR.createFromParcel(parcel))
                }
            }

            var DistinctDockerList : ArrayList<ReportDockerData>? = null

            if(parcel.readInt()!=0){
                val readInt = parcel.readInt()
                DistinctDockerList = ArrayList(readInt)
                for (index in 0 until readInt){
                    DistinctDockerList.add(ReportDockerData.CREATOR.createFromParcel(parcel))
                }
            }


            // These non-null Ints are read bare, matching the unflagged writes.
            val RuleFlag = parcel.readInt()

            val RuleId = parcel.readInt()

            val GscopeName = parcel.readString()

            val PhonePermission = parcel.readInt()

            var SettlementType : Int? = null
            if(parcel.readInt() != 0){
                SettlementType = parcel.readInt()
            }

            var ReportOtherRemarkList : ArrayList<ReportRemarkData>? = null
            if(parcel.readInt()!=0){
                val readInt = parcel.readInt()
                ReportOtherRemarkList = ArrayList(readInt)
                for (index in 0 until readInt){
                    // Each remark element is read through ReportRemarkData's CREATOR, matching the
                    // item.writeToParcel calls in the writer.
                    ReportOtherRemarkList.add(ReportRemarkData.CREATOR.createFromParcel(parcel))
                }
            }

            var IsVideo: Boolean? = null
            if(parcel.readInt() != 0){
                IsVideo = parcel.readInt() != 0
            }

            val EstSaleStatus = parcel.readString()

            val HKPermit = parcel.readString()

            val EstateFeature = parcel.readString()

            // This returns null when the writer stored a null list, so estateFeatureList keeps its
            // null.
            val EstateFeatureList = parcel.createStringArrayList()

            val CouponLable = parcel.readString()

            var StartPhonePermission : Int? = null
            if(parcel.readInt()!=0){
                StartPhonePermission = parcel.readInt()
            }

            var EndPhonePermission : Int? = null
            if(parcel.readInt()!=0){
                EndPhonePermission = parcel.readInt()
            }

            var FireLevel: Int? = null
            if(parcel.readInt()!=0){
                FireLevel = parcel.readInt()
            }
            // The locals are named Xpoint and Ypoint, but position in the constructor call below
            // decides that they fill xPoint and yPoint.
            var Xpoint: Double? = null
            if(parcel.readInt()!=0){
                Xpoint = parcel.readDouble()
            }

            var Ypoint: Double? = null
            if(parcel.readInt()!=0){
                Ypoint = parcel.readDouble()
            }

            val DeftImgPath = parcel.readString()

            // ruleIcons uses the same self-describing string-list encoding as estateFeatureList.
            val RuleIcons = parcel.createStringArrayList()

            var OnlineWeight : Int? = null
            if(parcel.readInt()!=0){
                OnlineWeight = parcel.readInt()
            }

            val PhonePermissionStr = parcel.readString()

            var EnabledOnlineSee : Int? = null
            if(parcel.readInt()!=0){
                EnabledOnlineSee = parcel.readInt()
            }

            val OnlineSeeExplainUrl = parcel.readString()

            var OwnStatus : Int? = null
            if(parcel.readInt() != 0){
                OwnStatus = parcel.readInt()
            }

            val YdCompanyName = parcel.readString()

            val YdFullEnName = parcel.readString()

            val ReportContentStr = parcel.readString()

            val RecommendRemark = parcel.readString()

            // The value comes from the parcel, not from the constructor default, so false stays
            // false after the round trip.
            val isShowDelete = parcel.readInt() != 0

            val DistanceStr = parcel.readString()

            var Order : Int? = null
            if(parcel.readInt() != 0){
                Order = parcel.readInt()
            }

            var Dispindex : Int? = null
            if(parcel.readInt() != 0){
                Dispindex = parcel.readInt()
            }

            var IsNewRule : Boolean?= null
            if(parcel.readInt() != 0){
                // IsNewRule uses the same two-int encoding as IsVr and IsVideo.
                IsNewRule = parcel.readInt() != 0
            }

            val OtherPropertyRemark = parcel.readString()


            // The arguments are positional and must follow the property declaration order. Several
            // neighbours share a type, such as the many Int? and String? values, so swapping two
            // of them would still compile but put values in the wrong fields.
            return EstateListData(
                APrice,
                APriceText,
                CommssionAmountText,
                CityName,
                DistrictName,
                EstateExtName!!,
                EstateId!!,
                FileUrl,
                IsVr,
                InMicroShop,
                PropertyUsage,
                ReportDockerList,
                DistinctDockerList,
                RuleFlag,
                RuleId,
                GscopeName,
                PhonePermission,
                SettlementType,
                ReportOtherRemarkList,
                IsVideo,
                EstSaleStatus,
                HKPermit,
                EstateFeature,
                EstateFeatureList,
                CouponLable,
                StartPhonePermission,
                EndPhonePermission,
                FireLevel,
                Xpoint,
                Ypoint,
                DeftImgPath,
                RuleIcons,
                OnlineWeight,
                PhonePermissionStr,
                EnabledOnlineSee,
                OnlineSeeExplainUrl,
                OwnStatus,
                YdCompanyName,
                YdFullEnName,
                ReportContentStr,
                RecommendRemark,
                isShowDelete,
                DistanceStr,
                Order,
                Dispindex,
                IsNewRule,
                OtherPropertyRemark
            )
        }

        override fun newArray(size: Int): Array<EstateListData?> {
            // The array starts with every slot null and is sized for the caller to fill with
            // entries.
            return arrayOfNulls(size)
        }
    }
}
