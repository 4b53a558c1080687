/*
 * Converts CustPersonDto to and from JSON objects, mapping 21 keys onto its properties. fromJson
 * walks the object once, matching each key against the name table and decoding its value with one
 * of seven adapters taken from the Moshi instance at construction. Nested ChangeLog lists, the
 * customer channel, intended estates and the dropdown configuration are decoded by whatever
 * adapters Moshi supplies for those types. The constructor is called only after endObject, so
 * every property is set in one step. toJson writes the same 21 keys in table order, whether or not
 * they were present when read.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor.data

import com.jalratix.fangyouquan.main.data.response.DropItemConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CustPersonDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CustPersonDto>() {
   /**
    * A key's index in this list is what selectName returns, so inserting or reordering a key means
    * renumbering the branches in fromJson. Keys here start with a capital even where the property
    * does not, e.g. UpdateTime fills updateTime and IsBumenEdit fills isBumenEdit.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("BuildStyle", "ChangeLogs",
       "CustCode", "CustDemandId", "CustId", "CreateTime", "UpdateTime", "CustMobile", "CustName",
       "CustRemark", "CustomerChannel", "CustomerIntentionEstate", "DropItemConfig", "ForwardId",
       "HopeTotalPrice", "IntentionAddress", "IntentionCityName", "IntentionReginName",
       "IsBumenEdit", "Sex", "WechatCode")

   /**
    * One adapter is shared by all eleven String properties. The last argument names the first
    * property that uses it.
    */
   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
       "BuildStyle")

   /**
    * List<ChangeLog> needs a parameterized Type because a plain List class would lose the element
    * type. Each element is then decoded by the ChangeLog adapter that Moshi resolves.
    */
   private val changeLogListAdapter: JsonAdapter<List<ChangeLog>?> =
       moshi.adapter(Types.newParameterizedType(List::class.java, ChangeLog::class.java),
       emptySet(), "ChangeLogs")

   /**
    * This boxed Int adapter is typed Int? and serves CustCode, CustDemandId, CustId, ForwardId and
    * Sex.
    */
   private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
       emptySet(), "CustCode")

   private val customerChannelAdapter: JsonAdapter<CustomerChannel?> =
       moshi.adapter(CustomerChannel::class.java, emptySet(), "CustomerChannel")

   private val customerIntentionEstateListAdapter:
           JsonAdapter<List<CustomerIntentionEstate>?> =
       moshi.adapter(Types.newParameterizedType(List::class.java, CustomerIntentionEstate::class.java),
           emptySet(), "CustomerIntentionEstate")

   private val dropItemConfigAdapter: JsonAdapter<DropItemConfig?> =
       moshi.adapter(DropItemConfig::class.java, emptySet(), "DropItemConfig")

   /**
    * A boxed Boolean adapter, used only for IsBumenEdit.
    */
   private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
       emptySet(), "IsBumenEdit")

   override fun fromJson(reader: JsonReader): CustPersonDto {
      // Every local starts null, so a key missing from the input yields a null property, and a
      // repeated key keeps its last value.
      var buildStyle: String? = null
      var changeLogs: List<ChangeLog>? = null
      var custCode: Int? = null
      var custDemandId: Int? = null
      var custId: Int? = null
      var createTime: String? = null
      var updateTime: String? = null
      var custMobile: String? = null
      var custName: String? = null
      var custRemark: String? = null
      var customerChannel: CustomerChannel? = null
      var customerIntentionEstate: List<CustomerIntentionEstate>? = null
      var dropItemConfig: DropItemConfig? = null
      var forwardId: Int? = null
      var hopeTotalPrice: String? = null
      var intentionAddress: String? = null
      var intentionCityName: String? = null
      var intentionReginName: String? = null
      var isBumen: Boolean? = null
      var sex: Int? = null
      var wechatCode: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> buildStyle = stringAdapter.fromJson(reader)
            // The whole array, including each nested ChangeLog object, is consumed here before the
            // loop moves to the next key.
            1 -> changeLogs = changeLogListAdapter.fromJson(reader)
            2 -> custCode = integerAdapter.fromJson(reader)
            3 -> custDemandId = integerAdapter.fromJson(reader)
            4 -> custId = integerAdapter.fromJson(reader)
            5 -> createTime = stringAdapter.fromJson(reader)
            6 -> updateTime = stringAdapter.fromJson(reader)
            7 -> custMobile = stringAdapter.fromJson(reader)
            8 -> custName = stringAdapter.fromJson(reader)
            9 -> custRemark = stringAdapter.fromJson(reader)
            10 -> customerChannel = customerChannelAdapter.fromJson(reader)
            // Intended estates arrive as an array and are decoded element by element by the
            // adapter Moshi supplies for CustomerIntentionEstate.
            11 -> customerIntentionEstate = customerIntentionEstateListAdapter.fromJson(reader)
            12 -> dropItemConfig = dropItemConfigAdapter.fromJson(reader)
            13 -> forwardId = integerAdapter.fromJson(reader)
            14 -> hopeTotalPrice = stringAdapter.fromJson(reader)
            15 -> intentionAddress = stringAdapter.fromJson(reader)
            16 -> intentionCityName = stringAdapter.fromJson(reader)
            17 -> intentionReginName = stringAdapter.fromJson(reader)
            18 -> isBumen = booleanAdapter.fromJson(reader)
            19 -> sex = integerAdapter.fromJson(reader)
            20 -> wechatCode = stringAdapter.fromJson(reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      // This is reached only when hasNext reports no more keys, so endObject consumes the closing
      // brace before the DTO is built.
      reader.endObject()
      return CustPersonDto(
         BuildStyle = buildStyle,
         ChangeLogs = changeLogs,
         CustCode = custCode,
         CustDemandId = custDemandId,
         CustId = custId,
         CreateTime = createTime,
         updateTime = updateTime,
         custMobile = custMobile,
         custName = custName,
         custRemark = custRemark,
         customerChannel = customerChannel,
         customerIntentionEstate = customerIntentionEstate,
         dropItemConfig = dropItemConfig,
         ForwardId = forwardId,
         HopeTotalPrice = hopeTotalPrice,
         IntentionAddress = intentionAddress,
         IntentionCityName = intentionCityName,
         IntentionReginName = intentionReginName,
         isBumenEdit = isBumen,
         Sex = sex,
         wechatCode = wechatCode
      )
   }

   /**
    * Property values are written in the same key order as the options table, always under their
    * capitalised JSON key rather than the property name.
    */
   override fun toJson(writer: JsonWriter, value_: CustPersonDto?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("BuildStyle")
      stringAdapter.toJson(writer, value_.BuildStyle)
      writer.name("ChangeLogs")
      changeLogListAdapter.toJson(writer, value_.ChangeLogs)
      writer.name("CustCode")
      integerAdapter.toJson(writer, value_.CustCode)
      writer.name("CustDemandId")
      integerAdapter.toJson(writer, value_.CustDemandId)
      writer.name("CustId")
      integerAdapter.toJson(writer, value_.CustId)
      writer.name("CreateTime")
      stringAdapter.toJson(writer, value_.CreateTime)
      writer.name("UpdateTime")
      stringAdapter.toJson(writer, value_.updateTime)
      writer.name("CustMobile")
      stringAdapter.toJson(writer, value_.custMobile)
      writer.name("CustName")
      stringAdapter.toJson(writer, value_.custName)
      writer.name("CustRemark")
      stringAdapter.toJson(writer, value_.custRemark)
      writer.name("CustomerChannel")
      customerChannelAdapter.toJson(writer, value_.customerChannel)
      writer.name("CustomerIntentionEstate")
      customerIntentionEstateListAdapter.toJson(writer, value_.customerIntentionEstate)
      writer.name("DropItemConfig")
      dropItemConfigAdapter.toJson(writer, value_.dropItemConfig)
      writer.name("ForwardId")
      integerAdapter.toJson(writer, value_.ForwardId)
      writer.name("HopeTotalPrice")
      stringAdapter.toJson(writer, value_.HopeTotalPrice)
      writer.name("IntentionAddress")
      stringAdapter.toJson(writer, value_.IntentionAddress)
      writer.name("IntentionCityName")
      stringAdapter.toJson(writer, value_.IntentionCityName)
      writer.name("IntentionReginName")
      stringAdapter.toJson(writer, value_.IntentionReginName)
      // The edit flag goes out under IsBumenEdit, the same spelling as index 18 of the read table,
      // so fromJson can read this output back.
      writer.name("IsBumenEdit")
      booleanAdapter.toJson(writer, value_.isBumenEdit)
      writer.name("Sex")
      integerAdapter.toJson(writer, value_.Sex)
      writer.name("WechatCode")
      stringAdapter.toJson(writer, value_.wechatCode)
      writer.endObject()
   }

   /**
    * 35 is the exact length of "GeneratedJsonAdapter(CustPersonDto)": 21 + 13 + 1 characters.
    */
   override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CustPersonDto").append(')')
   }
}
