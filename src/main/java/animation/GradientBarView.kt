/*
 * Paints the whole view with a vertical gradient that fades one color to transparent, and animates
 * changes of that color. setTargetColor either starts a 500 ms animator from the drawn color
 * toward the new one, or sets the color at once when either end is null. Animation frames and
 * direct sets both go through setDrawn, which rebuilds the shader and invalidates. The shader
 * depends on the height, so onSizeChanged rebuilds it too, and onDraw draws nothing while no
 * shader exists.
 */
package animation

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import android.view.animation.DecelerateInterpolator

class GradientBarView(context: Context?) : View(context) {
    private val colorEvaluator = ArgbEvaluator()
    private var animator: ValueAnimator? = null
    private var targetColor: Int? = null
    private var drawnColor: Int? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Vertical gradient from the drawn color to its fully transparent variant
    fun updateShader() {
        val color = this.drawnColor
        val barHeight = this.height
        // There is no shader while there is no color or the height is zero, which makes onDraw
        // skip drawing. Masking with 0x00FFFFFF keeps the RGB and clears alpha, e.g. 0xFF3366CC
        // fades to 0x003366CC.
        paint.shader = if (color != null && barHeight > 0) {
            LinearGradient(0f, 0f, 0f, barHeight.toFloat(),
                color, color and 0x00FFFFFF, Shader.TileMode.CLAMP)
        } else null
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.updateShader()
    }

    private fun setDrawn(color: Int?) {
        this.drawnColor = color
        this.updateShader()
        this.invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        if (paint.shader == null) return
        canvas.drawRect(0.0f, 0.0f, this.width.toFloat(), this.height.toFloat(), paint)
    }

    private companion object {
        @JvmStatic
        fun updateColor(gradientBarView: GradientBarView, color: Int?, targetColor: Int?, animator: ValueAnimator) {
            val animatedValue = gradientBarView.colorEvaluator.evaluate(
                animator.animatedFraction, color, targetColor) as Int
            gradientBarView.setDrawn(animatedValue)
        }
    }

    fun reset() {
        this.animator?.cancel()
        this.animator = null
        this.targetColor = null
        this.setDrawn(null)
    }

    fun setTargetColor(color: Int?) {
        // Equal requests, null included, return here, so repeating a color does not restart the
        // animation.
        if (color == this.targetColor) return
        this.targetColor = color
        this.animator?.cancel()
        this.animator = null
        // A cancelled animation leaves its intermediate color in drawnColor, so the next animation
        // starts from where the last one stopped.
        val startColor = this.drawnColor
        if (color != null && startColor != null) {
            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator.duration = 500L
            animator.interpolator = DecelerateInterpolator(1.0f)
            animator.addUpdateListener { updateColor(this, startColor, color, it) }
            animator.start()
            this.animator = animator
            return
        }
        this.setDrawn(color)
    }
}
