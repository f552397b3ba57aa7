package app.ui.listeners

import android.view.View
import android.widget.AutoCompleteTextView

/**
 * The drop-down end icon of an exposed-menu text field: tracks the input's focus and whether the
 * pop-up needs refreshing; its icon follows the menu's open state.
 */
interface DropdownIconDelegate {
    var hasInputFocus: Boolean
    var popupDirty: Boolean
    val autoCompleteTextView: AutoCompleteTextView?
    val endIconView: View

    fun refreshIconState()

    fun setIconChecked(checked: Boolean)
}
