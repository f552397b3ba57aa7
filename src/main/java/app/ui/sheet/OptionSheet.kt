package app.ui.sheet

import app.player2.BottomSheetHelper

/** An option list in a bottom sheet: its view binding, the sheet ([panel]) and what picking a row does. */
class OptionSheet {
    var onSelect: ((Any) -> Unit)? = null
    var binding: Any? = null
    var panel: Any? = null

    /** The bottom sheet the list shows in. */
    val sheet: BottomSheetHelper get() = panel as BottomSheetHelper
}
