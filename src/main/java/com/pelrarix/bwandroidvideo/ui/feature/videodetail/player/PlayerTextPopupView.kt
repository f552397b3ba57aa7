/*
 * A vertical LinearLayout that shows one line of text for three seconds: the text slides in from
 * the left when the popup was hidden, then fades out, and the popup hides itself. Each showText
 * call swaps the text, creating the child TextView on first use, and restarts the hide timer. The
 * bottom margin is the base offset plus the navigation-bar inset. The insets listener and
 * setBottomOffset both go through updateBottomMargin, which glides a visible popup to its new
 * place instead of letting it jump.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelrarix.bwandroidvideo.R

class PlayerTextPopupView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {
    /**
     * Base margin in pixels; setBottomOffset replaces it, and updateBottomMargin adds extraOffset
     * to it.
     */
    private var bottomOffset = resources.getDimensionPixelSize(R.dimen.detail_text_popup_bottom_offset)
    /**
     * Written by the insets listener; assigning it directly moves nothing until updateBottomMargin
     * runs.
     */
    var extraOffset: Int = 0
    private val item by lazy { TextView(context) }

    // Fades the text out, then hides the popup and resets the slide offset.
    private val hideRunnable = Runnable {
        // Stops a running slide or fade so the new fade starts from the current alpha.
        item.animate().cancel()
        item.animate().alpha(0f).setDuration(400).withEndAction {
            visibility = GONE
            item.translationX = 0f
        }.start()
    }

    init {
        orientation = VERTICAL
        isClickable = false
        isFocusable = false
        // Returns the insets unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            extraOffset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            updateBottomMargin()
            insets
        }
    }

    fun updateBottomMargin() {
        // Has no effect until the view sits in a parent whose params carry margins; the next call
        // applies the margin.
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val target = bottomOffset + extraOffset
        if (params.bottomMargin == target) return
        // Example: base 24 and inset 48 give a target of 72; from a margin of 24 the diff is 48,
        // so the popup is first drawn 48px lower and then animates up to its new place.
        val diff = target - params.bottomMargin
        params.bottomMargin = target
        // Reassigning the params makes the new margin take effect in layout.
        layoutParams = params
        if (visibility == VISIBLE) {
            animate().cancel()
            translationY = diff.toFloat()
            animate().translationY(0f).setDuration(400).setInterpolator(AccelerateDecelerateInterpolator()).start()
        }
    }

    fun showText(text: String) {
        // The TextView is added only on the first call.
        if (item.parent == null) {
            addView(item, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        // Read before visibility changes: only a hidden popup slides in, and a call while it is
        // showing just swaps the text.
        val wasVisible = visibility == VISIBLE
        item.text = text
        visibility = VISIBLE
        // Cancelling stops a pending fade without running its end action, which would set GONE.
        item.animate().cancel()
        item.alpha = 1f
        if (!wasVisible) {
            // Before layout the width is unknown, so the slide waits for a layout pass that
            // changes the right edge; the listener stays registered.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    if (right != oldRight) {
                        item.translationX = -right.coerceAtLeast(item.width).toFloat()
                        item.animate().translationX(0f).setDuration(400).setInterpolator(DecelerateInterpolator()).start()
                    }
                }
            } else {
                // Starts off to the left by the larger of the right edge and the text width, e.g.
                // right 300 and text width 120 give -300.
                item.translationX = -right.coerceAtLeast(item.width).toFloat()
                item.animate().translationX(0f).setDuration(400).setInterpolator(DecelerateInterpolator()).start()
            }
        }
        removeCallbacks(hideRunnable)
        // Each call restarts the three-second countdown to the fade.
        postDelayed(hideRunnable, 3000)
    }

    companion object {
        /** The text view that slides in; the popup's layout listener animates it. */
        @JvmStatic
        fun getBubbleView(view: PlayerTextPopupView): TextView = view.item
    }

    /**
     * Does nothing if the offset is unchanged.
     */
    fun setBottomOffset(offsetPx: Int) {
        if (bottomOffset == offsetPx) return
        bottomOffset = offsetPx
        updateBottomMargin()
    }
}
