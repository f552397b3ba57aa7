package app.callbacks

import android.view.View

/**
 * Layout listener for a [UserDetailHeaderController]; [kind] selects what a layout change updates.
 */
class LayoutChangeListener(
    val owner: UserDetailHeaderController,
    val kind: Int,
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
        when (kind) {
            0 -> {
                // Updates the scroll state when the measured height changed.
                val controller = owner
                val measured = bottom - top
                // A zero height, or a height equal to the stored scrollRange, changes nothing.
                if (measured > 0 && measured != controller.scrollRange) {
                    controller.scrollRange = measured
                    // The scroll position is re-applied with the new range before the sticky
                    // height is reported.
                    controller.onScrolled(controller.stickyTop)
                    controller.notifyStickyHeight()
                }
            }

            else -> {
                owner.notifyStickyHeight()
            }
        }
    }
}
