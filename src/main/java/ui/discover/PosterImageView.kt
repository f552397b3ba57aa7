/*
 * Rounded, centre-cropped poster image that loads its URL through Coil and can draw a horizontal
 * fade of overlayColor over itself. onDraw paints the fade only when overlayAlpha is above zero
 * and side is not CENTER, rebuilding the gradient shader only when side or width change. setPoster
 * skips reloading a URL that is already set and clears the image for null or blank input.
 */
package ui.discover

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.home.indicator.RoundedOutlineProvider
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.R
import kotlin.math.roundToInt

class PosterImageView(context: Context) : AppCompatImageView(context) {

    val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    val overlayColor = ContextCompat.getColor(context, R.color.poster_overlay_color)

    /**
     * Side and width the current shader was built for; cachedSide stays null until the first
     * build.
     */
    var cachedSide: PosterAlignment? = null

    var cachedWidth = 0

    /**
     * Multiplied by 255 into the paint alpha, e.g. 0.5 gives 127.5, rounded to 128.
     */
    var overlayAlpha: Float = 0f

    var side: PosterAlignment = PosterAlignment.CENTER

    var posterUrl: String? = null

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP

        setBackgroundColor(ContextCompat.getColor(context, R.color.app_surface_alt))

        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        val radius = resources.getDimension(R.dimen.discover_card_corner_radius)

        outlineProvider = RoundedOutlineProvider(radius, 1)

        clipToOutline = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (overlayAlpha <= 0f || side == PosterAlignment.CENTER || width <= 0) {
            return
        }

        // Rebuild the gradient only when the side or the width changed
        if (cachedSide != side || cachedWidth != width) {
            val isLeft = side == PosterAlignment.LEFT
            val solid = overlayColor
            val clear = ColorUtils.setAlphaComponent(solid, 0)

            val colors: IntArray
            val stops: FloatArray

            // LEFT cards stay clear for the first 30% and fade to solid at the right edge; other
            // sides start solid at the left and are clear from 70% of the width.
            if (isLeft) {
                colors = intArrayOf(clear, clear, solid)
                stops = floatArrayOf(0.0f, 0.3f, 1.0f)
            } else {
                colors = intArrayOf(solid, clear, clear)
                stops = floatArrayOf(0.0f, 0.7f, 1.0f)
            }

            overlayPaint.shader = LinearGradient(0.0f, 0.0f, width.toFloat(), 0.0f, colors, stops, Shader.TileMode.CLAMP)
            cachedSide = side
            cachedWidth = width
        }

        val a = overlayAlpha * 255.0f

        overlayPaint.alpha = a.roundToInt()

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)
    }

    fun setPoster(url: String?) {
        // Null and blank both mean no poster; repeating the current URL returns without a new
        // request.
        val resolved = if (url.isNullOrBlank()) null else url

        if (resolved == posterUrl) {
            return
        }

        posterUrl = resolved

        if (resolved == null) {
            // Disposing cancels any request in flight so it cannot set an image after the clear.
            CoilUtils.dispose(this)

            setImageDrawable(null)
        } else {
            val request = ImageRequest.Builder(context).data(resolved).target(this).build()

            SingletonImageLoader.get(context).enqueue(request)
        }
    }
}
