/*
 * Parameterless callback whose actionId picks one player action. Most branches return Unit, but
 * branch 2 returns a Boolean and is installed as the playback completion interceptor.
 */
package videodetail

import player.PipLeaveReason
import player.sleeptimer.AfterCurrentOption

class PlayerActionCallback(
    private val controller: PlayerControls,
    private val actionId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (actionId) {
            0 -> {
                controller.host.setGesturesEnabled(true)
                Unit
            }
            1 -> {
                controller.host.controller.player.setControlsVisible(true)
                Unit
            }
            2 -> {
                val skipController = controller.onPlayerRequest()
                val loopState = controller.loopState
                // While the skip controller is finishing an episode, both early-completion checks
                // are skipped and only the sleep-timer check runs.
                if (!skipController.finishingEpisode) {
                    if (loopState.stoppedUnexpectedly) {
                        // A negative position is clamped to 0 before reporting, and returning true
                        // here skips the sleep-timer check.
                        controller.onEarlyCompletion(loopState.position.coerceAtLeast(0L), loopState.duration)
                        return true
                    }
                    // Playback that ends more than 5 s before the known end is reported instead of completing
                    val duration = loopState.duration
                    if (duration > 0L) {
                        val position = loopState.position
                        // Example: a duration of 600000 and a position of 590000 leave 10000 ms,
                        // so early completion is reported. A position of 596000 leaves 4000 ms and
                        // falls through. A negative position skips this check.
                        if (position >= 0L && duration - position > 5000L) {
                            controller.onEarlyCompletion(loopState.position.coerceAtLeast(0L), loopState.duration)
                            return true
                        }
                    }
                }
                val sleepController = controller.sleepController
                // With the after-current sleep option, the sleep dialog is shown and true is
                // returned; otherwise the result is false.
                if (sleepController.selectedOption == AfterCurrentOption) {
                    sleepController.showDialog(true)
                    true
                } else {
                    false
                }
            }
            3 -> {
                controller.pipController.leave(PipLeaveReason.MANUAL)
                Unit
            }
            4 -> {
                controller.onPipClick()
                Unit
            }
            5 -> {
                controller.showSleepTimer()
                Unit
            }
            6 -> {
                controller.onSkipConfigClick()
                Unit
            }
            7 -> {
                controller.onPlayerRequest().skipToEnd()
                Unit
            }
            else -> {
                controller.host.setGesturesEnabled(true)
                Unit
            }
        }
    }
}
