/*
 * Converts between a JSON object and RespCompanyLevelData with Moshi. fromJson reads the keys in
 * any order and stores each in a local by its index in the options table. After the object closes,
 * it requires DeptId, DeptPath and CompanyName before building the data class. toJson writes all
 * fourteen keys in a fixed order through five delegate adapters, one per value type, created once
 * when this adapter is constructed.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * RespCompanyLevelData 的 Moshi 适配器。
 */
class RespCompanyLevelDataJsonAdapter(moshi: Moshi) : JsonAdapter<RespCompanyLevelData>() {

    /**
     * Positions here must match the numbered branches in fromJson; for instance "CanEdit" sits at
     * index 8, so moving it would route its value into the wrong local.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "DeptId",
        "DeptPath",
        "CompanyName",
        "CompanyLevel",
        "Discount",
        "StartDate",
        "EndDate",
        "Icon",
        "CanEdit",
        "CanDelete",
        "CanAdd",
        "HasMore",
        "CanAddEmployee",
        "ContractStatusStr",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "DeptId")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "CompanyLevel")
    /**
     * javaObjectType requests the boxed Double and Boolean types, matching the nullable properties
     * so a JSON null can be read as null.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "Discount")
    private val nullableDateTimeAdapter = moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "StartDate")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "CanEdit")

    override fun fromJson(reader: JsonReader): RespCompanyLevelData {
        // Locals begin as null. After the loop a null required field means its key never appeared,
        // while for the optional fields absence and an explicit JSON null both end as null. A key
        // sent twice keeps its last value.
        var DeptId: String? = null
        var DeptPath: String? = null
        var CompanyName: String? = null
        var CompanyLevel: String? = null
        var Discount: Double? = null
        var StartDate: DateTime? = null
        var EndDate: DateTime? = null
        var Icon: String? = null
        var CanEdit: Boolean? = null
        var CanDelete: Boolean? = null
        var CanAdd: Boolean? = null
        var HasMore: Boolean? = null
        var CanAddEmployee: Boolean? = null
        var ContractStatusStr: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For the three required strings an explicit null throws unexpectedNull at once,
                // whereas a missing key is caught after the loop by missingProperty.
                0 -> DeptId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("DeptId", "DeptId", reader)
                1 -> DeptPath = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("DeptPath", "DeptPath", reader)
                2 -> CompanyName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CompanyName", "CompanyName", reader)
                3 -> CompanyLevel = nullableStringAdapter.fromJson(reader)
                4 -> Discount = nullableDoubleAdapter.fromJson(reader)
                5 -> StartDate = nullableDateTimeAdapter.fromJson(reader)
                6 -> EndDate = nullableDateTimeAdapter.fromJson(reader)
                7 -> Icon = nullableStringAdapter.fromJson(reader)
                8 -> CanEdit = nullableBooleanAdapter.fromJson(reader)
                9 -> CanDelete = nullableBooleanAdapter.fromJson(reader)
                10 -> CanAdd = nullableBooleanAdapter.fromJson(reader)
                11 -> HasMore = nullableBooleanAdapter.fromJson(reader)
                12 -> CanAddEmployee = nullableBooleanAdapter.fromJson(reader)
                13 -> ContractStatusStr = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed along with its value, so the loop advances and no
                    // error is raised.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks narrow the three locals to non-null String for the constructor; e.g.
        // {"DeptId":"1","DeptPath":"/a"} passes the loop but fails here on CompanyName.
        if (DeptId == null) throw JsonErrors.missingProperty("DeptId", "DeptId", reader)
        if (DeptPath == null) throw JsonErrors.missingProperty("DeptPath", "DeptPath", reader)
        if (CompanyName == null) throw JsonErrors.missingProperty("CompanyName", "CompanyName", reader)

        // The JSON keys DeptId, CompanyName and CanEdit feed the lower-case parameters deptId,
        // companyName and canEdit, so renaming a property means editing both this call and the
        // matching read in toJson.
        return RespCompanyLevelData(
            deptId = DeptId,
            DeptPath = DeptPath,
            companyName = CompanyName,
            CompanyLevel = CompanyLevel,
            Discount = Discount,
            StartDate = StartDate,
            EndDate = EndDate,
            Icon = Icon,
            canEdit = CanEdit,
            CanDelete = CanDelete,
            CanAdd = CanAdd,
            HasMore = HasMore,
            CanAddEmployee = CanAddEmployee,
            ContractStatusStr = ContractStatusStr,
        )
    }

    override fun toJson(writer: JsonWriter, value: RespCompanyLevelData?) {
        // Writing null is refused; a nullable field of this type needs the adapter wrapped with
        // nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is named in options order even when its value is null; whether a null value
        // reaches the output depends on the writer's serializeNulls setting.
        writer.name("DeptId")
        stringAdapter.toJson(writer, value.deptId)
        writer.name("DeptPath")
        stringAdapter.toJson(writer, value.DeptPath)
        writer.name("CompanyName")
        stringAdapter.toJson(writer, value.companyName)
        writer.name("CompanyLevel")
        nullableStringAdapter.toJson(writer, value.CompanyLevel)
        writer.name("Discount")
        nullableDoubleAdapter.toJson(writer, value.Discount)
        writer.name("StartDate")
        nullableDateTimeAdapter.toJson(writer, value.StartDate)
        writer.name("EndDate")
        nullableDateTimeAdapter.toJson(writer, value.EndDate)
        writer.name("Icon")
        nullableStringAdapter.toJson(writer, value.Icon)
        writer.name("CanEdit")
        nullableBooleanAdapter.toJson(writer, value.canEdit)
        writer.name("CanDelete")
        nullableBooleanAdapter.toJson(writer, value.CanDelete)
        writer.name("CanAdd")
        nullableBooleanAdapter.toJson(writer, value.CanAdd)
        writer.name("HasMore")
        nullableBooleanAdapter.toJson(writer, value.HasMore)
        writer.name("CanAddEmployee")
        nullableBooleanAdapter.toJson(writer, value.CanAddEmployee)
        writer.name("ContractStatusStr")
        nullableStringAdapter.toJson(writer, value.ContractStatusStr)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RespCompanyLevelData)"
}
