package app.home.indicator

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import anr.IndicatorRefreshTask
import app.indicator.IndicatorAlphaHelper
import kotlin.jvm.internal.Ref
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Recomputes tab spacing whenever the indicator view lays out at a new positive width. When the
 * width left after both paddings and all measured tab widths is at least the default spacing, it
 * divides that space evenly among the gaps. It then applies the result to the adapter and the
 * navigator's padding and posts a refresh task. lastWidth is shared with the binder and holds the
 * last width handled.
 */
class IndicatorLayoutListener(
    val lastWidth: Ref.IntRef,
    val channelWidths: ArrayList<Int>,
    val startPadding: Int,
    val itemSpacing: Int,
    val endPadding: Int,
    val fixedSpacing: Int?,
    val adapter: ChannelNavigatorAdapter,
    val navigator: CommonNavigator,
    val indicator: MagicIndicator,
    val viewPager: ViewPager2,
    val fader: IndicatorAlphaHelper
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
        oldBottom: Int
    ) {
        val width = v.width
        // Skipping unchanged widths means repeated layout passes at the same width do no work.
        if (width <= 0 || width == lastWidth.element) return
        lastWidth.element = width

        val count = channelWidths.size
        // Example: width 1080, paddings 40 and 40, tab widths summing to 600, 5 tabs and
        // itemSpacing 48. extraSpace 400 is at least 4 × 48 = 192, so each gap becomes 400 / 4 =
        // 100. A single tab has no gap and uses the default layout.
        val spacingLayout = if (count >= 2 && width > 0) {
            val titleWidth = channelWidths.sum()
            val extraSpace = width - startPadding - endPadding - titleWidth
            val fullSpacing = itemSpacing * (count - 1)
            if (extraSpace >= fullSpacing) {
                SpacingLayout(
                    fixed = true,
                    start = startPadding,
                    spacing = extraSpace / (count - 1),
                    end = endPadding
                )
            } else {
                SpacingLayout(fixed = false, start = startPadding, spacing = itemSpacing, end = endPadding)
            }
        } else {
            SpacingLayout(fixed = false, start = startPadding, spacing = itemSpacing, end = endPadding)
        }

        // A non-null fixedSpacing forces the layout onto the adapter even when the tabs do not
        // fit. Otherwise the adapter uses its own padding, and the navigator keeps its current
        // left padding with right padding 0.
        val applyFixed = spacingLayout.fixed || fixedSpacing != null
        adapter.spacing = if (applyFixed) spacingLayout else null
        navigator.setLeftPadding(if (applyFixed) spacingLayout.start else navigator.leftPadding)
        navigator.setRightPadding(if (applyFixed) spacingLayout.end else 0)
        // Posted so the refresh runs after this layout callback returns rather than inside it.
        v.post(IndicatorRefreshTask(navigator, indicator, viewPager, fader))
    }
}
