package decoder

/**
 * Error codes of the native core (att::CoreError), in its declaration order: callers map a
 * [com.att.player.core.CoreException] by ordinal (source I/O, abort, three format errors, then
 * decoding errors). [code] is the value the native side passes.
 */
enum class CoreErrorCode(val code: Int) {
    IO(1),
    ABORTED(2),
    INVALID_DATA(3),
    UNSUPPORTED_FORMAT(4),
    NO_STREAM(5),
    DECODE_FAILED(6),
    INVALID_ARGUMENT(7),
    OUT_OF_MEMORY(8),
}
