/*
 * Formats a Double with a DecimalFormat pattern; default CEILING rounding turns 1.21 under "0.0"
 * into "1.3".
 */
package app.util

import java.math.RoundingMode
import java.text.DecimalFormat

fun Double.format(type: String = "", roundType: RoundingMode = RoundingMode.CEILING): String {
    val instance = DecimalFormat(type)
    instance.roundingMode = roundType
    return instance.format(this)
}
