/*
 * Converts EditCommentReq to and from JSON objects with Moshi, mapping each class property to one
 * JSON key. Reading selects each incoming name by its position in options, parses it with one of
 * four shared value adapters, and clears that key's bit in a local mask. After the object ends,
 * the mask picks the constructor. If every defaultable key was present, the primary constructor is
 * called directly. Otherwise a cached reflective constructor is called with the mask, so missing
 * parameters get their declared defaults. Writing emits all eighteen keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class EditCommentReqJsonAdapter(moshi: Moshi) : JsonAdapter<EditCommentReq>() {

    /**
     * Each name's position here is the index that selectName returns and the bit number cleared in
     * fromJson, so reordering this list means changing both. Keys are matched exactly, including
     * the spelling "EvalutionTags" and the lower-case "isChannel".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EvaluateeAvatarUrl",
            "EvaluateeEmpName",
            "EvaluateeStaffId",
            "EvalutionTags",
            "IsAnonymous",
            "Rate",
            "ReferralCustMobile",
            "ReferralCustName",
            "ReferralId",
            "ReferralTime",
            "Remark",
            "RuleId",
            "RuleName",
            "Source",
            "Tags",
            "VisitTime",
            "FYQStatus",
            "isChannel")

    /**
     * One string adapter serves every nullable string key; the name argument only labels lookup
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "EvaluateeAvatarUrl")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null reads as a Kotlin null instead of
     * failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "EvaluateeStaffId")

    private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
                    emptySet(), "EvalutionTags")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isChannel")

    @Volatile
    private var constructorRef: Constructor<EditCommentReq>? = null

    /**
     * The capacity of 36 equals the built text: 21 for "GeneratedJsonAdapter(", 14 for the class
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EditCommentReq").append(')')
    }

    override fun fromJson(reader: JsonReader): EditCommentReq {
        var evaluateeAvatarUrl: String? = null
        var evaluateeEmpName: String? = null
        var evaluateeStaffId: Int? = null
        var evalutionTags: MutableList<String>? = null
        var isAnonymous: Int? = null
        var rate: Int? = null
        var referralCustMobile: String? = null
        var referralCustName: String? = null
        var referralId: String? = null
        var referralTime: String? = null
        var remark: String? = null
        var ruleId: Int? = null
        var ruleName: String? = null
        var source: Int? = null
        var tags: String? = null
        var visitTime: String? = null
        var FYQStatus: Int? = null
        var isChannel: Boolean? = null
        // Starts with all 32 bits set; keys 0 to 16 each clear their own bit when read, even when
        // the value is JSON null. isChannel, key 17, has no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their whole value, nested objects included, so
                    // extra server fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    evaluateeAvatarUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    evaluateeEmpName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    evaluateeStaffId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    // An explicit null for EvalutionTags throws, while an absent key only leaves
                    // bit 3 set so the class default is used.
                    evalutionTags = mutableListOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("EvalutionTags", "EvalutionTags", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    isAnonymous = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    rate = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    referralCustMobile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    referralCustName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    referralId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    referralTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    ruleId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    ruleName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    source = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    visitTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    FYQStatus = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    // No mask bit is cleared here, so isChannel is required in both constructor
                    // paths: an absent key throws missingProperty below.
                    isChannel = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("isChannel", "isChannel", reader)
                }
            }
        }
        reader.endObject()
        // 0xfffe0000 is the mask with bits 0 to 16 cleared, meaning all seventeen defaultable keys
        // were seen. For example, if "Rate" is missing, bit 5 stays set, the mask is 0xfffe0020,
        // and the reflective branch runs.
        if (mask0 == 0xfffe0000.toInt()) {
            // The cast holds because reaching this branch means bit 3 was cleared, and that only
            // happens after a non-null list was assigned.
            return EditCommentReq(
                    evaluateeAvatarUrl = evaluateeAvatarUrl,
                    evaluateeEmpName = evaluateeEmpName,
                    EvaluateeStaffId = evaluateeStaffId,
                    evalutionTags = evalutionTags as MutableList<String>,
                    IsAnonymous = isAnonymous,
                    rate = rate,
                    ReferralCustMobile = referralCustMobile,
                    ReferralCustName = referralCustName,
                    referralId = referralId,
                    ReferralTime = referralTime,
                    remark = remark,
                    RuleId = ruleId,
                    ruleName = ruleName,
                    source = source,
                    Tags = tags,
                    VisitTime = visitTime,
                    FYQStatus = FYQStatus,
                    isChannel = isChannel ?: throw JsonErrors.missingProperty("isChannel", "isChannel", reader))
        } else {
            // This is Kotlin's synthetic default-argument constructor: the eighteen property types
            // in declaration order, then an int bitmask and the marker type. A change to the
            // property list of EditCommentReq must be mirrored here.
            val localConstructor = constructorRef ?: EditCommentReq::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    MutableList::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 is passed unchanged; each set bit makes the constructor ignore that argument
            // and use the default. The final null fills the marker parameter.
            return localConstructor.newInstance(
                    evaluateeAvatarUrl,
                    evaluateeEmpName,
                    evaluateeStaffId,
                    evalutionTags,
                    isAnonymous,
                    rate,
                    referralCustMobile,
                    referralCustName,
                    referralId,
                    referralTime,
                    remark,
                    ruleId,
                    ruleName,
                    source,
                    tags,
                    visitTime,
                    FYQStatus,
                    isChannel ?: throw JsonErrors.missingProperty("isChannel", "isChannel", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * All eighteen keys are written in options order. Null property values go through the nullable
     * adapters as JSON null, and the writer's serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value: EditCommentReq?) {
        if (value == null) {
            // A null object itself is refused; a caller that needs to write null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EvaluateeAvatarUrl")
        nullableStringAdapter.toJson(writer, value.evaluateeAvatarUrl)
        writer.name("EvaluateeEmpName")
        nullableStringAdapter.toJson(writer, value.evaluateeEmpName)
        writer.name("EvaluateeStaffId")
        nullableIntAdapter.toJson(writer, value.EvaluateeStaffId)
        writer.name("EvalutionTags")
        mutableListOfStringAdapter.toJson(writer, value.evalutionTags)
        writer.name("IsAnonymous")
        nullableIntAdapter.toJson(writer, value.IsAnonymous)
        writer.name("Rate")
        nullableIntAdapter.toJson(writer, value.rate)
        writer.name("ReferralCustMobile")
        nullableStringAdapter.toJson(writer, value.ReferralCustMobile)
        writer.name("ReferralCustName")
        nullableStringAdapter.toJson(writer, value.ReferralCustName)
        writer.name("ReferralId")
        nullableStringAdapter.toJson(writer, value.referralId)
        writer.name("ReferralTime")
        nullableStringAdapter.toJson(writer, value.ReferralTime)
        writer.name("Remark")
        nullableStringAdapter.toJson(writer, value.remark)
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value.RuleId)
        writer.name("RuleName")
        nullableStringAdapter.toJson(writer, value.ruleName)
        writer.name("Source")
        nullableIntAdapter.toJson(writer, value.source)
        writer.name("Tags")
        nullableStringAdapter.toJson(writer, value.Tags)
        writer.name("VisitTime")
        nullableStringAdapter.toJson(writer, value.VisitTime)
        writer.name("FYQStatus")
        nullableIntAdapter.toJson(writer, value.FYQStatus)
        writer.name("isChannel")
        booleanAdapter.toJson(writer, value.isChannel)
        writer.endObject()
    }
}
