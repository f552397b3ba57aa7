package pip

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer

/**
 * The player's look in picture-in-picture: on entering, open panels are closed through [onEnter]
 * and the portrait actions follow the controls' visibility through [onControlsVisibilityChanged];
 * [playingProvider] tells whether the video plays.
 */
class PipChromeController(
    val player: BWVideoDetailPlayer,
    val onEnter: () -> Unit,
    val onControlsVisibilityChanged: (Boolean) -> Unit,
    val playingProvider: () -> Boolean = { player.isPlaying },
)
