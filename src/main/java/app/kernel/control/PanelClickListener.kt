/*
 * Handles clicks in the playback settings dialog, and the mode fixed at construction chooses the
 * effect. Mode 0 closes the owner's dialog and schedules a follow-up on the owner's host, modes 1
 * to 3 set the loop mode, and any other mode dismisses this panel.
 */
package app.kernel.control

import android.view.View
import app.dispatch.DelayedViewAction
import app.dispatch.PlaybackSettingsTarget
import app.preferences.LoopMode

class PanelClickListener(
    val panel: PlaybackSettingsDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            // Each branch dismisses first, then posts a DelayedViewAction to the host activity's
            // decor view to run 300 ms later, not during the same click.
            0 -> {
                val dispatch: PlaybackSettingsTarget = panel.owner
                // The owner's kind selects the host type.
                when (dispatch) {
                    is PlaybackSettingsTarget.Feed -> {
                        // Feed, Offline and Controls pass codes 1, 0 and 27 to DelayedViewAction;
                        // apart from the host object, the code is all that differs between the
                        // branches.
                        val dialog = dispatch.panel
                        dialog.dismiss()
                        val holder = dispatch.feedHolder
                        holder.activity.window.decorView.postDelayed(
                            DelayedViewAction(holder, 1),
                            300L
                        )
                    }
                    is PlaybackSettingsTarget.Offline -> {
                        // The owner holds the dialog in a Ref, so the instance read here is the
                        // current one.
                        val dialog = dispatch.panel
                        dialog.dismiss()
                        val presenter = dispatch.presenter
                        presenter.activity.window.decorView.postDelayed(
                            DelayedViewAction(presenter, 0),
                            300L
                        )
                    }
                    is PlaybackSettingsTarget.Controls -> {
                        val dialog = dispatch.panel
                        dialog.dismiss()
                        val controls = dispatch.controls
                        controls.activity.window.decorView.postDelayed(
                            DelayedViewAction(controls, 27),
                            300L
                        )
                    }
                }
            }
            // Mode values 1, 2 and 3 map in turn to the SINGLE, LIST and OFF loop modes.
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
                // Reached for mode 4 and above, and for negative modes as well.
                panel.dismiss()
            }
        }
    }
}
