package com.pelrarix.bwandroidvideo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.AttrIds

/**
 * FrameLayout with an optional forced height:width ratio, driven by the
 * `aspectRatio` attr. Ratio <= 0 (or no attr) means unconstrained — identical
 * to a plain FrameLayout. When positive, the view's height is forced to
 * width * ratio at EXACTLY, ignoring its children's own heights.
 */
class AspectRatioFrameLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    private var ratio: Float = 0f

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, AttrIds.styleable_AspectRatioFrameLayout)
            // Index 0 is the first entry of the styleable array. A missing value leaves ratio 0,
            // i.e. unconstrained.
            ratio = a.getFloat(0, 0f)
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // A width of 0, as in many UNSPECIFIED specs, falls back to normal measuring.
        if (ratio > 0f && width > 0) {
            // Truncates: width 1080 and ratio 0.5625 give 607.5, so 607 px.
            val height = (width * ratio).toInt()
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
