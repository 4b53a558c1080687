package rounding

/**
 * The base RoundingHelper extends; the rounding itself lives in RoundingHelper's companion.
 */
internal open class RoundingBase
