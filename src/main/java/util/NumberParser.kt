package util

/** Null-safe text helpers EstateDetailData calls. */
object NumberParser {
    /** The text before the first [separator]; all of it when absent, empty for null. */
    fun substringBefore(text: String?, separator: String): String = text?.substringBefore(separator) ?: ""

    fun startsWith(text: String?, prefix: String): Boolean = text?.startsWith(prefix) == true
}
