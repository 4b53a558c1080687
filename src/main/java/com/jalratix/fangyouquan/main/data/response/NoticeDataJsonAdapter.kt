/*
 * Converts NoticeData to and from JSON objects whose keys are the capitalised property names.
 * Reading walks the object once, keeps each recognised value in a local and skips unknown keys,
 * while a bitmask records which of the three defaulted properties appeared. If all three appeared,
 * the primary constructor is called directly. Otherwise the Kotlin defaults constructor is found
 * by reflection, cached in constructorRef and given the mask, so the absent ones take their
 * declared defaults. Writing emits all sixteen keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class NoticeDataJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeData>() {

    /**
     * Key order here must match the when branches in fromJson, because selectName returns the
     * index of the matched key, or -1 when none matches.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("AddDate", "AddDateStr", "CompanyPath", "ImgInfos", "NId", "NewDetailPageUrl",
            "NoticeDescription", "NoticeInfor", "NoticeTitle", "NoticeType", "Status",
            "TargetValue", "EstateExtName", "TagName", "IsTop", "TopPicUrl")

    private val dateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "AddDate")

    /**
     * One nullable String adapter is shared by every optional string property; the name argument
     * only labels it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "AddDateStr")

    private val nullableListOfImgInfoAdapter: JsonAdapter<List<ImgInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImgInfo::class.java),
                emptySet(), "ImgInfos")

    /**
     * Serves NId, NoticeType and Status, while the boxed adapter below is used only for IsTop, the
     * sole nullable Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "NId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "NoticeTitle")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "IsTop")

    @Volatile
    private var constructorRef: Constructor<NoticeData>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("NoticeData").append(')')
    }

    override fun fromJson(reader: JsonReader): NoticeData {
        var AddDate: DateTime? = null
        var AddDateStr: String? = null
        var CompanyPath: String? = null
        var ImgInfos: List<ImgInfo>? = null
        var NId: Int? = null
        var NewDetailPageUrl: String? = null
        var NoticeDescription: String? = null
        var NoticeInfor: String? = null
        var NoticeTitle: String? = null
        // NoticeType and Status start at 0, not null, because newInstance cannot pass null into a
        // primitive int parameter even when the mask says that argument is ignored. NoticeTitle is
        // a reference type, so null works there.
        var NoticeType: Int? = 0
        var Status: Int? = 0
        var TargetValue: String? = null
        var EstateExtName: String? = null
        var TagName: String? = null
        var IsTop: Int? = null
        var TopPicUrl: String? = null
        // Starts with all bits set. Bits 8, 9 and 10 match the constructor positions of
        // noticeTitle, noticeType and Status, and each is cleared when its key is read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here at once, while an absent key is caught only after
                    // the loop, by missingProperty.
                    AddDate = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "AddDate", "AddDate", reader)
                }
                1 -> AddDateStr = nullableStringAdapter.fromJson(reader)
                2 -> CompanyPath = nullableStringAdapter.fromJson(reader)
                3 -> ImgInfos = nullableListOfImgInfoAdapter.fromJson(reader)
                4 -> {
                    NId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "NId", "NId", reader)
                }
                5 -> NewDetailPageUrl = nullableStringAdapter.fromJson(reader)
                6 -> NoticeDescription = nullableStringAdapter.fromJson(reader)
                7 -> NoticeInfor = nullableStringAdapter.fromJson(reader)
                8 -> {
                    NoticeTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "NoticeTitle", "NoticeTitle", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    NoticeType = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "NoticeType", "NoticeType", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    Status = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "Status", "Status", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> TargetValue = nullableStringAdapter.fromJson(reader)
                12 -> EstateExtName = nullableStringAdapter.fromJson(reader)
                13 -> TagName = nullableStringAdapter.fromJson(reader)
                14 -> IsTop = nullableIntAdapter.fromJson(reader)
                15 -> TopPicUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the key, then skipValue consumes its whole value, including
                    // nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value is -1 with only bits 8 to 10 cleared, meaning all three defaulted keys were
        // present. For example, if NoticeTitle and Status are read but NoticeType is not, the mask
        // is 0xfffffaff. The reflective branch then runs with bit 9 still set, and noticeType
        // becomes 0.
        if (mask == 0xfffff8ff.toInt()) {

            @Suppress("UNCHECKED_CAST")
            return NoticeData(
                    addDate = AddDate ?: throw missingProperty("AddDate", "AddDate", reader),
                    addDateStr = AddDateStr,
                    CompanyPath = CompanyPath,
                    imgInfos = ImgInfos,
                    nId = NId ?: throw missingProperty("NId", "NId", reader),
                    newDetailPageUrl = NewDetailPageUrl,
                    noticeDescription = NoticeDescription,
                    noticeInfor = NoticeInfor,
                    noticeTitle = NoticeTitle as String,
                    noticeType = NoticeType!!,
                    Status = Status!!,
                    targetValue = TargetValue,
                    EstateExtName = EstateExtName,
                    tagName = TagName,
                    isTop = IsTop,
                    topPicUrl = TopPicUrl)
        } else {
            // The parameter types are the sixteen properties in declaration order, with IsTop
            // boxed because it is nullable. They are followed by the int mask and the marker type,
            // which together set this constructor apart from the primary one.
            val localConstructor: Constructor<NoticeData> = this.constructorRef ?:
            NoticeData::class.java.getDeclaredConstructor(DateTime::class.java, String::class.java,
                            String::class.java, List::class.java, Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java,
                            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
            // The trailing mask and null fill the mask and marker slots. AddDate and NId are still
            // checked here, so a missing required key throws before any instance is built.
            return localConstructor.newInstance(AddDate ?: throw missingProperty("AddDate",
                            "AddDate", reader), AddDateStr, CompanyPath, ImgInfos,
                            NId ?: throw missingProperty("NId", "NId", reader), NewDetailPageUrl,
                            NoticeDescription, NoticeInfor, NoticeTitle, NoticeType, Status,
                            TargetValue, EstateExtName, TagName, IsTop, TopPicUrl, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NoticeData?) {
        if (value_ == null) {
            // Rejects null instead of writing a JSON null; wrapping this adapter with nullSafe()
            // allows null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under the same names that options reads, so the output parses back
        // through fromJson.
        writer.beginObject()
        writer.name("AddDate")
        dateTimeAdapter.toJson(writer, value_.addDate)
        writer.name("AddDateStr")
        nullableStringAdapter.toJson(writer, value_.addDateStr)
        writer.name("CompanyPath")
        nullableStringAdapter.toJson(writer, value_.CompanyPath)
        writer.name("ImgInfos")
        nullableListOfImgInfoAdapter.toJson(writer, value_.imgInfos)
        writer.name("NId")
        intAdapter.toJson(writer, value_.nId)
        writer.name("NewDetailPageUrl")
        nullableStringAdapter.toJson(writer, value_.newDetailPageUrl)
        writer.name("NoticeDescription")
        nullableStringAdapter.toJson(writer, value_.noticeDescription)
        writer.name("NoticeInfor")
        nullableStringAdapter.toJson(writer, value_.noticeInfor)
        writer.name("NoticeTitle")
        stringAdapter.toJson(writer, value_.noticeTitle)
        writer.name("NoticeType")
        intAdapter.toJson(writer, value_.noticeType)
        writer.name("Status")
        intAdapter.toJson(writer, value_.Status)
        writer.name("TargetValue")
        nullableStringAdapter.toJson(writer, value_.targetValue)
        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value_.EstateExtName)
        writer.name("TagName")
        nullableStringAdapter.toJson(writer, value_.tagName)
        writer.name("IsTop")
        nullableIntAdapter.toJson(writer, value_.isTop)
        writer.name("TopPicUrl")
        nullableStringAdapter.toJson(writer, value_.topPicUrl)
        writer.endObject()
    }
}
