/*
 * Checks up to 60 times, two seconds apart, for the analytics tracker to be ready, then sends the
 * first-config event once; otherwise nothing is sent.
 */
package app.rules

import analytics.UmengTracker
import kotlinx.coroutines.delay

class FirstConfigSaver(private val service: RuleModeTracker, private val params: Map<String, Any>) {
    suspend fun run() {
        repeat(60) {
            if (UmengTracker.isReady()) {
                service.tracker.trackEvent("rule_mode_first_config", params)
                return
            }
            delay(2000)
        }
    }
}
