/*
 * Shows one dialog at a time for a player, hiding the player's controls first.
 */
package videodetail

import android.app.Dialog
import android.view.View
import app.player.PlayerController

class DialogHolder(val host: PlayerController) {
    var dialog: Dialog? = null

    fun showDialog(dialog: Dialog) {
        host.controller.player.setControlsVisible(false)
        dialog.also { this.dialog = it }.show()
    }

    fun dismissDialog() {
        // The field is cleared before dismissing, so a second call returns early.
        val dialog = dialog ?: return
        this.dialog = null
        dialog.window?.decorView?.visibility = View.INVISIBLE
        dialog.dismiss()
    }
}
