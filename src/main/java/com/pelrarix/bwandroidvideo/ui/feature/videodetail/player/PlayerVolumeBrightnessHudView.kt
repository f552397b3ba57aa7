/*
 * A horizontal HUD with an icon and a 0–100 progress bar that shows a level such as volume or
 * brightness. It starts hidden. showLevel sets the icon and the bar, cancels any pending hide and
 * makes the HUD visible.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R

class PlayerVolumeBrightnessHudView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
    private val hideRunnable = Runnable {
        visibility = GONE
    }
    val iconView: ImageView
    val progressBar: ProgressBar

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.extractResizedText)
        // Pads only the end side; the icon sits flush against the start edge.
        setPaddingRelative(0, 0, resources.getDimensionPixelSize(R.dimen.player_text_popup_padding_x), 0)
        visibility = GONE

        val iconSize = resources.getDimensionPixelSize(R.dimen.detail_gesture_hud_icon_size)
        iconView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
        }
        // The icon gets a square slot, and CENTER scaling draws it unscaled in that slot.
        addView(iconView, LayoutParams(iconSize, iconSize))

        // Passing the horizontal style attribute as defStyleAttr makes this a bar rather than a
        // spinner.
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.detail_gesture_progress_drawable)
        }
        addView(
            progressBar,
            LayoutParams(
                resources.getDimensionPixelSize(R.dimen.detail_gesture_hud_progress_width),
                resources.getDimensionPixelSize(R.dimen.detail_gesture_hud_progress_height),
            ).apply {
                marginStart = resources.getDimensionPixelSize(R.dimen.detail_gesture_hud_progress_margin_start)
                gravity = Gravity.CENTER_VERTICAL
            },
        )
    }

    fun showLevel(value: Float, @DrawableRes iconRes: Int) {
        removeCallbacks(hideRunnable)
        iconView.setImageResource(iconRes)
        // The level is clamped and truncated: 0.37 gives 37, 0.999 gives 99, 1.4 gives 100 and
        // -0.2 gives 0.
        progressBar.progress = (value.coerceIn(0f, 1f) * 100).toInt()
        visibility = VISIBLE
    }
}
