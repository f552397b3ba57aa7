/*
 * Holds one connection attempt's lease, timeout call and creation time, plus its mutable handle,
 * cancel, failure and start state.
 */
package media.hls

import java.io.IOException

internal class ConnectionAttempt(
    val pool: Lease,
    val request: TimeoutCall?,
    val createdAt: Long
) {
    var connection: CallHandle? = null
    var canceled: Boolean = false
    var failure: IOException? = null
    var route: ResponseHead? = null
    var startNanos: Long = -1
}
