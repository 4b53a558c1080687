/*
 * Converts SetCompanyManageReq to and from a JSON object with the keys "EmpID" and "IsShopOwner",
 * using adapters obtained from the supplied Moshi instance. fromJson walks the object's keys and
 * fills local variables, then builds the request. Both fields are required and must not be null.
 * toJson writes the two keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("MagicNumber")
class SetCompanyManageReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetCompanyManageReq>() {
    /**
     * The index order here drives the when branches in fromJson: index 0 is EmpID and index 1 is
     * IsShopOwner.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EmpID", "IsShopOwner")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "EmpID"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "IsShopOwner")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SetCompanyManageReq").append(')') }

    override fun fromJson(reader: JsonReader): SetCompanyManageReq {
        var empID: String? = null
        var isShopOwner: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not listed in options. If a key appears twice, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here through unexpectedNull. A key that never
                // appears is reported after the loop through missingProperty.
                0 -> empID = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("EmpID", "EmpID", reader)
                1 -> isShopOwner = booleanAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("IsShopOwner", "IsShopOwner", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetCompanyManageReq(
            empID ?: throw Util.missingProperty("EmpID", "EmpID", reader),
            isShopOwner ?: throw Util.missingProperty("IsShopOwner", "IsShopOwner",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, setCompanyManageReq: SetCompanyManageReq?) {
        if (setCompanyManageReq == null) {
            // This adapter never writes a JSON null itself, so the caller must wrap it with
            // nullSafe to allow null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EmpID")
        stringAdapter.toJson(writer, setCompanyManageReq.EmpID)
        writer.name("IsShopOwner")
        booleanAdapter.toJson(writer, setCompanyManageReq.IsShopOwner)
        writer.endObject()
    }
}
