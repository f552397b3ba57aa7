package util

import android.view.View
import android.view.ViewGroup

/** Start margin a list row's cover moves by in edit mode, leaving room for the selection check. */
private const val EDIT_INSET_DP = 32

/**
 * Moves the view right by the edit inset while [editing], and back to no start margin otherwise.
 */
fun View.applyStartInset(editing: Boolean) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val inset = if (editing) (EDIT_INSET_DP * resources.displayMetrics.density).toInt() else 0
    if (params.marginStart != inset) {
        params.marginStart = inset
        layoutParams = params
    }
}
