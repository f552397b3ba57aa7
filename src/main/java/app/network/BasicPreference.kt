package app.network

/** How a request or response body travels as text: UTF-8 as is, or binary as Base64. */
enum class BasicPreference {
    UTF8,
    BASE64,
}
