/*
 * Converts EmplolytStatusReq to and from a JSON object with the keys EmpId, DeptId, AuthStatus and
 * Remark. Reading matches each key against the options table and decodes it with the string, int
 * or nullable-string adapter. A bit mask records which defaulted parameters arrived. After the
 * object closes, the mask chooses between the plain constructor and a reflective one that fills in
 * Kotlin defaults. Writing emits all four keys in a fixed order, and the cached constructor is the
 * only state shared across calls.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmplolytStatusReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmplolytStatusReq>() {
  /**
   * The order of keys here fixes the indexes 0 to 3 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EmpId", "DeptId", "AuthStatus",
      "Remark")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "EmpId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "AuthStatus")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Remark")

  @Volatile
  private var constructorRef: Constructor<EmplolytStatusReq>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EmplolytStatusReq").append(')') }

  override fun fromJson(reader: JsonReader): EmplolytStatusReq {
    var EmpId: String? = null
    var DeptId: String? = null
    // Starts at 0 rather than null so the reflective call can pass it into an int slot; when the
    // key is absent, the mask tells the constructor to ignore this value.
    var AuthStatus: Int? = 0
    var Remark: String? = null
    // Every bit starts set; bit 2 is cleared when AuthStatus is read and bit 3 when Remark is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            EmpId = stringAdapter.fromJson(reader)
            if (EmpId == null) {
              throw Util.unexpectedNull("EmpId", "EmpId", reader)
            }
        }
        1 -> {
            DeptId = stringAdapter.fromJson(reader)
            if (DeptId == null) {
              throw Util.unexpectedNull("DeptId", "DeptId", reader)
            }
        }
        2 -> {
            AuthStatus = intAdapter.fromJson(reader)
            if (AuthStatus == null) {
              throw Util.unexpectedNull("AuthStatus", "AuthStatus", reader)
            }
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            Remark = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: EmpId, DeptId and AuthStatus present but no Remark gives 0xfffffffb, not
    // 0xfffffff3, so the reflective path runs and Remark takes its declared default.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EmplolytStatusReq(
          empId = EmpId ?: throw Util.missingProperty("EmpId", "EmpId", reader),
          deptId = DeptId ?: throw Util.missingProperty("DeptId", "DeptId", reader),
          authStatus = AuthStatus!!,
          Remark = Remark) 
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EmplolytStatusReq> = this.constructorRef ?:
          EmplolytStatusReq::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
              it }
      return localConstructor.newInstance(
          EmpId ?: throw Util.missingProperty("EmpId", "EmpId", reader),
          DeptId ?: throw Util.missingProperty("DeptId", "DeptId", reader),
          AuthStatus,
          Remark,
          mask0,
          /* DefaultConstructorMarker */ null) 
    }
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: EmplolytStatusReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EmpId")
    stringAdapter.toJson(writer, value_.empId)
    writer.name("DeptId")
    stringAdapter.toJson(writer, value_.deptId)
    writer.name("AuthStatus")
    intAdapter.toJson(writer, value_.authStatus)
    writer.name("Remark")
    nullableStringAdapter.toJson(writer, value_.Remark)
    writer.endObject()
  }
}
