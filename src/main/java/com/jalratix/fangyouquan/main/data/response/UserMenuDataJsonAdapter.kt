/*
 * Reads and writes UserMenuData as a JSON object with the keys Configs, EmpInfo and IndexConfigs.
 * The list types are built with Types.newParameterizedType so that Moshi can supply adapters for
 * List<KeyBoolData> and List<KeyObjData>. EmpInfo goes to the EmployeeData adapter. Configs and
 * EmpInfo are required; IndexConfigs is optional.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserMenuDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserMenuData>() {
  /**
   * Indices 0, 1 and 2 are matched by the when branches in fromJson, so this order must stay in
   * step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Configs", "EmpInfo",
      "IndexConfigs")

  private val listOfKeyBoolDataAdapter: JsonAdapter<List<KeyBoolData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KeyBoolData::class.java), emptySet(),
      "Configs")

  private val employeeDataAdapter: JsonAdapter<EmployeeData> = moshi.adapter(EmployeeData::class.java,
      emptySet(), "EmpInfo")

  private val nullableListOfKeyObjDataAdapter: JsonAdapter<List<KeyObjData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KeyObjData::class.java), emptySet(),
      "IndexConfigs")

  override fun toString(): String = "GeneratedJsonAdapter(UserMenuData)"

  override fun fromJson(reader: JsonReader): UserMenuData {
    reader.beginObject()
    var configs: List<KeyBoolData>? = null
    var empInfo: EmployeeData? = null
    var indexConfigs: List<KeyObjData>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Configs and EmpInfo reject a null result here, but an empty list [] for Configs is
        // accepted.
        0 -> configs = listOfKeyBoolDataAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("Configs", "Configs", reader)
        1 -> empInfo = employeeDataAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("EmpInfo", "EmpInfo", reader)
        // A null or absent IndexConfigs stays null, and a repeated key overwrites the earlier
        // value.
        2 -> indexConfigs = nullableListOfKeyObjDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key, including one with different casing, is dropped together with its
          // entire value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported after endObject, with Configs checked before EmpInfo.
    return UserMenuData(
        Configs = configs ?: throw JsonErrors.missingProperty("Configs", "Configs", reader),
        EmpInfo = empInfo ?: throw JsonErrors.missingProperty("EmpInfo", "EmpInfo", reader),
        IndexConfigs = indexConfigs
    )
  }

  /**
   * Always writes all three names. A null IndexConfigs is written as null, subject to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: UserMenuData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Configs")
    listOfKeyBoolDataAdapter.toJson(writer, value.Configs)
    writer.name("EmpInfo")
    employeeDataAdapter.toJson(writer, value.EmpInfo)
    writer.name("IndexConfigs")
    nullableListOfKeyObjDataAdapter.toJson(writer, value.IndexConfigs)
    writer.endObject()
  }
}
