/*
 * Generic reply shape: a nullable payload of any type plus an optional message.
 */
package review

data class ServerReply<T>(
    val data: T?,
    val message: String?,
)
