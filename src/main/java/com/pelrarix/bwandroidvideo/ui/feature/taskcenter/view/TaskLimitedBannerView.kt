/*
 * Shows a limited-time banner whose hour, minute and second fields count down to endAt, which is
 * stored in epoch seconds. updateCountdown draws the remaining time and reposts itself on the
 * main-thread handler every second while time remains and the view is attached. Attaching resumes
 * the loop when endAt is set, and detaching cancels any pending tick. Setting endAt alone does not
 * refresh the display; updateCountdown has to run.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewTaskCenterLimitedBinding
import java.util.Locale

// 限时活动横幅：倒计时 + "立即参与"按钮。
class TaskLimitedBannerView(
    context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    val binding = ViewTaskCenterLimitedBinding.inflate(LayoutInflater.from(context), this)
    val tickHandler = Handler(Looper.getMainLooper())
    val tickRunnable = Runnable { updateCountdown() }

    // 活动结束时间（秒）。
    var endAt = 0L

    // "立即参与"点击外发点，由 host 赋值。
    var onJoinTapped: (() -> Unit)? = null

    init {
        setBackgroundResource(R.drawable.task_limited_banner_bg)
        setClipToOutline(true)
        val padding = resources.getDimensionPixelSize(R.dimen.dp_16)
        setPadding(padding, padding, padding, resources.getDimensionPixelSize(R.dimen.task_limited_padding_bottom))
        binding.tcLbJoin.setOnClickListener { onJoinTapped?.invoke() }
    }

    // 剩余秒数（不小于 0）拆成时/分/秒显示。
    fun updateCountdown() {
        // Example: 3725 seconds left shows 01, 02 and 05. Hours are not capped, so 100 hours left
        // shows 100.
        val remaining = (endAt - System.currentTimeMillis() / 1000).coerceAtLeast(0L)
        binding.tcLbHour.text = String.format(Locale.US, "%02d", remaining / 3600)
        binding.tcLbMinute.text = String.format(Locale.US, "%02d", remaining % 3600 / 60)
        binding.tcLbSecond.text = String.format(Locale.US, "%02d", remaining % 60)
        // Removing the pending tick first keeps at most one in the queue, even when this is called
        // from outside the loop.
        tickHandler.removeCallbacks(tickRunnable)
        if (remaining > 0L && isAttachedToWindow) tickHandler.postDelayed(tickRunnable, 1000L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (endAt > 0L) updateCountdown()
    }

    override fun onDetachedFromWindow() {
        tickHandler.removeCallbacks(tickRunnable)
        super.onDetachedFromWindow()
    }
}
