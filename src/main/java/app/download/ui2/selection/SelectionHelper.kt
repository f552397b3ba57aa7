package app.download.ui2.selection

import android.view.View
import util.applyStartInset

/** Moves a row's cover aside in selection mode, so the selection check has room. */
object SelectionHelper {
    fun applySelectionMode(cover: View, selectionMode: Boolean) {
        cover.applyStartInset(selectionMode)
    }
}
