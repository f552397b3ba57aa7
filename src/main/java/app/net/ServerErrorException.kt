/*
 * Exception carrying a server-supplied error text, exposed both as message and in toString; as a
 * data class, equality follows msg.
 */
package app.net

/**
 * 服务器返回的错误
 */
data class ServerErrorException(val msg: String) : Exception() {
    override val message: String get() = msg

    override fun toString(): String = "ServerError(msg=$msg)"
}
