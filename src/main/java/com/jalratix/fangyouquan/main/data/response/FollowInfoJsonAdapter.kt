/*
 * Converts FollowInfo objects to and from JSON with Moshi, using 28 JSON keys in a fixed order.
 * fromJson walks the object once and maps each key through options to a local slot. It reads each
 * value with one of three shared delegate adapters and records in a bit mask which of the last
 * twelve keys appeared. When all twelve appeared, it calls the primary constructor directly.
 * Otherwise it calls a reflected default-arguments constructor, cached in constructorRef, and
 * passes the mask so that absent ones take their declared defaults. toJson writes all 28
 * properties back under the same key names.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.internal.Util as ConstructorUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class FollowInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FollowInfo>() {
    /**
     * Volatile so that a constructor found and stored by one thread is seen by other threads. It
     * stays null until the first read that needs defaults.
     */
    @Volatile
    private var constructorRef: Constructor<FollowInfo>? = null

    /**
     * The position in this list is the index selectName returns, so the when branches in fromJson
     * and the mask bits both depend on this order. Index 16 maps to bit 16, for example. A key not
     * in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CustomerId", "FollowContent", "FollowEmpId",
            "FollowEmpName", "FollowId", "FollowMode", "FollowReason", "FollowRuleId",
            "FollowStaffId", "FollowTime", "FollowType", "IsLastFollow", "NextRemark", "NextTime",
            "ReferralId", "Follows", "CustMannerLevel", "RulePleasedLevel", "CustFitDegreeLevel",
            "FollowEmpPleasedLevel", "CustTravelMode", "LookContent", "Gift", "EatTogether",
            "CustQuestion", "RecommendEstate", "AskProblem", "SolveWay")

    /**
     * One nullable String adapter is shared by every string field in both directions. The name
     * passed here only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "CustomerId")

    /**
     * Looked up with the boxed Integer type, so a JSON null reads as null instead of failing as
     * the primitive int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "FollowId")

    /**
     * Reads a JSON array and hands each element to Moshi's adapter for FollowValue.
     */
    private val nullableListOfFollowValueAdapter: JsonAdapter<List<FollowValue>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    FollowValue::class.java), emptySet(), "Follows")

    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("FollowInfo").append(')').toString()

    /**
     * Fails in beginObject on anything that is not a JSON object, including a top-level null.
     * Wrapping the adapter with nullSafe covers that case.
     */
    override fun fromJson(reader: JsonReader): FollowInfo? {
        reader.beginObject()
        // Bits still set mark parameters that fall back to their default value
        var mask0 = -1
        // Every slot starts null. A missing key at indices 0 to 15 has no mask bit, so it simply
        // reaches the constructor as null.
        var CustomerId: String? = null
        var FollowContent: String? = null
        var FollowEmpId: String? = null
        var FollowEmpName: String? = null
        var FollowId: Int? = null
        var FollowMode: String? = null
        var FollowReason: String? = null
        var FollowRuleId: Int? = null
        var FollowStaffId: Int? = null
        var FollowTime: String? = null
        var FollowType: String? = null
        var IsLastFollow: Int? = null
        var NextRemark: String? = null
        var NextTime: String? = null
        var ReferralId: String? = null
        var Follows: List<FollowValue>? = null
        var CustMannerLevel: String? = null
        var RulePleasedLevel: String? = null
        var CustFitDegreeLevel: String? = null
        var FollowEmpPleasedLevel: String? = null
        var CustTravelMode: String? = null
        var LookContent: String? = null
        var Gift: String? = null
        var EatTogether: String? = null
        var CustQuestion: String? = null
        var RecommendEstate: String? = null
        var AskProblem: String? = null
        var SolveWay: String? = null

        // Keys may arrive in any order. A repeated key overwrites its slot, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> CustomerId = this.nullableStringAdapter.fromJson(reader)
                1 -> FollowContent = this.nullableStringAdapter.fromJson(reader)
                2 -> FollowEmpId = this.nullableStringAdapter.fromJson(reader)
                3 -> FollowEmpName = this.nullableStringAdapter.fromJson(reader)
                4 -> FollowId = this.nullableIntAdapter.fromJson(reader)
                5 -> FollowMode = this.nullableStringAdapter.fromJson(reader)
                6 -> FollowReason = this.nullableStringAdapter.fromJson(reader)
                7 -> FollowRuleId = this.nullableIntAdapter.fromJson(reader)
                8 -> FollowStaffId = this.nullableIntAdapter.fromJson(reader)
                9 -> FollowTime = this.nullableStringAdapter.fromJson(reader)
                10 -> FollowType = this.nullableStringAdapter.fromJson(reader)
                11 -> IsLastFollow = this.nullableIntAdapter.fromJson(reader)
                12 -> NextRemark = this.nullableStringAdapter.fromJson(reader)
                13 -> NextTime = this.nullableStringAdapter.fromJson(reader)
                14 -> ReferralId = this.nullableStringAdapter.fromJson(reader)
                15 -> Follows = this.nullableListOfFollowValueAdapter.fromJson(reader)
                16 -> {
                    CustMannerLevel = this.nullableStringAdapter.fromJson(reader)
                    // A key that is present with an explicit JSON null still clears its bit, so
                    // the null replaces the default instead of falling back to it.
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    RulePleasedLevel = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    CustFitDegreeLevel = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    FollowEmpPleasedLevel = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    CustTravelMode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    LookContent = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    Gift = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    EatTogether = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    CustQuestion = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    RecommendEstate = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    AskProblem = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    SolveWay = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before its value. Unknown keys are dropped this way.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits just after this object for whatever reads
        // next.
        reader.endObject()
        // All defaulted parameters were present, so the primary constructor can be used
        if (mask0 == 0xf000ffff.toInt()) {
            return FollowInfo(CustomerId, FollowContent, FollowEmpId, FollowEmpName, FollowId, FollowMode, FollowReason, FollowRuleId, FollowStaffId, FollowTime, FollowType, IsLastFollow, NextRemark, NextTime, ReferralId, Follows, CustMannerLevel, RulePleasedLevel, CustFitDegreeLevel, FollowEmpPleasedLevel, CustTravelMode, LookContent, Gift, EatTogether, CustQuestion, RecommendEstate, AskProblem, SolveWay)
        }
        // Example: if only Gift (index 22) is absent, mask0 is 0xf040ffff, so this path runs and
        // bit 22 tells the constructor to use Gift's default. The lookup happens once and is then
        // stored. The parameter types must mirror FollowInfo's primary constructor exactly,
        // followed by the Int mask and the default-constructor marker.
        val localConstructor: Constructor<FollowInfo> = this.constructorRef
                ?: FollowInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                        String::class.java, String::class.java, List::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        ConstructorUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow constructor order, then mask0, then null for the marker parameter,
        // which only serves to select this signature.
        return localConstructor.newInstance(CustomerId, FollowContent, FollowEmpId, FollowEmpName, FollowId,
                FollowMode, FollowReason, FollowRuleId, FollowStaffId, FollowTime, FollowType, IsLastFollow,
                NextRemark, NextTime, ReferralId, Follows, CustMannerLevel, RulePleasedLevel, CustFitDegreeLevel,
                FollowEmpPleasedLevel, CustTravelMode, LookContent, Gift, EatTogether, CustQuestion,
                RecommendEstate, AskProblem, SolveWay, mask0, null)
    }

    /**
     * Writes the keys in the same order as options. Null properties go through the nullable
     * adapters as JSON null, and whether their names stay in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, FollowInfo_: FollowInfo?) {
        if (FollowInfo_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("CustomerId")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.customerId)
        writer.name("FollowContent")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.followContent)
        writer.name("FollowEmpId")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.followEmpId)
        writer.name("FollowEmpName")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.followEmpName)
        writer.name("FollowId")
        this.nullableIntAdapter.toJson(writer, FollowInfo_.followId)
        writer.name("FollowMode")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.FollowMode)
        writer.name("FollowReason")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.FollowReason)
        writer.name("FollowRuleId")
        this.nullableIntAdapter.toJson(writer, FollowInfo_.FollowRuleId)
        writer.name("FollowStaffId")
        this.nullableIntAdapter.toJson(writer, FollowInfo_.followStaffId)
        writer.name("FollowTime")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.followTime)
        writer.name("FollowType")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.FollowType)
        writer.name("IsLastFollow")
        this.nullableIntAdapter.toJson(writer, FollowInfo_.isLastFollow)
        writer.name("NextRemark")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.nextRemark)
        writer.name("NextTime")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.nextTime)
        writer.name("ReferralId")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.referralId)
        writer.name("Follows")
        // The list adapter writes each element with the FollowValue adapter, and a null list
        // becomes JSON null.
        this.nullableListOfFollowValueAdapter.toJson(writer, FollowInfo_.follows)
        writer.name("CustMannerLevel")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.custMannerLevel)
        writer.name("RulePleasedLevel")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.rulePleasedLevel)
        writer.name("CustFitDegreeLevel")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.custFitDegreeLevel)
        writer.name("FollowEmpPleasedLevel")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.followEmpPleasedLevel)
        writer.name("CustTravelMode")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.custTravelMode)
        writer.name("LookContent")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.LookContent)
        writer.name("Gift")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.gift)
        writer.name("EatTogether")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.eatTogether)
        writer.name("CustQuestion")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.custQuestion)
        writer.name("RecommendEstate")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.recommendEstate)
        writer.name("AskProblem")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.askProblem)
        writer.name("SolveWay")
        this.nullableStringAdapter.toJson(writer, FollowInfo_.solveWay)
        writer.endObject()
    }
}
