package codecs

import app.player3.ProbeLog
import decoder.DecoderSelection
import decoder.GestureTracker
import decoder.TrackConfig
import player.decoder.TrackInfo

/**
 * What VideoDecoder chooses a MediaCodec from: [codecLister] lists the device's decoders (one
 * entry per codec and MIME type), [allowSoftware] lets a software-only MediaCodec be used when no
 * hardware one fits, and [failureMemory] holds the codecs blocked after repeated failures.
 */
internal class DecoderSelector(
    val codecLister: () -> List<TrackConfig>,
    val allowSoftware: Boolean,
    val failureMemory: GestureTracker = GestureTracker.shared,
) {
    companion object {
        /** No MediaCodec fits [track]; [reason] says which check ruled the last candidates out. */
        fun failed(reason: String, track: TrackInfo): DecoderSelection {
            ProbeLog.log(
                4, "decoder_hw_unavailable",
                "reason" to reason, "codec" to track.codec, "width" to track.width, "height" to track.height,
            )
            return DecoderSelection.Failed(reason)
        }
    }
}
