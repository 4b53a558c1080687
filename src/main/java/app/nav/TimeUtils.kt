package app.nav

object TimeUtils {

    /**
     * 判断是否超时。
     *
     * @param time    给定的时间（单位：毫秒）
     * @param outTime 过期时间（单位：毫秒），默认为1小时（1*60*60*1000）
     * @return 如果当前时间与给定时间的差值超过过期时间，则返回 true，否则返回 false
     */
    fun isTimeout(time: Long, outTime: Long = 1L * 60 * 60 * 1000): Boolean {
        // The test is strict: a gap exactly equal to outTime is not a timeout, and a future time
        // never times out.
        return System.currentTimeMillis() - time > outTime
    }
}
