package app.dropmenu

/**
 * Contract for panels that commit their selection when triggered.
 *
 * 可提交的菜单面板契约
 */
interface Committable {

    /**
     * Invoked when the owner requests a confirmation of the current selection.
     */
    fun commit()
}
