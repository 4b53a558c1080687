/*
 * Converts ComplaintData to and from a JSON object whose keys are the capitalised names in
 * options, such as CMId for cmId. The constructor asks Moshi once for one adapter per value type.
 * Both fromJson and toJson hand each property to these shared adapters. fromJson collects values
 * into nullable locals while scanning keys and builds the object only after the closing brace, so
 * key order in the input does not matter. toJson always writes all twelve keys in one fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ComplaintDataJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintData>() {
    /**
     * selectName matches keys against this list, and a name's position here is the index the when
     * branches in fromJson switch on. Reordering or inserting a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CMId",
            "RuleId",
            "CustomerPhone",
            "CustomerName",
            "CustomerInfo",
            "CustomerEmpId",
            "CustomerDate",
            "EstateExtName",
            "RepCount",
            "MesReplys",
            "MesFiles",
            "IsCanSaveAgain")

    /**
     * CMId, RuleId and RepCount all share this one Int adapter, even though the label passed is
     * CMId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "CMId")

    /**
     * The five String properties share this adapter: CustomerPhone, CustomerName, CustomerInfo,
     * CustomerEmpId and EstateExtName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "CustomerPhone")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter<DateTime>(DateTime::class.java,
            emptySet(), "CustomerDate")

    /**
     * The list adapters are requested with a parameterized List type, so each element is read and
     * written through Moshi's adapter for the element class.
     */
    private val listOfMsgReplyDataAdapter: JsonAdapter<List<MsgReplyData>> = moshi.adapter<List<MsgReplyData>>(Types.newParameterizedType(List::class.java, MsgReplyData::class.java), emptySet(), "MesReplys")

    private val listOfMsgFileDataAdapter: JsonAdapter<List<MsgFileData>> = moshi.adapter<List<MsgFileData>>(Types.newParameterizedType(List::class.java, MsgFileData::class.java), emptySet(), "MesFiles")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "IsCanSaveAgain")

    override fun toString(): String {
        // Capacity 35 is the exact length of the result: 21 characters of prefix, 13 for the class
        // name and 1 for the closing parenthesis, so the builder never grows.
        val string = StringBuilder(35)
        string.append("GeneratedJsonAdapter(").append("ComplaintData").append(')')
        return string.toString()
    }

    /**
     * Reads one JSON object in which every property is required and non-null. An explicit null
     * throws at once from its branch, while an absent key throws only after the object has been
     * read.
     */
    override fun fromJson(reader: JsonReader): ComplaintData {
        reader.beginObject()
        // Null in these locals means the key has not been seen yet, and they are checked only
        // after the loop.
        var cMId: Int? = null
        var ruleId: Int? = null
        var customerPhone: String? = null
        var customerName: String? = null
        var customerInfo: String? = null
        var customerEmpId: String? = null
        var customerDate: DateTime? = null
        var estateExtName: String? = null
        var repCount: Int? = null
        var mesReplys: List<MsgReplyData>? = null
        var mesFiles: List<MsgFileData>? = null
        var isCanSaveAgain: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one, and this
                    // holds for every branch.
                    cMId = intAdapter.fromJson(reader)
                    if (cMId == null) throw JsonErrors.unexpectedNull("CMId", "CMId", reader)
                }
                1 -> {
                    ruleId = intAdapter.fromJson(reader)
                    if (ruleId == null) throw JsonErrors.unexpectedNull("RuleId", "RuleId", reader)
                }
                2 -> {
                    customerPhone = stringAdapter.fromJson(reader)
                    if (customerPhone == null) throw JsonErrors.unexpectedNull("CustomerPhone",
                            "CustomerPhone", reader)
                }
                3 -> {
                    customerName = stringAdapter.fromJson(reader)
                    if (customerName == null) throw JsonErrors.unexpectedNull("CustomerName",
                            "CustomerName", reader)
                }
                4 -> {
                    customerInfo = stringAdapter.fromJson(reader)
                    if (customerInfo == null) throw JsonErrors.unexpectedNull("CustomerInfo",
                            "CustomerInfo", reader)
                }
                5 -> {
                    customerEmpId = stringAdapter.fromJson(reader)
                    if (customerEmpId == null) throw JsonErrors.unexpectedNull("CustomerEmpId",
                            "CustomerEmpId", reader)
                }
                6 -> {
                    // Parsing of the date value is left entirely to whatever adapter Moshi
                    // supplied for DateTime.
                    customerDate = dateTimeAdapter.fromJson(reader)
                    if (customerDate == null) throw JsonErrors.unexpectedNull("CustomerDate",
                            "CustomerDate", reader)
                }
                7 -> {
                    estateExtName = stringAdapter.fromJson(reader)
                    if (estateExtName == null) throw JsonErrors.unexpectedNull("EstateExtName",
                            "EstateExtName", reader)
                }
                8 -> {
                    repCount = intAdapter.fromJson(reader)
                    if (repCount == null) throw JsonErrors.unexpectedNull("RepCount", "RepCount", reader)
                }
                9 -> {
                    mesReplys = listOfMsgReplyDataAdapter.fromJson(reader)
                    if (mesReplys == null) throw JsonErrors.unexpectedNull("MesReplys", "MesReplys", reader)
                }
                10 -> {
                    mesFiles = listOfMsgFileDataAdapter.fromJson(reader)
                    if (mesFiles == null) throw JsonErrors.unexpectedNull("MesFiles", "MesFiles", reader)
                }
                11 -> {
                    isCanSaveAgain = booleanAdapter.fromJson(reader)
                    if (isCanSaveAgain == null) throw JsonErrors.unexpectedNull("IsCanSaveAgain",
                            "IsCanSaveAgain", reader)
                }
            }
        }
        reader.endObject()
        // Each elvis throws for the first absent key in constructor argument order. For example,
        // an object holding only CMId fails on RuleId, even if other keys are also missing.
        return ComplaintData(cMId ?: throw JsonErrors.missingProperty("CMId", "CMId", reader),
                ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
                customerPhone ?: throw JsonErrors.missingProperty("CustomerPhone", "CustomerPhone",
                        reader),
                customerName ?: throw JsonErrors.missingProperty("CustomerName", "CustomerName",
                        reader),
                customerInfo ?: throw JsonErrors.missingProperty("CustomerInfo", "CustomerInfo",
                        reader),
                customerEmpId ?: throw JsonErrors.missingProperty("CustomerEmpId", "CustomerEmpId",
                        reader),
                customerDate ?: throw JsonErrors.missingProperty("CustomerDate", "CustomerDate",
                        reader),
                estateExtName ?: throw JsonErrors.missingProperty("EstateExtName", "EstateExtName",
                        reader),
                repCount ?: throw JsonErrors.missingProperty("RepCount", "RepCount", reader),
                mesReplys ?: throw JsonErrors.missingProperty("MesReplys", "MesReplys", reader),
                mesFiles ?: throw JsonErrors.missingProperty("MesFiles", "MesFiles", reader),
                isCanSaveAgain ?: throw JsonErrors.missingProperty("IsCanSaveAgain",
                        "IsCanSaveAgain", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: ComplaintData?) {
        // There is no path for writing null here. Callers that need a null written must wrap this
        // adapter with nullSafe, as the message says.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when a list is empty, which then appears as an empty array, so
        // the output always has twelve entries.
        writer.beginObject()
        writer.name("CMId")
        // The key strings passed to name, not the Kotlin property names, decide the output, and
        // the two differ in case for cmId, RuleId and CustomerEmpId.
        intAdapter.toJson(writer, data.cmId)

        writer.name("RuleId")
        intAdapter.toJson(writer, data.RuleId)

        writer.name("CustomerPhone")
        stringAdapter.toJson(writer, data.customerPhone)

        writer.name("CustomerName")
        stringAdapter.toJson(writer, data.customerName)

        writer.name("CustomerInfo")
        stringAdapter.toJson(writer, data.customerInfo)

        writer.name("CustomerEmpId")
        stringAdapter.toJson(writer, data.CustomerEmpId)

        writer.name("CustomerDate")
        dateTimeAdapter.toJson(writer, data.customerDate)

        writer.name("EstateExtName")
        stringAdapter.toJson(writer, data.estateExtName)

        writer.name("RepCount")
        intAdapter.toJson(writer, data.repCount)

        writer.name("MesReplys")
        listOfMsgReplyDataAdapter.toJson(writer, data.mesReplys)

        writer.name("MesFiles")
        listOfMsgFileDataAdapter.toJson(writer, data.mesFiles)

        writer.name("IsCanSaveAgain")
        booleanAdapter.toJson(writer, data.isCanSaveAgain)

        writer.endObject()
    }
}
