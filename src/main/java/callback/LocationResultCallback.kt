package callback

/** Hands a location result (JSON text) back to the page that asked for it. */
fun interface LocationResultCallback {
    fun onResult(result: String)
}
