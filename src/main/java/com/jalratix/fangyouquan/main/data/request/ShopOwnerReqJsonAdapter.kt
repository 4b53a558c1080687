/*
 * Converts ShopOwnerReq to and from JSON using the keys DeptId, EmpNameStr, IsExcludeManger and
 * IgnorePlatform. fromJson tracks only the two Boolean keys in a bit mask, because the two string
 * properties have no defaults. If either Boolean key is missing, it calls the Kotlin defaults
 * constructor through reflection, which is cached in constructorRef. toJson always writes all four
 * keys in the same order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("MagicNumber")
class ShopOwnerReqJsonAdapter(
    moshi: Moshi
): JsonAdapter<ShopOwnerReq>() {

    private val options = JsonReader.Options.of("DeptId", "EmpNameStr", "IsExcludeManger","IgnorePlatform")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "DeptId"
    )

    /**
     * One Boolean adapter serves both flags. The name argument passed when creating it does not
     * restrict it to IsExcludeManger.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "IsExcludeManger")

    @Volatile
    private var constructorRef: Constructor<ShopOwnerReq>? = null

    @SuppressWarnings("ComplexMethod")
    override fun fromJson(reader: JsonReader): ShopOwnerReq {
        // false is only a placeholder. If the key is missing, its mask bit stays set and the
        // constructor substitutes the default of true.
        var isExcludeManger: Boolean = false
        reader.beginObject()
        // This copies the false placeholder before any key is read. It does not tie the two flags
        // together afterwards.
        var ignorePlatform: Boolean = isExcludeManger
        // Bits 2 and 3 track IsExcludeManger and IgnorePlatform, matching their parameter
        // positions. Bits 0 and 1 are never cleared because DeptId and EmpNameStr have no
        // defaults.
        var mask0 = -1
        var deptId: String? = null
        var empNameStr: String? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An absent key and an explicit null both leave deptId null.
                    deptId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    empNameStr = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // Unlike the string fields, an explicit JSON null for either flag throws.
                    isExcludeManger = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("IsExcludeManger", "IsExcludeManger", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    ignorePlatform = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("IgnorePlatform", "IgnorePlatform", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }


        reader.endObject()
        // -13 is -1 with bits 2 and 3 cleared, which means both flags were present. For example,
        // if only IgnorePlatform is given, mask0 is -9. Bit 2 remains set, so IsExcludeManger
        // becomes true.
        if (mask0 == -13) {
            return ShopOwnerReq(
                DeptId = deptId,
                EmpNameStr = empNameStr,
                IsExcludeManger = isExcludeManger,
                IgnorePlatform = ignorePlatform
            )
        } else {
            // The reflected signature is both strings, both primitive Booleans, the int mask, then
            // the marker. Its order must match the values passed to newInstance below.
            val localConstructor = constructorRef ?: ShopOwnerReq::class.java
                .getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                deptId,
                empNameStr,
                isExcludeManger,
                ignorePlatform,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. String properties that are null are
     * written through nullableStringAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: ShopOwnerReq?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value_.DeptId)
        writer.name("EmpNameStr")
        nullableStringAdapter.toJson(writer, value_.EmpNameStr)
        writer.name("IsExcludeManger")
        booleanAdapter.toJson(writer, value_.IsExcludeManger)
        writer.name("IgnorePlatform")
        booleanAdapter.toJson(writer, value_.IgnorePlatform)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("ShopOwnerReq").append(')')
        }
}
