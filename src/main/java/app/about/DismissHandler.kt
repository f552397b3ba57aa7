/*
 * Dismiss listener shared by two dialogs. Kind 0 clears an update controller's dialog and runs the
 * optional callback; any other kind handles a bottom sheet of a detail controller.
 */
package app.about

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.notice.ActionRunnable
import app.videodetail.episodes.HeatDetailController

class DismissHandler(
    private val owner: Any?,
    private val payload: Any?,
    private val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        when (kind) {
            0 -> {
                val controller = owner as UpdateDialogController
                controller.dialog = null
                val onDismissed = payload as ActionRunnable?
                onDismissed?.invoke()
            }
            else -> {
                val controller = owner as HeatDetailController
                val sheet = payload as BottomSheetDialog
                // Clears only when the dismissed sheet is still the current one, so a late
                // dismissal of an older sheet leaves a newer one in place.
                if (controller.dialog === sheet) {
                    controller.dialog = null
                    controller.popup = null
                }
            }
        }
    }
}
