package random

/**
 * A kotlin Random drawing its bits from a java.util.Random that impl() gives.
 */
abstract class AbstractRandom : kotlin.random.Random() {
    abstract fun impl(): java.util.Random

    // The upper bitCount bits of one int; 0 bits give 0.
    override fun nextBits(bitCount: Int): Int = impl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = impl().nextInt()
}
