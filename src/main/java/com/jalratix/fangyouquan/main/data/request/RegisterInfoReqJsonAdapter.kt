/*
 * Moshi adapter that converts RegisterInfoReq to and from JSON objects keyed vFiles, empId and
 * IsEmpCardImage. fromJson reads the object in one pass and matches each name against options by
 * index. It records in mask0 which defaulted parameters were absent. After the object closes, it
 * builds the instance either directly or through the cached reflective default-argument
 * constructor. toJson writes all three properties in a fixed order, and the nested adapters are
 * resolved once from Moshi in the constructor.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import jsonutil.JsonErrors

class RegisterInfoReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterInfoReq>() {
    /**
     * The order of names here fixes the indices 0 to 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vFiles", "empId", "IsEmpCardImage")

    private val listOfImgFileReqAdapter: JsonAdapter<List<ImgFileReq>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImgFileReq::class.java), emptySet(),
            "vFiles")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "empId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "IsEmpCardImage")

    /**
     * Default-argument constructor, looked up reflectively when first needed and cached so later
     * reads reuse it. It is volatile so a value set on one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<RegisterInfoReq>? = null

    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(").append("RegisterInfoReq").append(')') }
    }

    override fun fromJson(reader: JsonReader): RegisterInfoReq {
        var vFiles: List<ImgFileReq>? = null
        var empId: String? = null
        // Starts as false only to fill the slot. When the key is absent, the set mask bit makes
        // the default constructor ignore this value and apply the declared default true.
        var IsEmpCardImage: Boolean? = false

        reader.beginObject()
        // All bits set means every defaulted parameter is missing. Bit 2 stands for
        // IsEmpCardImage, the third constructor parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here rather than being stored, because the
                    // property is non-null.
                    vFiles =
                        listOfImgFileReqAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("vFiles", "vFiles", reader)
                }
                1 -> {
                    empId =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("empId", "empId", reader)
                }
                2 -> {
                    IsEmpCardImage =
                        booleanAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("IsEmpCardImage", "IsEmpCardImage", reader)
                    // Clearing bit 2 marks IsEmpCardImage as present: -1 and 0xFFFFFFFB gives
                    // 0xFFFFFFFB, the value tested below.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()

        // All optional properties present: call the primary constructor, otherwise the default-argument one
        return if (mask0 == 0xFFFFFFFB.toInt()) {
            // Required vFiles and empId are only checked after the whole object is read, so a
            // missing key throws missingProperty rather than unexpectedNull.
            RegisterInfoReq(vFiles ?: throw JsonErrors.missingProperty("vFiles", "vFiles", reader),
                empId ?: throw JsonErrors.missingProperty("empId", "empId", reader),
                IsEmpCardImage!!)
        } else {
            val localConstructor: Constructor<RegisterInfoReq> = this.constructorRef ?:
            RegisterInfoReq::class.java.getDeclaredConstructor(
                List::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Example: JSON without IsEmpCardImage leaves mask0 at -1, so bit 2 is set and the
            // object gets IsEmpCardImage = true. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                vFiles ?: throw JsonErrors.missingProperty("vFiles", "vFiles", reader),
                empId ?: throw JsonErrors.missingProperty("empId", "empId", reader),
                IsEmpCardImage,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RegisterInfoReq?) {
        if (value_ == null) {
            // A null value is rejected; only an adapter wrapped with nullSafe writes JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vFiles")
        listOfImgFileReqAdapter.toJson(writer, value_.vFiles)
        writer.name("empId")
        stringAdapter.toJson(writer, value_.empId)
        writer.name("IsEmpCardImage")
        booleanAdapter.toJson(writer, value_.IsEmpCardImage)
        writer.endObject()
    }
}
