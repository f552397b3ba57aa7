/*
 * Handles taps on the network error dialog's buttons: action 0 opens this app's system details
 * settings page, and any other action dismisses the dialog.
 */
package ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * 点击监听器管理
 */
class DialogClickListener(
    private val dialog: NetworkErrorDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // runCatching drops the failure if no activity can open the settings screen, and the
            // dialog stays open.
            0 -> runCatching {
                dialog.context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", dialog.context.packageName, null)
                    )
                )
            }
            else -> dialog.dismiss()
        }
    }
}
