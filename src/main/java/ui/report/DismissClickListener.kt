/*
 * Click listener for the report dialog in which every kind value calls the same animated dismiss.
 */
package ui.report

import android.view.View

class DismissClickListener(
    private val dialog: ReportDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) = when (kind) {
        0 -> dialog.dismiss()
        else -> dialog.dismiss()
    }
}
