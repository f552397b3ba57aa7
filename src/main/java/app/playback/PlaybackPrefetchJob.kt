/*
 * Delayed prefetch trigger.
 */
package app.playback

import kotlinx.coroutines.delay

/** 等待 [delayMs] 后尝试启动预取。 */
suspend fun PrefetchManager.playbackPrefetchJob() {
    // Cancelling the job during this delay skips the prefetch attempt.
    delay(delayMs)
    maybeStartPrefetch()
}
