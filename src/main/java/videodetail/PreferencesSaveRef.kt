/*
 * Adapts PlayFailureReporter to a one-argument function, forwarding each failure summary to
 * reportFailure with null as the second argument.
 */
package videodetail

import app.playback.error.PlayFailureReporter
import app.playback.error.PlayFailureSummary

internal class PreferencesSaveRef(private val receiver: PlayFailureReporter) : Function1<PlayFailureSummary, Unit> {
    override fun invoke(it: PlayFailureSummary) {
        receiver.reportFailure(it, null)
    }
}
