package app.cast.dlna

import app.cast.control.CastResultCallback
import org.jupnp.model.action.ActionInvocation
import org.jupnp.model.message.UpnpResponse
import org.jupnp.model.meta.Service
import org.jupnp.support.renderingcontrol.callback.SetVolume

/** Sets the renderer's volume (0 to 100) through its RenderingControl service. */
class SetVolumeAction(service: Service<*, *>, volume: Long, private val callback: CastResultCallback) :
    SetVolume(service, volume) {
    override fun success(invocation: ActionInvocation<*>?) {
        callback.onCastResult(null, true)
    }

    override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) {
        callback.onCastResult(defaultMsg, false)
    }
}
