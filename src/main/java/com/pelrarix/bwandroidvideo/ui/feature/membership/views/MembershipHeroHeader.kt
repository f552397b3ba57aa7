package com.pelrarix.bwandroidvideo.ui.feature.membership.views

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.membership2.MembershipTierStyle
import com.pelrarix.bwandroidvideo.databinding.ViewMembershipHeroHeaderBinding

/**
 * The page head: avatar, nickname and VIP status over a top-to-bottom gradient in the selected
 * tier's colours. The page sets the target colours and either jumps to them or runs
 * [colorAnimator], which blends from [startColors] to [targetColors].
 */
class MembershipHeroHeader(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    val binding = ViewMembershipHeroHeaderBinding.inflate(LayoutInflater.from(context), this)

    /** False until the avatar has been loaded once; then it reloads only on a new URL. */
    var animationEnabled = false

    var avatarUrl: String? = null

    /** The tier style shown now, or null before the first one. */
    var style: MembershipTierStyle? = null

    val startColors = IntArray(2)
    val targetColors = IntArray(2)

    /** The colours the gradient shows, top then bottom. */
    val currentColors = IntArray(2)

    val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, currentColors)

    val colorEvaluator = ArgbEvaluator()

    val colorAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = COLOR_ANIMATION_MS
        // Blends each colour by the animator's fraction, then hands both to the gradient at once.
        addUpdateListener { animation ->
            val v = animation.animatedFraction
            currentColors[0] = colorEvaluator.evaluate(v, startColors[0], targetColors[0]) as Int
            currentColors[1] = colorEvaluator.evaluate(v, startColors[1], targetColors[1]) as Int
            gradient.colors = currentColors
        }
    }

    init {
        background = gradient
    }

    /** Keeps the head's content below the status bar. */
    fun setStatusBarInset(insetPx: Int) {
        if (paddingTop == insetPx) return
        setPadding(paddingLeft, insetPx, paddingRight, paddingBottom)
    }

    override fun onDetachedFromWindow() {
        colorAnimator.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val COLOR_ANIMATION_MS = 300L
    }
}
