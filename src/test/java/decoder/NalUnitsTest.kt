package decoder

import decoder.NalUnits.timestamp
import player.decoder.TimestampPair
import player.decoder.VideoCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Building the codec's parameter sets (Annex B) out of a sample's NAL units. */
class NalUnitsTest {
    @Test
    fun picksNalUnitsOfTheTypeByEachCodecsHeaderLayout() {
        // H.264: SPS (0x67, type 7) then a slice (0x65, type 5).
        val h264 = byteArrayOf(0x67, 1, 2, 0x65, 9)
        val nals = arrayListOf(NalUnit(0, 3), NalUnit(3, 2))
        assertArrayEquals(byteArrayOf(0, 0, 0, 1, 0x67, 1, 2), NalUnits.extractNalUnits(nals, h264, VideoCodec.H264, 7))
        assertNull(NalUnits.extractNalUnits(nals, h264, VideoCodec.H264, 8))

        // H.265: VPS 0x40 (type 32) and SPS 0x42 (type 33); both VPS units are kept in order.
        val hevc = byteArrayOf(0x40, 1, 0x42, 2, 0x40, 3)
        val hevcNals = arrayListOf(NalUnit(0, 2), NalUnit(2, 2), NalUnit(4, 2))
        assertArrayEquals(
            byteArrayOf(0, 0, 0, 1, 0x40, 1, 0, 0, 0, 1, 0x40, 3),
            NalUnits.extractNalUnits(hevcNals, hevc, VideoCodec.H265, 32),
        )
        // Read as H.264, 0x42 is type 2, not 33.
        assertNull(NalUnits.extractNalUnits(hevcNals, hevc, VideoCodec.H264, 33))
    }

    @Test
    fun sampleTimeIsPresentationThenDecodingTime() {
        assertEquals(5L, TimestampPair(5L, 3L).timestamp)
        assertEquals(3L, TimestampPair(Long.MIN_VALUE, 3L).timestamp)
        assertEquals(0L, TimestampPair(Long.MIN_VALUE, Long.MIN_VALUE).timestamp)
    }
}
