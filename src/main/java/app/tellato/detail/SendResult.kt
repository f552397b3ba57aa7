package app.tellato.detail

/**
 * Keeps the HTTP status and the response code as separate fields.
 */
data class SendResult(
    val ok: Boolean,
    val http: Int,
    val code: Int,
    val msg: String,
)
