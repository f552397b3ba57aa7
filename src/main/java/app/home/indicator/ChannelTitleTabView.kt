/*
 * Shows a channel tab that starts as a text title and switches to a tinted icon once Coil loads
 * the channel image. Attaching to a window enqueues at most one image request, and
 * ChannelImageTarget finishes it by setting imageLoaded or loadFailed. Detaching disposes an
 * unfinished request, so a later attach can try again. Pager callbacks go first to the inner
 * WeightedTitleView; the tab then scales the icon and copies the title's current text color onto
 * it as a tint. Measuring and the reported content bounds both use the icon's fixed size.
 */
package app.home.indicator

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import app.common.helpers.Helpers
import app.support.AppHelpers
import app.util3.AppUtils
import coil3.SingletonImageLoader
import coil3.request.Disposable
import coil3.request.ImageRequest
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.home.ChannelTitleImage
import kotlin.math.ceil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import ui.FontWeight

class ChannelTitleTabView(
    context: Context,
    private val image: ChannelTitleImage,
    title: String,
    normalTextSizeRes: Int,
    selectedTextSizeRes: Int,
    selectedWeight: FontWeight,
    normalWeight: FontWeight,
) : ViewGroup(context),
    IMeasurablePagerTitleView,
    ColorAwareTitle {
    /**
     * This view is still measured and laid out after the icon replaces it, because
     * ChannelImageTarget only makes it invisible, so its height still counts in onMeasure.
     */
    val titleView = WeightedTitleView(
        context = context,
        normalTextSizeRes = normalTextSizeRes,
        selectedTextSizeRes = selectedTextSizeRes,
        selectedWeight = selectedWeight,
        normalWeight = normalWeight,
    )
    val iconView = ImageView(context)
    /**
     * imageMetrics and density must stay above iconWidth: property initializers run top to bottom,
     * and iconWidth reads both while the view is being built.
     */
    private val imageMetrics = AppHelpers.loadElevationParams(context)
    private val density = resources.displayMetrics.density
    private val iconWidth = AppUtils.roundFloatToInt(
        imageMetrics.computeWidth(
            image.width,
            image.height,
        ) * density,
    )
    private val iconHeight = resources.getDimensionPixelSize(R.dimen.indicator_height)

    init {
        titleView.text = title
        // With zero padding and no ellipsizing, the unspecified measure in onMeasure returns the
        // title's full text size.
        titleView.setPadding(0, 0, 0, 0)
        titleView.ellipsize = null
        iconView.scaleType = ImageView.ScaleType.FIT_CENTER
        iconView.isInvisible = true
        clipToPadding = false
        // Children are centered in a box only as wide as the icon, so a wider title spills past
        // the edges; turning off clipping lets it still draw in full.
        clipChildren = false
        contentDescription = title
        addView(titleView)
        addView(iconView)
    }

    /**
     * Setting these colors does not retint the icon; only updateColors and the pager callbacks
     * call applyTintIfChanged.
     */
    var normalColor: Int
        get() = titleView.normalColor
        set(value) = titleView.setNormalColor(value)

    var selectedColor: Int
        get() = titleView.selectedColor
        set(value) = titleView.setSelectedColor(value)

    override fun updateColors(normalColor: Int, selectedColor: Int) {
        titleView.updateColors(normalColor, selectedColor)
        applyTintIfChanged()
    }

    /**
     * Non-null while a request from onAttachedToWindow may still be running; it is disposed and
     * cleared on detach.
     */
    private var pendingRequest: Disposable? = null
    /**
     * Both flags are set by ChannelImageTarget. Either one stops onAttachedToWindow from enqueuing
     * again, so this view never retries a failed image.
     */
    var imageLoaded = false
    var loadFailed = false
    private var lastTextColor: Int? = null

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Returns early when the image is loaded, the load has failed, or a request is still
        // running, so repeated attaches do not stack requests.
        if (imageLoaded || loadFailed || (pendingRequest?.isDisposed == false)) return

        val baseWidthDp = imageMetrics.computeWidth(image.width, image.height)
        // Request width is height / baseWidth × the computed dp width × density, rounded up and at
        // least 1. For example, height 20, baseWidth 40, width 60 dp and density 3 give 0.5 × 60 ×
        // 3 = 90 px, and the request height is 20 × 3 = 60 px.
        val requestWidth = ceil(
            imageMetrics.let { it.height / it.baseWidth * baseWidthDp * density },
        ).toInt().coerceAtLeast(1)
        val requestHeight = ceil(imageMetrics.height * density).toInt().coerceAtLeast(1)

        val request = ImageRequest.Builder(context)
            .data(image.url)
            .size(requestWidth, requestHeight)
            .target(ChannelImageTarget(this))
            .build()
        pendingRequest = SingletonImageLoader.get(context).enqueue(request)
    }

    public override fun onDetachedFromWindow() {
        // Clearing the field lets the guard in onAttachedToWindow pass on the next attach, unless
        // the load had already finished.
        pendingRequest?.dispose()
        pendingRequest = null
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val unspecified = MeasureSpec.makeMeasureSpec(
            0,
            MeasureSpec.UNSPECIFIED,
        )
        titleView.measure(unspecified, unspecified)
        iconView.measure(
            MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.EXACTLY),
        )
        // Width comes from the icon alone, so a longer title is centered and overflows instead of
        // widening the tab.
        val contentWidth =
            iconWidth +
                paddingLeft +
                paddingRight
        val contentHeight = maxOf(
            iconHeight,
            titleView.measuredHeight,
        ) + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(contentWidth, widthMeasureSpec),
            resolveSize(contentHeight, heightMeasureSpec),
        )
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int,
    ) {
        val centerX = centerX()
        // The vertical center ignores padding, while centerX stays inside the left and right
        // padding.
        val centerY = (b - t) / 2
        centerView(
            centerX = centerX,
            centerY = centerY,
            view = titleView,
        )
        centerView(
            centerX = centerX,
            centerY = centerY,
            view = iconView,
        )
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        titleView.onEnter(index, totalCount, enterPercent, leftToRight)
        // The icon scale runs between the height / baseWidth ratio and 1, using enterPercent
        // clamped to 0..1. scaleY copies scaleX so the icon keeps its aspect ratio.
        iconView.scaleX = Helpers.lerp(
            imageMetrics.height / imageMetrics.baseWidth,
            1f,
            enterPercent.coerceIn(0f, 1f),
            1f,
        )
        iconView.scaleY = iconView.scaleX
        // Runs after the title's callback, so the tint picks up whatever text color that callback
        // left.
        applyTintIfChanged()
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        titleView.onLeave(index, totalCount, leavePercent, leftToRight)
        // Uses the same scaling as onEnter with the ends swapped: 1 first, then the ratio.
        val ratio = imageMetrics.height / imageMetrics.baseWidth
        iconView.scaleX = Helpers.lerp(
            1f,
            ratio,
            leavePercent.coerceIn(0f, 1f),
            ratio,
        )
        iconView.scaleY = iconView.scaleX
        applyTintIfChanged()
    }

    override fun onSelected(index: Int, totalCount: Int) {
        titleView.onSelected(index, totalCount)
        applyTintIfChanged()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        titleView.onDeselected(index, totalCount)
        applyTintIfChanged()
    }

    /**
     * The content bounds are the icon's box, not the title's. Horizontally they are offset by left
     * into the parent's coordinates. For example, left 200, width 160, no padding and iconWidth 60
     * give 250..310.
     */
    override fun getContentLeft(): Int = left + centerX() - iconWidth / 2

    override fun getContentTop(): Int = height / 2 - iconHeight / 2

    override fun getContentRight(): Int = left + centerX() + iconWidth / 2

    override fun getContentBottom(): Int = height / 2 + iconHeight / 2

    /**
     * The first call always tints; later calls build a new ColorStateList only when the title's
     * text color has changed.
     */
    private fun applyTintIfChanged() {
        val current = titleView.currentTextColor
        if (lastTextColor == null || lastTextColor != current) {
            lastTextColor = current
            iconView.imageTintList = ColorStateList.valueOf(current)
        }
    }

    /**
     * Gives the center of the area inside the horizontal padding; integer division rounds odd
     * widths down.
     */
    private fun centerX(): Int = paddingLeft + (width - paddingLeft - paddingRight) / 2

    companion object {
        private fun centerView(
            centerX: Int,
            centerY: Int,
            view: View,
        ) {
            // Places the view at its measured size around the given point. For example, measured
            // width 101 at centerX 50 spans 0..101, so the odd pixel lands on the right.
            val left = centerX - view.measuredWidth / 2
            val top = centerY - view.measuredHeight / 2
            view.layout(
                left,
                top,
                left + view.measuredWidth,
                top + view.measuredHeight,
            )
        }
    }
}
