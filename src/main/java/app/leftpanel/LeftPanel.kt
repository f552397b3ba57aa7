package app.leftpanel

/**
 * A playback-speed option sheet: [helper] is the sheet shown (a BottomSheetHelper), [predicate]
 * takes the chosen rate and answers whether it was applied; the sheet closes only then.
 */
class LeftPanel {
    var predicate: Any? = null
    var helper: Any? = null
    /** The sheet's option-list binding. */
    var binding: Any? = null
}
