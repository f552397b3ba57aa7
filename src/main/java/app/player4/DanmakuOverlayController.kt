/*
 * Applies danmaku settings to the player's overlay view and fullscreen bottom bar, and reports
 * each update through onChange after the views are refreshed.
 */
package app.player4

import android.view.View
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWFullscreenBottomBar
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer

class DanmakuOverlayController(
    private val player: BWVideoDetailPlayer,
) {
    var settings = DanmakuSettings()
        private set

    var onChange: ((DanmakuSettings) -> Unit)? = null
        set

    fun updateSettings(next: DanmakuSettings) {
        settings = next
        refresh(animate = true)
        onChange?.invoke(next)
    }

    fun refresh(animate: Boolean) {
        val enabled = settings.enabled
        player.findViewById<View>(R.id.danmakuOverlay)?.let { overlay ->
            overlay.visibility = if (enabled) View.VISIBLE else View.GONE
            // Opacity is clamped to 1..100 before scaling, so 0 gives alpha 0.01 and 150 gives
            // 1.0; a missing view is skipped.
            overlay.alpha = settings.opacity.coerceIn(1, 100) / 100f
        }
        player.findViewById<BWFullscreenBottomBar>(R.id.fullscreenBottomBar)
            ?.setPlayingState(enabled, animate)
    }
}
