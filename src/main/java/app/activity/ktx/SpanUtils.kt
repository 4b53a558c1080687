/*
 * Builds values for UI code: a static map image URL whose marker image depends on stored
 * preferences, SpannableStrings that color, bolden or make clickable one character range, and a
 * join that adds a separator only between non-empty parts. Spans use exclusive flags, so text
 * inserted at either edge is not styled.
 */
package app.activity.ktx

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.fyq.FyqApplication
import app.prefs.getPref

object SpanUtils {

    // 生成静态地图 URL
    fun buildStaticMapUrl(
        lat: Double,
        lon: Double,
        width: Int,
        height: Int
    ): String {
        val urlBuilder = StringBuilder("https://api.map.baidu.com/staticimage/v2?")

        // When DEBUGGABLE is true or unset (it defaults to true) a fixed marker image is used;
        // otherwise the stored MARKER_URL preference.
        val markerUrl = if (getPref(FyqApplication.context, "DEBUGGABLE", true)) {
            "http://api.map.baidu.com/images/marker_red.png"
        } else {
            getPref(FyqApplication.context, "MARKER_URL", "")
        }

        // Center and markers are written as longitude then latitude, the reverse of the parameter
        // order.
        urlBuilder
            .append("&ak=YOUR_BAIDU_MAP_AK")
            .append("&center=$lon,$lat")
            .append("&width=$width")
            .append("&height=$height")
            .append("&zoom=18")
            .append("&scale=2")
            .append("&dpiType=ph")
            .append("&markers=$lon,$lat")
            .append("&markerStyles=-1,$markerUrl,-1,23,25")

        return urlBuilder.toString()
    }

    // 创建部分字符颜色不一样的 SpannableString
    fun createStyledText(
        string: String,
        startIndex: Int,
        endIndex: Int,
        colorString: String = "#333333",
        boldType: Int = Typeface.BOLD
    ): SpannableString {

        return SpannableString(string).also {

            val fcs = ForegroundColorSpan(Color.parseColor(colorString))
            val sp = StyleSpan(boldType)
            // Both spans cover the same range, so the colored characters are also styled; endIndex
            // is exclusive.
            it.setSpan(fcs, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(sp, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // 创建一个点击文字+前后小段非点击文字组成的 SpannableString
    fun createClickSpanText(
        string: String,
        startIndex: Int,
        endIndex: Int,
        colorString: String,
        click: () -> Unit
    ): SpannableString {

        val clickSpan = ClickSpan(click, colorString)

        return SpannableString(string).also {
            it.setSpan(
                clickSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // 字符串拼接加分割符
    fun joinWithSymbol(
        startString: String?,
        symbol: String,
        endString: String?
    ): String {
        return StringBuffer(startString ?: "").also { sb ->
            if (sb.isNotEmpty() && !endString.isNullOrEmpty()) sb.append(symbol)
            sb.append(endString ?: "")
        }.toString()
    }

}
