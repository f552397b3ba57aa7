package app.cast.control

import org.jupnp.controlpoint.ControlPoint
import org.jupnp.model.meta.Service

/**
 * The renderer a cast is bound to: the control point that sends commands, its AVTransport
 * service, and its RenderingControl service when it has one.
 */
class DlnaRemoteSession(
    val controlPoint: ControlPoint,
    val avTransportService: Service<*, *>,
    val renderingControl: Service<*, *>?,
) {
    companion object {
        /** For commands whose outcome nobody waits for, such as the stop sent on release. */
        @JvmField
        val DEFAULT_CALLBACK = CastResultCallback { _, _ -> }
    }
}
