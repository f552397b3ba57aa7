/*
 * Lists the device's video decoders by walking MediaCodecList, skipping encoders and types outside
 * VideoMimeTypes.mimeTypes. Each remaining decoder and type pair becomes one TrackConfig with its
 * profiles and a size check that is false when the type has no video capabilities.
 */
package decode

import android.media.MediaCodecList
import android.os.Build
import decoder.TrackConfig
import decoder.VideoMimeTypes
import java.util.Locale

/** The device's video decoders for the MIME types the player plays. */
object VideoCodecs {
    /** One entry a decoder and supported type (as ActionCallback kind 4 lists them). */
    fun candidates(): List<TrackConfig> {
        val codecs = ArrayList<TrackConfig>()
        for (info in MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos) {
            if (info.isEncoder) continue
            for (type in info.supportedTypes) {
                // Lowercased only for the MIME match; the original spelling still queries
                // capabilities.
                val mime = type.lowercase(Locale.ROOT)
                if (!VideoMimeTypes.mimeTypes.contains(mime)) continue
                val caps = try {
                    info.getCapabilitiesForType(type)
                } catch (e: IllegalArgumentException) {
                    // A type whose capabilities cannot be read is skipped.
                    continue
                }
                // Alias, hardware and software-only flags need API 29; below it alias is false and
                // the other two null.
                val q = Build.VERSION.SDK_INT >= 29
                codecs.add(
                    TrackConfig(
                        info.name, mime, q && info.isAlias, if (q) info.isHardwareAccelerated else null,
                        if (q) info.isSoftwareOnly else null, caps.profileLevels.map { it.profile }.toIntArray(),
                    ) { w, h -> caps.videoCapabilities?.isSizeSupported(w as Int, h as Int) == true },
                )
            }
        }
        return codecs
    }
}
