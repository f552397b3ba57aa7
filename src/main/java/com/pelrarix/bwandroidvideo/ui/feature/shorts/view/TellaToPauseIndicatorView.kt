package com.pelrarix.bwandroidvideo.ui.feature.shorts.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pelrarix.bwandroidvideo.R

/**
 * The pause icon over a short-drama page. The feed fades it in when playback pauses; [hide] fades
 * it out and then takes it off the layout, [dismiss] takes it away at once.
 */
class TellaToPauseIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** Ends a fade-out: the view leaves the layout. */
    private val hideAction = Runnable { visibility = GONE }

    init {
        if (drawable == null) setImageResource(R.drawable.ic_player_pause)
    }

    /** Fades out over 150 ms, then goes GONE. Does nothing while already hidden. */
    fun hide() {
        if (visibility != VISIBLE) return
        animate().cancel()
        animate().alpha(0f).setDuration(150L).withEndAction(hideAction).start()
    }

    /** Drops a fade-out still under way, so it can't hide the icon after it is shown again. */
    fun cancelPendingHide() {
        removeCallbacks(hideAction)
        animate().cancel()
    }

    /** Hides at once and resets the animated properties for the next fade-in. */
    fun dismiss() {
        animate().cancel()
        cancelPendingHide()
        visibility = GONE
        alpha = 1f
        scaleX = 1f
        scaleY = 1f
    }
}
