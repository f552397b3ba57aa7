/*
 * Holds the membership screen's view binding and sets up its starting look. Construction reads a
 * top inset, builds three built-in tier styles from color resources, paints the first one without
 * animation, adds a skeleton layout to its host and colors the error view. applyStyle can be
 * called again later to switch the hero gradient and the top bar colors, with or without
 * animation.
 */
package app.membership2

import android.content.Context
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.videodetail.FadeOutLayout
import com.pelrarix.bwandroidvideo.databinding.ActivityMembershipBinding
import resolver.StringResolver

class MembershipRenderer(
    val binding: ActivityMembershipBinding,
) {
    /**
     * Last model rendered; starts null.
     */
    var state: MembershipUiModel? = null

    val resourceWrapper: StringResolver

    init {
        resourceWrapper = StringResolver(binding.root.context.resources, 6)
    }

    val context: Context
    val topInset: Int
    val paletteAvailable: MembershipPalette

    val darkCouldBeReal: Boolean
    var skeletonView: FadeOutLayout? = null

    init {
        context = binding.root.context
        topInset = context.resources.getDimensionPixelSize(2131167074)
        // resolveStyle reads context, so this list must be built after context is assigned above;
        // init blocks and initializers run in declaration order.
        val presets =
            listOf(
                resolveStyle(2131100675, 2131100674, 2131100673),
                resolveStyle(2131100678, 2131100677, 2131100676),
                resolveStyle(2131100681, 2131100680, 2131100679),
            )
        paletteAvailable = MembershipPalette(presets)
        // Night mode flag of the current configuration.
        darkCouldBeReal = (context.resources.configuration.uiMode and 0x30) == 32
        // The index always comes out as 0, so the first preset is painted at once with no
        // animation.
        applyStyle(presets[0.coerceIn(0, presets.lastIndex)], false)
        // skeletonView is still null during construction, so the skeleton is always created here,
        // added at full width and wrapped height.
        if (skeletonView == null) {
            val fadeOutLayout = FadeOutLayout(context, 2131559377)
            binding.membershipSkeletonHost.addView(
                fadeOutLayout,
                FrameLayout.LayoutParams(-1, -2),
            )
            skeletonView = fadeOutLayout
        }
        binding.membershipError.setBackgroundColor(
            ContextCompat.getColor(context, 2131100665),
        )
    }

    fun applyStyle(
        style: MembershipTierStyle,
        animateBackgroundOnly: Boolean,
    ) {
        val hero = binding.membershipHero
        val topColor = style.headerTop
        // An equal style leaves the gradient and any running animation alone; the top bar and
        // backdrop below are recolored either way.
        if (style != hero.style) {
            hero.style = style
            val targetColors = hero.targetColors
            targetColors[0] = topColor
            targetColors[1] = style.headerBottom
            val animator = hero.colorAnimator
            // Any running color transition is cancelled before the color arrays are rewritten.
            animator.cancel()
            val currentColors = hero.currentColors
            // The non-animated path copies the targets into the shown colors and pushes them to
            // the gradient directly.
            if (!animateBackgroundOnly) {
                currentColors[0] = targetColors[0]
                currentColors[1] = targetColors[1]
                hero.gradient.setColors(currentColors)
            } else {
                // Animate from the colors currently shown to the target colors.
                val startColors = hero.startColors
                startColors[0] = currentColors[0]
                startColors[1] = currentColors[1]
                animator.start()
            }
        }
        // Top bar and backdrop always take the header top color.
        binding.membershipTopBar.setBarColor(topColor)
        binding.membershipBackdrop.setBackgroundColor(topColor)
    }

    /**
     * Builds a tier style from three color resource ids resolved through ContextCompat; an unknown
     * id throws.
     */
    fun resolveStyle(
        raw: Int,
        look: Int,
        accent: Int,
    ): MembershipTierStyle =
        MembershipTierStyle(
            ContextCompat.getColor(context, raw),
            ContextCompat.getColor(context, look),
            ContextCompat.getColor(context, accent),
        )
}
