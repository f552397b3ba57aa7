/*
 * A FrameLayout built in one of two ways: it inflates a given layout as type 2, or it takes an
 * explicit type and stays empty. fadeOut animates alpha to zero and then detaches the view from
 * its parent. Under TYPE_DEFAULT, measuring collapses the height to zero when no visible child has
 * height.
 */
package app.videodetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class FadeOutLayout : FrameLayout {

    companion object {
        const val TYPE_DEFAULT = 0
    }

    val type: Int

    constructor(context: Context, layoutResId: Int) : super(context) {
        type = 2
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        // Being clickable makes it consume taps, so views underneath don't receive them.
        isClickable = true
        isFocusable = false
    }

    // The extra byte only tells this overload apart from the layout-inflating one.
    constructor(context: Context, type: Int, marker: Byte) : super(context) {
        this.type = type
    }

    fun fadeOut(durationMs: Long) {
        // Cancelling first means a repeated call restarts the fade from the current alpha.
        animate().cancel()
        animate().alpha(0f).setDuration(durationMs).withEndAction { removeFromParent() }.start()
    }

    fun removeFromParent() {
        animate().cancel()
        val parentView = parent as? ViewGroup
        parentView?.removeView(this)
    }

    /**
     * Visible children of heights 0 and 40 keep the measured height. With no visible children,
     * shouldHide stays true and the height becomes 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (type) {
            TYPE_DEFAULT -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                // Collapse to zero height when no visible child has any height.
                var shouldHide = true
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (child.visibility == View.VISIBLE) {
                        shouldHide = shouldHide && child.measuredHeight <= 0
                    }
                }
                if (shouldHide) setMeasuredDimension(measuredWidth, 0)
            }
            else -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
