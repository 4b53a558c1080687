/*
 * Converts UserRegisterReq to and from a JSON object keyed MobileCode, MobileValue, EmpName, Pwd,
 * CheckPwd and Code. fromJson reads each key into a local, then builds the object once the closing
 * brace is consumed. toJson writes all six keys in a fixed order. MobileCode may be null or
 * absent, but the other five must be present and non-null, or a JsonErrors exception is thrown.
 * The String adapters are looked up once from the Moshi instance passed to the constructor.
 */
package com.jalratix.fangyouquan.main.data.request

import moshiutil.JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class UserRegisterReqJsonAdapter (moshi: Moshi) : JsonAdapter<UserRegisterReq>() {
    /**
     * The order here fixes the index that selectName returns (0 for MobileCode through 5 for
     * Code), so reordering these names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("MobileCode", "MobileValue", "EmpName", "Pwd", "CheckPwd", "Code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "MobileCode")
    /**
     * Shared by the five required fields; a null result from it is turned into an unexpectedNull
     * error at the call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "MobileValue")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserRegisterReq").append(')')
    }

    override fun fromJson(reader: JsonReader): UserRegisterReq {
        reader.beginObject()
        var MobileCode: String? = null
        var MobileValue: String? = null
        var EmpName: String? = null
        var Pwd: String? = null
        var CheckPwd: String? = null
        var Code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped with its value so the reader stays in step;
                    // {"Extra":1} is simply ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> MobileCode = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null fails here with unexpectedNull, which is distinct from an
                // absent key, caught below as missingProperty.
                1 -> MobileValue = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("MobileValue", "MobileValue", reader)
                2 -> EmpName = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("EmpName", "EmpName", reader)
                3 -> Pwd = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("Pwd", "Pwd", reader)
                4 -> CheckPwd = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("CheckPwd", "CheckPwd", reader)
                5 -> Code = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("Code", "Code", reader)
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so a key that is absent anywhere in
        // the object is reported here. With a duplicate key, the last value read wins.
        return UserRegisterReq(MobileCode, MobileValue ?: throw JsonErrors.missingProperty("MobileValue", "MobileValue", reader), EmpName
                ?: throw JsonErrors.missingProperty("EmpName", "EmpName", reader), Pwd ?: throw
                JsonErrors.missingProperty("Pwd", "Pwd", reader), CheckPwd ?: throw
                JsonErrors.missingProperty("CheckPwd", "CheckPwd", reader), Code ?: throw
                JsonErrors.missingProperty("Code", "Code", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UserRegisterReq?) {
        if (value_ == null) {
            // A null top-level value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // MobileCode is always written, as JSON null when it is null, because it goes through the
        // nullable adapter.
        writer.name("MobileCode")
        nullableStringAdapter.toJson(writer, value_.MobileCode)
        writer.name("MobileValue")
        stringAdapter.toJson(writer, value_.MobileValue)
        writer.name("EmpName")
        stringAdapter.toJson(writer, value_.EmpName)
        writer.name("Pwd")
        stringAdapter.toJson(writer, value_.Pwd)
        writer.name("CheckPwd")
        stringAdapter.toJson(writer, value_.CheckPwd)
        writer.name("Code")
        stringAdapter.toJson(writer, value_.Code)
        writer.endObject()
    }
}
