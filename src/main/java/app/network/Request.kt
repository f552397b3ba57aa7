package app.network

/** HTTP 请求描述。 */
data class Request(
    val method: String,
    val url: String,
    val headers: Map<String, String>,
    val body: String,
    val bodyEncoding: BasicPreference,
    val responseEncoding: BasicPreference,
    val timeoutMs: Long,
)
