package filter

/**
 * A panel of a filter drop-down (one per tab) that can tell whether the user picked anything in it.
 */
interface FilterView {
    fun hasSelection(): Boolean
}
