package app.cast

import android.widget.SeekBar
import app.cast.control.DlnaRemoteSession
import app.cast.dlna.DlnaCastSession
import app.cast.dlna.SetVolumeAction

/**
 * The cast dialog's volume slider: dragging only moves it, and releasing it sends the volume to
 * the renderer.
 */
class CastVolumeListener(private val dialog: CastDialog) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val volumeProgress = seekBar?.progress ?: 50
        val remote = (dialog.service as DlnaCastSession).bindingState
        // Does nothing when there is no session binding or the renderer has no rendering
        // service.
        if (remote != null) {
            val service = remote.renderingControl
            if (service != null) {
                // Volume is clamped to 0..100
                val volume = Math.max(0, Math.min(100, volumeProgress)).toLong()
                remote.controlPoint.execute(SetVolumeAction(service, volume, DlnaRemoteSession.DEFAULT_CALLBACK))
            }
        }
    }
}
