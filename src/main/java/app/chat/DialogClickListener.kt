/*
 * Handles a click in the chat input dialog: mode 0 dismisses it, and any other mode sends the
 * message.
 */
package app.chat

import android.view.View

class DialogClickListener(
    private val owner: ChatInputDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                owner.dismiss()
            }

            else -> {
                owner.sendMessage()
            }

        }
    }
}
