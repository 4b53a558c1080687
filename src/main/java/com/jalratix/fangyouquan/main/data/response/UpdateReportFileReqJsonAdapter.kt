/*
 * Converts UpdateReportFileReq to and from a JSON object with the keys ReferralId, FileRelations
 * and UploadPermission. Each value goes through its own adapter, taken from Moshi when this
 * adapter is built. fromJson collects the three values into locals and uses a bit mask to record
 * whether UploadPermission appeared. It then picks either the primary constructor or a
 * default-argument constructor found by reflection and cached in constructorRef. toJson writes the
 * same three keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import moshiutil.JsonErrors

class UpdateReportFileReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateReportFileReq>() {
  /**
   * Volatile so a constructor found by one thread is seen by the others; two racing threads may
   * both look it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateReportFileReq>? = null

  /**
   * The key order sets the indices that selectName returns and that the when branches in fromJson
   * match on, so reordering keys here means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ReferralId", "FileRelations",
      "UploadPermission")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ReferralId")

  private val mutableListOfFileRelationsReqAdapter:
      JsonAdapter<MutableList<FileRelationsReq>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      FileRelationsReq::class.java), emptySet(), "FileRelations")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "UploadPermission")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UpdateReportFileReq").append(')') }

  override fun fromJson(reader: JsonReader): UpdateReportFileReq {
      var referralId: String? = null
      var fileRelations: MutableList<FileRelationsReq>? = null
      var uploadPermission: Int? = null

      // A cleared bit marks a property with a default value that was present in the JSON.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        // A key seen twice overwrites the earlier value, and keys not in options give -1 and are
        // skipped along with their values.
        when (reader.selectName(options)) {
          0 -> referralId = stringAdapter.fromJson(reader)
              ?: throw JsonErrors.unexpectedNull("ReferralId", "ReferralId", reader)
          1 -> fileRelations = mutableListOfFileRelationsReqAdapter.fromJson(reader)
              ?: throw JsonErrors.unexpectedNull("FileRelations", "FileRelations", reader)
          2 -> {
            uploadPermission = nullableIntAdapter.fromJson(reader)
            // 0xfffffffb clears bit 2, which belongs to UploadPermission, the third constructor
            // parameter; the mask starts at -1, meaning every default is wanted.
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()

      // The mask equals -5 only when UploadPermission was read, even as JSON null, so the plain
      // constructor can take every value directly.
      if (mask0 == 0xfffffffb.toInt()) {
          return UpdateReportFileReq(
              ReferralId = referralId ?: throw JsonErrors.missingProperty("ReferralId", "ReferralId", reader),
              FileRelations = fileRelations ?: throw JsonErrors.missingProperty("FileRelations", "FileRelations", reader),
              UploadPermission = uploadPermission
          )
      } else {
          // A missing UploadPermission takes its default through the synthetic constructor.
          val localConstructor: Constructor<UpdateReportFileReq> = this.constructorRef
              ?: UpdateReportFileReq::class.java.getDeclaredConstructor(String::class.java,
                  MutableList::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                  JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // mask0 tells the constructor to apply its default for each bit still set, and null
          // fills the marker slot; an absent ReferralId or FileRelations still throws
          // missingProperty.
          return localConstructor.newInstance(
              referralId ?: throw JsonErrors.missingProperty("ReferralId", "ReferralId", reader),
              fileRelations ?: throw JsonErrors.missingProperty("FileRelations", "FileRelations", reader),
              uploadPermission,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateReportFileReq?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("ReferralId")
      stringAdapter.toJson(writer, value_.ReferralId)
      writer.name("FileRelations")
      mutableListOfFileRelationsReqAdapter.toJson(writer, value_.FileRelations)
      writer.name("UploadPermission")
      nullableIntAdapter.toJson(writer, value_.UploadPermission)
      writer.endObject()
  }
}
