/*
 * Handles speed dialog clicks by action code: 0 and 1 dismiss it, and 2 and 3 open the custom page
 * for normal or long-press speed.
 */
package app.playback4

import android.view.View

class DialogClickListener(
    private val dialog: SpeedDialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val d = this.dialog
        when (this.action) {
            0 -> d.dismiss()
            1 -> d.dismiss()
            2 -> d.setCustomMode(false)
            3 -> d.setCustomMode(true)
            else -> {
                // This returns to the main page. Clearing the flag makes later slider releases
                // edit speed again.
                d.customVisible = false
                d.customPage.visibility = View.GONE
                d.mainPage.visibility = View.VISIBLE
            }
        }
    }
}
