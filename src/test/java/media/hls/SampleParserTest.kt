package media.hls

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Junk some CDNs put before a segment's first sync point is cut off before the bytes reach the demuxer. */
class SampleParserTest {
    /** [count] TS packets of 188 bytes, each starting with the 0x47 sync byte. */
    private fun tsPackets(count: Int) = ByteArray(188 * count) { if (it % 188 == 0) 0x47 else 0x11 }

    private fun box(type: String, size: Int) = ByteArray(size).also {
        it[3] = size.toByte()
        type.toByteArray().copyInto(it, 4)
    }

    @Test
    fun tsJunkBeforeThreeAlignedPacketsIsDroppedAcrossChunks() {
        val junk = ByteArray(10) { 0x3C }
        val stream = junk + tsPackets(3)
        val parser = SampleParser(SegmentFormat.TS)
        // Too few bytes to find three packets: nothing is given out yet.
        assertEquals(0, parser.parseChunk(stream.copyOf(100)).size)
        assertArrayEquals(tsPackets(3), parser.parseChunk(stream.copyOfRange(100, stream.size)))
        // Once aligned, later chunks pass through untouched.
        val next = byteArrayOf(1, 2, 3)
        assertArrayEquals(next, parser.parseChunk(next))
        assertEquals(0, parser.flushRemaining().size)
    }

    @Test
    fun fmp4StartsAtTheFirstKnownTopLevelBox() {
        val junk = byteArrayOf(9, 9, 9, 9, 9)
        val segment = box("styp", 24) + box("moof", 16)
        assertArrayEquals(segment, SampleParser(SegmentFormat.FMP4).parseChunk(junk + segment))
        // A box that starts the segment is kept as is.
        assertArrayEquals(segment, SampleParser(SegmentFormat.FMP4).parseChunk(segment))
    }

    @Test
    fun aSegmentEndingWithoutASyncPointIsGivenOutWhole() {
        val parser = SampleParser(SegmentFormat.TS)
        val bytes = ByteArray(300) { 0x22 }
        assertEquals(0, parser.parseChunk(bytes).size)
        assertArrayEquals(bytes, parser.flushRemaining())
    }
}
