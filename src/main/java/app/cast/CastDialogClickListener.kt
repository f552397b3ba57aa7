/*
 * Handles the cast dialog's two buttons: index 0 toggles DLNA playback, and any other index
 * dismisses the dialog.
 */
package app.cast

import android.view.View
import com.pelrarix.bwandroidvideo.core.model.casting.CastConnectionState
import app.cast.dlna.DlnaCastSession
import app.cast.dlna.CastStateCallback
import dlnacontrol.PauseAction
import dlnacontrol.PlayAction

class CastDialogClickListener(
    private val dialog: CastDialog,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // The dialog's service must be a DlnaCastSession, or this cast throws.
                val session = dialog.service as DlnaCastSession
                // Playing sends Pause; any other state, including Paused or Error, sends Play. The
                // callbacks carry 2 for pause and 1 for play.
                val isPlaying = session.connectionStateFlow.value is CastConnectionState.Playing
                val bindingState = session.bindingState
                if (isPlaying) {
                    // Without a binding state, the click does nothing.
                    bindingState?.let { bindingState ->
                        bindingState.controlPoint.execute(PauseAction(bindingState.avTransportService, CastStateCallback(session, 2)))
                    }
                } else {
                    bindingState?.let { bindingState ->
                        bindingState.controlPoint.execute(PlayAction(bindingState.avTransportService, CastStateCallback(session, 1)))
                    }
                }
            }
            else -> dialog.dismiss()
        }
    }
}
