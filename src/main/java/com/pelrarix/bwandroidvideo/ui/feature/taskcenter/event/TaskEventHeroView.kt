package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.d
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewTaskEventHeroBinding
import insets.applyTopInsets
import java.util.Locale

class TaskEventHeroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding = ViewTaskEventHeroBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Absolute end time in epoch seconds, compared against System.currentTimeMillis() / 1000 in
     * updateCountdown.
     */
    var endTimeSeconds: Long = 0L
    /**
     * Bound to the main looper so tickTask updates the views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val tickTask = Runnable {
        updateCountdown()
    }

    var onBackTapped: (() -> Unit)? = null

    init {
        // 背景图
        setBackgroundResource(R.drawable.tc_event_hero_bg)

        // 装饰光效
        d.L(binding.tcEhGlowTop, R.color.tc_event_hero_glow_top, 0.4f, R.dimen.tc_event_hero_glow_top_size)
        d.L(binding.tcEhGlowBottom, R.color.tc_event_hero_glow_bottom, 0.25f, R.dimen.tc_event_hero_glow_bottom_size)

        // 适配状态栏
        binding.tcEhNavRow.applyTopInsets()

        // 返回按钮
        binding.tcEhBack.setOnClickListener {
            onBackTapped?.invoke()
        }
    }

    /**
     * Splits the seconds left into hh:mm:ss. Example: 3725 s left gives 01:02:05. Hours do not
     * wrap at 24, so 90000 s shows 25:00:00.
     */
    private fun updateCountdown() {
        val remaining = d.h(endTimeSeconds - System.currentTimeMillis() / 1000,
            0L
        )
        val hours = remaining / 3600
        val minutes = (remaining % 3600) / 60
        val seconds = remaining % 60

        binding.tcEhHour.text = String.format(Locale.US, "%02d", hours)
        binding.tcEhMinute.text = String.format(Locale.US, "%02d", minutes)
        binding.tcEhSecond.text = String.format(Locale.US, "%02d", seconds)
    }

    /**
     * Removes any pending tickTask so no countdown update runs after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        handler.removeCallbacks(tickTask)
        super.onDetachedFromWindow()
    }
}
