/*
 * Converts UpdateStoreReq objects to and from JSON objects with Moshi. The member adapters are
 * fetched once from the Moshi instance at construction, and both directions reuse them. fromJson
 * reads the fourteen keys in any order into locals and tracks in a bit mask which defaulted
 * properties were present. It then builds the object through the primary constructor, or through a
 * cached reflective constructor when some default is needed. toJson writes every property in one
 * fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.jalratix.fangyouquan.main.data.response.DeptFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import jsonutil.JsonErrors

public class UpdateStoreReqJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateStoreReq>() {
  /**
   * Each name's position here is the index selectName returns in fromJson, so the when branches
   * and the mask bit numbers depend on this order; keys must match exactly, e.g. "Hroc_Code" and
   * lower-case "lng".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ParentDeptId", "Name", "Address", "ShopOwnerName",
      "ShopOwnerMobile", "DockerEmpId", "DeptId", "Hroc_Code", "ShopOwnerId", "lng", "lat",
      "FileRelations", "FlagBelong", "FlagType")

  /**
   * Shared by the six nullable string properties; the name passed last only feeds Moshi's error
   * reporting.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ParentDeptId")

  /**
   * Used for Name, ShopOwnerName and ShopOwnerMobile, where fromJson turns a JSON null into an
   * unexpectedNull error instead of storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "Name")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lng")

  /**
   * Types builds the List<DeptFile> type, because a plain Class cannot carry the element type.
   */
  private val nullableListOfDeptFileAdapter: JsonAdapter<List<DeptFile>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeptFile::class.java), emptySet(),
      "FileRelations")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "FlagBelong")

  /**
   * Looked up on first need and then reused; threads that race here find the same constructor, so
   * either write leaves the same value.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateStoreReq>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UpdateStoreReq").append(')')
  }

  public override fun fromJson(reader: JsonReader): UpdateStoreReq {
    // Locals start as null so that a missing required key can be detected after the loop;
    // defaulted keys are tracked through mask0 instead.
    var parentDeptId: String? = null
    var name: String? = null
    var address: String? = null
    var shopOwnerName: String? = null
    var shopOwnerMobile: String? = null
    var dockerEmpId: String? = null
    var deptId: String? = null
    var hrocCode: String? = null
    var shopOwnerId: String? = null
    var lng: Double? = null
    var lat: Double? = null
    var fileRelations: List<DeptFile>? = null
    var flagBelong: Int = 0
    var flagType: Int = 0
    // A cleared bit marks a property with a default value that was read from the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // ParentDeptId
            parentDeptId = nullableStringAdapter.fromJson(reader)
        }
        // Name has no default and clears no mask bit: a JSON null fails here, and a missing key
        // fails after the loop.
        1 -> {
            // Name
            name = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Name", "Name",
                reader)
        }
        2 -> {
            // Address
            address = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
            // ShopOwnerName
            shopOwnerName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("ShopOwnerName", "ShopOwnerName", reader)
        }
        4 -> {
            // ShopOwnerMobile
            shopOwnerMobile = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("ShopOwnerMobile", "ShopOwnerMobile", reader)
        }
        5 -> {
            // DockerEmpId
            dockerEmpId = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
            // DeptId
            deptId = nullableStringAdapter.fromJson(reader)
            // The bit number equals the option index, and clearing it tells the constructor to
            // keep the read DeptId rather than its default.
            mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
            // Hroc_Code
            hrocCode = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
            // ShopOwnerId
            shopOwnerId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
            // lng
            lng = nullableDoubleAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
            // lat
            lat = nullableDoubleAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
            // FileRelations
            fileRelations = nullableListOfDeptFileAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
            // FlagBelong
            flagBelong = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("FlagBelong", "FlagBelong", reader)
            mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
            // FlagType
            flagType = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("FlagType", "FlagType", reader)
            mask0 = mask0 and (1 shl 13).inv()
        }
        -1 -> {
            // selectName leaves an unmatched name unconsumed, so skipName drops it and skipValue
            // drops the whole value, including nested objects or arrays.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16321 is -1 with bits 6 through 13 cleared (-1 - 0x3FC0), meaning all eight defaulted keys
    // from DeptId to FlagType were read.
    if (mask0 == -16321) {
      // Every property with a default value was present
      return UpdateStoreReq(
          parentDeptId = parentDeptId,
          name = name ?: throw JsonErrors.missingProperty("Name", "Name", reader),
          address = address,
          shopOwnerName = shopOwnerName ?: throw JsonErrors.missingProperty("ShopOwnerName", "ShopOwnerName", reader),
          shopOwnerMobile = shopOwnerMobile ?: throw JsonErrors.missingProperty("ShopOwnerMobile", "ShopOwnerMobile", reader),
          dockerEmpId = dockerEmpId,
          deptId = deptId,
          hroc_Code = hrocCode,
          shopOwnerId = shopOwnerId,
          lng = lng,
          lat = lat,
          fileRelations = fileRelations,
          flagBelong = flagBelong,
          flagType = flagType
      )
    }
    // Missing properties fall back to their defaults through the synthetic constructor
    val localConstructor: Constructor<UpdateStoreReq> = this.constructorRef
        ?: UpdateStoreReq::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
            Double::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: if only FlagType is absent, bit 13 stays set and mask0 is -16321 + 8192 = -8129, so
    // flagType gets its declared default while the other values pass through; the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(
        parentDeptId,
        name ?: throw JsonErrors.missingProperty("Name", "Name", reader),
        address,
        shopOwnerName ?: throw JsonErrors.missingProperty("ShopOwnerName", "ShopOwnerName", reader),
        shopOwnerMobile ?: throw JsonErrors.missingProperty("ShopOwnerMobile", "ShopOwnerMobile", reader),
        dockerEmpId,
        deptId,
        hrocCode,
        shopOwnerId,
        lng,
        lat,
        fileRelations,
        flagBelong,
        flagType,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: UpdateStoreReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options; whether null values appear in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("ParentDeptId")
    nullableStringAdapter.toJson(writer, value.parentDeptId)
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.name("Address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("ShopOwnerName")
    stringAdapter.toJson(writer, value.shopOwnerName)
    writer.name("ShopOwnerMobile")
    stringAdapter.toJson(writer, value.shopOwnerMobile)
    writer.name("DockerEmpId")
    nullableStringAdapter.toJson(writer, value.dockerEmpId)
    writer.name("DeptId")
    nullableStringAdapter.toJson(writer, value.deptId)
    writer.name("Hroc_Code")
    nullableStringAdapter.toJson(writer, value.hroc_Code)
    writer.name("ShopOwnerId")
    nullableStringAdapter.toJson(writer, value.shopOwnerId)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value.lng)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value.lat)
    writer.name("FileRelations")
    nullableListOfDeptFileAdapter.toJson(writer, value.fileRelations)
    writer.name("FlagBelong")
    intAdapter.toJson(writer, value.flagBelong)
    writer.name("FlagType")
    intAdapter.toJson(writer, value.flagType)

    writer.endObject()
  }
}
