/*
 * Converts StoreManageData to and from a JSON object with Moshi, one key per constructor argument,
 * 33 keys in all. The constructor looks up one delegate adapter per value type from the given
 * Moshi, and each delegate is shared by every field of that type. fromJson reads keys in any order
 * into local variables and builds the object once at the end. toJson writes every key in the same
 * fixed order as the options list. The position of each name in options is the branch number that
 * fromJson matches, so the two must change together.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

/**
 * Build once and reuse, since all delegate lookups on the Moshi happen here during construction
 * and not on each call.
 */
public class StoreManageDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreManageData>() {
    /**
     * selectName returns the index of the matching name here, so inserting or reordering a name
     * shifts every later index and the when branches in fromJson must be renumbered. Matching is
     * exact and case-sensitive, so a key such as "cityName" returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BlackListStatus", "CanDelete",
            "CityName", "CompanyName", "ContractNo", "ContractStatus", "ContractStatusStr",
            "FullContractSubject", "DeptId", "DeptPath", "DockerStatus", "EmpName", "EndDate",
            "FileStatus", "HasPlaceFileRecord", "Hroc_Code", "IsStopCooperate", "ManagementInfo",
            "MaxPrepaymentAmount", "ParentDeptId", "ParentPath", "StartDate", "StoreFrozenCount",
            "StoreName", "StoreStatus", "WFType", "WFTypeValue", "Address", "IsEditStore", "BaiduLng",
            "BaiduLat", "StoreDockers", "IsSeeDetail")


    /**
     * javaObjectType asks for the boxed Integer, whose built-in adapter reads JSON null as null
     * instead of failing. The same instance serves all nine Int fields, not only BlackListStatus.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "BlackListStatus")


    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "CanDelete")


    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "CityName")


    /**
     * Shared by EndDate and StartDate. How a DateTime is encoded depends entirely on what the
     * supplied Moshi resolves for that class.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "EndDate")


    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "BaiduLng")


    /**
     * The parameterized type List<DockerData> makes Moshi build a list adapter that hands each
     * element to the DockerData adapter.
     */
    private val nullableListOfNullableDockerDataAdapter: JsonAdapter<List<DockerData?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DockerData::class.java),
        emptySet(), "StoreDockers")


    /**
     * Capacity 37 fits the result exactly: "GeneratedJsonAdapter(" is 21 characters,
     * "StoreManageData" is 15, and ")" is 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("StoreManageData").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): StoreManageData {
        // beginObject throws if the next token is not an object, so a JSON array or a bare null
        // fails here.
        reader.beginObject()
        // Every local starts as null, so any key missing from the input reaches the constructor as
        // null, because every argument is passed explicitly.
        var blackListStatus: Int? = null
        var canDelete: Boolean? = null
        var cityName: String? = null
        var companyName: String? = null
        var contractNo: String? = null
        var contractStatus: Int? = null
        var contractStatusStr: String? = null
        var fullContractSubject: String? = null
        var deptId: String? = null
        var deptPath: String? = null
        var dockerStatus: Int? = null
        var empName: String? = null
        var endDate: DateTime? = null
        var fileStatus: Int? = null
        var hasPlaceFileRecord: Int? = null
        var hroc_Code: String? = null
        var isStopCooperate: Int? = null
        var managementInfo: String? = null
        var maxPrepaymentAmount: Int? = null
        var parentDeptId: String? = null
        var parentPath: String? = null
        var startDate: DateTime? = null
        var storeFrozenCount: Int? = null
        var storeName: String? = null
        var storeStatus: Int? = null
        var wFType: Int? = null
        var wFTypeValue: String? = null
        var address: String? = null
        var isEditStore: Boolean? = null
        var baiduLng: Double? = null
        var baiduLat: Double? = null
        var storeDockers: List<DockerData?>? = null
        var isSeeDetail: Boolean? = null
        // Keys may arrive in any order. If a key appears twice, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both calls are needed. Skipping only the name would leave the value as the
                    // next token and throw the reader out of step. For example, an unknown key
                    // "Foo": {"a":1} is discarded whole.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> blackListStatus = this.nullableIntAdapter.fromJson(reader)
                1 -> canDelete = this.nullableBooleanAdapter.fromJson(reader)
                2 -> cityName = this.nullableStringAdapter.fromJson(reader)
                3 -> companyName = this.nullableStringAdapter.fromJson(reader)
                4 -> contractNo = this.nullableStringAdapter.fromJson(reader)
                5 -> contractStatus = this.nullableIntAdapter.fromJson(reader)
                6 -> contractStatusStr = this.nullableStringAdapter.fromJson(reader)
                7 -> fullContractSubject = this.nullableStringAdapter.fromJson(reader)
                8 -> deptId = this.nullableStringAdapter.fromJson(reader)
                9 -> deptPath = this.nullableStringAdapter.fromJson(reader)
                10 -> dockerStatus = this.nullableIntAdapter.fromJson(reader)
                11 -> empName = this.nullableStringAdapter.fromJson(reader)
                12 -> endDate = this.nullableDateTimeAdapter.fromJson(reader)
                13 -> fileStatus = this.nullableIntAdapter.fromJson(reader)
                14 -> hasPlaceFileRecord = this.nullableIntAdapter.fromJson(reader)
                15 -> hroc_Code = this.nullableStringAdapter.fromJson(reader)
                16 -> isStopCooperate = this.nullableIntAdapter.fromJson(reader)
                17 -> managementInfo = this.nullableStringAdapter.fromJson(reader)
                18 -> maxPrepaymentAmount = this.nullableIntAdapter.fromJson(reader)
                19 -> parentDeptId = this.nullableStringAdapter.fromJson(reader)
                20 -> parentPath = this.nullableStringAdapter.fromJson(reader)
                21 -> startDate = this.nullableDateTimeAdapter.fromJson(reader)
                22 -> storeFrozenCount = this.nullableIntAdapter.fromJson(reader)
                23 -> storeName = this.nullableStringAdapter.fromJson(reader)
                24 -> storeStatus = this.nullableIntAdapter.fromJson(reader)
                25 -> wFType = this.nullableIntAdapter.fromJson(reader)
                26 -> wFTypeValue = this.nullableStringAdapter.fromJson(reader)
                27 -> address = this.nullableStringAdapter.fromJson(reader)
                28 -> isEditStore = this.nullableBooleanAdapter.fromJson(reader)
                29 -> baiduLng = this.nullableDoubleAdapter.fromJson(reader)
                30 -> baiduLat = this.nullableDoubleAdapter.fromJson(reader)
                // The list may be null, and so may its elements, since each element goes to the
                // DockerData adapter.
                31 -> storeDockers = this.nullableListOfNullableDockerDataAdapter.fromJson(reader)
                32 -> isSeeDetail = this.nullableBooleanAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace. It can only run after hasNext reports that no keys remain.
        reader.endObject()
        // The arguments are positional, so their order must match the StoreManageData constructor.
        // Swapping two String arguments would still compile but would put values into the wrong
        // properties.
        return StoreManageData(
            blackListStatus,
            canDelete,
            cityName,
            companyName,
            contractNo,
            contractStatus,
            contractStatusStr,
            fullContractSubject,
            deptId,
            deptPath,
            dockerStatus,
            empName,
            endDate,
            fileStatus,
            hasPlaceFileRecord,
            hroc_Code,
            isStopCooperate,
            managementInfo,
            maxPrepaymentAmount,
            parentDeptId,
            parentPath,
            startDate,
            storeFrozenCount,
            storeName,
            storeStatus,
            wFType,
            wFTypeValue,
            address,
            isEditStore,
            baiduLng,
            baiduLat,
            storeDockers as List<DockerData>?,
            isSeeDetail
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: StoreManageData?) {
        // A null value is refused outright. A caller that must write null has to wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is handed to its delegate even when it is null. Whether a null property's
        // key then appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("BlackListStatus")
        this.nullableIntAdapter.toJson(writer, value.blackListStatus)
        writer.name("CanDelete")
        this.nullableBooleanAdapter.toJson(writer, value.canDelete)
        writer.name("CityName")
        this.nullableStringAdapter.toJson(writer, value.cityName)
        writer.name("CompanyName")
        this.nullableStringAdapter.toJson(writer, value.companyName)
        writer.name("ContractNo")
        this.nullableStringAdapter.toJson(writer, value.contractNo)
        writer.name("ContractStatus")
        this.nullableIntAdapter.toJson(writer, value.contractStatus)
        writer.name("ContractStatusStr")
        this.nullableStringAdapter.toJson(writer, value.contractStatusStr)
        writer.name("FullContractSubject")
        this.nullableStringAdapter.toJson(writer, value.fullContractSubject)
        writer.name("DeptId")
        this.nullableStringAdapter.toJson(writer, value.deptId)
        writer.name("DeptPath")
        // The property names read here, such as DeptPath and ParentDeptId, must match
        // StoreManageData's declarations exactly as spelled, whatever their casing.
        this.nullableStringAdapter.toJson(writer, value.DeptPath)
        writer.name("DockerStatus")
        this.nullableIntAdapter.toJson(writer, value.dockerStatus)
        writer.name("EmpName")
        this.nullableStringAdapter.toJson(writer, value.empName)
        writer.name("EndDate")
        this.nullableDateTimeAdapter.toJson(writer, value.endDate)
        writer.name("FileStatus")
        this.nullableIntAdapter.toJson(writer, value.fileStatus)
        writer.name("HasPlaceFileRecord")
        this.nullableIntAdapter.toJson(writer, value.hasPlaceFileRecord)
        writer.name("Hroc_Code")
        this.nullableStringAdapter.toJson(writer, value.hroc_Code)
        writer.name("IsStopCooperate")
        this.nullableIntAdapter.toJson(writer, value.isStopCooperate)
        writer.name("ManagementInfo")
        this.nullableStringAdapter.toJson(writer, value.managementInfo)
        writer.name("MaxPrepaymentAmount")
        this.nullableIntAdapter.toJson(writer, value.maxPrepaymentAmount)
        writer.name("ParentDeptId")
        this.nullableStringAdapter.toJson(writer, value.ParentDeptId)
        writer.name("ParentPath")
        this.nullableStringAdapter.toJson(writer, value.parentPath)
        writer.name("StartDate")
        this.nullableDateTimeAdapter.toJson(writer, value.startDate)
        writer.name("StoreFrozenCount")
        this.nullableIntAdapter.toJson(writer, value.storeFrozenCount)
        writer.name("StoreName")
        this.nullableStringAdapter.toJson(writer, value.storeName)
        writer.name("StoreStatus")
        this.nullableIntAdapter.toJson(writer, value.storeStatus)
        writer.name("WFType")
        this.nullableIntAdapter.toJson(writer, value.wFType)
        writer.name("WFTypeValue")
        this.nullableStringAdapter.toJson(writer, value.wFTypeValue)
        writer.name("Address")
        this.nullableStringAdapter.toJson(writer, value.address)
        writer.name("IsEditStore")
        this.nullableBooleanAdapter.toJson(writer, value.isEditStore)
        writer.name("BaiduLng")
        this.nullableDoubleAdapter.toJson(writer, value.baiduLng)
        writer.name("BaiduLat")
        this.nullableDoubleAdapter.toJson(writer, value.baiduLat)
        writer.name("StoreDockers")
        this.nullableListOfNullableDockerDataAdapter.toJson(writer, value.storeDockers)
        writer.name("IsSeeDetail")
        this.nullableBooleanAdapter.toJson(writer, value.isSeeDetail)
        // Keys are written in options order, so output read back through fromJson visits the
        // branches 0 to 32 in sequence.
        writer.endObject()
    }
}
