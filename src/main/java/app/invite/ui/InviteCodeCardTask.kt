/*
 * Runnable that, by kind, either clears the invite card's copied-code state through
 * InviteCodeCardView.clearCodeCopied or resets the copy-link button label.
 */
package app.invite.ui

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InviteCodeCardView

class InviteCodeCardTask(val view: InviteCodeCardView, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                InviteCodeCardView.clearCodeCopied(view)
            }
            else -> {
                view.binding.inviteCopyLinkBtn.setText(R.string.tm_invite_copy_link)
            }
        }
    }
}
