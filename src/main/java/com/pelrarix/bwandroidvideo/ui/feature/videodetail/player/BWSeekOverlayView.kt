/*
 * Builds a centred seek indicator in code: a time TextView above a thin rounded track, stacked in
 * a vertical LinearLayout over the overlay background color. The white fill is a child of the
 * track with width 0, so nothing shows as filled until its layout params are changed. The view
 * starts GONE and takes neither clicks nor focus.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.pelrarix.bwandroidvideo.R
import ui.TypefaceCache

/**
 * 快进/后退指示层
 * 屏幕正中央显示时间文本，下方显示进度条。
 */
class BWSeekOverlayView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    val timeLabel: TextView
    val progressTrack: FrameLayout
    val progressFill: View
    val typeface: Typeface

    init {
        // 覆盖层背景
        setBackgroundResource(R.color.player_overlay_seek_bg)

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }

        // --- 正中央时间文本 ---
        timeLabel = TextView(context).apply {
            text = "00:00"
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.player_seek_overlay_text_size))
            // Inside apply, this sets the TextView's own typeface, not the class property.
            typeface = TypefaceCache.getTypeface(context.resources.getInteger(R.integer.font_weight_regular))
            gravity = Gravity.CENTER
        }
        container.addView(timeLabel, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))

        // --- 进度条 ---
        val bgColor = context.getColor(R.color.player_seekbar_track)
        // The 1.5 dp corner radius is shared by track and fill. With a 2 dp height it rounds the
        // bar ends.
        val radius = 1.5f * context.resources.displayMetrics.density
        val trackBg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(bgColor)
            cornerRadius = radius
        }
        progressTrack = FrameLayout(context).apply {
            background = trackBg
        }
        val fillBg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            cornerRadius = radius
        }
        progressFill = View(context).apply {
            background = fillBg
        }
        // Track is 96 by 2 dp and sits 10 dp below the text. toInt truncates, so density 2.75
        // gives 264 by 5 px.
        val trackWidth = (context.resources.displayMetrics.density * 96).toInt()
        val trackHeight = (context.resources.displayMetrics.density * 2).toInt()
        // The fill starts at width 0, and these are FrameLayout params because the track is a
        // FrameLayout.
        progressTrack.addView(progressFill, LayoutParams(0, trackHeight))
        val trackLp = LinearLayout.LayoutParams(trackWidth, trackHeight).apply {
            topMargin = (context.resources.displayMetrics.density * 10).toInt()
        }
        container.addView(progressTrack, trackLp)

        addView(container, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        ))

        isClickable = false
        isFocusable = false
        visibility = View.GONE
        // Same regular-weight face as timeLabel, kept on the view for other code to reuse.
        typeface = TypefaceCache.getTypeface(context.resources.getInteger(R.integer.font_weight_regular))
    }
}
