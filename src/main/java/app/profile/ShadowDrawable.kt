/*
 * Paints a solid background across its bounds, then overlays a brand-colored vertical gradient
 * along the top edge. The gradient is at most shadowHeight tall and fades to fully transparent.
 * Colors and height are resolved once from the activity. The gradient shader is rebuilt in
 * onBoundsChange, and draw relies on that.
 */
package app.profile

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileActivity
import kotlin.math.min

class ShadowDrawable(
    context: EditProfileActivity
) : Drawable() {
    private val backgroundPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
            color = ContextCompat.getColor(context, R.color.bg_ink_900)
        }

    private val gradientPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
        }

    /**
     * Alpha values are out of 255, so 51 is about 20% and 20 about 8%.
     */
    private val shadowColors =
        IntArray(3).also {
            val baseColor = ContextCompat.getColor(context, R.color.brand_primary)
            it[0] = ColorUtils.setAlphaComponent(baseColor, 51) // 20% Level 1
            it[1] = ColorUtils.setAlphaComponent(baseColor, 20) // 8% Level 2
            it[2] = ColorUtils.setAlphaComponent(baseColor, 0)  // 0% Level 3
        }

    /**
     * The stops are fractions of shadowHeight. With 100px: alpha 51 at the top edge, 20 at 40px,
     * and 0 at 100px.
     */
    private val shadowStops =
        floatArrayOf(
            0.0f,
            0.4f,
            1.0f
        )

    /**
     * Pixel height of the shadow band.
     */
    private val shadowHeight = context.resources.getDimensionPixelSize(R.dimen.edit_profile_shadow_height).toFloat()

    override fun draw(canvas: Canvas) {
        // 背景
        canvas.drawRect(bounds, backgroundPaint)

        // 頂部陰影的底邊
        val shadowBottom =
            min(bounds.bottom.toFloat(), bounds.top + shadowHeight)
        // With empty bounds, shadowBottom equals top and nothing is drawn. This also covers draws
        // made before any bounds were set, when the paint has no shader yet.
        if (shadowBottom <= bounds.top) return

        // 繪製陰影
        canvas.drawRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            shadowBottom,
            gradientPaint
        )
    }

    /**
     * Both paints are changed, so fading affects the background and the shadow together.
     */
    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        gradientPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        gradientPaint.colorFilter = colorFilter
    }

    /**
     * Reported as opaque because the background rectangle fills all of the bounds.
     */
    override fun getOpacity() = PixelFormat.OPAQUE

    /**
     * The gradient is anchored at absolute bounds coordinates, so it must be recreated on every
     * move or resize. If the bounds are shorter than shadowHeight, the gradient is cut off before
     * reaching transparent.
     */
    override fun onBoundsChange(bounds: Rect) {
        // 設定漸層陰影
        gradientPaint.shader = LinearGradient(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.left.toFloat(),
            bounds.top.toFloat() + shadowHeight,
            shadowColors,
            shadowStops,
            Shader.TileMode.CLAMP
        )
    }
}
