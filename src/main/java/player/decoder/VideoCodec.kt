package player.decoder

/** Video codecs the player decodes, with the MediaCodec mime type of each. */
enum class VideoCodec(val mime: String) { H264("video/avc"), H265("video/hevc") }
