package app.kernel.control

import android.view.View
import app.dispatch.DelayedViewAction
import app.dispatch.PlaybackSettingsTarget
import app.dispatch.OfflinePlayerPresenter
import app.preferences.LoopMode
import app.tellato.TellaToFeedHolder
import videodetail.PlayerControls
import kotlin.jvm.internal.Ref

class PanelClickListener(
    val panel: PlaybackSettingsDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            // Dismiss the dialog first, then run the host's follow-up 300 ms later on the
            // activity's decor view.
            0 -> {
                val dispatch: PlaybackSettingsTarget = panel.owner
                val host = dispatch.primary
                // kind selects the host type, and primary must match it or the cast below throws.
                when (dispatch.kind) {
                    1 -> {
                        val dialog = (dispatch.secondary as Ref.ObjectRef<*>).element as PlaybackSettingsDialog
                        dialog.dismiss()
                        val holder = host as TellaToFeedHolder
                        holder.activity.window.decorView.postDelayed(
                            DelayedViewAction(holder, 1),
                            300L
                        )
                    }
                    0 -> {
                        // secondary holds the dialog in a Ref, so the instance read here is the
                        // current one.
                        val dialog = (dispatch.secondary as Ref.ObjectRef<*>).element as PlaybackSettingsDialog
                        dialog.dismiss()
                        val presenter = host as OfflinePlayerPresenter
                        presenter.activity.window.decorView.postDelayed(
                            DelayedViewAction(presenter, 0),
                            300L
                        )
                    }
                    else -> {
                        val dialog = (dispatch.secondary as Ref.ObjectRef<*>).element as PlaybackSettingsDialog
                        dialog.dismiss()
                        val controls = host as PlayerControls
                        controls.activity.window.decorView.postDelayed(
                            DelayedViewAction(controls, 27),
                            300L
                        )
                    }
                }
            }
            // Modes 1 to 3 only change the loop mode here; any other mode dismisses the panel.
            1 -> {
                panel.setLoopMode(LoopMode.SINGLE)
            }
            2 -> {
                panel.setLoopMode(LoopMode.LIST)
            }
            3 -> {
                panel.setLoopMode(LoopMode.OFF)
            }
            else -> {
                panel.dismiss()
            }
        }
    }
}
