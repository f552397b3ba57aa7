/*
 * Kind 0 passes the value on as a Long to onResponseStarted, and any other kind passes it as a
 * ByteArray to onData.
 */
package media.hls

class ChunkWriter(
    val owner: HlsSegmentSession,
    val offset: Int,
    val length: Int,
    val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> owner.onResponseStarted(offset, length, p1 as Long)
            else -> owner.onData(p1 as ByteArray, offset, length)
        }
    }
}
