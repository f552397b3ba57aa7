package panelmotion

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer

/**
 * Ties a side panel sliding over [player] to the picture: while the panel opens, the picture
 * shrinks toward the uncovered left part; [callback] is what closes the panel again (the screens
 * clear it and reset the render transform once the panel is gone).
 */
class PanelMotion(val player: BWVideoDetailPlayer) {
    var callback: (() -> Unit)? = null

    /** How far the panel is open, 0 (closed) to 1 (open). */
    var openFraction = 0f
        private set

    fun setProgress(value: Float) {
        openFraction = value.coerceIn(0f, 1f)
    }

    /**
     * Frame callback of the panel's slide: keeps the fraction and scales the picture down to
     * [MIN_SCALE] at fully open, its left edge kept in place.
     */
    fun onPanelMoved(value: Float) {
        setProgress(value)
        val scale = 1f - (1f - MIN_SCALE) * openFraction
        player.setRenderTransform(scale, -player.width * (1f - scale) / 2f, 0f)
    }

    companion object {
        /** The side panels take 0.4 of the width, so the open picture keeps 0.6 of its size. */
        const val MIN_SCALE = 0.6f
    }
}
