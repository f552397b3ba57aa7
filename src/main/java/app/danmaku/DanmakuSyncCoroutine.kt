package app.danmaku

/**
 * A play-state change reaching the danmaku (PlaybackCallback kind 0), as the left-out Java frame
 * DanmakuSeekCoroutine does it: playing starts the clock and the timeline from [positionMs],
 * anything else freezes the clock and pauses.
 */
internal class DanmakuSyncCoroutine(
    private val isPlaying: Boolean,
    private val controller: DanmakuController,
    private val positionMs: Long,
) {
    suspend fun run() {
        if (isPlaying) {
            controller.clock.start()
            controller.queue.active = true
            controller.queue.position = positionMs
            if (controller.settings.enabled) controller.resumeDanmaku()
        } else {
            val clock = controller.clock
            synchronized(clock) {
                if (clock.running) {
                    clock.accumulated = clock.position
                    clock.running = false
                }
            }
            controller.queue.active = false
            controller.pause()
        }
    }
}

/**
 * A seek reaching the danmaku (PlaybackCallback's other kind), as the left-out Java frame
 * DanmakuResetCoroutine does it: the shown danmaku and queues are cleared and the loop waits for
 * the player to settle on [timeMs].
 */
internal class DanmakuResyncCoroutine(private val controller: DanmakuController, private val timeMs: Long) {
    suspend fun run() {
        if (!controller.view.isPrepared) return
        controller.view.removeAllDanmakus(true)
        controller.rowTimes.fill(0L)
        controller.pendingQueue.clear()
        controller.specialDanmakus.clear()
        controller.seekState.start(timeMs)
        if (controller.playing) controller.clock.start() else controller.pause()
    }
}
