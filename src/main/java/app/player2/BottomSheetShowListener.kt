/*
 * Configures the owner's bottom sheet each time a dialog shows: it skips the collapsed state, sets
 * a fixed state, and allows dragging only when expanded is true.
 */
package app.player2

import android.content.DialogInterface
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetShowListener(
    private val owner: BottomSheetHelper,
    private val expanded: Boolean
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // The view is looked up in owner.dialog, not the passed dialog; if it is absent, nothing
        // is configured.
        val bottomSheet = owner.dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(bottomSheet).apply {
            skipCollapsed = true
            state = 3
            isDraggable = expanded
        }
    }
}
