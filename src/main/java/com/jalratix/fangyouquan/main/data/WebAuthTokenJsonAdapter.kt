/*
 * Reads and writes WebAuthToken as a JSON object with seven capitalized keys. fromJson walks the
 * object once, matching names by index through options and clearing one mask bit per property
 * read. If every property was read, it calls the primary constructor; otherwise it calls Kotlin's
 * synthetic defaults constructor, found by reflection and cached. Token, CompanyPath, DeviceId and
 * CityInfo accept null, but an explicit null for Platform, ClientVersion or UpdateCode is an
 * error.
 */
package com.jalratix.fangyouquan.main.data

import com.jalratix.fangyouquan.main.data.response.CityChildData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonErrors

class WebAuthTokenJsonAdapter(moshi: Moshi) : JsonAdapter<WebAuthToken>() {
    /**
     * The position of each name is the index selectName returns, and the when branches and mask
     * bits rely on this order: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Token", "CompanyPath", "DeviceId", "CityInfo", "Platform", "ClientVersion", "UpdateCode")

    /**
     * Shared by Token, CompanyPath and DeviceId, all of which may hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Token")

    private val nullableCityChildDataAdapter: JsonAdapter<CityChildData?> =
        moshi.adapter(CityChildData::class.java, emptySet(), "CityInfo")

    /**
     * Shared by Platform and ClientVersion; a null it returns is turned into an error at the call
     * site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Platform")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "UpdateCode")

    @Volatile
    private var constructorRef: Constructor<WebAuthToken>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"WebAuthToken"})"
    }

    override fun fromJson(reader: JsonReader): WebAuthToken {
        var token: String? = null
        var companyPath: String? = null
        var deviceId: String? = null
        var cityInfo: CityChildData? = null
        var platform: String? = null
        var clientVersion: String? = null
        // Placeholder for when UpdateCode is absent; the defaults constructor ignores it because
        // bit 0x40 stays set.
        var updateCode: Int? = 0
        // Each set bit marks a property that has not been read yet.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    companyPath = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    cityInfo = nullableCityChildDataAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    // An explicit null fails at once, while an absent key only leaves bit 0x10 set
                    // for the defaults constructor; the same holds for ClientVersion and
                    // UpdateCode.
                    platform = stringAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("Platform", "Platform", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    clientVersion = stringAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("ClientVersion", "ClientVersion", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    updateCode = intAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("UpdateCode", "UpdateCode", reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With all seven bits cleared, -1 and 0x7F.inv() gives -128; if only DeviceId were
        // missing, bit 4 would remain and mask would be -124.
        if (mask == -128) {
            // Every property was present, so the primary constructor can be used directly.
            return WebAuthToken(
                token = token,
                companyPath = companyPath,
                deviceId = deviceId,
                cityInfo = cityInfo,
                platform = platform as String,
                clientVersion = clientVersion as String,
                updateCode = updateCode!!
            )
        }

        // Missing properties take their default values through the synthetic defaults constructor.
        val localConstructor = this.constructorRef ?: WebAuthToken::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            CityChildData::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            JsonErrors.defaultConstructorMarker
        ).also { this.constructorRef = it }
        // The arguments mirror the signature looked up above: the seven properties, then mask,
        // whose set bits tell the constructor which defaults to use, then null for the marker.
        // Both lists must keep the same types in the same order, with Int appearing twice, or
        // getDeclaredConstructor throws NoSuchMethodException.
        return localConstructor.newInstance(
            token,
            companyPath,
            deviceId,
            cityInfo,
            platform,
            clientVersion,
            updateCode,
            mask,
            null
        )
    }

    /**
     * A null value is rejected rather than written as JSON null unless the adapter is wrapped in
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, webAuthToken: WebAuthToken?) {
        if (webAuthToken == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Token")
        nullableStringAdapter.toJson(writer, webAuthToken.token)

        writer.name("CompanyPath")
        nullableStringAdapter.toJson(writer, webAuthToken.companyPath)

        writer.name("DeviceId")
        nullableStringAdapter.toJson(writer, webAuthToken.deviceId)

        writer.name("CityInfo")
        nullableCityChildDataAdapter.toJson(writer, webAuthToken.cityInfo)

        writer.name("Platform")
        stringAdapter.toJson(writer, webAuthToken.platform)

        writer.name("ClientVersion")
        stringAdapter.toJson(writer, webAuthToken.clientVersion)

        writer.name("UpdateCode")
        intAdapter.toJson(writer, webAuthToken.updateCode)
        writer.endObject()
    }
}
