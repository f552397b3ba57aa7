package app.cast.dlna

import app.cast.control.CastResultCallback
import org.jupnp.model.action.ActionInvocation
import org.jupnp.model.message.UpnpResponse
import org.jupnp.model.meta.Service
import org.jupnp.support.avtransport.callback.Stop

/** Stops playback on the renderer. */
class StopAction(service: Service<*, *>, private val callback: CastResultCallback) : Stop(service) {
    override fun success(invocation: ActionInvocation<*>?) {
        callback.onCastResult(null, true)
    }

    override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) {
        callback.onCastResult(defaultMsg, false)
    }
}
