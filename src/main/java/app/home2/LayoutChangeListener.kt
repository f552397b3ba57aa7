/*
 * Turns view layout passes into controller updates. The kind value is fixed at construction and
 * selects which update runs.
 */
package app.home2

import android.view.View

/**
 * 布局变化监听：
 * - kind 为 0 时驱动 updateIndicatorMargin()
 * - 其他情况在宽度变化时驱动 updateCardTransition()
 */
internal class LayoutChangeListener(
    private val owner: HomeBannerController,
    private val kind: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Kind 0 updates on every layout pass. Any other kind reacts only when the width changes,
        // so height or position changes alone never rebuild the card transition.
        when (kind) {
            0 -> owner.updateIndicatorMargin()
            else -> if (right - left != oldRight - oldLeft) owner.updateCardTransition()
        }
    }
}
