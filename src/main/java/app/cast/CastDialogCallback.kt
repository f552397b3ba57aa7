/*
 * Clears the controller's reference to one of its dialogs, chosen by mode: 0 for the portrait
 * SheetDialog, 1 for the fullscreen PanelDialog, and any other value for the CastDialog. The two
 * picker modes then restore controls, and the last mode resets the cast session and re-enables
 * gestures.
 */
package app.cast

import app.cast.dlna.DlnaCastSession
import app.cast.control.DlnaRemoteSession
import app.cast.dlna.StopAction
import com.pelrarix.bwandroidvideo.core.model.casting.CastConnectionState

class CastDialogCallback(private val owner: CastSessionController, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                owner.upnpDialog = null
                // Orientation detection was switched off when the sheet opened, and it comes back
                // only when autoDisconnect is set.
                if (owner.autoDisconnect) {
                    owner.host.setOrientationDetection(true)
                }
                owner.restoreControls()
            }

            1 -> {
                owner.sheetDialog = null
                owner.restoreControls()
            }

            else -> {
                owner.castDialog = null
                val disconnecting = owner.disconnecting
                val host = owner.host
                val service = owner.service as DlnaCastSession
                // While disconnect is running, the renderer is not stopped and playback does not
                // resume. Otherwise StopAction goes to the renderer first, and the host resumes
                // after the session reset.
                if (disconnecting) {
                    service.bindingState = null
                    service.pendingUrl.value = null
                    service.connectionState.value = CastConnectionState.Idle
                } else {
                    val remote = service.bindingState
                    if (remote != null) {
                        remote.controlPoint.execute(
                            StopAction(remote.avTransportService, DlnaRemoteSession.DEFAULT_CALLBACK)
                        )
                    }
                    service.bindingState = null
                    service.pendingUrl.value = null
                    service.connectionState.value = CastConnectionState.Idle
                    host.resume()
                }
                host.setGesturesEnabled(true)
            }
        }
    }
}
