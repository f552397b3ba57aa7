package app.common.async

import kotlinx.coroutines.withTimeoutOrNull

class DelayedPreloadCoroutine(
    val controller: NoticePopupController,
) {
    /**
     * On timeout the preload is cancelled and the null result is dropped without any report.
     */
    suspend fun run() {
        // The preload is given at most five seconds.
        withTimeoutOrNull(5000L) { PreloadCoroutine(controller).run() }
    }
}
