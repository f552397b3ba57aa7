/*
 * Polls playback every 500 ms while the scope is active, reading and writing the controller's
 * shared skip state. Once playback reaches Playing while awaitingPlayback is set, it clears that
 * flag and shows the intro-applied popup. With an active config and auto skip allowed, it computes
 * the outro target with AppUtils.getSkipTargetMillis. When the position reaches that target, it
 * sets skipTriggered and finishes the episode early if there is a next episode, loop mode is not
 * OFF, or the last-episode provider returns true.
 */
package app.player.skip

import app.media.helpers.AppUtils
import app.player.PlayerState
import app.preferences.LoopMode
import com.pelrarix.bwandroidvideo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PlaybackSkipWatcher(private val controller: SkipIntroOutroController) {

    suspend fun watch(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(CHECK_INTERVAL_MS)
            if (controller.awaitingPlayback && controller.player.getPlaybackState() === PlayerState.Playing) {
                controller.awaitingPlayback = false
                controller.showPopup(R.string.menu_skip_intro_applied)
            }
            val config = controller.activeConfig
            if (config != null && !controller.skipTriggered && controller.shouldAutoSkip()) {
                val durationMs = controller.player.getDurationMs()
                val previous = controller.lastSeekPositionMs
                val outro = AppUtils.getSkipTargetMillis(config, durationMs)
                // There is no target, or the last seek already landed at or past it: the config is
                // dropped, but only once the duration is known to be above 0.
                if (outro == null || previous >= outro) {
                    if (durationMs > 0) controller.activeConfig = null
                } else if (controller.player.getPositionMs() >= outro) {
                    controller.skipTriggered = true
                    val finishEarly =
                        controller.player.getHasNextEpisode() || controller.player.getLoopMode() != LoopMode.OFF || controller.isLastEpisodeProvider()
                    if (finishEarly) {
                        controller.showPopup(R.string.menu_skip_outro_applied)
                        controller.finishingEpisode = true
                        // finishingEpisode is true only during the finishCurrentEpisodeEarly call;
                        // finally clears it even if that call throws.
                        try {
                            controller.player.finishCurrentEpisodeEarly()
                        } finally {
                            controller.finishingEpisode = false
                        }
                    }
                }
            }
        }
    }

    private companion object {
        const val CHECK_INTERVAL_MS: Long = 500L
    }
}
