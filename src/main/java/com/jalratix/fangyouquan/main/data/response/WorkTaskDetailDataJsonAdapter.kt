/*
 * Converts WorkTaskDetailData to and from JSON objects with PascalCase keys, such as TaskId for
 * taskId. The constructor gets four shared value adapters, one for each field type. fromJson
 * matches keys against the options table by index, and toJson writes the same sixteen keys back in
 * table order. A renamed or added key must change in options, in the when branches and in toJson
 * together.
 */
package com.jalratix.fangyouquan.main.data.response

class WorkTaskDetailDataJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<WorkTaskDetailData>() {
    /**
     * selectName returns each name's position in this list, and the when in fromJson depends on
     * that order. Inserting a name in the middle shifts every later branch onto the wrong field.
     * Matching is exact, so a key written as "taskid" counts as unknown.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "Address",
            "DoingTime",
            "DoneTime",
            "EstateExtName",
            "IsEnter",
            "IsSubmit",
            "PartyCompanyName",
            "PartyCompanyType",
            "PropertyUsage",
            "RuleId",
            "SendEmps",
            "SendTime",
            "TaskId",
            "TaskName",
            "EnterDailyUrl",
            "DoneEmpName"
        )

    /**
     * One adapter serves all nine String fields, from Address to DoneEmpName.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(),
            "Address"
        )

    /**
     * Shared by DoingTime, DoneTime and SendTime. How a DateTime is read depends on whichever
     * adapter Moshi has for that type.
     */
    private val nullableDateTimeAdapter: com.squareup.moshi.JsonAdapter<DateTime?> =
        moshi.adapter(
            DateTime::class.java,
            kotlin.collections.emptySet(),
            "DoingTime"
        )

    /**
     * javaObjectType requests the boxed Boolean rather than the primitive, so a JSON null comes
     * back as null instead of failing. The Int adapter below does the same for RuleId and TaskId.
     */
    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            kotlin.collections.emptySet(),
            "IsEnter"
        )

    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            kotlin.collections.emptySet(),
            "RuleId"
        )

    /**
     * Label shown when the adapter is printed; 40 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WorkTaskDetailData").append(')')
    }

    /**
     * Each local starts as null and stays null unless its key appears, so {} yields an instance
     * with all sixteen fields null and no key is required. If a key repeats, the later value wins.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): WorkTaskDetailData {
        var Address: String? = null
        var DoingTime: DateTime? = null
        var DoneTime: DateTime? = null
        var EstateExtName: String? = null
        var IsEnter: Boolean? = null
        var IsSubmit: Boolean? = null
        var PartyCompanyName: String? = null
        var PartyCompanyType: String? = null
        var PropertyUsage: String? = null
        var RuleId: Int? = null
        var SendEmps: String? = null
        var SendTime: DateTime? = null
        var TaskId: Int? = null
        var TaskName: String? = null
        var EnterDailyUrl: String? = null
        var DoneEmpName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"TaskId":7,"Extra":1} hits index 12 and sets TaskId to 7. "Extra"
            // matches nothing, so selectName returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                0 -> Address = nullableStringAdapter.fromJson(reader)

                1 -> DoingTime = nullableDateTimeAdapter.fromJson(reader)

                2 -> DoneTime = nullableDateTimeAdapter.fromJson(reader)

                3 -> EstateExtName = nullableStringAdapter.fromJson(reader)

                4 -> IsEnter = nullableBooleanAdapter.fromJson(reader)

                5 -> IsSubmit = nullableBooleanAdapter.fromJson(reader)

                6 -> PartyCompanyName = nullableStringAdapter.fromJson(reader)

                7 -> PartyCompanyType = nullableStringAdapter.fromJson(reader)

                8 -> PropertyUsage = nullableStringAdapter.fromJson(reader)

                9 -> RuleId = nullableIntAdapter.fromJson(reader)

                10 -> SendEmps = nullableStringAdapter.fromJson(reader)

                11 -> SendTime = nullableDateTimeAdapter.fromJson(reader)

                12 -> TaskId = nullableIntAdapter.fromJson(reader)

                13 -> TaskName = nullableStringAdapter.fromJson(reader)

                14 -> EnterDailyUrl = nullableStringAdapter.fromJson(reader)

                15 -> DoneEmpName = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its value, including any nested object. This keeps the reader positioned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by name, so the property order in WorkTaskDetailData can change
        // without touching this call.
        return WorkTaskDetailData(
            address = Address,
            doingTime = DoingTime,
            doneTime = DoneTime,
            estateExtName = EstateExtName,
            isEnter = IsEnter,
            isSubmit = IsSubmit,
            partyCompanyName = PartyCompanyName,
            partyCompanyType = PartyCompanyType,
            propertyUsage = PropertyUsage,
            ruleId = RuleId,
            sendEmps = SendEmps,
            sendTime = SendTime,
            taskId = TaskId,
            taskName = TaskName,
            enterDailyUrl = EnterDailyUrl,
            doneEmpName = DoneEmpName
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: WorkTaskDetailData?) {
        // A null object is rejected rather than written as JSON null; nullSafe() is the wrapper
        // that adds that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All sixteen names are written even when a field is null. Whether those null pairs appear
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("Address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("DoingTime")
        nullableDateTimeAdapter.toJson(writer, value_.doingTime)
        writer.name("DoneTime")
        nullableDateTimeAdapter.toJson(writer, value_.doneTime)
        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value_.estateExtName)
        writer.name("IsEnter")
        nullableBooleanAdapter.toJson(writer, value_.isEnter)
        writer.name("IsSubmit")
        nullableBooleanAdapter.toJson(writer, value_.isSubmit)
        writer.name("PartyCompanyName")
        nullableStringAdapter.toJson(writer, value_.partyCompanyName)
        writer.name("PartyCompanyType")
        nullableStringAdapter.toJson(writer, value_.partyCompanyType)
        writer.name("PropertyUsage")
        nullableStringAdapter.toJson(writer, value_.propertyUsage)
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value_.ruleId)
        writer.name("SendEmps")
        nullableStringAdapter.toJson(writer, value_.sendEmps)
        writer.name("SendTime")
        nullableDateTimeAdapter.toJson(writer, value_.sendTime)
        writer.name("TaskId")
        nullableIntAdapter.toJson(writer, value_.taskId)
        writer.name("TaskName")
        nullableStringAdapter.toJson(writer, value_.taskName)
        writer.name("EnterDailyUrl")
        nullableStringAdapter.toJson(writer, value_.enterDailyUrl)
        writer.name("DoneEmpName")
        nullableStringAdapter.toJson(writer, value_.doneEmpName)
        writer.endObject()
    }
}
