/*
 * Draws one banner's background around a square previewHost child. Its height is topPadding,
 * header, carousel and bottomPadding added from geometry. A normal card paints a vertical gradient
 * that ends in the page color. An immersive card center-crops the loaded image into a square in
 * onDraw. dispatchDraw then paints top and bottom fades over the children. Setting image or
 * geometry redraws the view, and geometry also relayouts it.
 */
package app.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import app.background.HexColorParser
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import kotlin.math.min

class BannerView(
    context: Context,
    val banner: BannerItem,
    internal val pageColor: Int
) : FrameLayout(context) {

    var image: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }

    var geometry: CarouselGeometry = CarouselGeometry(0, 0, 0)
        set(value) {
            if (value == field) return
            field = value
            requestLayout()
            invalidate()
        }

    // region Resources

    val topColor = HexColorParser.parse(banner.topBgColorHex)
        ?: 0xFF1A1A1A.toInt()
    /**
     * Both colors fall back to fixed opaque greys when the parser yields null.
     */
    val bottomColor = HexColorParser.parse(banner.bottomBgColorHex)
        ?: 0xFF333333.toInt()

    private fun dimensionPx(id: Int) = resources.getDimensionPixelSize(id)

    val topPadding = dimensionPx(R.dimen.spacing_xxxsmall)
    val bottomPadding = dimensionPx(R.dimen.spacing_xxxx4small)
    private val gradientHeight = dimensionPx(R.dimen.spacing_xxxxlarge)
    private val fadeHeight = dimensionPx(R.dimen.spacing_xxxlarge)
    private val cardShadow = dimensionPx(R.dimen.spacing_xxxxsmall)
    private val gradientStopA = dimensionPx(R.dimen.spacing_xxxxxxxsmall)
    private val gradientStopB = dimensionPx(R.dimen.spacing_small)
    private val contentInset = dimensionPx(R.dimen.spacing_xxxxxlarge)

    /**
     * One shared paint; each draw replaces its shader or color before use.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val previewHost: FrameLayout = FrameLayout(context).apply {
        isClickable = false
        isFocusable = false
        clipChildren = true
    }

    // endregion
    // region Lifecycle

    init {
        setClickable(false)
        setFocusable(false)
        // FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
        addView(
            previewHost,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
    }

    // endregion
    // region Measurement

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the height spec. For example, width 1080 with 8+120+600+4 gives a height of 732,
        // while previewHost is always width by width.
        val w = MeasureSpec.getSize(widthMeasureSpec)
        previewHost.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
        )
        val g = geometry
        setMeasuredDimension(w, topPadding + g.headerHeightPx + g.carouselHeightPx + bottomPadding)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val w = right - left
        // Puts the host's top at the card top used by the immersive image.
        val y = geometry.safeTopPx + topPadding
        previewHost.layout(0, y, w, y + w)
    }

    // endregion
    // region Drawing

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        if (w <= 0f || height <= 0) return

        if (banner.isImmersiveCard) {
            val cardTop = topPadding + geometry.safeTopPx
            // Nothing is drawn until the image target supplies a drawable.
            val drawable = image ?: return
            val contentSize = w
            val imageWidth = drawable.intrinsicWidth
            val imageHeight = drawable.intrinsicHeight
            if (imageWidth <= 0 || imageHeight <= 0) return

            // Center-crop the image into a square area starting at the card top.
            val scale = maxOf(contentSize / imageWidth, contentSize / imageHeight)
            val dx = (contentSize - imageWidth * scale) / 2f

            canvas.save()
            canvas.clipRect(0f, cardTop.toFloat(), w, cardTop + contentSize)
            canvas.translate(dx, cardTop + (contentSize - imageHeight * scale) / 2f)
            canvas.scale(scale, scale)
            // Bounds stay at the intrinsic size because the canvas already applies the scale.
            drawable.setBounds(0, 0, imageWidth, imageHeight)
            drawable.draw(canvas)
            canvas.restore()
            return
        }

        val carouselBottom = (topPadding + geometry.headerHeightPx + geometry.carouselHeightPx).toFloat()
        // The clamp keeps the fade stop at or below 1. For example, height 732, carousel bottom
        // 728 and inset 64 give fadeEnd 732.
        val fadeEnd = min(carouselBottom + contentInset, height.toFloat())

        // Solid top color through the top padding, then a blend to the bottom color at the
        // carousel bottom, then to the page color by fadeEnd.
        paint.shader = LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            intArrayOf(topColor, topColor, bottomColor, pageColor, pageColor),
            floatArrayOf(
                0f,
                topPadding / height.toFloat(),
                carouselBottom / height,
                fadeEnd / height,
                1f
            ),
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, w, height.toFloat(), paint)
    }

    /**
     * Runs after the children, so these fades cover the preview content.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val w = width.toFloat()
        if (w <= 0f || height <= 0 || !banner.isImmersiveCard) return

        val cardTop = (topPadding + geometry.safeTopPx).toFloat()
        // A solid top band runs down to firstBase, then fades to transparent by secondBase.
        val firstBase = cardTop + gradientHeight
        val secondBase = cardTop + fadeHeight
        val cardBottom = (topPadding + geometry.headerHeightPx + geometry.carouselHeightPx).toFloat()
        val fadedCardBottom = cardBottom - cardShadow

        paint.shader = null
        paint.color = topColor
        canvas.drawRect(0f, 0f, w, firstBase, paint)

        paint.shader = LinearGradient(
            0f, firstBase,
            0f, secondBase,
            topColor, ColorUtils.setAlphaComponent(topColor, 0),
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, firstBase, w, secondBase, paint)

        val gradientBottom = cardBottom + bottomPadding
        // Gradient stops are fractions of this span (cardShadow plus bottomPadding). The color
        // goes from transparent to alpha 0xBF, then opaque, then the page color.
        val bottomGradientHeight = gradientBottom - fadedCardBottom
        paint.shader = LinearGradient(
            0f, fadedCardBottom,
            0f, gradientBottom,
            intArrayOf(
                ColorUtils.setAlphaComponent(bottomColor, 0),
                ColorUtils.setAlphaComponent(bottomColor, 0xBF),
                bottomColor,
                pageColor
            ),
            floatArrayOf(
                0f,
                (cardShadow + gradientStopA) / bottomGradientHeight,
                (cardShadow + gradientStopB) / bottomGradientHeight,
                1f
            ),
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, fadedCardBottom, w, gradientBottom, paint)
    }

    // endregion
}
