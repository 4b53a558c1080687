package app.handling

/**
 * Decides what a read that failed with a HandlerException gives instead: a value, or the
 * exception again (ThrowingErrorHandler, NoOpErrorHandler).
 */
interface ErrorHandler<T> {
    suspend fun handle(ex: HandlerException): T
}
