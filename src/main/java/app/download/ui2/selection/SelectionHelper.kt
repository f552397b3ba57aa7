package app.download.ui2.selection

import android.view.View

/** Marks a row's cover for selection mode, so its drawable state can show the mode. */
object SelectionHelper {
    fun applySelectionMode(cover: View, selectionMode: Boolean) {
        cover.isActivated = selectionMode
    }
}
