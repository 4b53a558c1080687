/*
 * Converts JobDistributionData to and from a JSON object whose keys capitalise the property names,
 * such as DoingTime for doingTime. Reading makes one pass over the object and routes each
 * recognised key, by its option index, to one of three shared nullable adapters created from the
 * Moshi instance. Writing emits the same six keys in the same order. Fields whose keys never
 * appear stay null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JobDistributionDataJsonAdapter(moshi: Moshi) : JsonAdapter<JobDistributionData>() {
    /**
     * Position in this list is the branch number in fromJson (0 DoingTime to 5 TaskName), so the
     * list and the branches must change together. Matching is exact and case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DoingTime", "DoneTime", "SendTime", "Status", "TaskId", "TaskName")
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "DoingTime")
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can come back as null;
     * Status and TaskId share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "Status")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "TaskName")
    /**
     * 41 is the exact length of the result: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("JobDistributionData").append(')')
    }

    override fun fromJson(reader: JsonReader): JobDistributionData {
        var doingTime: DateTime? = null
        var doneTime: DateTime? = null
        var sendTime: DateTime? = null
        var status: Int? = null
        var taskId: Int? = null
        var taskName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options; if a key repeats, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    doingTime = nullableDateTimeAdapter.fromJson(reader)
                }
                1 -> {
                    doneTime = nullableDateTimeAdapter.fromJson(reader)
                }
                2 -> {
                    sendTime = nullableDateTimeAdapter.fromJson(reader)
                }
                3 -> {
                    status = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    taskId = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    taskName = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JobDistributionData(
            doingTime = doingTime,
            doneTime = doneTime,
            sendTime = sendTime,
            status = status,
            taskId = taskId,
            taskName = taskName
        )
    }

    override fun toJson(writer: JsonWriter, value: JobDistributionData?) {
        // A null record is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written even when its value is null; the writer's serializeNulls setting
        // decides whether that name and null appear in the output.
        writer.name("DoingTime")
        nullableDateTimeAdapter.toJson(writer, value.doingTime)
        writer.name("DoneTime")
        nullableDateTimeAdapter.toJson(writer, value.doneTime)
        writer.name("SendTime")
        nullableDateTimeAdapter.toJson(writer, value.sendTime)
        writer.name("Status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("TaskId")
        nullableIntAdapter.toJson(writer, value.taskId)
        writer.name("TaskName")
        nullableStringAdapter.toJson(writer, value.taskName)
        writer.endObject()
    }
}
