/*
 * Converts UploadImageReq objects to and from JSON with Moshi, using adapters fetched once at
 * construction. fromJson reads vFiles, IsEmpCardImage and empId in any order, skips unknown keys
 * and records in mask0 which of the two defaulted properties appeared. vFiles is required: a
 * missing key or a JSON null raises an error. toJson writes the three keys in declaration order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import jsonutil.JsonErrors

public class UploadImageReqJsonAdapter(moshi: Moshi) : JsonAdapter<UploadImageReq>() {
  /**
   * Indices 0 to 2 here are the branch numbers and the mask bit positions in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vFiles", "IsEmpCardImage", "empId")

  private val listOfImgFileReqAdapter: JsonAdapter<List<ImgFileReq>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImgFileReq::class.java),
      emptySet(), "vFiles")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "IsEmpCardImage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "empId")

  /**
   * Caches the reflective constructor that takes the extra mask int and marker, found on first
   * use.
   */
  @Volatile
  private var constructorRef: Constructor<UploadImageReq>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UploadImageReq").append(')')
  }

  public override fun fromJson(reader: JsonReader): UploadImageReq {
    var vFiles: List<ImgFileReq>? = null
    var isEmpCardImage: Boolean = false
    var empId: String? = null
    // A cleared bit marks a property with a default value that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // vFiles has no default, so it clears no mask bit, and its absence is caught after the
        // loop.
        0 -> {
            // vFiles
            vFiles = listOfImgFileReqAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull("vFiles", "vFiles", reader)
        }
        1 -> {
            // IsEmpCardImage
            isEmpCardImage = booleanAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull("IsEmpCardImage", "IsEmpCardImage", reader)
            mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
            // empId
            empId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 1 and 2 cleared (-1 - 6), so both defaulted keys were read and the
    // primary constructor can be called.
    if (mask0 == -7) {
      // Every property with a default value was present
      return UploadImageReq(
          vFiles = vFiles ?: throw JsonErrors.missingProperty("vFiles", "vFiles", reader),
          IsEmpCardImage = isEmpCardImage,
           empId = empId
      )
    }
    // Missing properties fall back to their defaults through the synthetic constructor
    val localConstructor: Constructor<UploadImageReq> = this.constructorRef
        ?: UploadImageReq::class.java.getDeclaredConstructor(List::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: with only vFiles in the JSON, mask0 stays -1, so the constructor applies the
    // declared defaults false and null.
    return localConstructor.newInstance(
        vFiles ?: throw JsonErrors.missingProperty("vFiles", "vFiles", reader),
        isEmpCardImage,
        empId,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: UploadImageReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vFiles")
    listOfImgFileReqAdapter.toJson(writer, value.vFiles)
    writer.name("IsEmpCardImage")
    booleanAdapter.toJson(writer, value.IsEmpCardImage)
    writer.name("empId")
    nullableStringAdapter.toJson(writer, value.empId)

    writer.endObject()
  }
}
