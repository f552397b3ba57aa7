/*
 * Draws a filled rounded rectangle with a triangular arrow rising from its top edge, and holds a
 * single text label. The arrow's tip sits at y=0 and the body starts at topInset. The label's top
 * padding includes topInset, so the text stays inside the body. Callers set arrowCenterX, and it
 * is clamped each time the view draws.
 */
package app.search.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R

class ArrowBubbleView(context: Context) : FrameLayout(context) {

    private val arrowWidth = resources.getDimension(2131168051)
    private val topInset = resources.getDimension(2131168050)
    private val cornerRadius = resources.getDimension(2131168055)


    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimaryLight)
    }

    private val bubblePath = Path()
    private val bubbleRect = RectF()

    /**
     * This is in the view's own x coordinates. Setting it does not trigger a redraw.
     */
    var arrowCenterX = 0f

    init {
        // FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false)

        val paddingH = resources.getDimensionPixelSize(2131168053)
        val paddingV = resources.getDimensionPixelSize(2131168054)
        AppCompatTextView(context).apply {
            setText(R.string.add_sources)
            setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark2))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.sp_14))
            setPadding(paddingH, topInset.toInt() + paddingV, paddingH, paddingV)
            gravity = Gravity.CENTER_VERTICAL
            addView(
                this,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()

        bubbleRect.set(0f, topInset, w, h)

        bubblePath.reset()
        bubblePath.addRoundRect(bubbleRect, cornerRadius, cornerRadius, Path.Direction.CW)
        // The clamp keeps the arrow's base off the rounded corners. For example, w=200, radius 8
        // and arrow width 16 give a range of 16..184. If the view is narrower than 2×radius plus
        // the arrow width, coerceIn throws.
        val centerX = arrowCenterX.coerceIn(
            cornerRadius + arrowWidth / 2,
            w - cornerRadius - arrowWidth / 2
        )
        bubblePath.moveTo(centerX - arrowWidth / 2, topInset)
        bubblePath.lineTo(centerX, 0f)
        bubblePath.lineTo(centerX + arrowWidth / 2, topInset)
        bubblePath.close()

        // The bubble is painted in onDraw, which runs before the children are drawn, so the label
        // appears on top.
        canvas.drawPath(bubblePath, fillPaint)

        super.onDraw(canvas)
    }
}
