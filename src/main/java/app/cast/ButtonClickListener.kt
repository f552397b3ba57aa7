/*
 * Routes a click by mode: mode 0 calls the panel's onBackClick, and any other mode calls connect()
 * on its service as a DlnaCastSession.
 */
package app.cast

import android.view.View
import app.cast.dlna.DlnaCastSession

class ButtonClickListener(private val owner: CastPanel, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                owner.onBackClick()
                return
            }

            else -> {
                (owner.service as DlnaCastSession).connect()
            }
        }
    }
}
