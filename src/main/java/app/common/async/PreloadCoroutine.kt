/*
 * Runs the controller's splash preload; DelayedPreloadCoroutine wraps it in a five-second timeout.
 */
package app.common.async

class PreloadCoroutine(
    val controller: NoticePopupController,
) {
    suspend fun run() {
        controller.preloader.preloadSplash()
    }
}
