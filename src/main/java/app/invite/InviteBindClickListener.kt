package app.invite

import android.view.View
import app.playback.settings.PlaybackDialog
import app.support.AppHelpers
import com.pelrarix.bwandroidvideo.core.model.invite.InviteBindSource
import com.pelrarix.bwandroidvideo.core.model.invite.InviteCodeFormat
import com.pelrarix.bwandroidvideo.databinding.DialogBindInviterBinding

/**
 * Clicks in the bind-inviter dialog: kind 0 is a tap around the card, kind 1 the cancel button,
 * kind 2 the confirm button. The first two only close the dialog.
 */
internal class InviteBindClickListener(private val dialog: PlaybackDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val code = (dialog.binding as DialogBindInviterBinding).inviteBindInput.text?.toString().orEmpty()
                // A code that still matches the one on the clipboard was taken from there; any
                // other text was typed or pasted by the user.
                val fromClipboard = AppHelpers.getClipboardInviteCode(dialog.context)
                val source = if (fromClipboard != null && InviteCodeFormat.normalize(code) == fromClipboard) {
                    InviteBindSource.CLIPBOARD
                } else {
                    InviteBindSource.MANUAL
                }
                // The bind callback checks the code itself, so an empty code still reaches it
                // and is reported there.
                @Suppress("UNCHECKED_CAST")
                (dialog.listener as (String, InviteBindSource) -> Any?).invoke(code, source)
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
