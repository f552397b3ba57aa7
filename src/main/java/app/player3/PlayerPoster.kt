package app.player3

import app.dispatch.ActionTask

/**
 * Hands detector runs to the session's executor.
 */
class PlayerPoster(val player: PlaybackSession) {

    /**
     * Runs [run] and then [function] as one task on the session's executor.
     */
    fun post(run: Any, function: () -> Unit) {
        // The detector run and the follow-up go to the executor as one task.
        player.execute(ActionTask(13, player, run, function))
    }

    /**
     * Runs [run] and then marks the detector as finished on the session.
     */
    fun post(run: Any) {
        // PlayerTask kind 7 sets detectorFinished after the run.
        post(run, PlayerTask(player, 7))
    }
}
