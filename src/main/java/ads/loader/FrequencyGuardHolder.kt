/*
 * Wraps the injected FrequencyGuard in one read-only property.
 */
package ads.loader

import javax.inject.Inject
import frequency.FrequencyGuard

class FrequencyGuardHolder @Inject constructor(val frequencyGuard: FrequencyGuard) {
}
