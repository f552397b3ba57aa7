package app.home.indicator

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.indicator.IndicatorAlphaHelper
import app.tellato.DispatchRunnable
import kotlin.jvm.internal.Ref
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Forwards ViewPager2 page events to the MagicIndicator. When the fader is enabled, it also sets
 * the indicator line's alpha so the line is hidden on pages flagged true and shown on the others.
 * During a drag the alpha is interpolated between neighbouring pages, and a selection matching
 * fader.lastIndex animates it over 250 ms. fader.animatingView marks a running animation so that
 * settled scroll events leave it alone, while any new scroll movement cancels it. faderRef must be
 * filled before the first event.
 */
class IndicatorPageChangeCallback(
    val indicator: MagicIndicator,
    val faderRef: Ref.ObjectRef<IndicatorAlphaHelper>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val fader = faderRef.element
        if (fader!!.enabled) {
            val pagerIndicator = fader!!.navigator!!.pagerIndicator
            val view = pagerIndicator as? View
            if (view != null) {
                @Suppress("UNCHECKED_CAST")
                val flags = fader!!.flags as ArrayList<Boolean>
                if (positionOffset == 0f) {
                    // While the selection animation owns this view, a settled scroll (offset 0)
                    // must not make its alpha jump.
                    if (fader!!.animatingView != view) {
                        val selected = position >= 0 && position < flags.size && flags!!.get(
                            position
                        )
                        view.alpha = if (!selected) 1f else 0f
                    }
                } else {
                    val animatingView = fader!!.animatingView
                    if (animatingView != null) {
                        animatingView.animate().cancel()
                    }
                    fader!!.animatingView = null
                    // Alpha moves linearly between the values for the current and next page:
                    // values 1 and 0 with offset 0.25 give 0.25 × (0 − 1) + 1 = 0.75. Equal values
                    // leave the alpha unchanged.
                    val fromAlpha = com.bumptech.glide.e_2.l(flags, position)
                    val toAlpha = com.bumptech.glide.e_2.l(flags, position + 1)
                    var alpha: Float? = null
                    if (fromAlpha != toAlpha) {
                        alpha = positionOffset.coerceIn(0.0f, 1f) * (toAlpha - fromAlpha) + fromAlpha
                    }
                    if (alpha != null) {
                        view.alpha = alpha
                    }
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        indicator.onPageSelected(position)
        val fader = faderRef.element
        val enabled = fader!!.enabled
        if (enabled) {
            val isTarget = position == fader!!.lastIndex
            // lastIndex is cleared on every selection, so a stored index triggers the animation at
            // most once.
            fader!!.lastIndex = -1
            if (isTarget && enabled) {
                val pagerIndicator = fader!!.navigator!!.pagerIndicator
                val view = pagerIndicator as? View
                if (view != null) {
                    @Suppress("UNCHECKED_CAST")
                    val flags = fader!!.flags as ArrayList<Boolean>
                    val selected = position >= 0 && position < flags.size && flags!!.get(position)
                    val targetAlpha = if (selected) 0f else 1f
                    val animatingView = fader!!.animatingView
                    if (animatingView != null) {
                        animatingView.animate().cancel()
                    }
                    fader!!.animatingView = null
                    if (view.alpha != targetAlpha) {
                        // The view is recorded before the animation starts so onPageScrolled can
                        // recognise it as running; the end action receives both the fader and the
                        // view.
                        fader!!.animatingView = view
                        view.animate().alpha(targetAlpha).setDuration(250L).withEndAction(
                            DispatchRunnable(fader, view, 10)
                        ).start()
                    }
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator.onPageScrollStateChanged(state)
    }
}
