/*
 * Immutable value pairing an init section URI with its optional byte range.
 */
package media.hls

internal data class InitSection(val uri: String, val byteRange: ByteRange?)
