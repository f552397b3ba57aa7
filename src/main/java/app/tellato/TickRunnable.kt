package app.tellato

import app.videodetail.comment.PlayerController
import panelmotion.PanelMotion

/**
 * Frame callback of the side comment panel's slide: [onTick] gets how far the panel is open (0 to
 * 1) and shrinks the picture of [target] as PanelMotion does. kind 0: target is a
 * VideoDetailController; any other kind: a PlayerController, whose progressTracker moves it.
 */
class TickRunnable(val target: Any, val kind: Int) {
    fun onTick(value: Float) {
        if (kind == 0) PanelMotion((target as VideoDetailController).player).onPanelMoved(value)
        else (target as PlayerController).progressTracker.onPanelMoved(value)
    }

    /** Puts the picture straight at [value]; 0 is the closed panel, the full picture. */
    fun animateTo(value: Float) = onTick(value)
}
