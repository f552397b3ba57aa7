/*
 * Immutable value of a key URI and optional IV string, compared by both.
 */
package media.hls

internal data class SegmentKey(val uri: String, val iv: String?)
