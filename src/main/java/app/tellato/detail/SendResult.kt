/*
 * Outcome of a send: success flag, HTTP status, response code and message.
 */
package app.tellato.detail

data class SendResult(
    val success: Boolean,
    val httpStatus: Int,
    val responseCode: Int,
    val responseMessage: String,
)
