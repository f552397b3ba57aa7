package errors

/** A failure whose handling (message, retry) is already done; callers do not record it as an error again. */
class HandledException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
