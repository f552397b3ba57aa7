/*
 * Applies a chosen playback rate to one of four targets, picked by action code. Each branch casts
 * target directly, so callers must pair each action with its matching type. Action 0 and the
 * fallback reject rates above the target's maximum with a toast. Actions 1 and 2 hand the rate to
 * a dispatcher and act only when it returns true.
 */
package app.playback4

import android.view.View
import app.navigation3.SpeedPickerView
import app.velriro.SettingsBinder
import app.sharepost.ActionDispatcher
import app.network.client.showToast
import app.player2.BottomSheetHelper
import app.leftpanel.LeftPanel
import app.options.OptionCallbacks
import com.pelrarix.bwandroidvideo.R

class PresetClickListener(
    private val target: Any,
    private val value: Float,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val d = this.target as SpeedDialog
                // The 0.001 tolerance keeps a rate equal to the maximum from failing through float
                // rounding. With a maximum of 2.0, rate 2.0 passes and 3.0 shows the toast.
                val maxDefault = d.defaultSpeed + 0.001f
                if (this.value > maxDefault) {
                    showToast(d.context, R.string.speed_limit_default)
                } else {
                    d.speed = this.value
                    d.refreshPresetButtons()
                    d.callback.onLongPressSpeedChanged(this.value)
                }
            }
            1 -> {
                val d = this.target as SettingsBinder
                val b = (d.second as OptionCallbacks).onSelect as ActionDispatcher
                val z = (b.invoke(this.value) as Boolean)
                if (z) {
                    d.highlightSpeed(this.value)
                }
            }
            2 -> {
                val p = this.target as LeftPanel
                val z = (p.predicate as ActionDispatcher).invoke(this.value) as Boolean
                if (z) {
                    val h = p.helper as BottomSheetHelper
                    h.dismiss()
                }
            }
            else -> {
                val v = this.target as SpeedPickerView
                // This is the same maximum check as action 0, made against the picker's own
                // default rate.
                val defaultRate = v.defaultRate + 0.001f
                if (this.value > defaultRate) {
                    showToast(v.context, R.string.speed_limit_default)
                } else {
                    v.setCurrentRate(this.value)
                    v.onApply.invoke(this.value)
                }
            }
        }
    }
}
