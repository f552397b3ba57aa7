/*
 * Growable byte buffer; only the first size bytes of data are valid.
 */
package media.hls

class ChunkBuffer {
    var data: ByteArray = ByteArray(0)
    var size: Int = 0

    fun append(bytes: ByteArray) {
        val incoming = bytes.size
        if (incoming <= 0) return
        val required = size + incoming
        if (required > data.size) {
            // Capacity grows to the largest of double, required and 1024: appending 10 bytes to an
            // empty buffer allocates 1024.
            val grown = java.util.Arrays.copyOf(data, maxOf(data.size * 2, maxOf(required, 1024)))
            data = grown
        }
        System.arraycopy(bytes, 0, data, size, incoming)
        size = required
    }

    fun toByteArray(): ByteArray = java.util.Arrays.copyOf(data, size)
}
