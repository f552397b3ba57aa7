/*
 * Checks the slot against the frequency guard at the current wall-clock time.
 */
package ads.loader

internal suspend fun AdPresenter.runFirstFrequencyCheck(slot: AdPlacement) {
        val now = System.currentTimeMillis()
        frequencyGuard.check(slot, now)
    }
