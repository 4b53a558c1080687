/*
 * Converts between ShareBean and JSON objects with capitalized keys for Moshi. fromJson reads
 * known keys through three shared nullable adapters and records in a bit mask which of the last
 * three properties appeared. It then calls the primary constructor, or Kotlin's default-argument
 * constructor when any of those three were absent. The key order in options, the when branches and
 * both constructor argument lists must follow ShareBean's parameter order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonErrors
import kotlin.collections.emptySet

class ShareBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ShareBean>() {

  @Volatile
  private var constructorRef: Constructor<ShareBean>? = null

  /**
   * selectName returns a key's index in this list, so the branch numbers 0 to 10 in fromJson
   * depend on this order, and keys match exactly: "qrCodeUrl" would count as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ShareCode", "ShareUrl", "QRCodeUrl", "WebPageUrl",
      "UserName", "Path", "WithShareTicket", "MiniProgramType", "ShareTitle", "Description",
      "Scene")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ShareCode")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "WithShareTicket")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "MiniProgramType")

  /**
   * Capacity 31 is the exact length: 21 characters for "GeneratedJsonAdapter(", 9 for "ShareBean"
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ShareBean").append(')') }

  override fun fromJson(reader: JsonReader): ShareBean {
    // Each cleared bit marks a property with a default value that was present in the JSON.
    var mask0 = -1
    var shareCode: String? = null
    var shareUrl: String? = null
    var qRCodeUrl: String? = null
    var webPageUrl: String? = null
    var userName: String? = null
    var path: String? = null
    var withShareTicket: Boolean? = null
    var miniProgramType: Int? = null
    var shareTitle: String? = null
    var description: String? = null
    var scene: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> shareCode = nullableStringAdapter.fromJson(reader)
        1 -> shareUrl = nullableStringAdapter.fromJson(reader)
        2 -> qRCodeUrl = nullableStringAdapter.fromJson(reader)
        3 -> webPageUrl = nullableStringAdapter.fromJson(reader)
        4 -> userName = nullableStringAdapter.fromJson(reader)
        5 -> path = nullableStringAdapter.fromJson(reader)
        6 -> withShareTicket = nullableBooleanAdapter.fromJson(reader)
        7 -> miniProgramType = nullableIntAdapter.fromJson(reader)
        // Only ShareTitle, Description and Scene clear mask bits, bits 8 to 10 matching their
        // constructor positions; the bit clears even for a JSON null, so an explicit null
        // overrides the default.
        8 -> {
          shareTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          scene = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when all three bits are cleared. Example: with Scene missing, mask0 is
    // ~0x300, bit 0x400 stays set, and control falls through so scene gets its default.
    if (mask0 == 0x700.inv()) {
      return ShareBean(
          shareCode = shareCode,
          shareUrl = shareUrl,
          qrCodeUrl = qRCodeUrl,
          webPageUrl = webPageUrl,
          userName = userName,
          path = path,
          withShareTicket = withShareTicket,
          miniProgramType = miniProgramType,
          shareTitle = shareTitle,
          description = description,
          scene = scene
      )
    }
    // Some defaulted properties are missing, so use the synthetic defaults constructor.
    val localConstructor: Constructor<ShareBean> = this.constructorRef
        ?: ShareBean::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The lookup lists the eleven property types, then the int mask and the marker class; set bits
    // in mask0 select which arguments that constructor replaces with defaults.
    return localConstructor.newInstance(
        shareCode,
        shareUrl,
        qRCodeUrl,
        webPageUrl,
        userName,
        path,
        withShareTicket,
        miniProgramType,
        shareTitle,
        description,
        scene,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Null properties go to the adapters too, so whether their keys appear is left to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ShareBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("ShareCode")
    nullableStringAdapter.toJson(writer, value.shareCode)

    writer.name("ShareUrl")
    nullableStringAdapter.toJson(writer, value.shareUrl)

    writer.name("QRCodeUrl")
    nullableStringAdapter.toJson(writer, value.qrCodeUrl)

    writer.name("WebPageUrl")
    nullableStringAdapter.toJson(writer, value.webPageUrl)

    writer.name("UserName")
    nullableStringAdapter.toJson(writer, value.userName)

    writer.name("Path")
    nullableStringAdapter.toJson(writer, value.path)

    writer.name("WithShareTicket")
    nullableBooleanAdapter.toJson(writer, value.withShareTicket)

    writer.name("MiniProgramType")
    nullableIntAdapter.toJson(writer, value.miniProgramType)

    writer.name("ShareTitle")
    nullableStringAdapter.toJson(writer, value.shareTitle)

    writer.name("Description")
    nullableStringAdapter.toJson(writer, value.description)

    writer.name("Scene")
    nullableIntAdapter.toJson(writer, value.scene)

    writer.endObject()
  }
}
