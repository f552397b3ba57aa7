/*
 * Suspends for the active sleep option's seconds, converted to milliseconds, then has the playback
 * state controller show its dialog.
 */
package app.tellato.detail2

import kotlinx.coroutines.delay
import player.sleeptimer.ActiveState
import player.sleeptimer.SleepOption

/**
 * 定时结束：等待定时时长（秒）后通知 [PlaybackStateController]。
 */
internal class DelayedActionCoroutine(
    private val timer: SleepOption,
    private val controller: PlaybackStateController,
) {
    suspend fun run() {
        delay((timer as ActiveState).seconds * 1000L)
        controller.showDialog()
    }
}
