/*
 * Converts AddOrDeleteSubjectEstateReq to and from JSON, mapping the key SpecialSubjectId to
 * specialSubjectId. fromJson records in a bitmask which keys were present. If both were present,
 * it calls the constructor directly. If either is missing, it calls Kotlin's default-argument
 * constructor through reflection so that the declared defaults apply. toJson always writes both
 * keys.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class AddOrDeleteSubjectEstateReqJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddOrDeleteSubjectEstateReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("SpecialSubjectId", "Rules")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "SpecialSubjectId")

  private val nullableListOfEstateRuleAdapter:
      JsonAdapter<List<EstateRule>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      EstateRule::class.java), emptySet(), "Rules")

  @Volatile
  private var constructorRef: Constructor<AddOrDeleteSubjectEstateReq>? = null

  override fun fromJson(reader: JsonReader): AddOrDeleteSubjectEstateReq {
    var SpecialSubjectId: Int? = null
    var Rules: List<EstateRule>? = null
    // Bit 0 stands for SpecialSubjectId and bit 1 for Rules. A set bit tells the default
    // constructor to use that parameter's default, and -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          SpecialSubjectId = nullableIntAdapter.fromJson(reader)
          // A key that is present but null still clears its bit, so the explicit null is passed
          // instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          Rules = nullableListOfEstateRuleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means every parameter was read. For example, if only Rules is present,
    // mask0 is 0xfffffffd, bit 0 stays set, and the else branch supplies the default for
    // specialSubjectId.
    if (mask0 == 0xfffffffc.toInt()) {
      return AddOrDeleteSubjectEstateReq(
          SpecialSubjectId,
          Rules
      )
    } else {
      // The two property types plus an int mask and the marker class match the synthetic
      // default-argument constructor that Kotlin generates.
      val localConstructor: Constructor<AddOrDeleteSubjectEstateReq> = this.constructorRef ?:
          AddOrDeleteSubjectEstateReq::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          List::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The trailing null fills the marker parameter, which only tells this constructor apart from
      // the plain one.
      return localConstructor.newInstance(
          SpecialSubjectId,
          Rules,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AddOrDeleteSubjectEstateReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SpecialSubjectId")
    nullableIntAdapter.toJson(writer, value.specialSubjectId)
    writer.name("Rules")
    nullableListOfEstateRuleAdapter.toJson(writer, value.Rules)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("AddOrDeleteSubjectEstateReq").append(')')
  }
}
