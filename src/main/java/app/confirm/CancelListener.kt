/*
 * Reacts to a dialog being cancelled, for example by Back: CONFIRM calls the optional onCancel in
 * the ConfirmDialog's spec, while any other kind invokes the PlaybackDialog's listener as a
 * no-argument function.
 */
package app.confirm

import android.app.Dialog
import android.content.DialogInterface
import app.confirm.ConfirmDialog.Kind
import app.playback.settings.PlaybackDialog

class CancelListener(
    private val dialog: Dialog,
    private val kind: Kind,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        when (kind) {
            Kind.CONFIRM -> {
                (this.dialog as ConfirmDialog).spec.onCancel?.invoke()
            }
            else -> {
                ((this.dialog as PlaybackDialog).listener as () -> Any?).invoke()
            }
        }
    }
}
