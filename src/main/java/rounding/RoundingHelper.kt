/*
 * Rounds Float and Double values to Int and throws IllegalArgumentException on NaN; doubles beyond
 * the Int range are clamped, so 3e9 gives Int.MAX_VALUE.
 */
package rounding

internal open class RoundingHelper : RoundingBase() {
    companion object {
        fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return java.lang.Math.round(value)
        }

        fun roundDoubleToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return when {
                // Clamping first stops toInt from wrapping the Long that Math.round returns for
                // large doubles.
                value > Integer.MAX_VALUE -> Integer.MAX_VALUE
                value < Integer.MIN_VALUE -> Integer.MIN_VALUE
                else -> java.lang.Math.round(value).toInt()
            }
        }
    }
}
