/*
 * Draws a center-cropped bitmap whose alpha fades out toward the bottom, then overlays a gradient
 * from the app background color to transparent. Both cover the top renderHeightPx pixels of a view
 * whose measured height is selfHeightPx. Callers set the bitmap and the two heights, and each
 * setter returns early when nothing changed, so a redraw or relayout happens only on a real
 * change. onDraw caches the composed bitmap shader and the overlay gradient and rebuilds them only
 * when the bitmap, scale or render height differs from the cached inputs.
 */
package app.blur.header

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

internal class BlurHeaderView(
    context: Context,
    val role: BlurHeaderRole,
) : View(context) {

    private val blurPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val gradientPaint = Paint()

    internal var blurBitmap: Bitmap? = null
        private set
    /**
     * Height of the painted area, separate from the view's own height. Drawing is clipped to the
     * view bounds, and a value of 0 (negatives become 0) stops all drawing.
     */
    var renderHeightPx: Int = 0
        set(value) {
            val next = value.coerceAtLeast(0)
            if (field == next) return
            field = next
            invalidate()
        }
    /**
     * Reported as the measured height by onMeasure, whatever height spec the parent passes.
     */
    var selfHeightPx: Int = 0
        set(value) {
            val next = value.coerceAtLeast(0)
            if (field == next) return
            field = next
            requestLayout()
        }

    /**
     * Inputs the current blurPaint shader was built from, compared on each draw to decide whether
     * it must be rebuilt.
     */
    private var cachedBitmap: Bitmap? = null
    private var cachedScale: ImageScale? = null
    private var cachedHeight = 0
    /**
     * Starts at -1 so the first draw with a positive height always builds the overlay gradient.
     */
    private var cachedGradientHeight = -1

    init {
        isClickable = false
        isFocusable = false
        contentDescription = null
        // Only the COVER role gets an opaque background, which setBackdropColor may replace later
        // and which other roles ignore.
        if (role == BlurHeaderRole.COVER) {
            setBackgroundColor(ContextCompat.getColor(context, 2131101031))
        }
    }

    fun setBlurBitmap(bitmap: Bitmap?) {
        // Identity check, so passing the same instance again does not redraw even if its pixels
        // changed.
        if (blurBitmap === bitmap) return
        blurBitmap = bitmap
        invalidate()
    }

    fun setBackdropColor(@ColorInt color: Int) {
        if (role != BlurHeaderRole.COVER) return
        setBackgroundColor(color)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        // Width follows the parent spec unless it is unspecified, in which case the suggested
        // minimum width is used.
        val width = if (widthMode == View.MeasureSpec.UNSPECIFIED) suggestedMinimumWidth else widthSize
        setMeasuredDimension(width, selfHeightPx)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        if (width <= 0 || height <= 0 || renderHeightPx <= 0) return
        canvas.clipRect(0, 0, width, height)

        val widthF = width.toFloat()
        val renderHeightF = renderHeightPx.toFloat()
        // A recycled bitmap counts as absent, so only the overlay gradient is drawn.
        val bitmap = blurBitmap?.takeIf { !it.isRecycled }
        val scale =
            if (bitmap != null && width > 0 && renderHeightPx > 0 && bitmap.width > 0 && bitmap.height > 0) {
                val bitmapWidthF = bitmap.width.toFloat()
                val bitmapHeightF = bitmap.height.toFloat()
                // Center-crop: scale to cover the render area and center the overflow.
                val factor = maxOf(widthF / bitmapWidthF, renderHeightF / bitmapHeightF)
                // Example: a 540x300 bitmap in a 1080x700 area gives factor max(2.0, 2.33) = 2.33,
                // a scaled size of 1260x700, offsetX -90 and offsetY 0.
                ImageScale(
                    factor,
                    (widthF - bitmapWidthF * factor) / 2f,
                    (renderHeightF - bitmapHeightF * factor) / 2f,
                )
            } else {
                null
            }
        if (bitmap != null && scale != null) {
            val bitmapChanged = cachedBitmap !== bitmap
            val scaleChanged = cachedScale != scale
            val heightChanged = cachedHeight != renderHeightPx
            if (bitmapChanged || scaleChanged || heightChanged) {
                val matrix = Matrix()
                matrix.setScale(scale.factor, scale.factor)
                matrix.postTranslate(scale.offsetX, scale.offsetY)
                val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                shader.setLocalMatrix(matrix)
                val alpha = LinearGradient(
                    0f,
                    0f,
                    0f,
                    renderHeightF,
                    gradientColors,
                    gradientStops,
                    Shader.TileMode.CLAMP,
                )
                // DST_IN keeps the bitmap's colors and multiplies its alpha by the gradient's. The
                // result is fully opaque over the top 45% of the render height and fades to
                // transparent by 95%, with CLAMP keeping it transparent below that.
                blurPaint.shader = ComposeShader(shader, alpha, PorterDuff.Mode.DST_IN)
                cachedBitmap = bitmap
                cachedScale = scale
                cachedHeight = renderHeightPx
            }
            canvas.drawRect(0f, 0f, widthF, renderHeightF, blurPaint)
        }

        // The gradient is rebuilt only when the render height changes, and the background color is
        // read from resources at that moment.
        if (cachedGradientHeight != renderHeightPx) {
            val backgroundColor = ContextCompat.getColor(context, com.pelrarix.bwandroidvideo.R.color.app_context_bg)
            gradientPaint.shader = LinearGradient(
                0f,
                0f,
                0f,
                renderHeightF,
                backgroundColor,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP,
            )
            cachedGradientHeight = renderHeightPx
        }
        // Drawn on top of the bitmap, and drawn even when there is no bitmap.
        canvas.drawRect(0f, 0f, widthF, renderHeightF, gradientPaint)
    }

    private companion object {
        /**
         * Only the alpha of these colors matters, since they serve as the DST_IN mask.
         */
        val gradientColors = intArrayOf(Color.WHITE, Color.WHITE, Color.TRANSPARENT)
        val gradientStops = floatArrayOf(0f, 0.45f, 0.95f)
    }
}
