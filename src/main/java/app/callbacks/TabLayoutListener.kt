/*
 * Reacts to layout changes of a page's list only when its height has changed, then asks the
 * controller for a new bottom-padding pass with the recorded item count cleared.
 */
package app.callbacks

import android.view.View
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab

class TabLayoutListener(
    private val controller: PagesController,
    private val tab: UserDetailTab,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        val height = bottom - top
        val previousHeight = oldBottom - oldTop
        if (height != previousHeight) {
            controller.schedulePaddingUpdate(tab, resetCounts = true)
        }
    }
}
