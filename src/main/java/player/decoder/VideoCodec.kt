package player.decoder

/** Video codecs the player decodes. */
enum class VideoCodec { H264, H265 }
