/*
 * Reads and writes SpecialSubjectData as a JSON object with twenty-four keys through Moshi. Three
 * adapters, for nullable Int, String and Boolean, come from the supplied Moshi instance and are
 * reused for every field of that type in both directions. fromJson stores each matched key in a
 * local, skips unknown keys, and builds the object after the closing brace. toJson emits the
 * fields in the same order as the options table. No field is required, so an empty object {}
 * yields an instance whose values are all null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**********************
 * @Description: moshi生成的解析类  Json -> SpecialSubjectData
 **********************/
class SpecialSubjectDataJsonAdapter(moshi: Moshi) : JsonAdapter<SpecialSubjectData>() {

    /**
     * selectName returns a key's position in this list, so BrowseCnt is 0 and IsRelationRule is
     * 23. The when branches in fromJson depend on exactly this order, and adding a key anywhere
     * but the end renumbers all later branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BrowseCnt", "Category", "CreateTime", "DeleteEmpName",
            "DeleteStaffId", "DispIndex", "EmpName", "EmpType", "EndTime", "IconUrl", "Introduction", "IsDelete", "IsOnline",
            "ShareBrowseCnt", "ShareCnt", "ShareIconUrl", "ShareSignCnt", "SpecialSubjectDetailUrl", "SpecialSubjectId",
            "SpecialSubjectName", "StaffId", "StartTime", "UpdateTime", "IsRelationRule")

    // 泛型意为 解析Int类型
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "BrowseCnt")

    // 泛型意为 解析String类型
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "CreateTime")


    /**
     * Only IsRelationRule is read as a JSON boolean, so it expects true, false or null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsRelationRule")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"SpecialSubjectData"})"
    }

    override fun fromJson(reader: JsonReader): SpecialSubjectData {
        // Every local starts as null and stays null if its key is absent; a repeated key keeps the
        // last value read.
        var browserCnt: Int? = null
        var category: Int? = null
        var createTime: String? = null
        var deleteEmpName: String? = null
        var deleteStaffId: Int? = null
        var dispIndex: Int? = null
        var empName: String? = null
        var empType: String? = null
        var endTime: String? = null
        var iconUrl: String? = null
        var introduction: String? = null
        var isDelete: Int? = null
        var isOnline: Int? = null
        var shareBrowserCnt: Int? = null
        var shareCnt: Int? = null
        var shareIconUrl: String? = null
        var shareSignCnt: Int? = null
        var specialSubjectDetailUrl: String? = null
        var specialSubjectId: Int? = null
        var specialSubjectName: String? = null
        var staffId: Int? = null
        var startTime: String? = null
        var updateTime: String? = null
        var isRelationRule: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, the name and then the value are skipped, so the loop
                    // continues at the next pair.
                    reader.skipName()
                    reader.skipValue()
                }

                // 调用Int解析器进行解析
                0 -> browserCnt = nullableIntAdapter.fromJson(reader)

                // 调用Int解析器进行解析
                1 -> category = nullableIntAdapter.fromJson(reader)

                // 调用String解析器进行解析
                2 -> createTime = nullableStringAdapter.fromJson(reader)

                // Branches 3 to 23 follow the options order one to one, and the adapter used in
                // each must match the type of its local.
                3 -> deleteEmpName = nullableStringAdapter.fromJson(reader)
                4 -> deleteStaffId = nullableIntAdapter.fromJson(reader)
                5 -> dispIndex = nullableIntAdapter.fromJson(reader)
                6 -> empName = nullableStringAdapter.fromJson(reader)
                7 -> empType = nullableStringAdapter.fromJson(reader)
                8 -> endTime = nullableStringAdapter.fromJson(reader)
                9 -> iconUrl = nullableStringAdapter.fromJson(reader)
                10 -> introduction = nullableStringAdapter.fromJson(reader)
                11 -> isDelete = nullableIntAdapter.fromJson(reader)
                12 -> isOnline = nullableIntAdapter.fromJson(reader)
                13 -> shareBrowserCnt = nullableIntAdapter.fromJson(reader)
                14 -> shareCnt =
                    nullableIntAdapter.fromJson(reader)
                15 -> shareIconUrl = nullableStringAdapter.fromJson(reader)
                16 -> shareSignCnt = nullableIntAdapter.fromJson(reader)
                17 -> specialSubjectDetailUrl =
                    nullableStringAdapter.fromJson(reader)
                18 -> specialSubjectId =
                    nullableIntAdapter.fromJson(reader)
                19 -> specialSubjectName =
                    nullableStringAdapter.fromJson(reader)
                20 -> staffId = nullableIntAdapter.fromJson(reader)
                21 -> startTime = nullableStringAdapter.fromJson(reader)
                22 -> updateTime = nullableStringAdapter.fromJson(reader)
                // This is the only Boolean field and the last entry in options.
                23 -> isRelationRule = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Arguments are passed by position with no null checks, so their order alone decides which
        // constructor parameter each value fills.
        return SpecialSubjectData(browserCnt, category, createTime, deleteEmpName, deleteStaffId,
                dispIndex, empName, empType, endTime, iconUrl, introduction, isDelete, isOnline,
                shareBrowserCnt, shareCnt, shareIconUrl, shareSignCnt,
                specialSubjectDetailUrl, specialSubjectId, specialSubjectName,
                staffId, startTime, updateTime, isRelationRule)

    }

    override fun toJson(writer: JsonWriter, data: SpecialSubjectData?) {
        // A null instance is refused; writing null requires the nullSafe() wrapper named in the
        // message.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, so fromJson reads its own output through the same
        // branches. Null values are handed to the writer, whose serializeNulls setting decides
        // whether their names appear.
        writer.beginObject()
        writer.name("BrowseCnt")
        // The browseCnt property is written under BrowseCnt, the key that fromJson stores into
        // browserCnt.
        nullableIntAdapter.toJson(writer, data.browseCnt)
        writer.name("Category")
        nullableIntAdapter.toJson(writer, data.category)
        writer.name("CreateTime")
        nullableStringAdapter.toJson(writer, data.createTime)
        writer.name("DeleteEmpName")
        nullableStringAdapter.toJson(writer, data.deleteEmpName)
        writer.name("DeleteStaffId")
        nullableIntAdapter.toJson(writer, data.deleteStaffId)
        writer.name("DispIndex")
        nullableIntAdapter.toJson(writer, data.dispIndex)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, data.empName)
        writer.name("EmpType")
        nullableStringAdapter.toJson(writer, data.empType)
        writer.name("EndTime")
        nullableStringAdapter.toJson(writer, data.endTime)
        writer.name("IconUrl")
        nullableStringAdapter.toJson(writer, data.iconUrl)
        writer.name("Introduction")
        nullableStringAdapter.toJson(writer, data.introduction)
        writer.name("IsDelete")
        nullableIntAdapter.toJson(writer, data.isDelete)
        writer.name("IsOnline")
        nullableIntAdapter.toJson(writer, data.isOnline)
        writer.name("ShareBrowseCnt")
        nullableIntAdapter.toJson(writer, data.shareBrowseCnt)
        writer.name("ShareCnt")
        nullableIntAdapter.toJson(writer, data.shareCnt)
        writer.name("ShareIconUrl")
        nullableStringAdapter.toJson(writer, data.shareIconUrl)
        writer.name("ShareSignCnt")
        nullableIntAdapter.toJson(writer, data.shareSignCnt)
        writer.name("SpecialSubjectDetailUrl")
        nullableStringAdapter.toJson(writer, data.specialSubjectDetailUrl)
        writer.name("SpecialSubjectId")
        nullableIntAdapter.toJson(writer, data.specialSubjectId)
        writer.name("SpecialSubjectName")
        nullableStringAdapter.toJson(writer, data.specialSubjectName)
        writer.name("StaffId")
        nullableIntAdapter.toJson(writer, data.staffId)
        writer.name("StartTime")
        nullableStringAdapter.toJson(writer, data.startTime)
        writer.name("UpdateTime")
        nullableStringAdapter.toJson(writer, data.updateTime)
        writer.name("IsRelationRule")
        // This is the last key, matching index 23 in options.
        nullableBooleanAdapter.toJson(writer, data.isRelationRule)
        writer.endObject()
    }

}
