/*
 * Configures a Material bottom sheet each time its dialog is shown. The sheet's own view is
 * resized to the given peek height, and its behavior is opened fully, made hideable and set to
 * skip or allow the collapsed state.
 */
package app.detail.binding

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val peekHeight: Int,
    private val skipCollapsed: Boolean,
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // Nothing is changed when the dialog has no library sheet container.
        val bottomSheet =
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = peekHeight }
        BottomSheetBehavior.from(bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = true
            setPeekHeight(peekHeight)
            this.skipCollapsed = this@BottomSheetShowListener.skipCollapsed
        }
    }
}
