package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportDockerDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReportDockerData>() {

  /** The index of each name is its branch in fromJson and its slot in [names]. */
  private val names = arrayOf("IconUrl", "EmpId", "GradeName", "EmpName", "Mobile", "Accid",
      "DeptName", "ParentDeptName", "FlagLeave", "StaffId", "DockerEmpName")

  private val options: JsonReader.Options = JsonReader.Options.of(*names)

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "IconUrl")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "FlagLeave")

  override fun fromJson(reader: JsonReader): ReportDockerData {
    val values = arrayOfNulls<Any>(names.size)
    reader.beginObject()
    while (reader.hasNext()) {
      when (val index = reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        8, 9 -> values[index] = nullableIntAdapter.fromJson(reader)
        else -> values[index] = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ReportDockerData(
        iconUrl = values[0] as String?, empId = values[1] as String?, gradeName = values[2] as String?,
        empName = values[3] as String?, mobile = values[4] as String?, accid = values[5] as String?,
        deptName = values[6] as String?, parentDeptName = values[7] as String?,
        flagLeave = values[8] as Int?, staffId = values[9] as Int?, dockerEmpName = values[10] as String?
    )
  }

  override fun toJson(writer: JsonWriter, value: ReportDockerData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    val values = with(value) {
      arrayOf<Any?>(iconUrl, empId, gradeName, empName, mobile, accid, deptName, parentDeptName,
          flagLeave, staffId, dockerEmpName)
    }
    writer.beginObject()
    names.forEachIndexed { i, name ->
      writer.name(name)
      if (i == 8 || i == 9) nullableIntAdapter.toJson(writer, values[i] as Int?)
      else nullableStringAdapter.toJson(writer, values[i] as String?)
    }
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReportDockerData)"
}
