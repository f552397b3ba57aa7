package media

import app.core.DispatchHolder

/**
 * The audio track a demuxer found: its [codec] name, rate and channels, and in [config] the native
 * decoder's parameters (primary, a LongArray whose index 1 is the channel layout) and extradata
 * (secondary, a ByteArray or null).
 */
class AudioStream(
    val codec: String,
    val sampleRate: Int,
    val channels: Int,
    val config: DispatchHolder,
)
