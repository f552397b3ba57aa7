/*
 * Draws a one-line subtitle tag: its text, optionally on a translucent rounded background and
 * followed by an arrow string. Setting subtitleTag picks the text color from the tag's hex color
 * or, failing that, from its type, then derives the background color and requests layout. For the
 * width it was given, onMeasure decides whether the arrow fits and how far the text must be
 * ellipsized. onDraw draws only that stored result, so it relies on a measure pass having run
 * after the tag was set.
 */
package com.pelrarix.bwandroidvideo.ui.common.subtitletag

import app.media.helpers.AppUtils
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.SubtitleTag

import ui.FontWeight

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class SubtitleTagView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {

    /**
     * Height of the background shape, which is centered vertically and does not depend on the
     * measured view height, since that comes from the font metrics.
     */
    private val subtitleTagHeight = resources.getDimension(R.dimen.subtitle_tag_height)
    private val hPadding = resources.getDimension(R.dimen.subtitle_tag_padding_h)
    private val cornerSize = resources.getDimension(R.dimen.subtitle_tag_corner)
    private val arrowMargin = resources.getDimension(R.dimen.subtitle_tag_arrow_margin)
    private val arrowText = resources.getString(R.string.subtitle_tag_arrow)

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.subtitle_tag_text_size)
        typeface = FontWeight.MEDIUM.typeface()
    }
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    var subtitleTag: SubtitleTag? = null
        set(value) {
            // An equal tag does no work, so setting the same value again does not trigger a
            // layout.
            if (field == value) return
            field = value
            if (value != null) {
                val parsed = AppUtils.parseColorHex(value.color)
                val color = parsed ?: ContextCompat.getColor(
                    context,
                    when (value.type) {
                        "update" -> R.color.category_update
                        "score" -> R.color.category_score
                        "follow" -> R.color.category_follow
                        "rank" -> R.color.category_rank
                        "award" -> R.color.category_award
                        else -> R.color.category_default
                    }
                )
                textPaint.color = color
                // Text-style tags draw no background and, through horizontalPadding, get no side
                // padding either.
                hasBackground = !value.isTextStyle
                // The default background is the text color at alpha 0x26, which is 38 of 255 or
                // about 15% opaque; it stays in use whenever bgColor does not parse.
                var bgColor = ColorUtils.setAlphaComponent(color, 0x26)
                // The tag's own background color is only used outside night mode.
                if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                    AppUtils.parseColorHex(value.bgColor)?.let { bgColor = it }
                }
                bgPaint.color = bgColor
            }
            // A null tag still requests layout, and onMeasure then reports zero width.
            requestLayout()
            invalidate()
        }

    private val horizontalPadding get() = if (hasBackground) hPadding else 0f
    /**
     * hasArrow and displayText are written only by onMeasure and read by onDraw.
     */
    private var hasArrow = false
    private var hasBackground = true
    private var displayText: CharSequence = ""
    private val bgRect = RectF()

    override fun onDraw(canvas: Canvas) {
        val tag = subtitleTag ?: return
        if (displayText.isEmpty()) return

        // Widths are measured again here so the background covers padding, text and arrow but
        // never extends past the view's width.
        val textWidth = textPaint.measureText(displayText, 0, displayText.length)
        val suffixWidth = if (hasArrow) arrowMargin + textPaint.measureText(arrowText) else 0f
        val contentWidth = textWidth + horizontalPadding * 2f + suffixWidth
        val clampedWidth = minOf(width.toFloat(), contentWidth)

        val centerY = height / 2f
        if (hasBackground) {
            bgRect.set(
                0f, centerY - subtitleTagHeight / 2f,
                clampedWidth, centerY + subtitleTagHeight / 2f,
            )
            canvas.drawRoundRect(bgRect, cornerSize, cornerSize, bgPaint)
        }

        val fontMetrics = textPaint.fontMetrics
        // Centers the text vertically on the view's middle; ascent is negative, so ascent -14 and
        // descent 4 put the baseline 5 px below center.
        val baselineY = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f

        canvas.drawText(displayText, 0, displayText.length, horizontalPadding, baselineY, textPaint)
        if (hasArrow && tag.wantsArrow) {
            canvas.drawText(arrowText, horizontalPadding + textWidth + arrowMargin, baselineY, textPaint)
        }
    }

    /**
     * Width comes from the full, unellipsized text plus padding and arrow: EXACTLY takes the given
     * size, AT_MOST the smaller of the two, and other modes the content width. Height is the
     * font's ascent-to-descent span unless an exact size is given.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val tag = subtitleTag
        val suffixWidth = if (tag == null) 0f else
            (if (tag.wantsArrow) arrowMargin + textPaint.measureText(arrowText) else 0f)
        val measuredWidth = if (tag == null) 0
        else ceil(horizontalPadding * 2 + textPaint.measureText(tag.text) + suffixWidth).toInt()

        val desiredWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
            MeasureSpec.AT_MOST -> min(measuredWidth, MeasureSpec.getSize(widthMeasureSpec))
            else -> measuredWidth
        }

        val fm = textPaint.fontMetrics
        val desiredHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.AT_MOST -> min(ceil((fm.descent - fm.ascent).toDouble()).toInt(), MeasureSpec.getSize(heightMeasureSpec))
            else -> ceil((fm.descent - fm.ascent).toDouble()).toInt()
        }
        setMeasuredDimension(desiredWidth, desiredHeight)

        tag?.let { t ->
            val availableTextWidth = max(0f, desiredWidth.toFloat() - horizontalPadding * 2)
            // The arrow is shown only if at least four text sizes of room remain for the text.
            val needArrow = t.wantsArrow &&
                (availableTextWidth - (arrowMargin + textPaint.measureText(arrowText))) >= textPaint.textSize * 4
            // For example, with text size 12, an arrow part of 16 px and 100 px available, 84 ≥ 48
            // keeps the arrow and limits the text to 84; with 60 px available, 44 < 48 drops the
            // arrow and the text may use all 60.
            hasArrow = needArrow
            val maxTextWidth = if (needArrow)
                availableTextWidth - (arrowMargin + textPaint.measureText(arrowText))
            else
                availableTextWidth
            // Text that doesn't fit is cut at the end with an ellipsis, and onDraw draws this
            // stored result.
            displayText = TextUtils.ellipsize(t.text, textPaint, maxTextWidth, TextUtils.TruncateAt.END)
        }
    }
}
