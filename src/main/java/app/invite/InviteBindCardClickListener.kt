package app.invite

import android.view.View

/**
 * Set on the card of the bind-inviter dialog: taking the click keeps a tap on the card from
 * reaching the root behind it, which closes the dialog.
 */
class InviteBindCardClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        // Consumed here on purpose; the card itself has no action.
    }
}
