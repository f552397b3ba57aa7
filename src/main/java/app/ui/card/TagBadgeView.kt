/*
 * Measures and paints a card tag in one of two modes, chosen by the tag's isCornerWash flag: a
 * compact pill sized to its text, or a square gradient that fades out from one top corner. setTag
 * only stores the tag, and onMeasure and onDraw read it on the next layout and draw pass. onDraw
 * rebuilds one shared Path through buildShapePath and reuses two Paint objects, so any shader set
 * on fillPaint is cleared after its gradient is drawn. In both modes the title and an optional
 * smaller second line are ellipsized to the width left after padding.
 */
package app.ui.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import app.media.helpers.AppUtils
import app.util.keyed.VideoCacheUtils.Companion.applyAlpha
import com.pelrarix.bwandroidvideo.core.model.CardTag
import ui.FontWeight
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Draws a card tag: a rounded label with an optional second line, or a gradient wash in a corner.
 */
class TagBadgeView(context: Context) : View(context, null, 0) {

    private var tag: CardTag? = null
    private val density = resources.displayMetrics.density
    private val singleLineHeight = dpToPx(18f)
    private val doubleLineHeight = dpToPx(30f)
    private val horizontalPadding = dpToPx(6f)
    private val subtextOffset = -1f * density
    private val cornerTextTop = 5f * density
    private val cornerTextInset = 6f * density
    private val outlineWidth = 1f * density

    internal val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // Sized in sp, so it follows the user's font scale, whereas the badge heights above are
        // fixed dp values.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics
        )
        typeface = FontWeight.SEMIBOLD.toTypeface()
        color = Color.WHITE
    }

    internal val subtextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 9f, resources.displayMetrics
        )
        typeface = FontWeight.MEDIUM.toTypeface()
        color = Color.WHITE
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = outlineWidth
    }
    private val shapePath = Path()
    private val shapeBounds = RectF()
    /**
     * Holds eight values, an x and a y radius for each corner, in the order Path.addRoundRect
     * reads them: top-left, top-right, bottom-right, bottom-left.
     */
    private val cornerRadii = FloatArray(8)

    // Remeasure attempts posted while the parent has no size yet.
    internal var measureRetries = 0
    /**
     * Keeps at most one retry posted at a time; measureRetries, which this class never resets,
     * caps the total at three.
     */
    private var measureRetryPending = false

    /**
     * Stores the tag only; nothing here calls requestLayout or invalidate, so the view changes
     * only on its next measure and draw.
     */
    fun setTag(tag: CardTag?) {
        this.tag = tag
    }

    /**
     * Rounds to whole pixels, so at density 2.75 the 6dp padding is 16.5, which rounds to 17 px;
     * the offsets above it stay unrounded floats.
     */
    private fun dpToPx(dp: Float): Int {
        return (dp * density).roundToInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A missing tag or an empty title collapses the view to zero size, and onDraw draws
        // nothing in either case.
        val current = tag ?: run {
            setMeasuredDimension(0, 0)
            return
        }
        if (current.text.isEmpty()) {
            setMeasuredDimension(0, 0)
            return
        }
        if (current.isCornerWash) {
            // Square of 45% of the smaller available side, at most 60dp; remeasured later while no size is known.
            val maxSide = dpToPx(60f)
            val parentView = parent as? View
            // An UNSPECIFIED spec carries no usable size, so it counts as zero and the parent's
            // current size is tried instead.
            val measuredWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                0
            } else {
                MeasureSpec.getSize(widthMeasureSpec)
            }
            val measuredHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                0
            } else {
                MeasureSpec.getSize(heightMeasureSpec)
            }
            val refWidth = if (measuredWidth > 0) measuredWidth else parentView?.width ?: 0
            val refHeight = if (measuredHeight > 0) measuredHeight else parentView?.height ?: 0
            // Example: a 400 by 300 px parent gives 300 × 0.45 = 135 px; at density 3 the cap is
            // 180 px, so the square is 135 px.
            val computed = if (refWidth > 0 && refHeight > 0) {
                val minSide = (minOf(refWidth, refHeight) * 0.45f).roundToInt()
                minOf(minSide, maxSide)
            } else {
                // With no size known anywhere, a requestLayout is posted to run after this pass,
                // when the parent may have been laid out; until then the view takes the full cap.
                if (!measureRetryPending && measureRetries < 3) {
                    measureRetryPending = true
                    measureRetries++
                    post {
                        measureRetryPending = false
                        requestLayout()
                    }
                }
                maxSide
            }
            setMeasuredDimension(computed, computed)
            return
        }

        val hasSubText = current.subText.isNotEmpty()
        val titleWidth = titlePaint.measureText(current.text)
        val subTextWidth = if (hasSubText) subtextPaint.measureText(current.subText) else 0f
        // Takes the wider of the two lines, rounded up, plus padding on both sides; for example,
        // an 80.3 px title with 17 px padding gives 81 + 34 = 115 px.
        var preferredWidth = ceil(max(titleWidth, subTextWidth)).toInt() + horizontalPadding * 2

        val layoutBoundWidth = if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            MeasureSpec.getSize(widthMeasureSpec)
        } else {
            0
        }
        // Only a positive bound clamps, and an EXACTLY spec is treated as an upper limit, like
        // AT_MOST.
        if (layoutBoundWidth > 0) {
            preferredWidth = minOf(preferredWidth, layoutBoundWidth)
        }
        val parentWidth = (parent as? View)?.width ?: 0
        // At most 60% of the parent's width, or of the layout bound when the parent has no width yet.
        val referenceWidth = if (parentWidth > 0) parentWidth else layoutBoundWidth
        // Continuing the example, a 150 px wide parent allows 90 px, so the 115 px label is cut to
        // 90 and its text is ellipsized in onDraw.
        val effectiveWidth = if (referenceWidth > 0) {
            val maxAllowedWidth = (referenceWidth * 0.6f).roundToInt()
            minOf(preferredWidth, maxAllowedWidth)
        } else {
            preferredWidth
        }
        // Height ignores the height spec and depends only on whether a second line exists.
        val measuredHeight = if (hasSubText) doubleLineHeight else singleLineHeight
        setMeasuredDimension(effectiveWidth, measuredHeight)
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        val current = tag ?: return
        val drawWidth = width.toFloat()
        val drawHeight = height.toFloat()
        // Also covers the zero sizes set by onMeasure's empty cases, and a layout that gave the
        // view no room.
        if (drawWidth <= 0f || drawHeight <= 0f || current.text.isEmpty()) return

        if (current.isCornerWash) {
            val color = AppUtils.parseColorHex(current.color) ?: 0xFF3457F5.toInt()
            // The gradient runs diagonally from the tag's top corner (left when isTopLeft,
            // otherwise right) to the opposite bottom corner. Opacity drops from 0.96 to 0.90 over
            // the first quarter and reaches zero at the midpoint, and CLAMP keeps the far half
            // transparent. A fixed fallback color is used when the hex string does not parse.
            fillPaint.shader = LinearGradient(
                if (current.isTopLeft) 0f else drawWidth,
                0f,
                if (current.isTopLeft) drawWidth else 0f,
                drawHeight,
                intArrayOf(
                    applyAlpha(0.96f, color),
                    applyAlpha(0.90f, color),
                    applyAlpha(0.00f, color)
                ),
                floatArrayOf(0f, 0.26f, 0.50f),
                Shader.TileMode.CLAMP
            )
            canvas.drawRect(0f, 0f, drawWidth, drawHeight, fillPaint)
            // fillPaint is shared with the solid fills below, which would otherwise still paint
            // with this shader.
            fillPaint.shader = null
        } else {
            // Built with no inset for the fill; the outline case rebuilds it before stroking.
            buildShapePath(current, drawWidth, drawHeight, 0f)
            when (current.style) {
                "outline" -> {
                    fillPaint.color = applyAlpha(0.18f, Color.BLACK)
                    canvas.drawPath(shapePath, fillPaint)
                    strokePaint.color = applyAlpha(0.90f, Color.WHITE)
                    // A stroke straddles its path, so insetting by half the stroke width keeps the
                    // whole 1dp line inside the view instead of clipping its outer half.
                    buildShapePath(current, drawWidth, drawHeight, outlineWidth / 2f)
                    canvas.drawPath(shapePath, strokePaint)
                }

                "gradient" -> {
                    val startColor = AppUtils.parseColorHex(current.color) ?: 0xFFFF4D4F.toInt()
                    val endColor = AppUtils.parseColorHex(current.color2) ?: 0xFFFF7A45.toInt()
                    // A horizontal gradient along the vertical middle, from color on the left to
                    // color2 on the right, each with its own fallback.
                    fillPaint.shader = LinearGradient(
                        0f,
                        drawHeight / 2f,
                        drawWidth,
                        drawHeight / 2f,
                        startColor,
                        endColor,
                        Shader.TileMode.CLAMP
                    )
                    canvas.drawPath(shapePath, fillPaint)
                    fillPaint.shader = null
                }

                "glass" -> {
                    fillPaint.color = applyAlpha(0.55f, Color.BLACK)
                    canvas.drawPath(shapePath, fillPaint)
                }

                else -> {
                    // Any other style value, including an empty one, draws a solid fill in the
                    // tag's color.
                    fillPaint.color = AppUtils.parseColorHex(current.color) ?: 0xFFFF4D4F.toInt()
                    canvas.drawPath(shapePath, fillPaint)
                }
            }
        }

        val hasSubText = current.subText.isNotEmpty()
        val titleHeight = titlePaint.descent() - titlePaint.ascent()
        val subTextHeight = if (hasSubText) subtextPaint.descent() - subtextPaint.ascent() else 0f
        // subtextOffset is negative, so the second line sits 1dp closer under the title than the
        // two font heights add up to.
        val contentHeight = if (hasSubText) titleHeight + subtextOffset + subTextHeight else titleHeight
        val textLeft: Float
        val textRight: Float
        val textTop: Float
        if (current.isCornerWash) {
            textLeft = cornerTextInset
            textRight = drawWidth - cornerTextInset
            textTop = cornerTextTop
        } else {
            textLeft = horizontalPadding.toFloat()
            textRight = drawWidth - horizontalPadding.toFloat()
            // Centres the one or two text lines vertically in the pill, while the corner wash pins
            // its text 5dp from the top.
            textTop = (drawHeight - contentHeight) / 2f
        }
        val availableWidth = textRight - textLeft
        // The background is already drawn, so a view too narrow for its padding shows the shape
        // without text.
        if (availableWidth <= 0f) return

        // Only a wash in the top-right corner is right-aligned, anchoring its text at textRight so
        // it hugs that corner.
        titlePaint.textAlign = if (current.isCornerWash && !current.isTopLeft) Paint.Align.RIGHT else Paint.Align.LEFT
        subtextPaint.textAlign = titlePaint.textAlign

        val safeTitle = TextUtils.ellipsize(current.text, titlePaint, availableWidth, TextUtils.TruncateAt.END)
        val xPos = if (current.isCornerWash && !current.isTopLeft) textRight else textLeft
        // ascent is negative, so subtracting it moves the baseline down from textTop by the font's
        // ascent height.
        canvas.drawText(safeTitle, 0, safeTitle.length, xPos, textTop - titlePaint.ascent(), titlePaint)
        if (hasSubText) {
            val safeSubText = TextUtils.ellipsize(current.subText, subtextPaint, availableWidth, TextUtils.TruncateAt.END)
            canvas.drawText(
                safeSubText,
                0,
                safeSubText.length,
                xPos,
                textTop + titleHeight + subtextOffset - subtextPaint.ascent(),
                subtextPaint
            )
        }
    }

    /**
     * Fills shapePath with a rounded rectangle. A positive inset on the tag rounds all four
     * corners at 4dp; otherwise only one bottom corner is rounded, at 6dp: bottom-right for a
     * top-left tag (indices 4 and 5) and bottom-left otherwise (6 and 7). The inset parameter is a
     * separate value, the stroke inset passed from onDraw.
     */
    private fun buildShapePath(
        current: CardTag,
        width: Float,
        height: Float,
        inset: Float
    ) {
        val baseRadius = (if (current.inset > 0) dpToPx(4f) else dpToPx(6f)).toFloat()
        // The array is reused, so clearing it first keeps corners set for a previous tag from
        // carrying over.
        cornerRadii.fill(0f)
        if(current.inset > 0){
            cornerRadii.fill(baseRadius)
        }else{
            if (current.isTopLeft) {
                cornerRadii[4] = baseRadius
                cornerRadii[5] = baseRadius
            } else {
                cornerRadii[6] = baseRadius
                cornerRadii[7] = baseRadius
            }
        }

        // Shrinking each radius by the inset keeps the inner curve concentric; for example, a 17
        // px radius with a 1.5 px inset becomes 15.5, and a zero radius stays zero.
        if (inset > 0f) {
            for (index in cornerRadii.indices) {
                cornerRadii[index] = max(0f, cornerRadii[index] - inset)
            }
        }

        shapeBounds.set(inset, inset, width - inset, height - inset)
        shapePath.reset()
        shapePath.addRoundRect(shapeBounds, cornerRadii, Path.Direction.CW)
    }
}
