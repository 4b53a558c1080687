/*
 * Callback that receives one chosen menu entry as a key and value string pair.
 */
package app.dropmenu

interface OnMenuSelectedListener {
    fun onMenuSelected(key: String, value: String)
}
