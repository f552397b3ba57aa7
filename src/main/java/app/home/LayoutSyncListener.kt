/*
 * A global-layout listener with two modes. In mode 0 it stacks a header's bottom container under
 * its top container and tracks their combined height. In any other mode it retries a promo
 * auto-reveal on each layout pass.
 */
package app.home

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.promo.DetailPromoController

class LayoutSyncListener(
    private val arg: Any,
    private val mode: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                val self = arg as HeaderHeightTracker
                val channelH = (self.topContainer as FrameLayout).height
                val bottom = self.bottomContainer as FrameLayout
                val tabH = bottom.height
                // Skipped until both containers have a height. topMargin and the height callback
                // are written only when values change, because setting layoutParams requests
                // another layout. For example, heights 120 and 48 give topMargin 120 and a total
                // of 168, which is also kept in the shared lastTotalHeight.
                if (channelH > 0 && tabH > 0) {
                    // 下方容器紧贴上方容器底部
                    val lp = bottom.layoutParams as? ViewGroup.MarginLayoutParams
                    if (lp != null && lp.topMargin != channelH) {
                        lp.topMargin = channelH
                        bottom.layoutParams = lp
                    }
                    val newOffset = channelH + tabH
                    if (self.totalHeight != newOffset) {
                        self.totalHeight = newOffset
                        HeaderHeightTracker.lastTotalHeight = newOffset
                        self.onHeightChanged()
                    }
                }
            }
            else -> {
                val self = arg as DetailPromoController
                self.tryAutoReveal()
            }
        }
    }
}
