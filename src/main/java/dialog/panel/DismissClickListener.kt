/*
 * Click handler that calls dismiss on its PanelDialog; variant 0 and every other variant do the
 * same.
 */
package dialog.panel

import android.view.View

class DismissClickListener(val dialog: PanelDialog, val variant: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

}
