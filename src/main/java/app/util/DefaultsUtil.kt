package app.util

import app.fyq.getCityCode

object DefaultsUtil {
    /** The zone the estate ads and rules are asked for: the chosen city's code. */
    fun getZoneId() = getCityCode()
}
