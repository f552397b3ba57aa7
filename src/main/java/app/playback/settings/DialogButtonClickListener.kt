package app.playback.settings

import android.view.View

/**
 * Buttons of the kernel confirmation: kind 0 is cancel, which runs the dialog's cancel callback;
 * kind 1 is confirm, which runs the confirm action the dialog carries as its argument. Both then
 * close the dialog.
 */
internal class DialogButtonClickListener(private val dialog: PlaybackDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (dialog.listener as () -> Any?).invoke()
            else -> {
                @Suppress("UNCHECKED_CAST")
                (dialog.argument as () -> Any?).invoke()
            }
        }
        dialog.dismiss()
    }
}
