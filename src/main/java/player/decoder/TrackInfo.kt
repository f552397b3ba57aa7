/*
 * Describes one video track for decoder setup. matchesConfig compares every field, and compares
 * the secondary config bytes by content, treating null the same as an empty array.
 */
package player.decoder

import codec.VideoDecoderConfig

/** 单个视频解码轨道及其解码配置。 */
internal class TrackInfo(
    val codec: VideoCodec,
    val width: Int,
    val height: Int,
    val estimatedBitrate: Int,
    val videoDecoderConfig: VideoDecoderConfig,
    /** Bits per sample of the video; above 8 needs a decoder listing the high-depth profile. */
    val bitDepth: Int = 8,
) {
    fun matchesConfig(other: TrackInfo): Boolean =
        codec == other.codec &&
            width == other.width &&
            height == other.height &&
            estimatedBitrate == other.estimatedBitrate &&
            bitDepth == other.bitDepth &&
            (videoDecoderConfig.secondary ?: EMPTY_BYTES).contentEquals(
                other.videoDecoderConfig.secondary ?: EMPTY_BYTES,
            )
}

/**
 * A shared empty array that lets a null secondary compare equal to an empty one.
 */
private val EMPTY_BYTES = ByteArray(0)
