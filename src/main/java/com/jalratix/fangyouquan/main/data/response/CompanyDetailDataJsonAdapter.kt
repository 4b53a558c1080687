/*
 * Reads and writes CompanyDetailData as a JSON object with capitalized keys such as Address, Name
 * and MoreBottons, mapping each key to the matching constructor argument. fromJson walks the
 * object once and matches each key against a fixed option table by index. It hands each value to
 * one of four delegate adapters that are built from the Moshi instance at construction. toJson
 * writes every key back in the same order through the same delegates. The order of the option
 * table and the when branches in fromJson must stay in step, because a key is identified only by
 * its position.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CompanyDetailDataJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyDetailData>() {

    /**
     * Names are matched exactly and case-sensitively, and each name's position is the index that
     * selectName returns, so Address is 0 and MoreBottons is 19. Inserting a name here shifts
     * every later branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Address", "BusinessType", "CompanyType", "CompanyTypeText", "FileUrl"	, "DeptId", "DeptPath", "FileId", "FilePathUrl", "Intro", "IsYdTyCompany" ,"ManagerEmpId" ,"ManagerMobile" ,"ManagerMobileCode", "ManagerMobileValue", "IsSigned", "Name", "OperatorEmpId", "CompanyLevel" ,"MoreBottons")

    /**
     * A single string adapter serves all fifteen string keys. The last argument only labels the
     * adapter in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Address")
    /**
     * javaObjectType requests the boxed Integer so that a JSON null can come back as null. This
     * adapter handles CompanyType, IsYdTyCompany and IsSigned.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "CompanyType")
    private val nullableRespNowVipDataAdapter: JsonAdapter<RespNowVipData?> = moshi.adapter(RespNowVipData::class.java, emptySet(), "CompanyLevel")
    /**
     * The List<StoreBtnConfig> type is built at runtime because a Kotlin class literal cannot
     * carry the element type.
     */
    private val nullableListOfStoreBtnConfigAdapter: JsonAdapter<List<StoreBtnConfig>?> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreBtnConfig::class.java), emptySet(), "MoreBottons")

    override fun toString(): String = "GeneratedJsonAdapter(${"CompanyDetailData"})"

    /**
     * A key absent from the JSON leaves its local null. A key that appears twice keeps the last
     * value read, because each branch overwrites its local.
     */
    override fun fromJson(reader: JsonReader): CompanyDetailData {
        var address: String? = null
        var businessType: String? = null
        var companyType: Int? = null
        var companyTypeText: String? = null
        var fileUrl: String? = null
        var deptId: String? = null
        var deptPath: String? = null
        var fileId: String? = null
        var filePathUrl: String? = null
        var intro: String? = null
        var isYdTyCompany: Int? = null
        var managerEmpId: String? = null
        var managerMobile: String? = null
        var managerMobileCode: String? = null
        var managerMobileValue: String? = null
        var isSigned: Int? = null
        var name: String? = null
        var operatorEmpId: String? = null
        var companyLevel: RespNowVipData? = null
        var moreBottons: List<StoreBtnConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index when it matches. On no match it
            // returns -1 without consuming the name, so a lowercase "address" falls through to the
            // skip branch.
            when (reader.selectName(options)) {
                0 -> address = nullableStringAdapter.fromJson(reader)
                1 -> businessType = nullableStringAdapter.fromJson(reader)
                2 -> companyType = nullableIntAdapter.fromJson(reader)
                3 -> companyTypeText = nullableStringAdapter.fromJson(reader)
                4 -> fileUrl = nullableStringAdapter.fromJson(reader)
                5 -> deptId = nullableStringAdapter.fromJson(reader)
                6 -> deptPath = nullableStringAdapter.fromJson(reader)
                7 -> fileId = nullableStringAdapter.fromJson(reader)
                8 -> filePathUrl = nullableStringAdapter.fromJson(reader)
                9 -> intro = nullableStringAdapter.fromJson(reader)
                10 -> isYdTyCompany = nullableIntAdapter.fromJson(reader)
                11 -> managerEmpId = nullableStringAdapter.fromJson(reader)
                12 -> managerMobile = nullableStringAdapter.fromJson(reader)
                13 -> managerMobileCode = nullableStringAdapter.fromJson(reader)
                14 -> managerMobileValue = nullableStringAdapter.fromJson(reader)
                15 -> isSigned = nullableIntAdapter.fromJson(reader)
                16 -> name = nullableStringAdapter.fromJson(reader)
                17 -> operatorEmpId = nullableStringAdapter.fromJson(reader)
                18 -> companyLevel = nullableRespNowVipDataAdapter.fromJson(reader)
                19 -> moreBottons = nullableListOfStoreBtnConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName drops the unmatched name, then skipValue
                    // drops its whole value, nested objects included, so the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        // Closes the object that was opened before the loop, which leaves the reader positioned
        // after it for any enclosing parse.
        reader.endObject()
        // Named arguments connect the lowercase locals to the mixed-case properties, so for
        // example the local businessType fills BusinessType.
        return CompanyDetailData(
            address = address,
            BusinessType = businessType,
            CompanyType = companyType,
            companyTypeText = companyTypeText,
            fileUrl = fileUrl,
            deptId = deptId,
            deptPath = deptPath,
            fileId = fileId,
            filePathUrl = filePathUrl,
            intro = intro,
            IsYdTyCompany = isYdTyCompany,
            managerEmpId = managerEmpId,
            ManagerMobile = managerMobile,
            managerMobileCode = managerMobileCode,
            managerMobileValue = managerMobileValue,
            isSigned = isSigned,
            name = name,
            OperatorEmpId = operatorEmpId,
            companyLevel = companyLevel,
            moreBottons = moreBottons
        )
    }

    /**
     * Always writes all twenty keys in option-table order. A null property still goes through its
     * nullable delegate, and whether it appears as null or is dropped depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CompanyDetailData?) {
        if (value == null) {
            // A null top-level value is rejected here. Wrapping this adapter with nullSafe makes a
            // null value write as JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("BusinessType")
        nullableStringAdapter.toJson(writer, value.BusinessType)
        writer.name("CompanyType")
        nullableIntAdapter.toJson(writer, value.CompanyType)
        writer.name("CompanyTypeText")
        nullableStringAdapter.toJson(writer, value.companyTypeText)
        writer.name("FileUrl")
        nullableStringAdapter.toJson(writer, value.fileUrl)
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value.deptId)
        writer.name("DeptPath")
        nullableStringAdapter.toJson(writer, value.deptPath)
        writer.name("FileId")
        nullableStringAdapter.toJson(writer, value.fileId)
        writer.name("FilePathUrl")
        nullableStringAdapter.toJson(writer, value.filePathUrl)
        writer.name("Intro")
        nullableStringAdapter.toJson(writer, value.intro)
        writer.name("IsYdTyCompany")
        nullableIntAdapter.toJson(writer, value.IsYdTyCompany)
        writer.name("ManagerEmpId")
        nullableStringAdapter.toJson(writer, value.managerEmpId)
        writer.name("ManagerMobile")
        nullableStringAdapter.toJson(writer, value.ManagerMobile)
        writer.name("ManagerMobileCode")
        nullableStringAdapter.toJson(writer, value.managerMobileCode)
        writer.name("ManagerMobileValue")
        nullableStringAdapter.toJson(writer, value.managerMobileValue)
        writer.name("IsSigned")
        nullableIntAdapter.toJson(writer, value.isSigned)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("OperatorEmpId")
        nullableStringAdapter.toJson(writer, value.OperatorEmpId)
        writer.name("CompanyLevel")
        nullableRespNowVipDataAdapter.toJson(writer, value.companyLevel)
        writer.name("MoreBottons")
        nullableListOfStoreBtnConfigAdapter.toJson(writer, value.moreBottons)
        writer.endObject()
    }
}
