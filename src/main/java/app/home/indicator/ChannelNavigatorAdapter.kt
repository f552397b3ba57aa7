/*
 * Supplies CommonNavigator with one clickable title view per channel and an optional line
 * indicator. Channels with a title image get a ChannelTitleTabView and the rest get a
 * WeightedTitleView, both colored from color resources resolved on each call. Horizontal padding
 * comes from spacing once IndicatorLayoutListener has set it, otherwise from a fixed dimension.
 * spacing is read only while a title view is built, so changing it affects views created
 * afterwards.
 */
package app.home.indicator

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.dispatch.DispatchLambda
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import ui.FontWeight

class ChannelNavigatorAdapter(
    context: Context,
    val channels: List<Channel>,
    val normalColorRes: Int,
    val selectedColorRes: Int,
    val indicatorColorRes: Int,
    val yOffsetRes: Int?,
    val showIndicator: Boolean,
    val normalTextSize: Int,
    val selectedTextSize: Int,
    val lineWidthRes: Int?,
    val lineHeightRes: Int,
    val roundRadiusRes: Int,
    val normalFont: FontWeight,
    val selectedFont: FontWeight,
    val clickHandler: DispatchLambda
) : CommonNavigatorAdapter() {
    /**
     * Null until IndicatorLayoutListener handles a width; it is set back to null when neither
     * fitted nor fixed spacing applies.
     */
    var spacing: SpacingLayout? = null

    override fun getCount(): Int {
        return channels.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val channel = channels[index]
        val normalColor = ContextCompat.getColor(context, normalColorRes)
        val selectedColor = ContextCompat.getColor(context, selectedColorRes)

        val titleView: IPagerTitleView
        val container: View
        val titleImage = channel.titleImage
        if (titleImage != null) {
            val imageTabView = ChannelTitleTabView(
                context,
                titleImage,
                channel.name,
                normalTextSize,
                selectedTextSize,
                selectedFont,
                normalFont
            )
            imageTabView.normalColor = normalColor
            imageTabView.selectedColor = selectedColor
            titleView = imageTabView
            container = imageTabView
        } else {
            val textTabView = WeightedTitleView(
                context,
                normalTextSize,
                selectedTextSize,
                selectedFont,
                normalFont
            )
            textTabView.setText(channel.name)
            textTabView.setNormalColor(normalColor)
            textTabView.setSelectedColor(selectedColor)
            titleView = textTabView
            container = textTabView
        }

        val spacingLayout = spacing
        if (spacingLayout != null) {
            val spacingSize = spacingLayout.spacing
            // Each inner gap is split between two tabs, with the odd pixel going to the right
            // side: spacing 101 gives left 50 and right 51, so neighbours end up 51 + 50 = 101
            // apart. The outer edges get 0 because the navigator's own left and right padding
            // cover them.
            val left = if (index == 0) 0 else spacingSize / 2
            val right = if (index == channels.size - 1) 0 else spacingSize - spacingSize / 2
            container.setPadding(left, 0, right, 0)
        } else {
            // Without measured spacing, every tab gets channel_text_padding on both sides.
            val padding = context.getResources().getDimensionPixelSize(R.dimen.channel_text_padding)
            container.setPadding(padding, 0, padding, 0)
        }

        // Each view captures its own index and passes it to the shared handler on click.
        container.setOnClickListener { clickHandler.invoke(index) }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        // Returning null means the navigator draws no line at all.
        if (!showIndicator) return null
        val indicator = LinePagerIndicator(context)
        // A width resource fixes the line length (MODE_EXACTLY); without one, the line follows the
        // title's content width.
        if (lineWidthRes != null) {
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
            indicator.setLineWidth(context.resources.getDimension(lineWidthRes))
        } else {
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
        }
        indicator.setLineHeight(context.resources.getDimension(lineHeightRes))
        indicator.setRoundRadius(context.resources.getDimension(roundRadiusRes))
        yOffsetRes?.let {
            indicator.setYOffset(context.resources.getDimension(it))
        }
        indicator.setColors(ContextCompat.getColor(context, indicatorColorRes))
        return indicator
    }
}
