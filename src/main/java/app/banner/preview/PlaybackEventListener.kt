/*
 * Listens to the media3 player behind a VideoPlayerView and turns its events into view updates or
 * failure reports. The first-frame handling is tied to the generation it was built for, so a
 * listener from an earlier start does nothing. Errors and missing video tracks reset the view,
 * then pass the clip and a failure kind to callbackRef. That callback lets the owner react, as
 * BannerPreviewController does.
 */
package app.banner.preview

import android.os.SystemClock
import androidx.media3.common.C.TRACK_TYPE_VIDEO
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackException.ERROR_CODE_DECODER_INIT_FAILED
import androidx.media3.common.PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES
import androidx.media3.common.PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED
import androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED
import androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED
import androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED
import androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException
import app.ui.insets.DeferredCall
import com.pelrarix.bwandroidvideo.core.media.bannerpreview.BannerPreviewFailure

class PlaybackEventListener(
    private val owner: VideoPlayerView,
    private val generation: Int,
    private val startTimeMillis: Long,
) : Player.Listener {
    override fun onRenderedFirstFrame() {
        // Ignored once the owner has moved to another generation or already has a pending
        // hideTask.
        if (generation != owner.generation) return
        if (owner.hideTask != null) return
        val delta = SystemClock.uptimeMillis() - startTimeMillis
        val task = DeferredCall(generation, owner, 3)
        owner.hideTask = task
        // Keeps the deferred call at least 400 ms after start. Example: a first frame 150 ms in
        // waits 250 ms, and one 500 ms in runs with no delay.
        owner.mainHandler.postDelayed(task, (400L - delta).coerceAtLeast(0L))
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Zero sizes are skipped. The ratio corrects for non-square pixels: 1920x1080 with pixel
        // ratio 1 gives about 1.78.
        if (videoSize.width > 0 && videoSize.height > 0) {
            owner.aspectLayout.setAspectRatio(
                (videoSize.width * videoSize.pixelWidthHeightRatio) / videoSize.height
            )
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        // Empty track lists are skipped; only a non-empty list with no selected video track counts
        // as broken content.
        if (tracks.isEmpty) return
        if (!tracks.isTypeSelected(TRACK_TYPE_VIDEO)) {
            // The file is read before reset so the report names the clip that was playing.
            val file = owner.videoFile ?: return
            owner.reset()
            owner.callbackRef?.invoke(file, BannerPreviewFailure.CONTENT_BROKEN)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val cause = error.cause
        val isAudioDathInit = (cause as? DecoderInitializationException)?.let { it.codecInfo == null } == true
        val kind = when (error.errorCode) {
            // Decoder init failures with no codecInfo count as broken content; other decoder init
            // failures are treated as transient.
            ERROR_CODE_DECODER_INIT_FAILED -> if (isAudioDathInit) BannerPreviewFailure.CONTENT_BROKEN else BannerPreviewFailure.TRANSIENT
            ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES, ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> BannerPreviewFailure.CONTENT_BROKEN
            ERROR_CODE_PARSING_CONTAINER_MALFORMED, ERROR_CODE_PARSING_MANIFEST_MALFORMED,
            ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED, ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED,
                -> BannerPreviewFailure.CONTENT_BROKEN

            else -> BannerPreviewFailure.TRANSIENT
        }
        // Without a current file, nothing is reset or reported.
        val file = owner.videoFile ?: return
        owner.reset()
        owner.callbackRef?.invoke(file, kind)
    }
}
