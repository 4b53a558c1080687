package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.ui.galvoTor.data.QudaoTypeNameConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Maps DropItemConfig to and from a JSON object with fifteen nullable list keys. Only the last
 * three have constructor defaults, so only they are tracked in the mask.
 */
class DropItemConfigJsonAdapter(moshi: Moshi) : JsonAdapter<DropItemConfig>() {
    /**
     * Caches the reflective constructor, and volatile lets other threads see it once set. Two
     * threads may both look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<DropItemConfig>? = null

    /**
     * Key order sets the selectName indices and the mask bits: QudaoTypeNameConfig is bit 12,
     * PhonePrefix bit 13 and QudaoTypeConfig bit 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BuildStyleConfig",
        "BuyPurposeConfig", "CustLevelConfig", "CustomerFollowModeConfig", "CustomerFollowReasonConfig",
        "HopeAreaConfig", "HopeTotalPriceConfig", "LiveReginNameConfig", "PayModeConfig",
        "SeniorityConfig", "WorkReginNameConfig", "IntentionReginNameConfig", "QudaoTypeNameConfig",
        "PhonePrefix", "QudaoTypeConfig")
    private val nullableListOfCheckedConfigAdapter: JsonAdapter<List<CheckedConfig>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CheckedConfig::class.java),
        emptySet(), "BuildStyleConfig")
    private val nullableListOfSelectValueConfigAdapter: JsonAdapter<List<SelectValueConfig>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SelectValueConfig::class.java), emptySet(), "CustLevelConfig")
    private val nullableListOfQudaoTypeNameConfigAdapter: JsonAdapter<List<QudaoTypeNameConfig>?> = moshi.adapter(Types.newParameterizedType(List::class.java, QudaoTypeNameConfig::class.java), emptySet(), "QudaoTypeNameConfig")


    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").
    append("DropItemConfig").append(')') }

    override fun fromJson(reader: JsonReader): DropItemConfig {
        // Bits of properties with default values; a read property clears its bit.
        var mask0 = -1
        var result0: List<CheckedConfig>? = null
        var result1: List<CheckedConfig>? = null
        var result2: List<SelectValueConfig>? = null
        var result3: List<SelectValueConfig>? = null
        var result4: List<CheckedConfig>? = null
        var result5: List<SelectValueConfig>? = null
        var result6: List<SelectValueConfig>? = null
        var result7: List<SelectValueConfig>? = null
        var result8: List<SelectValueConfig>? = null
        var result9: List<SelectValueConfig>? = null
        var result10: List<SelectValueConfig>? = null
        var result11: List<SelectValueConfig>? = null
        var result12: List<QudaoTypeNameConfig>? = null
        var result13: List<SelectValueConfig>? = null
        var result14: List<SelectValueConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // These lists may end up null, including from an explicit JSON null. Reading them
                // changes no mask bit because they have no default.
                0 -> result0 = nullableListOfCheckedConfigAdapter.fromJson(reader)
                1 -> result1 = nullableListOfCheckedConfigAdapter.fromJson(reader)
                2 -> result2 = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                3 -> result3 = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                4 -> result4 = nullableListOfCheckedConfigAdapter.fromJson(reader)
                5 -> result5 = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                6 -> result6 = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                7 -> result7 = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                8 -> result8 = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                9 -> result9 = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                10 -> result10 = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                11 -> result11 = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                12 -> {
                    result12 = nullableListOfQudaoTypeNameConfigAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is passed instead of the
                    // default.
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    result13 = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    result14 = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties with default values were present: use the primary constructor.
        if (mask0 == 0x7000.inv()) {
            return DropItemConfig(
                BuildStyleConfig = result0,
                BuyPurposeConfig = result1,
                CustLevelConfig = result2,
                CustomerFollowModeConfig = result3,
                CustomerFollowReasonConfig = result4,
                HopeAreaConfig = result5,
                HopeTotalPriceConfig = result6,
                LiveReginNameConfig = result7,
                PayModeConfig = result8,
                SeniorityConfig = result9,
                WorkReginNameConfig = result10,
                IntentionReginNameConfig = result11,
                QudaoTypeNameConfig = result12,
                PhonePrefix = result13,
                QudaoTypeConfig = result14
            )
        }
        // Otherwise use the synthetic defaults constructor so missing properties get their defaults.
        val localConstructor: Constructor<DropItemConfig> = this.constructorRef
            ?: DropItemConfig::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
                List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
                List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments must follow the declared parameter order: fifteen lists, the mask, then null
        // for the marker. For example, if only PhonePrefix is absent, bits 12 and 14 are cleared
        // and bit 13 stays set. The constructor then uses PhonePrefix's default and ignores the
        // null in result13.
        return localConstructor.newInstance(result0, result1, result2, result3, result4, result5,
            result6, result7, result8, result9, result10, result11, result12, result13, result14,
            mask0, null)
    }

    /**
     * Null values are rejected; wrap the adapter with nullSafe() to write a JSON null. Keys are
     * written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: DropItemConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BuildStyleConfig")
        nullableListOfCheckedConfigAdapter.toJson(writer, value.BuildStyleConfig)
        writer.name("BuyPurposeConfig")
        nullableListOfCheckedConfigAdapter.toJson(writer, value.BuyPurposeConfig)
        writer.name("CustLevelConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value.CustLevelConfig)
        writer.name("CustomerFollowModeConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value.CustomerFollowModeConfig)
        writer.name("CustomerFollowReasonConfig")
        nullableListOfCheckedConfigAdapter.toJson(writer, value.CustomerFollowReasonConfig)
        writer.name("HopeAreaConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value.HopeAreaConfig)
        writer.name("HopeTotalPriceConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value.HopeTotalPriceConfig)
        writer.name("LiveReginNameConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value.LiveReginNameConfig)
        writer.name("PayModeConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value.PayModeConfig)
        writer.name("SeniorityConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value.SeniorityConfig)
        writer.name("WorkReginNameConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value.WorkReginNameConfig)
        writer.name("IntentionReginNameConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value.IntentionReginNameConfig)
        writer.name("QudaoTypeNameConfig")
        nullableListOfQudaoTypeNameConfigAdapter.toJson(writer, value.QudaoTypeNameConfig)
        writer.name("PhonePrefix")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value.PhonePrefix)
        writer.name("QudaoTypeConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value.QudaoTypeConfig)
        writer.endObject()
    }
}
