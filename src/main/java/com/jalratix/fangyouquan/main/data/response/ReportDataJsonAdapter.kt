/*
 * Converts ReportData to and from a JSON object using Moshi, mapping each capitalised JSON key to
 * a property. Reading walks the object once and matches each key by its index in a fixed name
 * table. Each value is decoded with one of a few shared per-type delegate adapters, and keys not
 * in the table are skipped. The result is built in one of two ways. If IsOpen and
 * ReportStatusContentList were both read, the plain constructor is called. Otherwise a reflected
 * defaults constructor is used, looked up on first need and cached. Writing emits every property
 * under its JSON key in the same fixed order. IsShowAllPhoneNumber must be present and non-null,
 * IsOpen may be absent but not null, and every other value may be null or missing.
 */
package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.data.request.ReportDetailData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import jsonutil.JsonErrors

/**
 * Adapter for ReportData, built from a Moshi instance that must already resolve DateTime,
 * DockerData, ReportDockerData, ReportStatusData, ReportRemarkData and ReportDetailData. The
 * delegate adapters are requested once, in the field initializers. fromJson and toJson then reuse
 * them on every call.
 */
class ReportDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ReportData>() {

    /**
     * Caches the reflected defaults constructor after its first lookup in fromJson. It is volatile
     * so a lookup made on one thread is seen by others. Two threads racing on the first partial
     * object can at worst each repeat the getDeclaredConstructor call and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ReportData>? = null

    /**
     * Prepared key table for selectName, with 92 names. A name's position here is the branch
     * number it takes in fromJson's when block, so inserting, removing or reordering a name
     * without shifting those branches sends values into the wrong variables. Matching is exact, so
     * a key that differs only in case falls through to the unknown-key path and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RuleId",
            "ReferralId",
            "CanEdit",
            "CompanyDockers",
            "ReportDockerList",
            "CompanyName",
            "ContactNumber",
            "ContactNumberValue",
            "ContactNumberCode",
            "CustName",
            "CustomerId",
            "DoIconUrl",
            "DoEmpId",
            "DoStaffId",
            "DoEmpName",
            "IsShowChannelEvaluation",
            "IsShowReportEvaluation",
            "CustomerCode",
            "ECBID_Apply",
            "EmpName",
            "EstateExtName",
            "FYQStatus",
            "FYQStatusStr",
            "HasDealSys",
            "LastAmountDate",
            "RecordDate",
            "ReferralReceptionDate",
            "Mobile",
            "ModDate",
            "Name",
            "PaperDate",
            "IsShowAllPhoneNumber",
            "QRCodeUrl",
            "RecordRemark",
            "Sex",
            "ValidDate",
            "IsOpen",
            "ReportStatusContentList",
            "VisitEmpName",
            "VisitEmpMobile",
            "ExpectedVisitTime",
            "ShareUrl",
            "IsCompanyDockerBtnShow",
            "ReportOtherRemarkList",
            "Accid",
            "IsHaveDealCoupon",
            "DealCouponStr",
            "MustConfirmReg",
            "IsReceive",
            "ReceiveEmpName",
            "ReceiveTime",
            "PartyACodeShareUrl",
            "StaffUploadFile",
            "StaffNewUploadFile",
            "ShowFYQQrCode",
            "ContractDate",
            "RealRenGouDate",
            "DealCouponStatus",
            "StatusContent",
            "TalkContentStr",
            "IsRegisterDemand",
            "IsOnlineSee",
            "ConfirmBillUrl",
            "IsStartOnlineSee",
            "RuleSalesStaffId",
            "SeeDisputeUrl",
            "OnlineStatus",
            "VisitExpireDays",
            "ShowEnterReportWord",
            "ReportKeyValueContent",
            "YdRuleTyCompanyName",
            "YdStaffTyCompanyName",
            "YdStaffId",
            "YdStaffName",
            "YdStaffMobile",
            "YdStaffTyCompanyPath",
            "YdStaffCompanyName",
            "YdStaffStoreName",
            "YdReportType",
            "CheckPersons",
            "VisitDoEmp",
            "IsCopy",
            "CopyEmpName",
            "IsShareToWx",
            "ShareEmpName",
            "HanderType",
            "MingYuanDoStatus",
            "MingYuanMobileStatus",
            "MingYuanErrorRemark",
            "MingYuanDealStatusStr",
            "MingYuanRuleName",
            "InvalidRemark")

    /**
     * One delegate serves every Int? property, for example CanEdit, DoStaffId and FYQStatus, not
     * only RuleId. The third argument is the field name Moshi passes along with the request.
     * Decoding a JSON null through it yields Kotlin null, which is stored as is.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "RuleId")
    /**
     * Shared by all String? properties. ReferralId is only the name passed with the request and
     * does not limit which fields use it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ReferralId")
    /**
     * Non-null boolean delegate used for IsShowAllPhoneNumber and IsOpen, the only two properties
     * read or written as non-null. fromJson still guards each result against null and raises an
     * error naming the property rather than storing null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "IsShowAllPhoneNumber")
    /**
     * Nullable boolean delegate for IsShowChannelEvaluation, IsShowReportEvaluation,
     * IsCompanyDockerBtnShow and IsHaveDealCoupon. Unlike booleanAdapter, a JSON null through it
     * is kept as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsShowChannelEvaluation")
    /**
     * DateTime delegate shared by every date property: LastAmountDate, RecordDate,
     * ReferralReceptionDate, ModDate, PaperDate, ValidDate, ContractDate and RealRenGouDate. How
     * text becomes a DateTime is decided by whatever adapter the Moshi instance supplies.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(), "LastAmountDate")
    /**
     * Both CompanyDockers and CheckPersons are decoded and encoded with this List<DockerData>
     * delegate. Changing the element type of one of them therefore needs its own adapter field.
     */
    private val nullableListOfDockerDataAdapter: JsonAdapter<List<DockerData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DockerData::class.java), emptySet(), "CompanyDockers")
    /**
     * Used only for ReportDockerList. The single VisitDoEmp object has its own non-list delegate
     * below, even though it shares the element type.
     */
    private val nullableListOfReportDockerDataAdapter: JsonAdapter<List<ReportDockerData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ReportDockerData::class.java), emptySet(), "ReportDockerList")
    private val nullableListOfReportStatusDataAdapter: JsonAdapter<List<ReportStatusData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ReportStatusData::class.java), emptySet(), "ReportStatusContentList")
    private val nullableListOfReportRemarkDataAdapter: JsonAdapter<List<ReportRemarkData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ReportRemarkData::class.java), emptySet(), "ReportOtherRemarkList")
    /**
     * ReportDetailData comes from the request package, unlike the other element types, which is
     * why it has its own import. This adapter handles ReportKeyValueContent.
     */
    private val nullableListOfReportDetailDataAdapter: JsonAdapter<List<ReportDetailData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ReportDetailData::class.java), emptySet(), "ReportKeyValueContent")
    /**
     * Decodes and encodes the single VisitDoEmp object. A JSON null becomes a null property.
     */
    private val nullableReportDockerDataAdapter: JsonAdapter<ReportDockerData?> = moshi.adapter(ReportDockerData::class.java, emptySet(), "VisitDoEmp")

    /**
     * Reads one JSON object into a ReportData. Each recognised key overwrites its local variable,
     * so for a duplicated key the last value wins. After endObject, the bits left set in mask0
     * decide which constructor is used. A missing IsShowAllPhoneNumber fails at construction time,
     * after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): ReportData {
        // Held as a primitive with a false placeholder. When the key is absent its mask bit stays
        // set, and the defaults constructor ignores this false and applies the class's own default
        // instead.
        var isOpen: Boolean = false
        // Consumes the opening brace. Input that is not a JSON object fails here before any field
        // is touched. The matching endObject call below requires the loop to have consumed every
        // name and value.
        reader.beginObject()
        // Bits are cleared for IsOpen and ReportStatusContentList when they are read; set bits select constructor defaults
        var mask0 = -1
        // Kept nullable even though the property is a non-null Boolean, so that "never seen" can
        // be told apart from a value. If it is still null after the loop, both construction paths
        // throw through JsonErrors.missingProperty.
        var isShowAllPhoneNumber: Boolean? = null
        // Every other local starts as null. An absent key and an explicit JSON null give the same
        // null, except for the two mask-tracked properties.
        var ruleId: Int? = null
        var referralId: String? = null
        var canEdit: Int? = null
        var companyDockers: List<DockerData>? = null
        var reportDockerList: List<ReportDockerData>? = null
        var companyName: String? = null
        var contactNumber: String? = null
        var contactNumberValue: String? = null
        var contactNumberCode: String? = null
        var custName: String? = null
        var customerId: String? = null
        var doIconUrl: String? = null
        var doEmpId: String? = null
        var doStaffId: Int? = null
        var doEmpName: String? = null
        var isShowChannelEvaluation: Boolean? = null
        var isShowReportEvaluation: Boolean? = null
        var customerCode: String? = null
        var ecbidApply: String? = null
        var empName: String? = null
        var estateExtName: String? = null
        var fyqStatus: Int? = null
        var fyqStatusStr: String? = null
        var hasDealSys: Int? = null
        var lastAmountDate: DateTime? = null
        var recordDate: DateTime? = null
        var referralReceptionDate: DateTime? = null
        var mobile: String? = null
        var modDate: DateTime? = null
        var name: String? = null
        var paperDate: DateTime? = null
        var qrCodeUrl: String? = null
        var recordRemark: String? = null
        var sex: Int? = null
        var validDate: DateTime? = null
        // For this list the mask, not the value, records presence. An explicit
        // "ReportStatusContentList": null clears bit 0x20 and passes null through. Omitting the
        // key leaves the bit set so the constructor's default is used instead.
        var reportStatusContentList: List<ReportStatusData>? = null
        var visitEmpName: String? = null
        var visitEmpMobile: String? = null
        var expectedVisitTime: String? = null
        var shareUrl: String? = null
        var isCompanyDockerBtnShow: Boolean? = null
        var reportOtherRemarkList: List<ReportRemarkData>? = null
        var accid: String? = null
        var isHaveDealCoupon: Boolean? = null
        var dealCouponStr: String? = null
        var mustConfirmReg: Int? = null
        var isReceive: Int? = null
        var receiveEmpName: String? = null
        var receiveTime: String? = null
        var partyACodeShareUrl: String? = null
        var staffUploadFile: Int? = null
        var staffNewUploadFile: Int? = null
        var showFYQQrCode: Int? = null
        var contractDate: DateTime? = null
        var realRenGouDate: DateTime? = null
        var dealCouponStatus: Int? = null
        var statusContent: String? = null
        var talkContentStr: String? = null
        var isRegisterDemand: Int? = null
        var isOnlineSee: Int? = null
        var confirmBillUrl: String? = null
        var isStartOnlineSee: Int? = null
        var ruleSalesStaffId: Int? = null
        var seeDisputeUrl: String? = null
        var onlineStatus: Int? = null
        var visitExpireDays: String? = null
        var showEnterReportWord: String? = null
        var reportKeyValueContent: List<ReportDetailData>? = null
        var ydRuleTyCompanyName: String? = null
        var ydStaffTyCompanyName: String? = null
        var ydStaffId: Int? = null
        var ydStaffName: String? = null
        var ydStaffMobile: String? = null
        var ydStaffTyCompanyPath: String? = null
        var ydStaffCompanyName: String? = null
        var ydStaffStoreName: String? = null
        var ydReportType: Int? = null
        var checkPersons: List<DockerData>? = null
        var visitDoEmp: ReportDockerData? = null
        var isCopy: Int? = null
        var copyEmpName: String? = null
        var isShareToWx: Int? = null
        var shareEmpName: String? = null
        var handerType: Int? = null
        var mingYuanDoStatus: Int? = null
        var mingYuanMobileStatus: Int? = null
        var mingYuanErrorRemark: String? = null
        var mingYuanDealStatusStr: String? = null
        var mingYuanRuleName: String? = null
        var invalidRemark: String? = null


        // Loops until the current object has no more names. Each pass must consume exactly one
        // name and its value, either through a delegate adapter or through the skip branch, or the
        // reader gets out of step.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, consuming the name, or -1 without
            // consuming it when the key is not in the table.
            when (reader.selectName(options)) {
                0 -> ruleId = nullableIntAdapter.fromJson(reader)
                1 -> referralId = nullableStringAdapter.fromJson(reader)
                2 -> canEdit = nullableIntAdapter.fromJson(reader)
                3 -> companyDockers = nullableListOfDockerDataAdapter.fromJson(reader)
                4 -> reportDockerList = nullableListOfReportDockerDataAdapter.fromJson(reader)
                5 -> companyName = nullableStringAdapter.fromJson(reader)
                6 -> contactNumber = nullableStringAdapter.fromJson(reader)
                7 -> contactNumberValue = nullableStringAdapter.fromJson(reader)
                8 -> contactNumberCode = nullableStringAdapter.fromJson(reader)
                9 -> custName = nullableStringAdapter.fromJson(reader)
                10 -> customerId = nullableStringAdapter.fromJson(reader)
                11 -> doIconUrl = nullableStringAdapter.fromJson(reader)
                12 -> doEmpId = nullableStringAdapter.fromJson(reader)
                13 -> doStaffId = nullableIntAdapter.fromJson(reader)
                14 -> doEmpName = nullableStringAdapter.fromJson(reader)
                15 -> isShowChannelEvaluation = nullableBooleanAdapter.fromJson(reader)
                16 -> isShowReportEvaluation = nullableBooleanAdapter.fromJson(reader)
                17 -> customerCode = nullableStringAdapter.fromJson(reader)
                18 -> ecbidApply = nullableStringAdapter.fromJson(reader)
                19 -> empName = nullableStringAdapter.fromJson(reader)
                20 -> estateExtName = nullableStringAdapter.fromJson(reader)
                21 -> fyqStatus = nullableIntAdapter.fromJson(reader)
                22 -> fyqStatusStr = nullableStringAdapter.fromJson(reader)
                23 -> hasDealSys = nullableIntAdapter.fromJson(reader)
                24 -> lastAmountDate = nullableDateTimeAdapter.fromJson(reader)
                25 -> recordDate = nullableDateTimeAdapter.fromJson(reader)
                26 -> referralReceptionDate = nullableDateTimeAdapter.fromJson(reader)
                27 -> mobile = nullableStringAdapter.fromJson(reader)
                28 -> modDate = nullableDateTimeAdapter.fromJson(reader)
                29 -> name = nullableStringAdapter.fromJson(reader)
                30 -> paperDate = nullableDateTimeAdapter.fromJson(reader)
                // The only check that rejects a JSON null for IsShowAllPhoneNumber while reading.
                // It raises the error built by JsonErrors.unexpectedNull, carrying the reader's
                // current path. An absent key is handled later, at construction.
                31 -> isShowAllPhoneNumber = booleanAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("IsShowAllPhoneNumber", "IsShowAllPhoneNumber", reader)
                32 -> qrCodeUrl = nullableStringAdapter.fromJson(reader)
                33 -> recordRemark = nullableStringAdapter.fromJson(reader)
                34 -> sex = nullableIntAdapter.fromJson(reader)
                35 -> validDate = nullableDateTimeAdapter.fromJson(reader)
                // IsOpen must not be null when present. Reading it clears bit 0x10 of mask0, which
                // is parameter 36 counted from zero, 36 minus 32 being 4, inside the second mask
                // word.
                36 -> {
                    isOpen = booleanAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("IsOpen", "IsOpen", reader)
                    // Clears the bit even if the same key appears twice. The operation is
                    // idempotent, so duplicates leave mask0 unchanged after the first.
                    mask0 = mask0 and 0x10.inv()
                }
                // ReportStatusContentList is parameter 37, bit 5 of the second mask word, so
                // reading it, even as null, clears 0x20.
                37 -> {
                    reportStatusContentList = nullableListOfReportStatusDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                38 -> visitEmpName = nullableStringAdapter.fromJson(reader)
                39 -> visitEmpMobile = nullableStringAdapter.fromJson(reader)
                40 -> expectedVisitTime = nullableStringAdapter.fromJson(reader)
                41 -> shareUrl = nullableStringAdapter.fromJson(reader)
                42 -> isCompanyDockerBtnShow = nullableBooleanAdapter.fromJson(reader)
                43 -> reportOtherRemarkList = nullableListOfReportRemarkDataAdapter.fromJson(reader)
                44 -> accid = nullableStringAdapter.fromJson(reader)
                45 -> isHaveDealCoupon = nullableBooleanAdapter.fromJson(reader)
                46 -> dealCouponStr = nullableStringAdapter.fromJson(reader)
                47 -> mustConfirmReg = nullableIntAdapter.fromJson(reader)
                48 -> isReceive = nullableIntAdapter.fromJson(reader)
                49 -> receiveEmpName = nullableStringAdapter.fromJson(reader)
                50 -> receiveTime = nullableStringAdapter.fromJson(reader)
                51 -> partyACodeShareUrl = nullableStringAdapter.fromJson(reader)
                52 -> staffUploadFile = nullableIntAdapter.fromJson(reader)
                53 -> staffNewUploadFile = nullableIntAdapter.fromJson(reader)
                54 -> showFYQQrCode = nullableIntAdapter.fromJson(reader)
                55 -> contractDate = nullableDateTimeAdapter.fromJson(reader)
                56 -> realRenGouDate = nullableDateTimeAdapter.fromJson(reader)
                57 -> dealCouponStatus = nullableIntAdapter.fromJson(reader)
                58 -> statusContent = nullableStringAdapter.fromJson(reader)
                59 -> talkContentStr = nullableStringAdapter.fromJson(reader)
                60 -> isRegisterDemand = nullableIntAdapter.fromJson(reader)
                61 -> isOnlineSee = nullableIntAdapter.fromJson(reader)
                62 -> confirmBillUrl = nullableStringAdapter.fromJson(reader)
                63 -> isStartOnlineSee = nullableIntAdapter.fromJson(reader)
                64 -> ruleSalesStaffId = nullableIntAdapter.fromJson(reader)
                65 -> seeDisputeUrl = nullableStringAdapter.fromJson(reader)
                66 -> onlineStatus = nullableIntAdapter.fromJson(reader)
                67 -> visitExpireDays = nullableStringAdapter.fromJson(reader)
                68 -> showEnterReportWord = nullableStringAdapter.fromJson(reader)
                // ReportKeyValueContent is decoded into request-package ReportDetailData items
                // through the list delegate.
                69 -> reportKeyValueContent = nullableListOfReportDetailDataAdapter.fromJson(reader)
                70 -> ydRuleTyCompanyName = nullableStringAdapter.fromJson(reader)
                71 -> ydStaffTyCompanyName = nullableStringAdapter.fromJson(reader)
                72 -> ydStaffId = nullableIntAdapter.fromJson(reader)
                73 -> ydStaffName = nullableStringAdapter.fromJson(reader)
                74 -> ydStaffMobile = nullableStringAdapter.fromJson(reader)
                75 -> ydStaffTyCompanyPath = nullableStringAdapter.fromJson(reader)
                76 -> ydStaffCompanyName = nullableStringAdapter.fromJson(reader)
                77 -> ydStaffStoreName = nullableStringAdapter.fromJson(reader)
                78 -> ydReportType = nullableIntAdapter.fromJson(reader)
                // Reuses the same List<DockerData> delegate as CompanyDockers at index 3.
                79 -> checkPersons = nullableListOfDockerDataAdapter.fromJson(reader)
                // VisitDoEmp is a single object, not a list, so it goes through
                // nullableReportDockerDataAdapter.
                80 -> visitDoEmp = nullableReportDockerDataAdapter.fromJson(reader)
                81 -> isCopy = nullableIntAdapter.fromJson(reader)
                82 -> copyEmpName = nullableStringAdapter.fromJson(reader)
                83 -> isShareToWx = nullableIntAdapter.fromJson(reader)
                84 -> shareEmpName = nullableStringAdapter.fromJson(reader)
                85 -> handerType = nullableIntAdapter.fromJson(reader)
                86 -> mingYuanDoStatus = nullableIntAdapter.fromJson(reader)
                87 -> mingYuanMobileStatus = nullableIntAdapter.fromJson(reader)
                88 -> mingYuanErrorRemark = nullableStringAdapter.fromJson(reader)
                89 -> mingYuanDealStatusStr = nullableStringAdapter.fromJson(reader)
                90 -> mingYuanRuleName = nullableStringAdapter.fromJson(reader)
                // InvalidRemark, at index 91, is the last name in options. A new key appended to
                // the table needs a branch numbered 92 here.
                91 -> invalidRemark = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Must follow skipName, which only drops the unmatched name. Without skipValue
                    // the value would be read as the next name and the loop would fail. Nested
                    // objects or arrays under unknown keys are skipped whole.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. After this, any JsonErrors thrown below report the path from
        // after the object.
        reader.endObject()
        // Starting from -1, reading IsOpen gives -1 and ~0x10 = -17, and then reading
        // ReportStatusContentList gives -17 and ~0x20 = -49, in either order. Any other value
        // means at least one of the two was absent. For example, only IsOpen read leaves -17, and
        // the reflective branch is taken.
        if (mask0 == -49) {
            // Both defaulted properties were present, so the primary constructor is used directly
            return ReportData(
                    ruleId = ruleId,
                    referralId = referralId,
                    CanEdit = canEdit,
                    companyDockers = companyDockers,
                    reportDockerList = reportDockerList,
                    companyName = companyName,
                    ContactNumber = contactNumber,
                    ContactNumberValue = contactNumberValue,
                    ContactNumberCode = contactNumberCode,
                    custName = custName,
                    customerId = customerId,
                    DoIconUrl = doIconUrl,
                    DoEmpId = doEmpId,
                    DoStaffId = doStaffId,
                    DoEmpName = doEmpName,
                    IsShowChannelEvaluation = isShowChannelEvaluation,
                    IsShowReportEvaluation = isShowReportEvaluation,
                    customerCode = customerCode,
                    ECBID_Apply = ecbidApply,
                    empName = empName,
                    estateExtName = estateExtName,
                    FYQStatus = fyqStatus,
                    FYQStatusStr = fyqStatusStr,
                    HasDealSys = hasDealSys,
                    LastAmountDate = lastAmountDate,
                    RecordDate = recordDate,
                    ReferralReceptionDate = referralReceptionDate,
                    mobile = mobile,
                    ModDate = modDate,
                    name = name,
                    PaperDate = paperDate,
                    IsShowAllPhoneNumber = isShowAllPhoneNumber
                            ?: throw JsonErrors.missingProperty("IsShowAllPhoneNumber", "IsShowAllPhoneNumber", reader),
                    QRCodeUrl = qrCodeUrl,
                    RecordRemark = recordRemark,
                    Sex = sex,
                    ValidDate = validDate,
                    isOpen = isOpen,
                    reportStatusContentList = reportStatusContentList,
                    visitEmpName = visitEmpName,
                    visitEmpMobile = visitEmpMobile,
                    ExpectedVisitTime = expectedVisitTime,
                    shareUrl = shareUrl,
                    IsCompanyDockerBtnShow = isCompanyDockerBtnShow,
                    ReportOtherRemarkList = reportOtherRemarkList,
                    accid = accid,
                    isHaveDealCoupon = isHaveDealCoupon,
                    DealCouponStr = dealCouponStr,
                    MustConfirmReg = mustConfirmReg,
                    IsReceive = isReceive,
                    ReceiveEmpName = receiveEmpName,
                    ReceiveTime = receiveTime,
                    partyACodeShareUrl = partyACodeShareUrl,
                    StaffUploadFile = staffUploadFile,
                    StaffNewUploadFile = staffNewUploadFile,
                    showFYQQrCode = showFYQQrCode,
                    ContractDate = contractDate,
                    RealRenGouDate = realRenGouDate,
                    DealCouponStatus = dealCouponStatus,
                    StatusContent = statusContent,
                    talkContentStr = talkContentStr,
                    IsRegisterDemand = isRegisterDemand,
                    isOnlineSee = isOnlineSee,
                    confirmBillUrl = confirmBillUrl,
                    IsStartOnlineSee = isStartOnlineSee,
                    RuleSalesStaffId = ruleSalesStaffId,
                    SeeDisputeUrl = seeDisputeUrl,
                    OnlineStatus = onlineStatus,
                    VisitExpireDays = visitExpireDays,
                    ShowEnterReportWord = showEnterReportWord,
                    ReportKeyValueContent = reportKeyValueContent,
                    YdRuleTyCompanyName = ydRuleTyCompanyName,
                    YdStaffTyCompanyName = ydStaffTyCompanyName,
                    YdStaffId = ydStaffId,
                    ydStaffName = ydStaffName,
                    YdStaffMobile = ydStaffMobile,
                    YdStaffTyCompanyPath = ydStaffTyCompanyPath,
                    ydStaffCompanyName = ydStaffCompanyName,
                    ydStaffStoreName = ydStaffStoreName,
                    YdReportType = ydReportType,
                    checkPersons = checkPersons,
                    VisitDoEmp = visitDoEmp,
                    isCopy = isCopy,
                    CopyEmpName = copyEmpName,
                    isShareToWx = isShareToWx,
                    shareEmpName = shareEmpName,
                    HanderType = handerType,
                    MingYuanDoStatus = mingYuanDoStatus,
                    MingYuanMobileStatus = mingYuanMobileStatus,
                    mingYuanErrorRemark = mingYuanErrorRemark,
                    MingYuanDealStatusStr = mingYuanDealStatusStr,
                    mingYuanRuleName = mingYuanRuleName,
                    InvalidRemark = invalidRemark
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties
        val localConstructor: Constructor<ReportData> = this.constructorRef
                ?: ReportData::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        DateTime::class.java,
                        DateTime::class.java,
                        DateTime::class.java,
                        String::class.java,
                        DateTime::class.java,
                        String::class.java,
                        DateTime::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        DateTime::class.java,
                        Boolean::class.javaPrimitiveType,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        DateTime::class.java,
                        DateTime::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        List::class.java,
                        ReportDockerData::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments go in declaration order and must line up one for one with the 92 types passed
        // to getDeclaredConstructor, followed by three int mask words and a final null. mask0 is
        // the second word, covering parameters 32 to 63, and the first and third words are passed
        // as -1. The defaults constructor only consults bits for parameters that declare a
        // default, so set bits at positions with no default have no effect.
        return localConstructor.newInstance(
                ruleId,
                referralId,
                canEdit,
                companyDockers,
                reportDockerList,
                companyName,
                contactNumber,
                contactNumberValue,
                contactNumberCode,
                custName,
                customerId,
                doIconUrl,
                doEmpId,
                doStaffId,
                doEmpName,
                isShowChannelEvaluation,
                isShowReportEvaluation,
                customerCode,
                ecbidApply,
                empName,
                estateExtName,
                fyqStatus,
                fyqStatusStr,
                hasDealSys,
                lastAmountDate,
                recordDate,
                referralReceptionDate,
                mobile,
                modDate,
                name,
                paperDate,
                isShowAllPhoneNumber
                        ?: throw JsonErrors.missingProperty("IsShowAllPhoneNumber", "IsShowAllPhoneNumber", reader),
                qrCodeUrl,
                recordRemark,
                sex,
                validDate,
                isOpen,
                reportStatusContentList,
                visitEmpName,
                visitEmpMobile,
                expectedVisitTime,
                shareUrl,
                isCompanyDockerBtnShow,
                reportOtherRemarkList,
                accid,
                isHaveDealCoupon,
                dealCouponStr,
                mustConfirmReg,
                isReceive,
                receiveEmpName,
                receiveTime,
                partyACodeShareUrl,
                staffUploadFile,
                staffNewUploadFile,
                showFYQQrCode,
                contractDate,
                realRenGouDate,
                dealCouponStatus,
                statusContent,
                talkContentStr,
                isRegisterDemand,
                isOnlineSee,
                confirmBillUrl,
                isStartOnlineSee,
                ruleSalesStaffId,
                seeDisputeUrl,
                onlineStatus,
                visitExpireDays,
                showEnterReportWord,
                reportKeyValueContent,
                ydRuleTyCompanyName,
                ydStaffTyCompanyName,
                ydStaffId,
                ydStaffName,
                ydStaffMobile,
                ydStaffTyCompanyPath,
                ydStaffCompanyName,
                ydStaffStoreName,
                ydReportType,
                checkPersons,
                visitDoEmp,
                isCopy,
                copyEmpName,
                isShareToWx,
                shareEmpName,
                handerType,
                mingYuanDoStatus,
                mingYuanMobileStatus,
                mingYuanErrorRemark,
                mingYuanDealStatusStr,
                mingYuanRuleName,
                invalidRemark,
                -1,
                mask0,
                -1,
                null
        )
    }

    /**
     * Writes a non-null ReportData as one JSON object, using the same key spelling as the options
     * table in fromJson. Every property is written in a fixed order, including the ones that are
     * null. Whether a null value and its name actually appear depends on the JsonWriter's
     * serializeNulls setting, since Moshi drops both when it is off.
     */
    override fun toJson(writer: JsonWriter, value: ReportData?) {
        // Refuses null directly rather than writing a JSON null. Callers that need a nullable
        // value must wrap the adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Opens the object. Each name call below must be followed by exactly one value write, or
        // the writer throws on the next name or on endObject.
        writer.beginObject()
        // Key spellings here must match the options table in fromJson. A typo would write a key
        // that fromJson then skips as unknown, silently dropping that value on a round trip.
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value.ruleId)
        writer.name("ReferralId")
        nullableStringAdapter.toJson(writer, value.referralId)
        writer.name("CanEdit")
        nullableIntAdapter.toJson(writer, value.CanEdit)
        writer.name("CompanyDockers")
        nullableListOfDockerDataAdapter.toJson(writer, value.companyDockers)
        writer.name("ReportDockerList")
        nullableListOfReportDockerDataAdapter.toJson(writer, value.reportDockerList)
        writer.name("CompanyName")
        nullableStringAdapter.toJson(writer, value.companyName)
        writer.name("ContactNumber")
        nullableStringAdapter.toJson(writer, value.ContactNumber)
        writer.name("ContactNumberValue")
        nullableStringAdapter.toJson(writer, value.ContactNumberValue)
        writer.name("ContactNumberCode")
        nullableStringAdapter.toJson(writer, value.ContactNumberCode)
        writer.name("CustName")
        nullableStringAdapter.toJson(writer, value.custName)
        writer.name("CustomerId")
        nullableStringAdapter.toJson(writer, value.customerId)
        writer.name("DoIconUrl")
        nullableStringAdapter.toJson(writer, value.DoIconUrl)
        writer.name("DoEmpId")
        nullableStringAdapter.toJson(writer, value.DoEmpId)
        writer.name("DoStaffId")
        nullableIntAdapter.toJson(writer, value.DoStaffId)
        writer.name("DoEmpName")
        nullableStringAdapter.toJson(writer, value.DoEmpName)
        writer.name("IsShowChannelEvaluation")
        nullableBooleanAdapter.toJson(writer, value.IsShowChannelEvaluation)
        writer.name("IsShowReportEvaluation")
        nullableBooleanAdapter.toJson(writer, value.IsShowReportEvaluation)
        writer.name("CustomerCode")
        nullableStringAdapter.toJson(writer, value.customerCode)
        writer.name("ECBID_Apply")
        nullableStringAdapter.toJson(writer, value.ECBID_Apply)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, value.empName)
        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value.estateExtName)
        writer.name("FYQStatus")
        nullableIntAdapter.toJson(writer, value.FYQStatus)
        writer.name("FYQStatusStr")
        nullableStringAdapter.toJson(writer, value.FYQStatusStr)
        writer.name("HasDealSys")
        nullableIntAdapter.toJson(writer, value.HasDealSys)
        writer.name("LastAmountDate")
        nullableDateTimeAdapter.toJson(writer, value.LastAmountDate)
        writer.name("RecordDate")
        nullableDateTimeAdapter.toJson(writer, value.RecordDate)
        writer.name("ReferralReceptionDate")
        nullableDateTimeAdapter.toJson(writer, value.ReferralReceptionDate)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, value.mobile)
        writer.name("ModDate")
        nullableDateTimeAdapter.toJson(writer, value.ModDate)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("PaperDate")
        nullableDateTimeAdapter.toJson(writer, value.PaperDate)
        // IsShowAllPhoneNumber is always written, since the property is non-null. Output of this
        // method therefore always satisfies fromJson's presence check for it.
        writer.name("IsShowAllPhoneNumber")
        booleanAdapter.toJson(writer, value.IsShowAllPhoneNumber)
        writer.name("QRCodeUrl")
        nullableStringAdapter.toJson(writer, value.QRCodeUrl)
        writer.name("RecordRemark")
        nullableStringAdapter.toJson(writer, value.RecordRemark)
        writer.name("Sex")
        nullableIntAdapter.toJson(writer, value.Sex)
        writer.name("ValidDate")
        nullableDateTimeAdapter.toJson(writer, value.ValidDate)
        // IsOpen is always written. On a round trip fromJson sees it and clears bit 0x10, so its
        // value is read back rather than replaced by the constructor default.
        writer.name("IsOpen")
        booleanAdapter.toJson(writer, value.isOpen)
        // If reportStatusContentList is null and the writer has serializeNulls off, this key is
        // dropped. Reading that output back leaves bit 0x20 set and yields the constructor's
        // default instead of null.
        writer.name("ReportStatusContentList")
        nullableListOfReportStatusDataAdapter.toJson(writer, value.reportStatusContentList)
        writer.name("VisitEmpName")
        nullableStringAdapter.toJson(writer, value.visitEmpName)
        writer.name("VisitEmpMobile")
        nullableStringAdapter.toJson(writer, value.visitEmpMobile)
        writer.name("ExpectedVisitTime")
        nullableStringAdapter.toJson(writer, value.ExpectedVisitTime)
        writer.name("ShareUrl")
        nullableStringAdapter.toJson(writer, value.shareUrl)
        writer.name("IsCompanyDockerBtnShow")
        nullableBooleanAdapter.toJson(writer, value.IsCompanyDockerBtnShow)
        writer.name("ReportOtherRemarkList")
        nullableListOfReportRemarkDataAdapter.toJson(writer, value.ReportOtherRemarkList)
        writer.name("Accid")
        nullableStringAdapter.toJson(writer, value.accid)
        writer.name("IsHaveDealCoupon")
        nullableBooleanAdapter.toJson(writer, value.isHaveDealCoupon)
        writer.name("DealCouponStr")
        nullableStringAdapter.toJson(writer, value.DealCouponStr)
        writer.name("MustConfirmReg")
        nullableIntAdapter.toJson(writer, value.MustConfirmReg)
        writer.name("IsReceive")
        nullableIntAdapter.toJson(writer, value.IsReceive)
        writer.name("ReceiveEmpName")
        nullableStringAdapter.toJson(writer, value.ReceiveEmpName)
        writer.name("ReceiveTime")
        nullableStringAdapter.toJson(writer, value.ReceiveTime)
        writer.name("PartyACodeShareUrl")
        nullableStringAdapter.toJson(writer, value.partyACodeShareUrl)
        writer.name("StaffUploadFile")
        nullableIntAdapter.toJson(writer, value.StaffUploadFile)
        writer.name("StaffNewUploadFile")
        nullableIntAdapter.toJson(writer, value.StaffNewUploadFile)
        writer.name("ShowFYQQrCode")
        nullableIntAdapter.toJson(writer, value.showFYQQrCode)
        writer.name("ContractDate")
        nullableDateTimeAdapter.toJson(writer, value.ContractDate)
        writer.name("RealRenGouDate")
        nullableDateTimeAdapter.toJson(writer, value.RealRenGouDate)
        writer.name("DealCouponStatus")
        nullableIntAdapter.toJson(writer, value.DealCouponStatus)
        writer.name("StatusContent")
        nullableStringAdapter.toJson(writer, value.StatusContent)
        writer.name("TalkContentStr")
        nullableStringAdapter.toJson(writer, value.talkContentStr)
        writer.name("IsRegisterDemand")
        nullableIntAdapter.toJson(writer, value.IsRegisterDemand)
        writer.name("IsOnlineSee")
        nullableIntAdapter.toJson(writer, value.isOnlineSee)
        writer.name("ConfirmBillUrl")
        nullableStringAdapter.toJson(writer, value.confirmBillUrl)
        writer.name("IsStartOnlineSee")
        nullableIntAdapter.toJson(writer, value.IsStartOnlineSee)
        writer.name("RuleSalesStaffId")
        nullableIntAdapter.toJson(writer, value.RuleSalesStaffId)
        writer.name("SeeDisputeUrl")
        nullableStringAdapter.toJson(writer, value.SeeDisputeUrl)
        writer.name("OnlineStatus")
        nullableIntAdapter.toJson(writer, value.OnlineStatus)
        writer.name("VisitExpireDays")
        nullableStringAdapter.toJson(writer, value.VisitExpireDays)
        writer.name("ShowEnterReportWord")
        nullableStringAdapter.toJson(writer, value.ShowEnterReportWord)
        writer.name("ReportKeyValueContent")
        // Serialised through the request-package ReportDetailData list delegate, mirroring index
        // 69 in fromJson.
        nullableListOfReportDetailDataAdapter.toJson(writer, value.ReportKeyValueContent)
        writer.name("YdRuleTyCompanyName")
        nullableStringAdapter.toJson(writer, value.YdRuleTyCompanyName)
        writer.name("YdStaffTyCompanyName")
        nullableStringAdapter.toJson(writer, value.YdStaffTyCompanyName)
        writer.name("YdStaffId")
        nullableIntAdapter.toJson(writer, value.YdStaffId)
        writer.name("YdStaffName")
        nullableStringAdapter.toJson(writer, value.ydStaffName)
        writer.name("YdStaffMobile")
        nullableStringAdapter.toJson(writer, value.YdStaffMobile)
        writer.name("YdStaffTyCompanyPath")
        nullableStringAdapter.toJson(writer, value.YdStaffTyCompanyPath)
        writer.name("YdStaffCompanyName")
        nullableStringAdapter.toJson(writer, value.ydStaffCompanyName)
        writer.name("YdStaffStoreName")
        nullableStringAdapter.toJson(writer, value.ydStaffStoreName)
        writer.name("YdReportType")
        nullableIntAdapter.toJson(writer, value.YdReportType)
        writer.name("CheckPersons")
        // CheckPersons shares the List<DockerData> delegate with CompanyDockers, written near the
        // top.
        nullableListOfDockerDataAdapter.toJson(writer, value.checkPersons)
        writer.name("VisitDoEmp")
        // Writes VisitDoEmp as a single nested object, or as null, through the non-list
        // ReportDockerData delegate.
        nullableReportDockerDataAdapter.toJson(writer, value.VisitDoEmp)
        writer.name("IsCopy")
        nullableIntAdapter.toJson(writer, value.isCopy)
        writer.name("CopyEmpName")
        nullableStringAdapter.toJson(writer, value.CopyEmpName)
        writer.name("IsShareToWx")
        nullableIntAdapter.toJson(writer, value.isShareToWx)
        writer.name("ShareEmpName")
        nullableStringAdapter.toJson(writer, value.shareEmpName)
        writer.name("HanderType")
        nullableIntAdapter.toJson(writer, value.HanderType)
        writer.name("MingYuanDoStatus")
        nullableIntAdapter.toJson(writer, value.MingYuanDoStatus)
        writer.name("MingYuanMobileStatus")
        nullableIntAdapter.toJson(writer, value.MingYuanMobileStatus)
        writer.name("MingYuanErrorRemark")
        nullableStringAdapter.toJson(writer, value.mingYuanErrorRemark)
        writer.name("MingYuanDealStatusStr")
        nullableStringAdapter.toJson(writer, value.MingYuanDealStatusStr)
        writer.name("MingYuanRuleName")
        nullableStringAdapter.toJson(writer, value.mingYuanRuleName)
        writer.name("InvalidRemark")
        // InvalidRemark is the last key written, matching its last position in options. Keeping
        // both orders aligned makes the output easy to compare with the key table.
        nullableStringAdapter.toJson(writer, value.InvalidRemark)
        // Closes the object opened at the start.
        writer.endObject()
    }

    /**
     * Fixed label naming the adapted type, shown wherever this adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ReportData)"
}
