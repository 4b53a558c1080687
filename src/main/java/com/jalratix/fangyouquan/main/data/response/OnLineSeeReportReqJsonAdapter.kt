/*
 * Converts OnLineSeeReportReq to and from JSON objects through Moshi. fromJson reads each known
 * key into a local, skips other keys, and tracks in mask0 whether IsStartOnlineSee appeared. If it
 * did, the primary constructor gets all 35 values. If not, a default-arguments constructor is
 * found once by reflection, cached in constructorRef and called, so that field keeps its declared
 * default. toJson writes the same 35 keys in a fixed order, using sub-adapters fetched from the
 * given Moshi once and shared by both directions.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * 线上带看请求参数
 *
 * Generated adapter for [OnLineSeeReportReq].
 */
class OnLineSeeReportReqJsonAdapter(moshi: Moshi) : JsonAdapter<OnLineSeeReportReq>() {
    @Volatile
    private var constructorRef: Constructor<OnLineSeeReportReq>? = null

    /**
     * selectName returns a name's index in this list, so these 35 entries must stay in step with
     * branches 0 to 34 of fromJson. Matching is on the exact key text, so a key that differs only
     * in case falls to the -1 branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ChannelCoordinators",
            "CheckPersons", "CompanyDockers", "CompanyName", "ConfirmCusts", "ContactNumber", "CustName",
            "EmpName", "EstateExtName", "ExpectedVisitTime", "HasMeetingVideo", "MeetingCode", "MeetingDuration",
            "MeetingDurationStr", "MeetingEndTime", "MeetingId", "MeetingJoinUrl", "MeetingStartTime", "Mobile",
            "Name", "OnlineEndTime", "OnlineStartTime", "OnlineStatus", "RID", "RecordDate", "RecordRemark",
            "ReferralId", "RuleSalesMobile", "RuleSalesName", "RuleSalesStaffId", "VisitEmpMobile", "VisitEmpName",
            "SeeDisputeUrl", "CopyContent", "IsStartOnlineSee")

    /**
     * One list adapter serves all four DockerPerson lists: ChannelCoordinators, CheckPersons,
     * CompanyDockers and ConfirmCusts.
     */
    private val nullableListOfDockerPersonAdapter: JsonAdapter<List<DockerPerson>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DockerPerson::class.java), emptySet(), "ChannelCoordinators")

    /**
     * Shared by every String field; any read may yield null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "CompanyName")

    /**
     * javaObjectType asks for boxed Integer, so HasMeetingVideo, MeetingDuration, OnlineStatus,
     * RID, RuleSalesStaffId and IsStartOnlineSee can all hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "HasMeetingVideo")

    /**
     * All five DateTime fields go through this adapter, so their JSON form is whatever this Moshi
     * instance has registered for DateTime.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(), "MeetingEndTime")

    /**
     * A label for debugging output only; it plays no part in reading or writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OnLineSeeReportReq)"

    /**
     * Expects the reader at the start of an object, or beginObject throws. Every local starts as
     * null, so a missing key and a key given as JSON null leave the same null in its local.
     */
    override fun fromJson(reader: JsonReader): OnLineSeeReportReq {
        // Presence mask. It starts with all 32 bits set (-1) and loses bit 2 only when
        // IsStartOnlineSee is read: -1 and 0xfffffffb gives 0xfffffffb, which is -5 as an Int. A
        // repeated key leaves it at -5.
        var mask0 = -1
        var channelCoordinators: List<DockerPerson>? = null
        var checkPersons: List<DockerPerson>? = null
        var companyDockers: List<DockerPerson>? = null
        var companyName: String? = null
        var confirmCusts: List<DockerPerson>? = null
        var contactNumber: String? = null
        var custName: String? = null
        var empName: String? = null
        var estateExtName: String? = null
        var expectedVisitTime: String? = null
        var hasMeetingVideo: Int? = null
        var meetingCode: String? = null
        var meetingDuration: Int? = null
        var meetingDurationStr: String? = null
        var meetingEndTime: DateTime? = null
        var meetingId: String? = null
        var meetingJoinUrl: String? = null
        var meetingStartTime: DateTime? = null
        var mobile: String? = null
        var name: String? = null
        var onlineEndTime: DateTime? = null
        var onlineStartTime: DateTime? = null
        var onlineStatus: Int? = null
        var rID: Int? = null
        var recordDate: DateTime? = null
        var recordRemark: String? = null
        var referralId: String? = null
        var ruleSalesMobile: String? = null
        var ruleSalesName: String? = null
        var ruleSalesStaffId: Int? = null
        var visitEmpMobile: String? = null
        var visitEmpName: String? = null
        var seeDisputeUrl: String? = null
        var copyContent: String? = null
        var isStartOnlineSee: Int? = null
        // hasNext turns false at the closing brace, which ends the loop before endObject.
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the name, so each numbered branch only reads the
            // value.
            when (reader.selectName(options)) {
                // A JSON null gives a null list here, not an empty one.
                0 -> channelCoordinators = nullableListOfDockerPersonAdapter.fromJson(reader)
                1 -> checkPersons = nullableListOfDockerPersonAdapter.fromJson(reader)
                2 -> companyDockers = nullableListOfDockerPersonAdapter.fromJson(reader)
                3 -> companyName = nullableStringAdapter.fromJson(reader)
                4 -> confirmCusts = nullableListOfDockerPersonAdapter.fromJson(reader)
                5 -> contactNumber = nullableStringAdapter.fromJson(reader)
                6 -> custName = nullableStringAdapter.fromJson(reader)
                7 -> empName = nullableStringAdapter.fromJson(reader)
                8 -> estateExtName = nullableStringAdapter.fromJson(reader)
                9 -> expectedVisitTime = nullableStringAdapter.fromJson(reader)
                // The boxed Int adapter keeps a JSON null as null instead of failing.
                10 -> hasMeetingVideo = nullableIntAdapter.fromJson(reader)
                11 -> meetingCode = nullableStringAdapter.fromJson(reader)
                12 -> meetingDuration = nullableIntAdapter.fromJson(reader)
                13 -> meetingDurationStr = nullableStringAdapter.fromJson(reader)
                14 -> meetingEndTime = nullableDateTimeAdapter.fromJson(reader)
                15 -> meetingId = nullableStringAdapter.fromJson(reader)
                16 -> meetingJoinUrl = nullableStringAdapter.fromJson(reader)
                17 -> meetingStartTime = nullableDateTimeAdapter.fromJson(reader)
                18 -> mobile = nullableStringAdapter.fromJson(reader)
                19 -> name = nullableStringAdapter.fromJson(reader)
                20 -> onlineEndTime = nullableDateTimeAdapter.fromJson(reader)
                21 -> onlineStartTime = nullableDateTimeAdapter.fromJson(reader)
                22 -> onlineStatus = nullableIntAdapter.fromJson(reader)
                23 -> rID = nullableIntAdapter.fromJson(reader)
                24 -> recordDate = nullableDateTimeAdapter.fromJson(reader)
                25 -> recordRemark = nullableStringAdapter.fromJson(reader)
                26 -> referralId = nullableStringAdapter.fromJson(reader)
                27 -> ruleSalesMobile = nullableStringAdapter.fromJson(reader)
                28 -> ruleSalesName = nullableStringAdapter.fromJson(reader)
                29 -> ruleSalesStaffId = nullableIntAdapter.fromJson(reader)
                30 -> visitEmpMobile = nullableStringAdapter.fromJson(reader)
                31 -> visitEmpName = nullableStringAdapter.fromJson(reader)
                32 -> seeDisputeUrl = nullableStringAdapter.fromJson(reader)
                33 -> copyContent = nullableStringAdapter.fromJson(reader)
                34 -> {
                    // An explicit JSON null still counts as present. isStartOnlineSee becomes null
                    // and the mask bit is cleared, so the declared default is not used.
                    isStartOnlineSee = nullableIntAdapter.fromJson(reader)
                    // Clear bit 2 of the second mask: IsStartOnlineSee was read, so its default is not used.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // With no match, selectName leaves the name unread, so skipName must come
                    // before skipValue. skipValue then discards the whole value, including any
                    // nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object.
        reader.endObject()
        // Only a read of IsStartOnlineSee brings the mask to exactly 0xfffffffb. If the key never
        // appeared, mask0 is still -1 and this test fails. Construction then falls to the path
        // below, which looks up the constructor once and caches it in constructorRef.
        if (mask0 == 0xfffffffb.toInt()) {
            // Every collected value is passed by name, so this path needs no reflection.
            return OnLineSeeReportReq(
                    ChannelCoordinators = channelCoordinators,
                    CheckPersons = checkPersons,
                    CompanyDockers = companyDockers,
                    CompanyName = companyName,
                    ConfirmCusts = confirmCusts,
                    ContactNumber = contactNumber,
                    CustName = custName,
                    EmpName = empName,
                    EstateExtName = estateExtName,
                    ExpectedVisitTime = expectedVisitTime,
                    HasMeetingVideo = hasMeetingVideo,
                    MeetingCode = meetingCode,
                    MeetingDuration = meetingDuration,
                    MeetingDurationStr = meetingDurationStr,
                    MeetingEndTime = meetingEndTime,
                    MeetingId = meetingId,
                    MeetingJoinUrl = meetingJoinUrl,
                    MeetingStartTime = meetingStartTime,
                    Mobile = mobile,
                    Name = name,
                    OnlineEndTime = onlineEndTime,
                    OnlineStartTime = onlineStartTime,
                    OnlineStatus = onlineStatus,
                    RID = rID,
                    RecordDate = recordDate,
                    RecordRemark = recordRemark,
                    ReferralId = referralId,
                    RuleSalesMobile = ruleSalesMobile,
                    RuleSalesName = ruleSalesName,
                    RuleSalesStaffId = ruleSalesStaffId,
                    VisitEmpMobile = visitEmpMobile,
                    VisitEmpName = visitEmpName,
                    SeeDisputeUrl = seeDisputeUrl,
                    CopyContent = copyContent,
                    IsStartOnlineSee = isStartOnlineSee
            )
        }
        // The synthetic default-arguments constructor takes two masks and a marker after the 35 parameters.
        val localConstructor: Constructor<OnLineSeeReportReq> = this.constructorRef
                ?: OnLineSeeReportReq::class.java.getDeclaredConstructor(
                        List::class.java, List::class.java, List::class.java, String::class.java,
                        List::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                        Int::class.javaObjectType, String::class.java, DateTime::class.java, String::class.java,
                        String::class.java, DateTime::class.java, String::class.java, String::class.java,
                        DateTime::class.java, DateTime::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        DateTime::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The arguments follow the types in getDeclaredConstructor one for one: the 35 values, two
        // Int masks, then null for the marker slot. A count or type mismatch there raises
        // IllegalArgumentException here. An exception thrown inside the constructor arrives
        // wrapped in InvocationTargetException.
        return localConstructor.newInstance(
                channelCoordinators, checkPersons, companyDockers, companyName, confirmCusts, contactNumber,
                custName, empName, estateExtName, expectedVisitTime, hasMeetingVideo, meetingCode, meetingDuration,
                meetingDurationStr, meetingEndTime, meetingId, meetingJoinUrl, meetingStartTime, mobile, name,
                onlineEndTime, onlineStartTime, onlineStatus, rID, recordDate, recordRemark, referralId,
                ruleSalesMobile, ruleSalesName, ruleSalesStaffId, visitEmpMobile, visitEmpName, seeDisputeUrl,
                copyContent, isStartOnlineSee,
                -1,
                mask0,
                null
        )
    }

    /**
     * Writes all 35 keys in the order of options; it does not use mask0 or constructorRef.
     */
    override fun toJson(writer: JsonWriter, value_: OnLineSeeReportReq?) {
        // Null input throws rather than writing JSON null; nullSafe() is the way to accept null.
        if (value_ == null) {
            throw  NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value write. Otherwise the next name or
        // endObject call throws.
        writer.beginObject()
        writer.name("ChannelCoordinators")
        nullableListOfDockerPersonAdapter.toJson(writer, value_.ChannelCoordinators)
        writer.name("CheckPersons")
        nullableListOfDockerPersonAdapter.toJson(writer, value_.CheckPersons)
        writer.name("CompanyDockers")
        nullableListOfDockerPersonAdapter.toJson(writer, value_.CompanyDockers)
        writer.name("CompanyName")
        nullableStringAdapter.toJson(writer, value_.CompanyName)
        writer.name("ConfirmCusts")
        nullableListOfDockerPersonAdapter.toJson(writer, value_.ConfirmCusts)
        writer.name("ContactNumber")
        nullableStringAdapter.toJson(writer, value_.ContactNumber)
        writer.name("CustName")
        nullableStringAdapter.toJson(writer, value_.CustName)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, value_.EmpName)
        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value_.EstateExtName)
        writer.name("ExpectedVisitTime")
        nullableStringAdapter.toJson(writer, value_.ExpectedVisitTime)
        writer.name("HasMeetingVideo")
        nullableIntAdapter.toJson(writer, value_.HasMeetingVideo)
        writer.name("MeetingCode")
        nullableStringAdapter.toJson(writer, value_.MeetingCode)
        writer.name("MeetingDuration")
        nullableIntAdapter.toJson(writer, value_.MeetingDuration)
        writer.name("MeetingDurationStr")
        nullableStringAdapter.toJson(writer, value_.MeetingDurationStr)
        writer.name("MeetingEndTime")
        nullableDateTimeAdapter.toJson(writer, value_.MeetingEndTime)
        writer.name("MeetingId")
        nullableStringAdapter.toJson(writer, value_.MeetingId)
        writer.name("MeetingJoinUrl")
        nullableStringAdapter.toJson(writer, value_.MeetingJoinUrl)
        writer.name("MeetingStartTime")
        nullableDateTimeAdapter.toJson(writer, value_.MeetingStartTime)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, value_.Mobile)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.Name)
        writer.name("OnlineEndTime")
        nullableDateTimeAdapter.toJson(writer, value_.OnlineEndTime)
        writer.name("OnlineStartTime")
        nullableDateTimeAdapter.toJson(writer, value_.OnlineStartTime)
        writer.name("OnlineStatus")
        nullableIntAdapter.toJson(writer, value_.OnlineStatus)
        writer.name("RID")
        nullableIntAdapter.toJson(writer, value_.RID)
        writer.name("RecordDate")
        nullableDateTimeAdapter.toJson(writer, value_.RecordDate)
        writer.name("RecordRemark")
        nullableStringAdapter.toJson(writer, value_.RecordRemark)
        writer.name("ReferralId")
        nullableStringAdapter.toJson(writer, value_.ReferralId)
        writer.name("RuleSalesMobile")
        nullableStringAdapter.toJson(writer, value_.RuleSalesMobile)
        writer.name("RuleSalesName")
        nullableStringAdapter.toJson(writer, value_.RuleSalesName)
        writer.name("RuleSalesStaffId")
        nullableIntAdapter.toJson(writer, value_.RuleSalesStaffId)
        writer.name("VisitEmpMobile")
        nullableStringAdapter.toJson(writer, value_.VisitEmpMobile)
        writer.name("VisitEmpName")
        nullableStringAdapter.toJson(writer, value_.VisitEmpName)
        writer.name("SeeDisputeUrl")
        nullableStringAdapter.toJson(writer, value_.SeeDisputeUrl)
        writer.name("CopyContent")
        nullableStringAdapter.toJson(writer, value_.CopyContent)
        writer.name("IsStartOnlineSee")
        // The last key written matches the last entry of options.
        nullableIntAdapter.toJson(writer, value_.IsStartOnlineSee)
        // Output order is fixed here, whatever the key order of the JSON that was read.
        writer.endObject()
    }
}
