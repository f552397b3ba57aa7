/*
 * Pending item carrying a raw byte array as its payload.
 */
package media.hls

class BytesEvent(val bytes: ByteArray) : PendingItem()
