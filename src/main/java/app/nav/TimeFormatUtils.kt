package app.nav

import java.math.BigDecimal

class TimeFormatUtils {
    companion object {
        /**
         * 将给定的数字转换为两位数的字符串表示。
         *
         * @param number 要转换的整数
         * @return 两位数的字符串表示。如果给定的数字小于 10，则在前面补 0；否则返回原始数字的字符串表示。
         */
        private fun padTwoDigits(number: Int): String {
            // Negative numbers are returned unpadded, for example -3 gives "-3".
            return if (number in 0..9) "0$number" else "$number"
        }

        /**
         * 将毫秒数转换为秒数。
         *
         * @param milliseconds 毫秒数
         * @return 转换后的秒数
         */
        fun millisToSeconds(milliseconds: Long): BigDecimal {
            // The fraction is kept until rounding, so 1999 ms gives 2.
            val second = BigDecimal.valueOf(milliseconds, 3)  // 将毫秒转换为秒

            // 进行四舍五入
            val roundedValue = second.setScale(0, BigDecimal.ROUND_HALF_UP)
            return roundedValue  // 返回转换后的秒数
        }

        /**
         * 将时间转化为00:00:00(时分秒)格式
         */
        fun formatDuration(time: Int): String {
            // time is in seconds. Zero or negative input gives the short form, without hours.
            if (time <= 0) return "00:00"
            // 计算分钟
            val minute = time / 60
            return if (minute < 60) {
                // 计算秒
                val second = time % 60
                "${padTwoDigits(minute)}:${padTwoDigits(second)}"
            } else {
                // 计算小时
                val hour = minute / 60
                // The hours field is capped at two digits. For example, 360000 s (100 h) and above
                // all give "99:59:59".
                if (hour > 99) return "99:59:59"
                val minute = minute % 60
                // For example, 3725 s gives hour 1 and minute 2, so second = 3725 - 3600 - 120 =
                // 5, formatted as "01:02:05".
                val second = time - hour * 3600 - minute * 60
                "${padTwoDigits(hour)}:${padTwoDigits(minute)}:${padTwoDigits(second)}"
            }
        }
    }
}
