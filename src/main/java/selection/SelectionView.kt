package selection

/**
 * A picker panel that can tell whether something in it is chosen (TabDoubleDockerView).
 */
interface SelectionView {
    fun hasSelection(): Boolean
}
