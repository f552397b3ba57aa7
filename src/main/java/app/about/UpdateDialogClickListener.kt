package app.about

import android.view.View

/** Clicks on the update dialog's buttons: kind 0 is the upgrade button, any other kind is "later". */
class UpdateDialogClickListener(private val dialog: AppUpdateDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The download URL opens outside the app; a missing or blank URL opens nothing.
                val url = dialog.updateInfo.downloadUrl
                if (!url.isNullOrBlank()) dialog.callback(url)
                // A force update stays on screen, so the user cannot get past it.
                if (!dialog.updateInfo.isForceUpdate()) dialog.dismissWithAnimation()
            }
            else -> {
                // "Later" records the dismissal before the dialog slides out.
                dialog.onDismissed?.invoke()
                dialog.dismissWithAnimation()
            }
        }
    }
}
