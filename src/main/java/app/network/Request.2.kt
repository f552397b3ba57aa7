package app.network

/** Request description: id, HTTP method, URL, headers, body and timeout in milliseconds. */
data class RequestSpec(
    val id: String,
    val method: String,
    val url: String,
    val headers: Map<*, *>,
    val body: String,
    val timeoutMs: Long,
)
