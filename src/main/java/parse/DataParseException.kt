package parse

/** Thrown when a server response can be read but its data does not have the expected shape. */
class DataParseException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
