package decoder

import player.decoder.TimestampPair
import player.decoder.VideoCodec

/**
 * Reassembles parsed NAL units into Annex B byte streams.
 */
internal object NalUnits {

    /**
     * Four-byte Annex B start code written before every extracted NAL unit.
     */
    val NAL_START_CODE = byteArrayOf(0, 0, 0, 1)

    /**
     * Collects the NAL units of [targetNalType] from [nals] (positions within [data]) and
     * returns them as Annex B, or null when none match.
     *
     * The output format is `[00 00 00 01] [NAL header + payload] ...`.
     */
    fun extractNalUnits(nals: ArrayList<NalUnit>, data: ByteArray, codec: VideoCodec, targetNalType: Int): ByteArray? {
        // nal.offset must point at the NAL header byte, not at a start code, for the type check
        // below.
        val segments = nals.filter { nal ->
            val nalType = if (codec == VideoCodec.H265) {
                (data[nal.offset].toInt() and 0xFF) shr 1 and 0x3F
            } else {
                // H.264 type is the low five bits, e.g. 0x67 and 0x1F = 7; HEVC uses bits 1–6,
                // e.g. (0x40 shr 1) and 0x3F = 32.
                data[nal.offset].toInt() and 0x1F
            }
            nalType == targetNalType
        }

        if (segments.isEmpty()) return null

        // Each NAL is copied unchanged behind its own start code.
        var totalSize = 0
        // Two NALs of 10 and 20 bytes give 4+10 + 4+20 = 38 bytes.
        for (nal in segments) totalSize += 4 + nal.size

        val result = ByteArray(totalSize)
        var pos = 0
        for (nal in segments) {
            NAL_START_CODE.copyInto(result, destinationOffset = pos, startIndex = 0, endIndex = 4)
            pos += 4
            data.copyInto(result, destinationOffset = pos, startIndex = nal.offset, endIndex = nal.offset + nal.size)
            pos += nal.size
        }
        return result
    }

    /** The first timestamp that is set (not [Long.MIN_VALUE]), or 0 when neither is. */
    val TimestampPair.timestamp: Long
        get() = when {
            // Presentation time wins over decoding time when both are set.
            presentationTimeUs != Long.MIN_VALUE -> presentationTimeUs
            decodingTimeUs != Long.MIN_VALUE -> decodingTimeUs
            else -> 0L
        }
}
