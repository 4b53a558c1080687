package rounding

/**
 * Rounds the Double to Int. Returns [Int.MAX_VALUE] if the value is larger than [Int.MAX_VALUE]
 * and [Int.MIN_VALUE] if the value is smaller than [Int.MIN_VALUE].
 *
 * @throws IllegalArgumentException if the value is [Double.NaN].
 */
fun Double.roundToInt(): Int = RoundingHelper.roundDoubleToInt(this)

/**
 * Rounds the Float to Int. Returns [Int.MAX_VALUE] if the value is larger than [Int.MAX_VALUE]
 * and [Int.MIN_VALUE] if the value is smaller than [Int.MIN_VALUE].
 *
 * @throws IllegalArgumentException if the value is [Float.NaN].
 */
fun Float.roundToInt(): Int = RoundingHelper.roundFloatToInt(this)
