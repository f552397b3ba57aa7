/*
 * Runs end-of-animation work chosen by the action number.
 */
package drawer

import app.banner.BannerController
import app.banner.BannerView
import com.pelrarix.bwandroidvideo.ui.feature.drawer.SideDrawerPanelLayout

class AnimatorEndListener(
        private val target: Any,
        private val extra: Any?,
        private val action: Int
) : android.animation.AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: android.animation.Animator) {
        when (action) {
            // Action 0 detaches this listener from the drawer panel so later animations do not
            // fire it again, and then runs the dismiss callback.
            0 -> {
                (target as SideDrawerPanelLayout).animate().setListener(null)
                (extra as DismissCallback).invoke()
            }
            else -> {
                val controller = target as BannerController
                val outgoing = extra as BannerView?
                if (outgoing != null) {
                    // The banner is removed only if the controller still marks it as the outgoing
                    // banner. A listener left over from an older animation therefore leaves a
                    // newer banner in place.
                    if (controller.outgoingBanner == outgoing) {
                        controller.removeBanner(outgoing)
                    }
                }
            }
        }
    }
}
