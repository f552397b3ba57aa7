/*
 * Draws a row of five equal square stars, tinting the first `stars` of them with the filled color
 * and the rest with the empty color. Measuring takes the star edge from the height spec and
 * derives the width from it. Drawing repeats the same sizing with the real height. The gap comes
 * from XML or is a fifth of the star edge. Changing `stars` triggers a redraw only when the
 * clamped value actually differs.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.AttrIds
import com.pelrarix.bwandroidvideo.R

class ReviewStarsView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    var stars: Int = 0
        set(value) {
            // Out-of-range values are clamped, e.g. 7 becomes 5 and -2 becomes 0; an unchanged
            // value skips invalidate.
            val clamped = value.coerceIn(0, 5)
            if (field == clamped) return
            field = clamped
            invalidate()
        }

    // -1 when not set in XML; the gap then follows the star size
    private val starSpacing: Int
    private val emptyStar: Drawable
    private val filledStar: Drawable

    init {
        val filledColor = ContextCompat.getColor(context, R.color.video_detail_review_dialog_star_filled)
        // Both stars load the same resource; mutate gives each its own state so one tint does not
        // recolor the other.
        filledStar = ContextCompat.getDrawable(context, R.drawable.ic_review_rating_star)!!.mutate().apply {
            setTint(filledColor)
        }

        // Index 0 is read as the spacing and index 1 as the empty color, so the order of this id
        // array matters.
        val typedArray = context.obtainStyledAttributes(attrs, AttrIds.pairAttrIdsSecond, 0, 0)
        starSpacing = typedArray.getDimensionPixelSize(0, -1)
        val emptyColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.video_detail_review_dialog_star_empty_default))
        emptyStar = ContextCompat.getDrawable(context, R.drawable.ic_review_rating_star)!!.mutate().apply {
            setTint(emptyColor)
        }
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With height 40 and no XML spacing the gap is 8 and the requested width is 40*5+8*4=232,
        // which resolveSize may still shrink.
        val w = MeasureSpec.getSize(heightMeasureSpec)
        val sp = if (starSpacing != -1) starSpacing else (w * 0.2f).toInt()
        val totalWidth = w * 5 + sp * 4
        setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec), w)
    }

    override fun onDraw(canvas: Canvas) {
        val h = height
        // Nothing is drawn until layout has given the view a height.
        if (h <= 0) return
        val sp = if (starSpacing != -1) starSpacing else (h * 0.2f).toInt()
        for (i in 0 until 5) {
            // Star i starts at i*(h+sp), e.g. the third star with h 40 and sp 8 starts at x=96.
            val left = i * (h + sp)
            val s = if (i < stars) filledStar else emptyStar
            s.setBounds(left, 0, left + h, h)
            s.draw(canvas)
        }
    }
}
