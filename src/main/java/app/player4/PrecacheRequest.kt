/*
 * A URL to precache together with the headers sent for it.
 */
package app.player4

data class PrecacheRequest(
    val url: String,
    val headers: Map<String, String>,
)
