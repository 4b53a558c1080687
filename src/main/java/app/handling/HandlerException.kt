package app.handling

import java.io.IOException

/**
 * Stored data that could not be read; an ErrorHandler decides what happens then.
 */
class HandlerException(message: String, cause: Throwable? = null) : IOException(message, cause)
