/*
 * Converts ChangeLog to and from JSON objects by hand, reading keys into local variables and
 * writing every property back under a fixed key. fromJson matches each key against a prepared name
 * table and decodes its value with one of two shared adapters. It builds the ChangeLog once the
 * object closes. toJson writes all eight keys in table order. The JSON keys CreateTime and LogId
 * differ in case from the properties createTime and logId.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChangeLogJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeLog>() {
   /**
    * selectName returns a key's position in this list, so the order here must match the numbered
    * branches in fromJson.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("ChangeContent", "CreateTime",
       "DoEmpMobile", "DoEmpName", "DoStaffId", "ForwardId", "LogId", "QudaoCustId")

   /**
    * One String adapter serves all four text properties. The last argument names the first
    * property that uses it.
    */
   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
       "ChangeContent")

   /**
    * Int::class.javaObjectType gives the boxed type, so this adapter is typed Int? and serves all
    * four numeric properties.
    */
   private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
       emptySet(), "DoStaffId")

   override fun fromJson(reader: JsonReader): ChangeLog {
      // Keys missing from the input leave their variable null, and a key that appears twice keeps
      // its last value.
      var changeContent: String? = null
      var createTime: String? = null
      var doEmpMobile: String? = null
      var doEmpName: String? = null
      var doStaffId: Int? = null
      var forwardId: Int? = null
      var logId: Int? = null
      var qudaoCustId: Int? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> changeContent = stringAdapter.fromJson(reader)
            1 -> createTime = stringAdapter.fromJson(reader)
            2 -> doEmpMobile = stringAdapter.fromJson(reader)
            3 -> doEmpName = stringAdapter.fromJson(reader)
            4 -> doStaffId = integerAdapter.fromJson(reader)
            5 -> forwardId = integerAdapter.fromJson(reader)
            6 -> logId = integerAdapter.fromJson(reader)
            7 -> qudaoCustId = integerAdapter.fromJson(reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      // This is reached only after hasNext reports no more keys, so the closing brace is consumed
      // before the ChangeLog is built.
      reader.endObject()
      return ChangeLog(
         ChangeContent = changeContent,
         createTime = createTime,
         DoEmpMobile = doEmpMobile,
         DoEmpName = doEmpName,
         DoStaffId = doStaffId,
         ForwardId = forwardId,
         logId = logId,
         QudaoCustId = qudaoCustId
      )
   }

   /**
    * Property values are written in the same key order as the options table, using the JSON
    * spellings CreateTime and LogId rather than the property names.
    */
   override fun toJson(writer: JsonWriter, value_: ChangeLog?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("ChangeContent")
      stringAdapter.toJson(writer, value_.ChangeContent)
      writer.name("CreateTime")
      stringAdapter.toJson(writer, value_.createTime)
      writer.name("DoEmpMobile")
      stringAdapter.toJson(writer, value_.DoEmpMobile)
      writer.name("DoEmpName")
      stringAdapter.toJson(writer, value_.DoEmpName)
      writer.name("DoStaffId")
      integerAdapter.toJson(writer, value_.DoStaffId)
      writer.name("ForwardId")
      integerAdapter.toJson(writer, value_.ForwardId)
      writer.name("LogId")
      integerAdapter.toJson(writer, value_.logId)
      writer.name("QudaoCustId")
      integerAdapter.toJson(writer, value_.QudaoCustId)
      writer.endObject()
   }

   /**
    * 31 is the exact length of "GeneratedJsonAdapter(ChangeLog)": 21 + 9 + 1 characters.
    */
   override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ChangeLog").append(')')
   }
}
