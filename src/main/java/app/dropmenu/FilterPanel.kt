/*
 * Panel operations: reset, take a Committable callback, and an optional expansion hook that does
 * nothing by default.
 */
package app.dropmenu

interface FilterPanel {

    fun reset()
    fun setCommitCallback(callback: Committable)
    fun setExpanded(expanded: Boolean) {

    }
}
