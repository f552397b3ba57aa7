/*
 * Turns the result of a cast control call into a connection state on the owning session, and kind
 * picks the rule. On a failed call, kind 0 stores an Error directly and kind 1 goes through
 * setError. Both use a fallback message when error is null. Any other kind reacts only to success.
 */
package app.cast.dlna

import app.cast.control.CastResultCallback
import com.pelrarix.bwandroidvideo.core.model.casting.CastConnectionState

class CastStateCallback(
    val owner: DlnaCastSession,
    val kind: Int,
) : CastResultCallback {
    override fun onCastResult(error: String?, success: Boolean) {
        when (kind) {
            0 -> {
                owner.connectionState.value = if (success) {
                    CastConnectionState.Playing
                } else {
                    CastConnectionState.Error(error ?: "投屏失败")
                }
            }
            // Kind 1 reaches the same Error state as kind 0, but through the session's setError.
            1 -> if (success) {
                owner.connectionState.value = CastConnectionState.Playing
            } else {
                owner.setError(error ?: "播放失败")
            }

            else -> if (success) {
                // Failures are ignored for these kinds, so the previous state stays.
                owner.connectionState.value = CastConnectionState.Paused
            }
        }
    }
}
