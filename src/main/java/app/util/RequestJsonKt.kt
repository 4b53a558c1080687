/*
 * Builds the shared request body string from application state and preferences: platform, client
 * version, city code, device id, page name, token, version code and status bar height. Caller
 * arguments can override the token and device id, and can add an IP address and a location.
 * buildRequestJson(tag) is a shorthand that uses only defaults.
 */
package app.util

import app.fyq.FyqApplication
import app.fyq.getCityCode
import app.prefs.getPref
import app.prefs.getToken
import app.prefs.getVersionCode
import com.baidu.mapapi.model.LatLng
import java.net.URLEncoder

fun String.buildRequestJson(
    tokenValue: String? = null,
    ipAddress: String? = null,
    location: LatLng? = null,
    deviceSn: String? = null
): String {
    // The receiver is URL-encoded once and sent as both PageName and FunctionModel; an empty
    // receiver leaves out both fields.
    val encodedTag = URLEncoder.encode(this, "UTF-8")
    val json = StringBuilder().apply {
        append("{\"Platform\":\"android\",")
        append("\"ClientVersion\":\"6.3.10\",")

        // CompanyPath is written only when the city code is non-empty.
        val companyPath = getCityCode()
        if (companyPath.isNotEmpty()) {
            append("\"CompanyPath\":\"$companyPath\",")
        }

        // Fall back to the stored device id when none is held in memory
        if (deviceSn != null)
            append("\"DeviceId\":\"$deviceSn\",")
        else if (FyqApplication.userId.isNullOrEmpty())
            append("\"DeviceId\":\"${FyqApplication.instance.getPref("DeviceId", "")}\",")
        else
            append("\"DeviceId\":\"${FyqApplication.userId}\",")

        if (encodedTag.isNotEmpty()) {
            append("\"PageName\":\"$encodedTag\",")
            append("\"FunctionModel\":\"$encodedTag\",")
        }

        // ParentRequestId takes the in-memory FyqApplication.token, while Token below uses
        // tokenValue or the stored token.
        FyqApplication.token?.let {
            append("\"ParentRequestId\":\"$it\",")
        }

        var tkn = tokenValue
        if (tkn == null) {
            tkn = FyqApplication.instance.getToken()
        }

        if (tkn.isNotEmpty()) {
            append("\"Token\":\"$tkn\",")
        } else {
            // An empty token is written as the JSON literal null, not as an empty string.
            append("\"Token\":null,")
        }

        append("\"UpdateCode\":${FyqApplication.instance.getVersionCode()},")
        append("\"statusHeight\":${FyqApplication.instance.getPref("STATUS_BAR_HEIGHT", 0)},")

        if (!ipAddress.isNullOrEmpty()) {
            append("\"IP\":\"$ipAddress\",")
        }

        // Latitude and longitude are written as quoted strings and only when a location is passed.
        location?.let {
            append("\"lat\":\"${it.latitude}\",")
            append("\"lng\":\"${it.longitude}\",")
        }

        append("}")
    }

    return json.toString()
}

/** The request json of a page, called with the page name as its argument. */
fun buildRequestJson(tag: String) = tag.buildRequestJson()
