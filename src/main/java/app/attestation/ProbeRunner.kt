/*
 * Runs the attestation probe once for each stored marker value, after a 10-second delay, and
 * reports the result as an analytics event.
 */
package app.attestation

import analytics.UmengTracker
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.delay

internal class ProbeRunner(
    private val deviceReporter: AttestationChecker,
) {
    suspend fun run() {
        runCatching {
            delay(10_000L)
            val store = deviceReporter.store
            // 已记下该版本则不再探测
            if (store.readReportedVersionCode() == 1310) return
            // Returns while the tracker is not ready and leaves the marker unwritten, so a later
            // run retries.
            if (!UmengTracker.isReady()) return
            val report = AttestationChecker.probeAttestation()

            if (UmengTracker.isReady()) {
                deviceReporter.tracker.trackEvent(
                    "attest_probe",
                    report.toMap(),
                )
            }
            // The marker is written even when no event was sent; any failure in the block is
            // swallowed.
            store.context.attestProbeDataStore.edit { prefs ->
                prefs[store.versionCodeKey] = 1310
            }
        }
    }
}
