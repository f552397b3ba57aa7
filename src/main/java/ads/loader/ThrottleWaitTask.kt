/*
 * Runs the frequency guard's check for a placement, stamped with the current wall-clock time in
 * milliseconds.
 */
package ads.loader

class ThrottleWaitTask(
    private val adContext: AdPresenter,
    private val request: AdPlacement
) {
    suspend fun wait() {
        adContext.frequencyGuard.check(
            request = request,
            nowMs = System.currentTimeMillis()
        )
    }
}
