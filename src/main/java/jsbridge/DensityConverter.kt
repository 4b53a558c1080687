package jsbridge

/** The callback a JS bridge handler answers the page through. */
fun interface DensityConverter {
    fun callback(data: String)
}
