/*
 * Converts between JSON objects and CustomerDetailData in both directions using Moshi's streaming
 * reader and writer. The constructor fetches one delegate adapter per value type from the given
 * Moshi instance, and fromJson and toJson reuse those delegates on every call. The options table
 * fixes both the key spellings and the index each key is matched to while reading. Reading
 * collects each known key into a nullable local, skips unknown keys, and builds the object only
 * after the closing brace, raising an error when ContactNumber, ContactNumberValue or CanEdit is
 * null or absent. Writing emits every property under the same key names that reading matches.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import jsonutil.JsonErrors

/**
 * Holds no mutable state beyond the delegates fetched at construction, so one instance can be
 * reused for every CustomerDetailData it reads or writes.
 */
class CustomerDetailDataJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerDetailData>() {
    /**
     * Key names in the exact order that fromJson's branches expect: selectName returns a name's
     * position here, so AcceptDate is 0 and CanEdit is 62 across the 63 entries. Inserting,
     * removing or reordering a name shifts every later index and must be mirrored in the when
     * branches, or values land in the wrong locals. Matching is on the exact string, so a key
     * spelled cityname instead of CityName gets -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AcceptDate",
        "AcceptEmpId",
        "AcceptEstateId",
        "ApplyDate",
        "ApplyEmpId",
        "ApplyEstateId",
        "CRId",
        "CheckDate",
        "CheckName",
        "CityName",
        "CompanyName",
        "CompanyPath",
        "ContractDate",
        "ContractPrice",
        "ContractRoom",
        "CustName",
        "ContactNumber",
        "ContactNumberValue",
        "ContactNumberCode",
        "CustomerCode",
        "CustomerStatus",
        "DataSource",
        "DistrictName",
        "ECBID_Accept",
        "ECBID_Apply",
        "EmpName",
        "EstateExtName",
        "FYQStatus",
        "FYQStatusProcess",
        "HasDealSys",
        "InComeAmount",
        "IsContails",
        "LastAmountDate",
        "Mobile",
        "ModDate",
        "Name",
        "PaperDate",
        "PaperPrice",
        "Path",
        "PhoneShowFlag",
        "PhoneShowStatus",
        "ReceptionStatus",
        "RecordCheckDate",
        "RecordDate",
        "RecordEmpId",
        "RecordRemark",
        "RecordStatus",
        "ReferralId",
        "ReferralReceptionDate",
        "ReferralSource",
        "RefusalReason",
        "Remark",
        "ReportSmsEnabled",
        "RuleId",
        "RuleType",
        "Sex",
        "StartDate",
        "Status",
        "TotaAmount",
        "TradeStatus",
        "ValidDataStr",
        "ValidDate",
        "CanEdit"
    )

    /**
     * Shared by every optional text property; the third argument only names a property for Moshi
     * to mention in its error if it cannot build this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "AcceptDate")

    /**
     * Int::class.javaObjectType is the boxed Integer class, so this delegate serves properties
     * where a JSON null becomes a Kotlin null, such as CRId and the status codes.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "CRId")

    /**
     * Boxed Double delegate for the four decimal properties: ContractPrice, InComeAmount,
     * PaperPrice and TotaAmount.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "ContractPrice")

    /**
     * Same String class as nullableStringAdapter but typed non-null; it is used only for
     * ContactNumber and ContactNumberValue, whose non-null guarantee comes from the elvis checks
     * in fromJson rather than from this adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "ContactNumber")

    /**
     * Used only for IsContails and ReportSmsEnabled.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "IsContails")

    /**
     * Used only for StartDate; how a DateTime is spelled in JSON is decided by whatever adapter
     * this Moshi instance returns for that class, not by this adapter.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "StartDate")

    /**
     * Int::class.java is the primitive int class, unlike the boxed class in nullableIntAdapter; it
     * is used only for CanEdit, the one required numeric property.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "CanEdit")


    /**
     * Capacity 40 matches the result exactly: 21 characters for the prefix with its opening
     * parenthesis, 18 for the type name and 1 for the closing parenthesis, giving
     * GeneratedJsonAdapter(CustomerDetailData).
     */
    override fun toString(): String {
        return StringBuilder(40)
            .append("GeneratedJsonAdapter(")
            .append("CustomerDetailData")
            .append(')')
            .toString()
    }

    /**
     * Reads one JSON object in a single pass. Fields may arrive in any order, a repeated key
     * overwrites the earlier value because each branch simply reassigns its local, and keys not in
     * options are discarded. For example
     * {"CanEdit":1,"ContactNumber":"a","ContactNumberValue":"b","Extra":true} yields an object
     * with those three values and every other property null.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CustomerDetailData {
        // Fails through the reader if the next token is not an object start, for example when the
        // payload is a JSON array.
        reader.beginObject()
        // Every property starts as null, so after the loop a null means either the key was absent
        // or its value was JSON null; for the three required properties the loop already rejects
        // JSON null, so a remaining null there can only mean the key was absent.
        var AcceptDate: String? = null
        var AcceptEmpId: String? = null
        var AcceptEstateId: String? = null
        var ApplyDate: String? = null
        var ApplyEmpId: String? = null
        var ApplyEstateId: String? = null
        var CRId: Int? = null
        var CheckDate: String? = null
        var CheckName: String? = null
        var CityName: String? = null
        var CompanyName: String? = null
        var CompanyPath: String? = null
        var ContractDate: String? = null
        var ContractPrice: Double? = null
        var ContractRoom: String? = null
        var CustName: String? = null
        var ContactNumber: String? = null
        var ContactNumberValue: String? = null
        var ContactNumberCode: String? = null
        var CustomerCode: String? = null
        var CustomerStatus: Int? = null
        var DataSource: String? = null
        var DistrictName: String? = null
        var ECBID_Accept: String? = null
        var ECBID_Apply: String? = null
        var EmpName: String? = null
        var EstateExtName: String? = null
        var FYQStatus: Int? = null
        var FYQStatusProcess: String? = null
        var HasDealSys: Int? = null
        var InComeAmount: Double? = null
        var IsContails: Boolean? = null
        var LastAmountDate: String? = null
        var Mobile: String? = null
        var ModDate: String? = null
        var Name: String? = null
        var PaperDate: String? = null
        var PaperPrice: Double? = null
        var Path: String? = null
        var PhoneShowFlag: Int? = null
        var PhoneShowStatus: Int? = null
        var ReceptionStatus: Int? = null
        var RecordCheckDate: String? = null
        var RecordDate: String? = null
        var RecordEmpId: String? = null
        var RecordRemark: String? = null
        var RecordStatus: Int? = null
        var ReferralId: String? = null
        var ReferralReceptionDate: String? = null
        var ReferralSource: Int? = null
        var RefusalReason: String? = null
        var Remark: String? = null
        var ReportSmsEnabled: Boolean? = null
        var RuleId: Int? = null
        var RuleType: Int? = null
        var Sex: Int? = null
        var StartDate: DateTime? = null
        var Status: Int? = null
        var TotaAmount: Double? = null
        var TradeStatus: Int? = null
        var ValidDataStr: String? = null
        var ValidDate: String? = null
        // CanEdit is held as Int? even though the property is required, because null is needed to
        // detect that the key never appeared.
        var CanEdit: Int? = null

        // hasNext turns false at the object's closing brace; each iteration must consume exactly
        // one name and its value, which every branch does through a delegate's fromJson or through
        // the skip calls.
        while (reader.hasNext()) {
            // selectName consumes the name when it matches an entry and returns its index; on no
            // match it returns -1 without consuming anything, which is why the -1 branch calls
            // skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> AcceptDate = nullableStringAdapter.fromJson(reader)
                1 -> AcceptEmpId = nullableStringAdapter.fromJson(reader)
                2 -> AcceptEstateId = nullableStringAdapter.fromJson(reader)
                3 -> ApplyDate = nullableStringAdapter.fromJson(reader)
                4 -> ApplyEmpId = nullableStringAdapter.fromJson(reader)
                5 -> ApplyEstateId = nullableStringAdapter.fromJson(reader)
                6 -> CRId = nullableIntAdapter.fromJson(reader)
                7 -> CheckDate = nullableStringAdapter.fromJson(reader)
                8 -> CheckName = nullableStringAdapter.fromJson(reader)
                9 -> CityName = nullableStringAdapter.fromJson(reader)
                10 -> CompanyName = nullableStringAdapter.fromJson(reader)
                11 -> CompanyPath = nullableStringAdapter.fromJson(reader)
                12 -> ContractDate = nullableStringAdapter.fromJson(reader)
                13 -> ContractPrice = nullableDoubleAdapter.fromJson(reader)
                14 -> ContractRoom = nullableStringAdapter.fromJson(reader)
                15 -> CustName = nullableStringAdapter.fromJson(reader)
                // A JSON null for ContactNumber is rejected at once through unexpectedNull, so a
                // later missingProperty error for this key can only mean the key never appeared.
                16 -> ContactNumber = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "ContactNumber",
                    "ContactNumber",
                    reader
                )
                // Same null rule as ContactNumber; both contact fields must be present and
                // non-null for fromJson to return.
                17 -> ContactNumberValue = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "ContactNumberValue",
                        "ContactNumberValue",
                        reader
                    )
                // ContactNumberCode, unlike the two fields above, accepts null and may be absent.
                18 -> ContactNumberCode = nullableStringAdapter.fromJson(reader)
                19 -> CustomerCode = nullableStringAdapter.fromJson(reader)
                20 -> CustomerStatus = nullableIntAdapter.fromJson(reader)
                21 -> DataSource = nullableStringAdapter.fromJson(reader)
                22 -> DistrictName = nullableStringAdapter.fromJson(reader)
                23 -> ECBID_Accept = nullableStringAdapter.fromJson(reader)
                24 -> ECBID_Apply = nullableStringAdapter.fromJson(reader)
                25 -> EmpName = nullableStringAdapter.fromJson(reader)
                26 -> EstateExtName = nullableStringAdapter.fromJson(reader)
                27 -> FYQStatus = nullableIntAdapter.fromJson(reader)
                28 -> FYQStatusProcess = nullableStringAdapter.fromJson(reader)
                29 -> HasDealSys = nullableIntAdapter.fromJson(reader)
                30 -> InComeAmount = nullableDoubleAdapter.fromJson(reader)
                31 -> IsContails = nullableBooleanAdapter.fromJson(reader)
                32 -> LastAmountDate = nullableStringAdapter.fromJson(reader)
                33 -> Mobile = nullableStringAdapter.fromJson(reader)
                34 -> ModDate = nullableStringAdapter.fromJson(reader)
                35 -> Name = nullableStringAdapter.fromJson(reader)
                36 -> PaperDate = nullableStringAdapter.fromJson(reader)
                37 -> PaperPrice = nullableDoubleAdapter.fromJson(reader)
                38 -> Path = nullableStringAdapter.fromJson(reader)
                39 -> PhoneShowFlag = nullableIntAdapter.fromJson(reader)
                40 -> PhoneShowStatus = nullableIntAdapter.fromJson(reader)
                41 -> ReceptionStatus = nullableIntAdapter.fromJson(reader)
                42 -> RecordCheckDate = nullableStringAdapter.fromJson(reader)
                43 -> RecordDate = nullableStringAdapter.fromJson(reader)
                44 -> RecordEmpId = nullableStringAdapter.fromJson(reader)
                45 -> RecordRemark = nullableStringAdapter.fromJson(reader)
                46 -> RecordStatus = nullableIntAdapter.fromJson(reader)
                47 -> ReferralId = nullableStringAdapter.fromJson(reader)
                48 -> ReferralReceptionDate = nullableStringAdapter.fromJson(reader)
                49 -> ReferralSource = nullableIntAdapter.fromJson(reader)
                50 -> RefusalReason = nullableStringAdapter.fromJson(reader)
                51 -> Remark = nullableStringAdapter.fromJson(reader)
                52 -> ReportSmsEnabled = nullableBooleanAdapter.fromJson(reader)
                53 -> RuleId = nullableIntAdapter.fromJson(reader)
                54 -> RuleType = nullableIntAdapter.fromJson(reader)
                55 -> Sex = nullableIntAdapter.fromJson(reader)
                // StartDate is the only property read through the DateTime delegate, so its
                // accepted format and its failures come from that delegate.
                56 -> StartDate = nullableDateTimeAdapter.fromJson(reader)
                57 -> Status = nullableIntAdapter.fromJson(reader)
                58 -> TotaAmount = nullableDoubleAdapter.fromJson(reader)
                59 -> TradeStatus = nullableIntAdapter.fromJson(reader)
                60 -> ValidDataStr = nullableStringAdapter.fromJson(reader)
                61 -> ValidDate = nullableStringAdapter.fromJson(reader)
                // Any null result for CanEdit is turned into unexpectedNull, so the local is
                // non-null whenever the key was present.
                62 -> CanEdit = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("CanEdit", "CanEdit", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including a nested object or array, so
                    // unknown keys of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; construction happens only after this, so a missing required
        // key is reported only once the whole object has been read.
        reader.endObject()
        // Every argument is passed explicitly, so a key absent from the JSON gives null rather
        // than any default CustomerDetailData may declare. The three required properties go
        // through missingProperty instead, so an object without CanEdit fails here even if every
        // other key is valid.
        return CustomerDetailData(
            AcceptDate = AcceptDate,
            AcceptEmpId = AcceptEmpId,
            AcceptEstateId = AcceptEstateId,
            ApplyDate = ApplyDate,
            ApplyEmpId = ApplyEmpId,
            ApplyEstateId = ApplyEstateId,
            CRId = CRId,
            CheckDate = CheckDate,
            CheckName = CheckName,
            CityName = CityName,
            CompanyName = CompanyName,
            CompanyPath = CompanyPath,
            ContractDate = ContractDate,
            ContractPrice = ContractPrice,
            ContractRoom = ContractRoom,
            CustName = CustName,
            ContactNumber = ContactNumber ?: throw JsonErrors.missingProperty(
                "ContactNumber",
                "ContactNumber",
                reader
            ),
            ContactNumberValue = ContactNumberValue ?: throw JsonErrors.missingProperty(
                "ContactNumberValue",
                "ContactNumberValue",
                reader
            ),
            ContactNumberCode = ContactNumberCode,
            CustomerCode = CustomerCode,
            CustomerStatus = CustomerStatus,
            DataSource = DataSource,
            DistrictName = DistrictName,
            ECBID_Accept = ECBID_Accept,
            ECBID_Apply = ECBID_Apply,
            EmpName = EmpName,
            EstateExtName = EstateExtName,
            FYQStatus = FYQStatus,
            FYQStatusProcess = FYQStatusProcess,
            HasDealSys = HasDealSys,
            InComeAmount = InComeAmount,
            IsContails = IsContails,
            LastAmountDate = LastAmountDate,
            Mobile = Mobile,
            ModDate = ModDate,
            Name = Name,
            PaperDate = PaperDate,
            PaperPrice = PaperPrice,
            Path = Path,
            PhoneShowFlag = PhoneShowFlag,
            PhoneShowStatus = PhoneShowStatus,
            ReceptionStatus = ReceptionStatus,
            RecordCheckDate = RecordCheckDate,
            RecordDate = RecordDate,
            RecordEmpId = RecordEmpId,
            RecordRemark = RecordRemark,
            RecordStatus = RecordStatus,
            ReferralId = ReferralId,
            ReferralReceptionDate = ReferralReceptionDate,
            ReferralSource = ReferralSource,
            RefusalReason = RefusalReason,
            Remark = Remark,
            ReportSmsEnabled = ReportSmsEnabled,
            RuleId = RuleId,
            RuleType = RuleType,
            Sex = Sex,
            StartDate = StartDate,
            Status = Status,
            TotaAmount = TotaAmount,
            TradeStatus = TradeStatus,
            ValidDataStr = ValidDataStr,
            ValidDate = ValidDate,
            CanEdit = CanEdit ?: throw JsonErrors.missingProperty("CanEdit", "CanEdit", reader)
        )
    }

    /**
     * Writes the properties in the same order as options, each name followed by its value from the
     * matching delegate. Nullable properties are still named; whether a name whose value is null
     * reaches the output depends on the writer's serializeNulls setting.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CustomerDetailData?) {
        // A null value_ is refused before beginObject, so nothing reaches the writer in that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value write, which every delegate toJson
        // call supplies, including a null value for nullable properties.
        writer.beginObject()
        writer.name("AcceptDate")
        nullableStringAdapter.toJson(writer, value_.AcceptDate)
        writer.name("AcceptEmpId")
        nullableStringAdapter.toJson(writer, value_.AcceptEmpId)
        writer.name("AcceptEstateId")
        nullableStringAdapter.toJson(writer, value_.AcceptEstateId)
        writer.name("ApplyDate")
        nullableStringAdapter.toJson(writer, value_.ApplyDate)
        writer.name("ApplyEmpId")
        nullableStringAdapter.toJson(writer, value_.ApplyEmpId)
        writer.name("ApplyEstateId")
        nullableStringAdapter.toJson(writer, value_.ApplyEstateId)
        writer.name("CRId")
        nullableIntAdapter.toJson(writer, value_.CRId)
        writer.name("CheckDate")
        nullableStringAdapter.toJson(writer, value_.CheckDate)
        writer.name("CheckName")
        nullableStringAdapter.toJson(writer, value_.CheckName)
        writer.name("CityName")
        nullableStringAdapter.toJson(writer, value_.CityName)
        writer.name("CompanyName")
        nullableStringAdapter.toJson(writer, value_.CompanyName)
        writer.name("CompanyPath")
        nullableStringAdapter.toJson(writer, value_.CompanyPath)
        writer.name("ContractDate")
        nullableStringAdapter.toJson(writer, value_.ContractDate)
        writer.name("ContractPrice")
        nullableDoubleAdapter.toJson(writer, value_.ContractPrice)
        writer.name("ContractRoom")
        nullableStringAdapter.toJson(writer, value_.ContractRoom)
        writer.name("CustName")
        nullableStringAdapter.toJson(writer, value_.CustName)
        writer.name("ContactNumber")
        // ContactNumber and ContactNumberValue go through the non-null delegate, matching the type
        // they must have after the checks in fromJson.
        stringAdapter.toJson(writer, value_.ContactNumber)
        writer.name("ContactNumberValue")
        stringAdapter.toJson(writer, value_.ContactNumberValue)
        writer.name("ContactNumberCode")
        nullableStringAdapter.toJson(writer, value_.ContactNumberCode)
        writer.name("CustomerCode")
        nullableStringAdapter.toJson(writer, value_.CustomerCode)
        writer.name("CustomerStatus")
        nullableIntAdapter.toJson(writer, value_.CustomerStatus)
        writer.name("DataSource")
        nullableStringAdapter.toJson(writer, value_.DataSource)
        writer.name("DistrictName")
        nullableStringAdapter.toJson(writer, value_.DistrictName)
        writer.name("ECBID_Accept")
        nullableStringAdapter.toJson(writer, value_.ECBID_Accept)
        writer.name("ECBID_Apply")
        nullableStringAdapter.toJson(writer, value_.ECBID_Apply)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, value_.EmpName)
        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value_.EstateExtName)
        writer.name("FYQStatus")
        nullableIntAdapter.toJson(writer, value_.FYQStatus)
        writer.name("FYQStatusProcess")
        nullableStringAdapter.toJson(writer, value_.FYQStatusProcess)
        writer.name("HasDealSys")
        nullableIntAdapter.toJson(writer, value_.HasDealSys)
        writer.name("InComeAmount")
        nullableDoubleAdapter.toJson(writer, value_.InComeAmount)
        writer.name("IsContails")
        nullableBooleanAdapter.toJson(writer, value_.IsContails)
        writer.name("LastAmountDate")
        nullableStringAdapter.toJson(writer, value_.LastAmountDate)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, value_.Mobile)
        writer.name("ModDate")
        nullableStringAdapter.toJson(writer, value_.ModDate)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.Name)
        writer.name("PaperDate")
        nullableStringAdapter.toJson(writer, value_.PaperDate)
        writer.name("PaperPrice")
        nullableDoubleAdapter.toJson(writer, value_.PaperPrice)
        writer.name("Path")
        nullableStringAdapter.toJson(writer, value_.Path)
        writer.name("PhoneShowFlag")
        nullableIntAdapter.toJson(writer, value_.PhoneShowFlag)
        writer.name("PhoneShowStatus")
        nullableIntAdapter.toJson(writer, value_.PhoneShowStatus)
        writer.name("ReceptionStatus")
        nullableIntAdapter.toJson(writer, value_.ReceptionStatus)
        writer.name("RecordCheckDate")
        nullableStringAdapter.toJson(writer, value_.RecordCheckDate)
        writer.name("RecordDate")
        nullableStringAdapter.toJson(writer, value_.RecordDate)
        writer.name("RecordEmpId")
        nullableStringAdapter.toJson(writer, value_.RecordEmpId)
        writer.name("RecordRemark")
        nullableStringAdapter.toJson(writer, value_.RecordRemark)
        writer.name("RecordStatus")
        nullableIntAdapter.toJson(writer, value_.RecordStatus)
        writer.name("ReferralId")
        nullableStringAdapter.toJson(writer, value_.ReferralId)
        writer.name("ReferralReceptionDate")
        nullableStringAdapter.toJson(writer, value_.ReferralReceptionDate)
        writer.name("ReferralSource")
        nullableIntAdapter.toJson(writer, value_.ReferralSource)
        writer.name("RefusalReason")
        nullableStringAdapter.toJson(writer, value_.RefusalReason)
        writer.name("Remark")
        nullableStringAdapter.toJson(writer, value_.Remark)
        writer.name("ReportSmsEnabled")
        nullableBooleanAdapter.toJson(writer, value_.ReportSmsEnabled)
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value_.RuleId)
        writer.name("RuleType")
        nullableIntAdapter.toJson(writer, value_.RuleType)
        writer.name("Sex")
        nullableIntAdapter.toJson(writer, value_.Sex)
        writer.name("StartDate")
        // The output form of StartDate comes from the DateTime delegate, the same one that reads
        // it in fromJson.
        nullableDateTimeAdapter.toJson(writer, value_.StartDate)
        writer.name("Status")
        nullableIntAdapter.toJson(writer, value_.Status)
        writer.name("TotaAmount")
        nullableDoubleAdapter.toJson(writer, value_.TotaAmount)
        writer.name("TradeStatus")
        nullableIntAdapter.toJson(writer, value_.TradeStatus)
        writer.name("ValidDataStr")
        nullableStringAdapter.toJson(writer, value_.ValidDataStr)
        writer.name("ValidDate")
        nullableStringAdapter.toJson(writer, value_.ValidDate)
        writer.name("CanEdit")
        // CanEdit goes through the primitive int delegate, so it is written as a number and never
        // as null.
        intAdapter.toJson(writer, value_.CanEdit)
        // Closes the object opened above; the keys written here are the same strings listed in
        // options, so fromJson can match each one.
        writer.endObject()
    }
}
