/*
 * Pairs a byte-range length with an offset that may be null.
 */
package media.hls

internal data class RangeSpec(val length: Long, val offset: Long?)
