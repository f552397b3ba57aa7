package app.danmaku

/**
 * A play-state change reaching the danmaku (PlaybackCallback kind 0): playing resumes them from
 * [positionMs], anything else pauses the view.
 */
internal class DanmakuSyncCoroutine(
    private val isPlaying: Boolean,
    private val controller: DanmakuController,
    private val positionMs: Long,
) {
    suspend fun run() {
        if (isPlaying) {
            controller.queue.position = positionMs
            controller.resumeDanmaku()
        } else {
            controller.view.pause()
        }
    }
}

/** A seek reaching the danmaku (PlaybackCallback's other kind): they wait for the player to settle on [timeMs]. */
internal class DanmakuResyncCoroutine(private val controller: DanmakuController, private val timeMs: Long) {
    suspend fun run() {
        controller.seekState.start(timeMs)
    }
}
