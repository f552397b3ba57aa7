/*
 * Reacts to speed and volume sliders, with behavior chosen by action code. Action 0 drives the
 * speed dialog: progress p means 0.25 + 0.05·p before snapping, the label follows the drag, and
 * the value is committed on release. Action 1 sends the cast volume only when the touch ends. Any
 * other action forwards progress to a CustomSpeedPage during user drags and again on release.
 */
package app.playback4

import android.view.KeyEvent
import android.widget.SeekBar
import app.cast.CastDialog
import app.cast.dlna.DlnaCastSession
import app.navigation3.CustomSpeedPage
import app.cast.control.DlnaRemoteSession
import app.cast.dlna.SetVolumeAction

class SliderChangeListener(
    private val target: KeyEvent.Callback,
    private val action: Int
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (action) {
            0 -> {
                val dialog = this.target as SpeedDialog
                // updateSlider sets sliderSyncing while it moves the thumb, so the progress change
                // it causes comes back here and is skipped instead of recursing.
                if (!dialog.sliderSyncing) {
                    // Example: progress 15 gives 0.25 + 0.75 = 1.0, which goes to snapToFineRate
                    // together with the dialog maximum.
                    val presetSpeed = PlaybackSpeeds.snapToFineRate(0.25f + progress * 0.05f, dialog.defaultSpeed)
                    dialog.customValue.text = PlaybackSpeeds.formatRate(presetSpeed)
                    // This moves the thumb to the snapped rate so it sits on the value shown in
                    // the label.
                    dialog.updateSlider(presetSpeed)
                }
            }
            1 -> { /* empty branch - no-op */ }
            else -> {
                // When action is not 0 or 1, if fromUser, call applyProgress(progress, false)
                if (fromUser) {
                    val dlnaContent = this.target as CustomSpeedPage
                    dlnaContent.applyProgress(progress, false)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (action) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (action == 0) {
            val progress = seekBar!!.progress
            val dialog = this.target as SpeedDialog
            val finalSpeed = PlaybackSpeeds.snapToFineRate(0.25f + progress * 0.05f, dialog.defaultSpeed)
            // customVisible true means the page was opened for long-press speed, so the value goes
            // there. Otherwise it becomes the selected speed and the presets are repainted.
            if (dialog.customVisible) {
                dialog.longPressSpeed = finalSpeed
                dialog.longPressValue.text = PlaybackSpeeds.formatRate(finalSpeed)
                dialog.callback.onSpeedChanged(finalSpeed)
            } else {
                dialog.speed = finalSpeed
                dialog.refreshPresetButtons()
                dialog.callback.onLongPressSpeedChanged(finalSpeed)
            }
        } else if (action != 1) {
            val progress2 = seekBar!!.progress
            val dlnaContent = this.target as CustomSpeedPage
            dlnaContent.applyProgress(progress2, true)
        } else {
            val castDialog = this.target as CastDialog
            // If no SeekBar is passed, the volume falls back to 50.
            val volumeProgress = seekBar?.progress ?: 50
            val remote = (castDialog.service as DlnaCastSession).bindingState
            // With no bound remote session or no rendering control service, the release sends
            // nothing.
            if (remote != null) {
                val callback = DlnaRemoteSession.DEFAULT_CALLBACK
                val service = remote.renderingControl
                if (service != null) {
                    // Volume is clamped to 0..100
                    val volume = Math.max(0, Math.min(100, volumeProgress)).toLong()
                    // The volume request is handed to the session's control point.
                    remote.controlPoint.execute(SetVolumeAction(service, volume, callback))
                }
            }
        }
    }
}
