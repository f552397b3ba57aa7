/*
 * Strips stray bytes in front of the first sync point of a TS or fMP4 segment fed in chunks, then
 * passes later chunks through untouched. parseChunk checks a first chunk directly. Otherwise it
 * accumulates bytes in pending until findSyncOffset finds an offset, gives up, or asks for more.
 * Once an offset is returned, the parser stays resolved. flushRemaining emits whatever is still
 * held at segment end. scanOffset persists across calls, so positions already rejected are not
 * scanned again.
 */
package media.hls

import app.player3.ProbeLog

/** 丢弃媒体段同步点之前的杂字节。 */
class SampleParser(private val format: SegmentFormat) {
    private var resolved = false
    private var pending = ByteArray(0)
    private var pendingSize = 0
    /**
     * Starts at 1 because offset 0 is tested separately before every scan.
     */
    private var scanOffset = 1
    private fun appendBytes(bytes: ByteArray) {
        // Capacity at least doubles, so repeated small chunks cost amortized linear copying.
        if (pendingSize + bytes.size > pending.size) pending = pending.copyOf(maxOf(pending.size * 2, pendingSize + bytes.size))
        bytes.copyInto(pending, pendingSize)
        pendingSize += bytes.size
    }

    private fun markJunkSkipped(skipped: Int) {
        resolved = true
        if (skipped > 0) ProbeLog.debug("leading_junk_skipped", "bytes" to skipped, "format" to format)
    }

    /** 仅跳过同步点前的杂字节；定位完成后直接透传。 */
    fun parseChunk(bytes: ByteArray): ByteArray {
        if (resolved) return bytes
        val empty = EMPTY
        if (pendingSize == 0) {
            val offset = findSyncOffset(bytes, bytes.size, false) ?: run {
                appendBytes(bytes)
                // While more bytes are needed the caller gets an empty array, and the chunk waits
                // in pending.
                return empty
            }
            markJunkSkipped(offset)
            // An offset of 5 on a 400-byte chunk returns its last 395 bytes; offset 0 returns the
            // same array.
            return if (offset != 0) bytes.copyOfRange(offset, bytes.size) else bytes
        }

        appendBytes(bytes)
        val offset = findSyncOffset(pending, pendingSize, false) ?: return empty
        markJunkSkipped(offset)
        val output = pending.copyOfRange(offset, pendingSize)
        // Once resolved, pending is released, and later chunks bypass it entirely.
        pending = empty
        pendingSize = 0
        return output
    }

    /** 段结束时输出缓存字节：命中则跳过前缀，未命中整段原样输出。 */
    fun flushRemaining(): ByteArray {
        // Nothing is held after resolving, because pending was emptied at that moment.
        if (resolved) return EMPTY
        // At segment end a missing sync point gives offset 0, so held bytes are emitted unchanged;
        // if nothing was fed, an empty array results.
        val offset = findSyncOffset(pending, pendingSize, true) ?: 0
        markJunkSkipped(offset)
        val output = pending.copyOfRange(offset, pendingSize)
        pending = EMPTY
        pendingSize = 0
        return output
    }

    /** null 表示「还没拿够字节判定，请再喂」，与「可能已到段尾」区分开，避免短喂导致过早放行脏字节。*/
    private fun findSyncOffset(src: ByteArray, end: Int, atSegmentEnd: Boolean): Int? {
        if (end == 0) return if (atSegmentEnd) 0 else null
        when (format) {
            SegmentFormat.TS -> {
                val haveID3 = end >= 3 && src[0] == 0x49.toByte() && src[1] == 0x44.toByte() && src[2] == 0x33.toByte()
                val haveFF = src[0] == 0xFF.toByte() && end > 1 && (src[1].toInt() and 0xF6) == 0xF0
                // A recognised first byte, or first bytes, means there is no junk, and no scan is
                // needed.
                if (src[0] == 0x47.toByte() || haveFF || haveID3) return 0
                // Needs three sync bytes 188 apart. With end = 400 the loop runs only while
                // scanOffset is at most 23, checking s, s+188 and s+376, then waits at 24 for more
                // bytes.
                while (scanOffset + 188 * 2 < end && scanOffset < LEADING_JUNK_MAX_BYTES) {
                    val allGood = (0 until 3).all { i -> src[scanOffset + i * 188] == 0x47.toByte() }
                    if (allGood) return scanOffset
                    scanOffset += 1
                }
                // Past the scan limit, or at segment end, the search gives up with 0, so
                // everything is passed through as is.
                if (!atSegmentEnd && scanOffset < LEADING_JUNK_MAX_BYTES) return null
                return 0
            }
            SegmentFormat.FMP4 -> {
                // Fewer than 8 bytes cannot hold a size and a type, so more are requested unless
                // the segment has ended.
                if (end < 8) return if (atSegmentEnd) 0 else null
                if (isBoxStart(0, src)) return 0
                // Each candidate position needs 8 readable bytes, hence the <= end bound.
                while (scanOffset + 8 <= end && scanOffset < LEADING_JUNK_MAX_BYTES) {
                    val match = isBoxStart(scanOffset, src)
                    if (match) return scanOffset
                    scanOffset += 1
                }
                if (!atSegmentEnd && scanOffset < LEADING_JUNK_MAX_BYTES) return null
                return 0
            }
        }
    }

    companion object {
        internal val EMPTY = ByteArray(0)

        /** 合法顶层 ISOBMFF box 类型的四字节码。 */
        private val BOX_TYPES = listOf("ftyp","styp","moov","moof","sidx","emsg","prft","free","mdat").map {
            // Each four-character code is packed big-endian into an Int, so matching is a plain
            // integer comparison.
            readUInt32(0, it.toByteArray(Charsets.US_ASCII)).toInt()
        }.toIntArray()

        /** Big-endian unsigned 32-bit value at [offset]. */
        private fun readUInt32(offset: Int, bytes: ByteArray): Long =
            ((bytes[offset].toLong() and 0xffL) shl 24) or ((bytes[offset + 1].toLong() and 0xffL) shl 16) or
                ((bytes[offset + 2].toLong() and 0xffL) shl 8) or (bytes[offset + 3].toLong() and 0xffL)

        /** 同步点扫描的字节上限。 */
        private const val LEADING_JUNK_MAX_BYTES = 256 * 1024

        /** 声明大小为 2..7 的不是合法 box。 */
        private fun isBoxStart(i: Int, bytes: ByteArray): Boolean {
            val size = readUInt32(i, bytes)
            // Sizes 0, 1 and 8 or more pass, and the type field alone then decides.
            if (size in 2..7) return false
            return readUInt32(i + 4, bytes).toInt() in BOX_TYPES
        }
    }
}
