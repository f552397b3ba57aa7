package app.navigation3

import android.view.View

/** Header click listener: kind 0 pops the top page, any other kind dismisses the sheet. */
internal class SheetClickListener(private val sheet: MoreBottomSheet, private val kind: Int) : View.OnClickListener {
    /**
     * kind is fixed at construction: only 0 pops a page, every other value closes the whole sheet.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> sheet.popPage()
            else -> sheet.dismissSheet()
        }
    }
}
