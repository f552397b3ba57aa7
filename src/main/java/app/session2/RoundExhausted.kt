/*
 * ItemState variant pairing an origin with a backoff delay in milliseconds.
 */
package app.session2

internal data class RoundExhausted(val origin: String, val backoffMillis: Long) : ItemState
