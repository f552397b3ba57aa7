package app.ui.panel

import android.view.View
import app.ui.sheet.OptionSheet

/** A row of an option sheet (kind 5): a click hands the row's [value] to the sheet's onSelect. */
class PanelRowClick(private val value: Any, private val sheet: OptionSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        sheet.onSelect?.invoke(value)
    }
}
