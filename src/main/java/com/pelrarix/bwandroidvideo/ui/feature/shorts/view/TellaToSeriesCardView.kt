/*
 * Shows a vertical card whose cover row, all-episodes button and progress bar report user actions
 * through optional callbacks. The touch area marks a seek from down or move until up or cancel,
 * and on up reports the touch x as a fraction of its width. While seeking, setProgress is dropped.
 * The fill is sized as a share of the track's width.
 */
package com.pelrarix.bwandroidvideo.ui.feature.shorts.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToSeriesCardBinding

@SuppressLint("ClickableViewAccessibility")
class TellaToSeriesCardView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    val binding = ViewTellaToSeriesCardBinding.inflate(LayoutInflater.from(context), this)

    /** While true, external `setProgress` calls are ignored so the in-flight seek UI isn't fought. */
    var isSeeking = false

    /** Invoked when the user taps the cover row. */
    var onTapSeries: (() -> Unit)? = null

    /** Invoked when the user taps the all-episodes button. */
    var onTapAllEpisodes: (() -> Unit)? = null

    /** Invoked with the seek fraction when the user releases on the progress bar. */
    var onSeek: ((Float) -> Unit)? = null

    /**
     * Last clamped fraction, kept even when the track has no width yet so onSizeChanged can apply
     * it later.
     */
    private var progress = 0f

    init {
        orientation = VERTICAL
        binding.coverRow.setOnClickListener { onTapSeries?.invoke() }
        binding.btnAllEpisodes.setOnClickListener { onTapAllEpisodes?.invoke() }
        binding.progressTouchArea.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                isSeeking = true
            }
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (event.action == MotionEvent.ACTION_UP) onSeek?.invoke(event.x / view.width)
                isSeeking = false
            }
            // Returning true consumes every event, so this view keeps getting the moves and the
            // up.
            true
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so the fill is sized after layout, when the track has its new width.
        post { updateProgressFill(progress) }
    }

    fun setProgress(value: Float) {
        if (isSeeking) return
        updateProgressFill(value)
    }

    internal fun updateProgressFill(value: Float) {
        // A 200 px track with value 0.25 gives a 50 px fill; 1.4 clamps to 1 and fills all 200 px.
        progress = value.coerceIn(0f, 1f)
        val trackWidth = binding.progressTrack.width
        if (trackWidth <= 0) return
        val fillLp = binding.progressFill.layoutParams
        fillLp.width = (trackWidth * progress).toInt()
        binding.progressFill.layoutParams = fillLp
        binding.progressFill.requestLayout()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
