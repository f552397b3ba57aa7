package app.tellato

import app.playback4.PlaybackSpeedListener
import app.playback4.PlaybackSpeedState
import app.playback4.SpeedDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The speed dialog of a feed card's fullscreen player ([feed]): reads the player's speed and the
 * stored long-press speed once, with the active kernel's upper limit, as ReadPlaybackSpeed does
 * for the offline player. The card's gestures were turned off when the dialog was asked for; they
 * come back when it closes.
 */
class SpeedSyncCoroutine(private val feed: TellaToFeedHolder) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dependencies = feed.dependencies
        val currentSpeed = feed.detailPlayer.getPlaybackSpeed()
        val longPressSpeed = dependencies.playbackSpeedStore.longPressSpeed.first()
        val maxSpeed = dependencies.sourceHolder.activeSource().maxSpeed
        val state = PlaybackSpeedState(currentSpeed, longPressSpeed, maxSpeed)
        val listener = object : PlaybackSpeedListener {
            override fun onSpeedChanged(rate: Float) {
                feed.detailPlayer.setSpeedPlaying(rate, true)
            }

            override fun onLongPressSpeedChanged(speed: Float) {
                dependencies.lifecycleScope.launch { dependencies.playbackSpeedStore.saveSpeed(speed) }
            }

            override fun onDismiss() {
                feed.playerController.setGesturesEnabled(true)
            }
        }
        feed.commandDispatcher.showDialog(SpeedDialog(feed.activity, state, listener))
    }
}
