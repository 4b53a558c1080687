/*
 * Turns millisecond timestamps and date strings into display text and computes period boundaries,
 * using Locale.CHINA patterns and the default time zone. Each method builds a fresh
 * SimpleDateFormat or Calendar per call, so the methods share no state and can be called in any
 * order. Both relative-time formatters follow one ladder: same day as now, another year, one or
 * two days earlier in the same month, else a fallback. They differ only in that fallback's
 * pattern.
 */
package app.nav

import android.text.format.DateUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

internal object DateFormatter {
    /**
     * @param pattern 输出格式，如“MM-dd”
     * @param date 毫秒时间戳
     * @return 按pattern格式化后的时间
     */
    @JvmStatic
    fun formatDate(pattern: String, date: Long): String {
        // date is epoch milliseconds. An invalid pattern throws IllegalArgumentException from the
        // SimpleDateFormat constructor.
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(date))
    }

    /**
     * @param timeStamp 13位的毫秒
     * @return 当天展示时间，近两天带上昨天和前天，超过本年带上年份
     */
    @JvmStatic
    fun formatRelativeTime(timeStamp: Long): String {
        // Today is tested first, so a time earlier today prints only as HH:mm, e.g. 09:05.
        return if (DateUtils.isToday(timeStamp)) {
            SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(timeStamp))
        } else {
            // One Calendar is read for the timestamp's year, month and day, then reset to now, so
            // the two sides are compared field by field.
            val calendar: Calendar = GregorianCalendar()
            calendar.timeInMillis = timeStamp
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]

            calendar.timeInMillis = System.currentTimeMillis()
            val date = Date(timeStamp)

            // If now is the 15th and the timestamp is the 14th of the same month, the result is 昨天
            // plus HH:mm. The 13th gives 前天, and the 12th falls through to MM-dd HH:mm.
            if (year != calendar[Calendar.YEAR]) {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date)
            } else {
                if (month == calendar[Calendar.MONTH] && day == calendar[Calendar.DAY_OF_MONTH] - 1) {
                    "昨天 " + SimpleDateFormat("HH:mm", Locale.CHINA).format(date)
                } else if (month == calendar[Calendar.MONTH] && day == calendar[Calendar.DAY_OF_MONTH] - 2) {
                    "前天 " + SimpleDateFormat("HH:mm", Locale.CHINA).format(date)
                } else {
                    // Also reached for timestamps later in the current year, such as tomorrow.
                    SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date)
                }
            }
        }
    }

    /***
     * 格式化时间
     * @param timeStamp 13位的毫秒
     */
    @JvmStatic
    fun formatRelativeTimeWithYear(timeStamp: Long): String {
        // Same ladder as formatRelativeTime. Only the final fallback differs, giving the full
        // yyyy-MM-dd HH:mm:ss instead of MM-dd HH:mm.
        return if (DateUtils.isToday(timeStamp)) {
            SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(timeStamp))
        } else {
            val calendar: Calendar = GregorianCalendar()
            calendar.timeInMillis = timeStamp
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]

            calendar.timeInMillis = System.currentTimeMillis()
            val date = Date(timeStamp)

            if (year != calendar[Calendar.YEAR]) {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date)
            } else {
                if (month == calendar[Calendar.MONTH] && day == calendar[Calendar.DAY_OF_MONTH] - 1) {
                    "昨天 " + SimpleDateFormat("HH:mm", Locale.CHINA).format(date)
                } else if (month == calendar[Calendar.MONTH] && day == calendar[Calendar.DAY_OF_MONTH] - 2) {
                    "前天 " + SimpleDateFormat("HH:mm", Locale.CHINA).format(date)
                } else {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date)
                }
            }
        }
    }

    /**
     * 格式化剩余时间
     */
    fun formatRemainingTime(type: Int, endTimeMillis: Long?): String {
        // Rejects null, zero, and any value whose decimal text is not 13 characters long, so a
        // 10-digit seconds timestamp returns an empty string.
        if (endTimeMillis == null || endTimeMillis == 0L || endTimeMillis.toString().length != 13) {
            return ""
        }
        val remainingTimeMillis = endTimeMillis - System.currentTimeMillis()
        // type 0 selects the 有效期 label; every other value selects 保护期.
        val title = if (type == 0) "有效期剩" else "保护期剩"
        // Picks the largest unit the remainder strictly exceeds and truncates the count. 90000000
        // ms gives 1天, 7200000 ms gives 2小时, and 150000 ms gives 2分钟. Exactly a day in
        // milliseconds is not greater than 86400000, so it shows as 24小时.
        val remainingTimeStr =
            if (remainingTimeMillis > 86400000L) {
                "${(remainingTimeMillis / 86400000L)}天"
            } else if (remainingTimeMillis > 3600000L) {
                "${(remainingTimeMillis / 3600000L)}小时"
            } else if (remainingTimeMillis > 60000L) {
                "${(remainingTimeMillis / 60000L)}分钟"
            } else null

        // A minute or less left, or an end time already past, yields the expired text. Otherwise
        // the label and the amount are joined by a newline for two-line display.
        return if (remainingTimeStr != null) "$title\n$remainingTimeStr" else "已过有\n效期"
    }


    /**
     * @param inTime 输入"yyyy-MM-dd HH:mm:ss"
     * @param type “yyyy-MM-dd”  输出自定义
     * @return 按type格式化后的输出
     */
    fun reformatDateTime(inTime: String?, type: String): String {
        // Null or empty input returns an empty string. Text not matching yyyy-MM-dd HH:mm:ss makes
        // parse throw ParseException, which is not caught here.
        if (inTime.isNullOrEmpty()) return ""
        val input_format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val d: Date? = input_format.parse(inTime)
        if (d != null) {
            val output_format = SimpleDateFormat(type, Locale.CHINA)
            return output_format.format(d)
        }
        return ""
    }

    /**
     * @param selectorTime 时间
     * @param calenderType 类型，如 Calendar.DAY_OF_MONTH
     * .DAY_OF_WEEK
     * .WEEK_OF_MONTH
     * .MONTH
     * .YEAR
     * @return 该字段取最大值后的时间
     */
    fun getPeriodEnd(selectorTime: Long, calenderType: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = selectorTime
        // Only calenderType changes and every other field keeps its value. For DAY_OF_MONTH, a
        // mid-February time moves to the 28th or 29th at the same clock time, not to the end of
        // that day.
        calendar[calenderType] = calendar.getActualMaximum(calenderType)
        return calendar.timeInMillis
    }

    /**
     * @param selectorTime 时间
     * @param calenderType 类型，如 Calendar.DAY_OF_MONTH
     * .DAY_OF_WEEK
     * .WEEK_OF_MONTH
     * .MONTH
     * .YEAR
     * @return 该字段取最小值后的时间
     */
    fun getPeriodStart(selectorTime: Long, calenderType: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = selectorTime
        // For DAY_OF_MONTH the result is the 1st of the same month at the input's time of day.
        calendar[calenderType] = calendar.getActualMinimum(calenderType)
        return calendar.timeInMillis
    }

    /**
     * 判断两个时间是否是同一天
     *
     * @param firstTime  第一个时间
     * @param secondTime 第二个时间
     * @return true 如果是同一天，否则false
     */
    fun isSameDay(firstTime: Long, secondTime: Long): Boolean {
        // A zero or negative timestamp always gives false, even when both are equal. Otherwise the
        // two days are compared as yyyy-MM-dd strings.
        return if (firstTime > 0 && secondTime > 0) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val first = dateFormat.format(Date(firstTime))
            val next = dateFormat.format(Date(secondTime))
            first == next
        } else false
    }

    /**
     * 解析日期
     *
     * @param dateString 待解析的日期字符串
     * @param pattern    日期格式
     * @return 解析得到的日期，解析失败返回null
     */
    fun parseDate(dateString: String, pattern: String): Date? {
        // A ParseException is swallowed and becomes null. An invalid pattern throws
        // IllegalArgumentException, which is not caught.
        try {
            val dateFormat = SimpleDateFormat(pattern, Locale.CHINA)
            return dateFormat.parse(dateString)
        } catch (e: ParseException) {
        }
        return null
    }
}
