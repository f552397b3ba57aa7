/*
 * Dismiss listener that runs the given callback once each time the dialog is dismissed; every kind
 * value, including unknown ones, takes the same path.
 */
package app.notice

import android.content.DialogInterface

class DismissCallback(private val callback: () -> Unit, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                callback()
            }

            1 -> {
                callback()
            }

            2 -> {
                callback()
            }

            else -> {
                callback()
            }
        }
    }
}
