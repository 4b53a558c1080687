/*
 * Converts ReportDetailData to and from a JSON object holding three nullable strings, five
 * nullable flags and a Childrens list of ReportKeyValue. fromJson reads names in any order into
 * locals and skips unknown names. A bit mask records which of the flags and the list were present.
 * It then builds the object either directly or through a reflective constructor that fills the
 * missing ones with their defaults; that constructor is looked up once and kept in constructorRef.
 * toJson writes all nine names in one fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import jsonsupport.JsonErrors

class ReportDetailDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReportDetailData>() {
    /**
     * selectName returns the position of a name in this list, so the order here must match the
     * when branches in fromJson; a name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Key", "StyleName", "Value",
        "isShowEnterReport", "isStaffUploadFile", "IsRegisterDemand", "IsShowAllPhoneNumber",
        "IsOnlineSee", "Childrens")

    /**
     * Shared by Key, StyleName and Value; a JSON null is read as a null String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "Key")

    /**
     * Uses the boxed Boolean type, so each of the five flags may be null in the JSON and in the
     * object.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isShowEnterReport")

    /**
     * Its result is checked in fromJson, which rejects a Childrens given as JSON null.
     */
    private val mutableListOfReportKeyValueAdapter: JsonAdapter<MutableList<ReportKeyValue>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, ReportKeyValue::class.java),
                    emptySet(), "Childrens")

    /**
     * Filled on the first pass through the defaults path; two threads racing here only repeat the
     * lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ReportDetailData>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ReportDetailData").append(')') }

    override fun fromJson(reader: JsonReader): ReportDetailData {
        reader.beginObject()
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1
        var childrens: MutableList<ReportKeyValue>? = null
        var key: String? = null
        var styleName: String? = null
        var value: String? = null
        var isShowEnterReport: Boolean? = null
        var isStaffUploadFile: Boolean? = null
        var isRegisterDemand: Boolean? = null
        var isShowAllPhoneNumber: Boolean? = null
        var isOnlineSee: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, nested objects
                    // included, instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Key, StyleName and Value clear no mask bit, so when absent they stay null on
                    // both construction paths.
                    key = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    styleName = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    value = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    isShowEnterReport = this.nullableBooleanAdapter.fromJson(reader)
                    // -9 clears bit 3. The flags use bits 3 to 7 and Childrens uses bit 8,
                    // matching their constructor positions.
                    mask = mask and -9
                }
                4 -> {
                    isStaffUploadFile = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -17
                }
                5 -> {
                    isRegisterDemand = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -33
                }
                6 -> {
                    isShowAllPhoneNumber = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -65
                }
                7 -> {
                    isOnlineSee = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -129
                }
                8 -> {
                    // A Childrens given as JSON null throws here, while an absent Childrens is
                    // left to the constructor's default.
                    childrens = this.mutableListOfReportKeyValueAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("Childrens", "Childrens", reader)
                    mask = mask and -257
                }
            }
        }
        reader.endObject()
        // -505 is -1 with bits 3 to 8 cleared (8+16+32+64+128+256 = 504), so the direct call runs
        // only when all five flags and Childrens appeared. A repeated name clears the same bit
        // again, and its last value wins.
        if (mask == -505) {
            return ReportDetailData(key, styleName, value, isShowEnterReport, isStaffUploadFile,
                isRegisterDemand, isShowAllPhoneNumber, isOnlineSee, childrens as MutableList<ReportKeyValue>)
        }

        // This constructor takes the nine values plus an Int mask and a marker. Each bit still set
        // tells it to use that parameter's default; for example, all five flags but no Childrens
        // give mask -249, leaving bit 8 set.
        val localConstructor: Constructor<ReportDetailData> = this.constructorRef
            ?: ReportDetailData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                MutableList::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(key, styleName, value, isShowEnterReport, isStaffUploadFile,
            isRegisterDemand, isShowAllPhoneNumber, isOnlineSee, childrens, mask, null)
    }

    /**
     * A null ReportDetailData is refused; null properties inside it are handed to the nullable
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value: ReportDetailData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Names go out in the same order as options, with Childrens last.
            writer.beginObject()
            writer.name("Key")
            this.nullableStringAdapter.toJson(writer, value.key)
            writer.name("StyleName")
            this.nullableStringAdapter.toJson(writer, value.styleName)
            writer.name("Value")
            this.nullableStringAdapter.toJson(writer, value.value)
            writer.name("isShowEnterReport")
            this.nullableBooleanAdapter.toJson(writer, value.isShowEnterReport)
            writer.name("isStaffUploadFile")
            this.nullableBooleanAdapter.toJson(writer, value.isStaffUploadFile)
            writer.name("IsRegisterDemand")
            this.nullableBooleanAdapter.toJson(writer, value.isRegisterDemand)
            writer.name("IsShowAllPhoneNumber")
            this.nullableBooleanAdapter.toJson(writer, value.isShowAllPhoneNumber)
            writer.name("IsOnlineSee")
            this.nullableBooleanAdapter.toJson(writer, value.isOnlineSee)
            writer.name("Childrens")
            this.mutableListOfReportKeyValueAdapter.toJson(writer, value.childrens)
            writer.endObject()
        }
    }
}
