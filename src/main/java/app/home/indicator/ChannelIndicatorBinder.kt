/*
 * Builds the channel tab strip for a ViewPager2. It decodes defaultsMask into styling choices,
 * creates a CommonNavigator with a ChannelNavigatorAdapter, and adds an IndicatorAlphaHelper that
 * fades the indicator line per tab. When icon sizing is on, it measures each tab's width up front
 * and installs an IndicatorLayoutListener that recomputes spacing whenever the indicator's width
 * changes. The click handler and the page-change callback reach the same fader through a shared
 * Ref, and the pager and indicator are finally synced to the start index.
 */
package app.home.indicator

import android.content.Context
import android.graphics.Paint
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.DispatchLambda
import app.indicator.IndicatorAlphaHelper
import app.support.AppHelpers
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import kotlin.jvm.internal.Ref
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.FontWeight

/** 频道页签绑定：CommonNavigator + ChannelNavigatorAdapter（图标或文字标题、左右边距与均分间距、可点击页签、联动指示器与淡入淡出）。 */
object ChannelIndicatorBinder {
    @JvmStatic
    fun bind(
        indicator: MagicIndicator,
        viewPager: ViewPager2,
        channels: List<Channel>,
        index: Int,
        channelNormalColor: Int,
        channelSelectedColor: Int,
        yOffset: Int?,
        textSizeNormal: Int,
        textSizeSelected: Int,
        font: FontWeight,
        defaultsMask: Int
    ): IndicatorPageChangeCallback {
        // Each set bit of defaultsMask selects the built-in value of the matching setting.
        val initialIndex = if ((defaultsMask and 0x8) != 0) 0 else index
        val yOffsetRes = if ((defaultsMask and 0x80) != 0) null else yOffset
        // Unlike the other bits, 0x100 turns a feature on: with it clear, showIndicator is false,
        // getIndicator returns null and no line is drawn.
        val showIndicator = (defaultsMask and 0x100) != 0
        val channelTextSizeNormal = if ((defaultsMask and 0x200) != 0) 2131165505 else textSizeNormal
        val channelTextSizeSelected = if ((defaultsMask and 0x400) != 0) 2131165506 else textSizeSelected
        // Adjust mode is on unless bit 0x800 is set.
        val adjustMode = (defaultsMask and 0x800) == 0
        val indicatorWidthRes: Int? = if ((defaultsMask and 0x1000) != 0) 2131165501 else null
        val indicatorHeightRes = if ((defaultsMask and 0x2000) != 0) 2131165499 else 2131168038
        val roundRadiusRes = if ((defaultsMask and 0x4000) != 0) 2131165500 else 2131168039
        val channelNormalFont = if ((defaultsMask and 0x8000) != 0) FontWeight.SEMIBOLD else font
        val channelSelectedFont = if ((defaultsMask and 0x10000) != 0) FontWeight.REGULAR else FontWeight.SEMIBOLD
        // Setting bit 0x40000 leaves iconHeightRes null, which skips the measured-spacing block
        // below and keeps the adapter's default per-tab padding.
        val iconHeightRes: Int? = if ((defaultsMask and 0x40000) != 0) null else 2131167448
        val iconPaddingRes: Int? = if ((defaultsMask and 0x80000) != 0) null else 2131165498
        val iconSpacingRes: Int? = if ((defaultsMask and 0x100000) != 0) null else 2131165503
        val indicatorColorRes = 2131100835

        val context: Context = indicator.getContext()
        val navigator = CommonNavigator(context)
        navigator.setAdjustMode(adjustMode)
        // The click handler is built before the fader exists, so it gets this Ref, which is filled
        // once the fader is created; the page-change callback reads the same Ref.
        val faderRef = Ref.ObjectRef<IndicatorAlphaHelper>()
        val clickHandler = DispatchLambda(viewPager, faderRef, 6)
        val adapter = ChannelNavigatorAdapter(
            context,
            channels,
            channelNormalColor,
            channelSelectedColor,
            indicatorColorRes,
            yOffsetRes,
            showIndicator,
            channelTextSizeNormal,
            channelTextSizeSelected,
            indicatorWidthRes,
            indicatorHeightRes,
            roundRadiusRes,
            channelNormalFont,
            channelSelectedFont,
            clickHandler
        )
        navigator.setAdapter(adapter)

        val fader = IndicatorAlphaHelper(
            navigator,
            ArrayList(channels.map { channel -> channel.titleImage != null })
        )
        faderRef.element = fader
        indicator.setNavigator(navigator)

        iconHeightRes?.let { heightRes ->
            val paddingSize = iconPaddingRes ?: heightRes
            val spacingRes = iconSpacingRes
            val resources = indicator.getContext().getResources()
            val height = resources.getDimensionPixelSize(heightRes)
            val padding = resources.getDimensionPixelSize(paddingSize)
            // The fallback is twice channel_text_padding, the same gap two neighbouring tabs get
            // when the adapter pads each side by that amount.
            val itemSpacing = spacingRes?.let { resources.getDimensionPixelSize(it) } ?: (
                resources.getDimensionPixelSize(R.dimen.channel_text_padding) * 2
            )
            // Text tabs are measured with the selected text size and the normal font weight, so
            // each tab has one fixed pixel width for the spacing math.
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            textPaint.setTextSize(resources.getDimension(channelTextSizeSelected))
            textPaint.setTypeface(channelNormalFont.toTypeface())
            val navigatorContext = indicator.getContext()
            val elevationParams = AppHelpers.loadElevationParams(navigatorContext)
            val density = resources.displayMetrics.density

            val channelWidths = channels.mapTo(ArrayList<Int>(channels.size)) { channel ->
                val titleImage = channel.titleImage
                if (titleImage != null) {
                    // Image tabs take their width from elevationParams for the image's own size,
                    // scaled by display density and rounded to whole pixels.
                    Math.round(elevationParams.computeWidth(titleImage.width, titleImage.height) * density)
                } else {
                    Math.round(textPaint.measureText(channel.name))
                }
            }
            // -1 never matches a real width, so the listener's first layout at a positive width
            // always computes spacing.
            val initialWidth = Ref.IntRef()
            initialWidth.element = -1

            indicator.addOnLayoutChangeListener(
                IndicatorLayoutListener(
                    initialWidth,
                    channelWidths,
                    height,
                    itemSpacing,
                    padding,
                    spacingRes,
                    adapter,
                    navigator,
                    indicator,
                    viewPager,
                    fader
                )
            )
        }

        val callback = IndicatorPageChangeCallback(indicator, faderRef)
        viewPager.registerOnPageChangeCallback(callback)
        // setCurrentItem is skipped when the pager already shows initialIndex, and then no
        // selection callback fires; the following calls push the start state into the indicator
        // and fader directly in either case.
        if (viewPager.getCurrentItem() != initialIndex) {
            viewPager.setCurrentItem(initialIndex, false)
        }
        indicator.onPageSelected(initialIndex)
        indicator.onPageScrolled(initialIndex, 0.0f, 0)
        fader.applyAlpha(initialIndex)
        return callback
    }
}
