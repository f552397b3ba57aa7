/*
 * Handles clicks on dialog buttons: CONFIRM runs onConfirm, any other kind runs the optional
 * onCancel, and in both cases the callback runs first and the dialog is then dismissed.
 */
package app.confirm

import android.view.View
import app.confirm.ConfirmDialog.Kind

class ButtonClickListener(
    private val dialog: ConfirmDialog,
    private val kind: Kind,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            Kind.CONFIRM -> {
                dialog.spec.onConfirm()
                dialog.dismiss()
            }
            else -> {
                dialog.spec.onCancel?.invoke()
                dialog.dismiss()
            }
        }
    }
}
