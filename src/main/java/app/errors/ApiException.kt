package app.errors

/**
 * A failed bridge operation; [message] is shown to the caller as is. [code] is the error code
 * reported with it (-1 when the thrower gives none).
 */
class ApiException(message: String, val code: Int = -1) : Exception(message)
