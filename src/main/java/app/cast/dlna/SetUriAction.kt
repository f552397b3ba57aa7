package app.cast.dlna

import app.cast.control.CastResultCallback
import app.cast.control.DlnaRemoteSession
import dlnacontrol.PlayAction
import org.jupnp.model.action.ActionInvocation
import org.jupnp.model.message.UpnpResponse
import org.jupnp.model.meta.Service
import org.jupnp.support.avtransport.callback.SetAVTransportURI

/**
 * Hands the renderer the URL to play with its DIDL metadata, then starts playback; the callback
 * hears the outcome of the play, or the failure of setting the URL.
 */
class SetUriAction(
    private val remote: DlnaRemoteSession,
    service: Service<*, *>,
    uri: String,
    metadata: String,
    private val callback: CastResultCallback,
) : SetAVTransportURI(service, uri, metadata) {
    override fun success(invocation: ActionInvocation<*>?) {
        remote.controlPoint.execute(PlayAction(remote.avTransportService, callback))
    }

    override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) {
        callback.onCastResult(defaultMsg, false)
    }
}
