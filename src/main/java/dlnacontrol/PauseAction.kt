/*
 * Sends the UPnP AVTransport Pause action to a renderer's service and passes its outcome to a
 * CastResultCallback.
 */
package dlnacontrol

import app.cast.control.CastResultCallback
import org.jupnp.model.action.ActionInvocation
import org.jupnp.model.message.UpnpResponse
import org.jupnp.model.meta.Service
import org.jupnp.support.avtransport.callback.Pause

/** Pauses playback on the renderer. */
class PauseAction(service: Service<*, *>, private val callback: CastResultCallback) : Pause(service) {
    override fun success(invocation: ActionInvocation<*>?) {
        // A null message with true reports success.
        callback.onCastResult(null, true)
    }

    override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) {
        // On failure the library's default message goes to the callback with false.
        callback.onCastResult(defaultMsg, false)
    }
}
