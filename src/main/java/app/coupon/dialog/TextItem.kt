/*
 * Wraps a fixed text string in a StateBase subtype and exposes it through getText.
 */
package app.coupon.dialog

class TextItem(private val text: String) : StateBase() {
    fun getText() = text
}
