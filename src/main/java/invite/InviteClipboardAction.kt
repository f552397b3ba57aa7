/*
 * Copies the given text to the system clipboard under the label "invite" and shows a toast. The
 * kind set at construction only picks the toast message: 0 uses one message, and any other value
 * uses the link message.
 */
package invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteFragment

class InviteClipboardAction(private val fragment: InviteFragment, private val kind: Int) : (String) -> Unit {

    override fun invoke(copyText: String) {
        when (kind) {
            0 -> {
                (fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                    ?.setPrimaryClip(ClipData.newPlainText("invite", copyText))
                showToast(fragment.requireContext(), R.string.invite_copied)
            }

            else -> {
                (fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                    ?.setPrimaryClip(ClipData.newPlainText("invite", copyText))
                showToast(fragment.requireContext(), R.string.invite_link_copied)
            }
        }
    }
}
