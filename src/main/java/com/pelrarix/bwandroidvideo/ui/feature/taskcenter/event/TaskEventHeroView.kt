/*
 * Builds the event page's top banner. It paints a background and two radial glow spots, and shows
 * the time left until endTimeSeconds as separate hour, minute and second fields. The back button
 * only forwards taps to onBackTapped. Once tickTask is posted, it redraws the countdown and
 * reposts itself every second on the main looper. onDetachedFromWindow removes it, so the loop
 * ends with the view. With the default endTimeSeconds of 0, the countdown reads 00:00:00.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewTaskEventHeroBinding
import app.ui.applyTopInsets
import java.util.Locale

class TaskEventHeroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding = ViewTaskEventHeroBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Absolute end time in epoch seconds, compared against System.currentTimeMillis() / 1000 in
     * renderCountdown.
     */
    var endTimeSeconds: Long = 0L
    val tickHandler = Handler(Looper.getMainLooper())
    val tickTask: Runnable = object : Runnable {
        override fun run() {
            renderCountdown()
            tickHandler.postDelayed(this, 1000L)
        }
    }

    var onBackTapped: (() -> Unit)? = null

    init {
        // 背景图
        setBackgroundResource(R.drawable.tc_event_hero_bg)

        // 装饰光效
        applyGlow(binding.tcEhGlowTop, R.color.tc_event_hero_glow_top, 0.4f, R.dimen.tc_event_hero_glow_top_size)
        applyGlow(binding.tcEhGlowBottom, R.color.tc_event_hero_glow_bottom, 0.25f, R.dimen.tc_event_hero_glow_bottom_size)

        // 适配状态栏
        binding.tcEhNavRow.applyTopInsets()

        // 返回按钮
        binding.tcEhBack.setOnClickListener {
            onBackTapped?.invoke()
        }
    }

    fun renderCountdown() {
        // Gives the seconds left, clamped at zero once the end has passed. Hours do not wrap at a
        // day, so 90061 s left shows 25, 01, 01.
        val remaining = (endTimeSeconds - System.currentTimeMillis() / 1000).coerceAtLeast(0L)
        val hours = remaining / 3600
        val minutes = (remaining % 3600) / 60
        val seconds = remaining % 60

        // Locale.US keeps ASCII digits whatever the device locale is. %02d pads to two digits, but
        // hours above 99 print as three.
        binding.tcEhHour.text = String.format(Locale.US, "%02d", hours)
        binding.tcEhMinute.text = String.format(Locale.US, "%02d", minutes)
        binding.tcEhSecond.text = String.format(Locale.US, "%02d", seconds)
    }

    /** Gives [view] a round glow of [colorRes] at [alpha], fading out to its edge, [sizeRes] wide. */
    private fun applyGlow(view: View, colorRes: Int, alpha: Float, sizeRes: Int) {
        val size = resources.getDimensionPixelSize(sizeRes)
        val color = ContextCompat.getColor(context, colorRes)
        // Changes the view's existing layout params, which it must already have, and assigns them
        // back so the new square size is applied.
        view.layoutParams = view.layoutParams.apply { width = size; height = size }
        view.background = GradientDrawable().apply {
            gradientType = GradientDrawable.RADIAL_GRADIENT
            gradientRadius = size / 2f
            // The center uses the color with alpha scaled to 0..255 (0.4 gives 102, 0.25 gives
            // 63). It fades to fully transparent 0 at half the size, the edge of the square's
            // inner circle.
            colors = intArrayOf(ColorUtils.setAlphaComponent(color, (alpha * 255).toInt()), 0)
        }
    }

    override fun onDetachedFromWindow() {
        tickHandler.removeCallbacks(tickTask)
        super.onDetachedFromWindow()
    }
}
