package actions

import media.hls.CallHandle
import media.hls.CallState
import media.hls.ConnectionAttempt
import media.hls.RequestContext

/**
 * Answers the call a request runs right now, so a response head the request refuses can cancel it
 * (ActionTask case 11): kind 15 reads a media request's [CallState], 16 a control attempt's
 * [ConnectionAttempt], any other kind a [RequestContext].
 */
class DeferredAction(private val target: Any, private val kind: Int) : () -> CallHandle? {
    override fun invoke(): CallHandle? = when (kind) {
        15 -> (target as CallState).call
        16 -> (target as ConnectionAttempt).connection
        else -> (target as RequestContext).call
    }
}
