/*
 * Top bar view that inflates its layout into itself and exposes a back-button callback, a
 * background color setter and a status-bar top inset. The inset is applied as the top margin of
 * the bar's row, so the row sits below the status bar.
 */
package com.pelrarix.bwandroidvideo.ui.feature.membership.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.updateLayoutParams
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewMembershipTopBarBinding

class MembershipTopBar(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    internal val binding = ViewMembershipTopBarBinding.inflate(LayoutInflater.from(context), this)

    internal val topBarHeight = resources.getDimension(R.dimen.membership_tab_bar_height)

    /** The alpha last applied to the bar background while scrolling. */
    internal var backgroundAlpha = 0f

    private var statusBarInset = -1f

    var onBackClick: (() -> Unit)? = null

    init {
        // The listener is set once; the callback can be replaced at any time and is skipped while
        // null.
        binding.topBarBack.setOnClickListener {
            onBackClick?.invoke()
        }
    }

    fun setBarColor(@ColorInt color: Int) {
        // Only the background child is colored, not the whole bar.
        binding.topBarBackground.setBackgroundColor(color)
    }

    fun setStatusBarInset(insetPx: Int) {
        // Skip the relayout when the margin is unchanged.
        if ((binding.topBarRow.layoutParams as FrameLayout.LayoutParams).topMargin == insetPx) return
        // updateLayoutParams assigns the changed params back, which makes the row lay out again.
        binding.topBarRow.updateLayoutParams<FrameLayout.LayoutParams> {
            topMargin = insetPx
        }
    }
}
