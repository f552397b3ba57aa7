/*
 * Closes the given bottom sheet dialog on click; every branch of the type switch calls dismiss, so
 * the type makes no difference.
 */
package app.profile

import android.view.View

class DialogDismissClickListener(
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
