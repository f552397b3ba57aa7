/*
 * Pairs a resolved download URL with the request headers to send.
 */
package app.download2

data class Target(val url: String, val headers: Map<String, String>)
