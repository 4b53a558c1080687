/*
 * Holds the option lists for a set of drop-down choices, filled from JSON through a generated
 * Moshi adapter and passed between Android components as a Parcelable. The class hand-writes both
 * directions of parcelling: writeToParcel emits the fifteen lists in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order, giving each element to its own
 * type's parcel code. The two sides share no field tags, so the position of each list is its only
 * identity. Adding, removing or reordering a property therefore means changing both methods, and
 * the constructor, in step.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.jalratix.fangyouquan.main.ui.galvoTor.data.QudaoTypeNameConfig
import com.squareup.moshi.JsonClass

/**
 * The last three properties are mutable and default to null, so callers can build an instance
 * without them and set them later.
 */
@JsonClass(generateAdapter = true)
data class DropItemConfig(
    val BuildStyleConfig: List<CheckedConfig>?,
    val BuyPurposeConfig: List<CheckedConfig>?,
    val CustLevelConfig: List<SelectValueConfig>?,
    val CustomerFollowModeConfig: List<SelectValueConfig>?,
    val CustomerFollowReasonConfig: List<CheckedConfig>?,
    val HopeAreaConfig: List<SelectValueConfig>?,
    val HopeTotalPriceConfig: List<SelectValueConfig>?,
    val LiveReginNameConfig: List<SelectValueConfig>?,
    val PayModeConfig: List<SelectValueConfig>?,
    val SeniorityConfig: List<SelectValueConfig>?,
    val WorkReginNameConfig: List<SelectValueConfig>?,
    val IntentionReginNameConfig: List<SelectValueConfig>?,
    var QudaoTypeNameConfig: List<QudaoTypeNameConfig>? = null,
    var PhonePrefix: List<SelectValueConfig>? = null,
    var QudaoTypeConfig: List<SelectValueConfig>? = null
) : Parcelable {
    // Each list is stored as a presence flag, then its size, then the items without per-item markers.
    companion object CREATOR : Parcelable.Creator<DropItemConfig> {
        /**
         * Kotlin evaluates arguments left to right, so each list is read in the order it was
         * written. Within each argument the flag is read first; only when it is nonzero is the
         * size read, and List(size) then calls the element creator once per index. Example: a
         * written 1, 2 and two records gives a two-item list. A written 1, 0 gives an empty list,
         * which stays distinct from null. Any mismatch in order or element type shifts every read
         * that follows.
         */
        override fun createFromParcel(parcel: Parcel): DropItemConfig =
            DropItemConfig((if(parcel.readInt() == 0) null else List(parcel.readInt()) { CheckedConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { CheckedConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { SelectValueConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { SelectValueConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { CheckedConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { SelectValueConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { SelectValueConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { SelectValueConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { SelectValueConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { SelectValueConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { SelectValueConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { SelectValueConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { QudaoTypeNameConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { SelectValueConfig.CREATOR.createFromParcel(parcel) }),
                    (if(parcel.readInt() == 0) null else List(parcel.readInt()) { SelectValueConfig.CREATOR.createFromParcel(parcel) }))

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<DropItemConfig?> = arrayOfNulls(size)
    }
    /**
     * Returns 0, meaning no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int = 0
    /**
     * Writes each list as 0 when null, or as 1, then its size, then each element's own record. The
     * flags value is passed on unchanged to every element, and the field order here must match the
     * argument order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The non-null branch relies on a smart cast, which works because this property is a
        // read-only val.
        if(BuildStyleConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(BuildStyleConfig.size)
            for (config in BuildStyleConfig) config.writeToParcel(out, flags)
        }
        // A two-item list writes 1, 2 and then the two CheckedConfig records, which the matching
        // reader call consumes as one unit.
        if(BuyPurposeConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(BuyPurposeConfig.size)
            for (config in BuyPurposeConfig) config.writeToParcel(out, flags)
        }
        if(CustLevelConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(CustLevelConfig.size)
            for (config in CustLevelConfig) config.writeToParcel(out, flags)
        }
        if(CustomerFollowModeConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(CustomerFollowModeConfig.size)
            for (config in CustomerFollowModeConfig) config.writeToParcel(out, flags)
        }
        if(CustomerFollowReasonConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(CustomerFollowReasonConfig.size)
            for (config in CustomerFollowReasonConfig) config.writeToParcel(out, flags)
        }
        if(HopeAreaConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(HopeAreaConfig.size)
            for (config in HopeAreaConfig) config.writeToParcel(out, flags)
        }
        if(HopeTotalPriceConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(HopeTotalPriceConfig.size)
            for (config in HopeTotalPriceConfig) config.writeToParcel(out, flags)
        }
        if(LiveReginNameConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(LiveReginNameConfig.size)
            for (config in LiveReginNameConfig) config.writeToParcel(out, flags)
        }
        if(PayModeConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(PayModeConfig.size)
            for (config in PayModeConfig) config.writeToParcel(out, flags)
        }
        if(SeniorityConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(SeniorityConfig.size)
            for (config in SeniorityConfig) config.writeToParcel(out, flags)
        }
        if(WorkReginNameConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(WorkReginNameConfig.size)
            for (config in WorkReginNameConfig) config.writeToParcel(out, flags)
        }
        if(IntentionReginNameConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(IntentionReginNameConfig.size)
            for (config in IntentionReginNameConfig) config.writeToParcel(out, flags)
        }
        // The var properties are first copied into locals, because Kotlin cannot smart-cast a
        // mutable property. Reading the property once also means the null check, the size and the
        // loop all use the same list.
        val qudaoTypeNameList = QudaoTypeNameConfig
        if(qudaoTypeNameList == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(qudaoTypeNameList.size)
            for (config in qudaoTypeNameList) config.writeToParcel(out, flags)
        }
        // PhonePrefix is written as the second-to-last list, matching the second-to-last
        // constructor argument read by createFromParcel.
        val phonePrefixList = PhonePrefix
        if(phonePrefixList == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(phonePrefixList.size)
            for (config in phonePrefixList) config.writeToParcel(out, flags)
        }
        // QudaoTypeConfig is the last block written, so it must stay the last argument read in
        // createFromParcel.
        val qudaoTypeList = QudaoTypeConfig
        if(qudaoTypeList == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(qudaoTypeList.size)
            for (config in qudaoTypeList) config.writeToParcel(out, flags)
        }
    }

}
