/*
 * Builds the PipModeController for a player screen and supplies its callbacks, most of them as
 * PlayerControlAction objects that hold this host and a fixed id. Those callbacks read the shown
 * feed item through fragmentHost every time they run, so they follow whichever item is current.
 * Fullscreen enter and exit go to stateProvider. The init block then sets the seek and play/pause
 * handlers on the controller.
 */
package app.playback.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.player2.ShortsCallback
import app.tellato.TellaToFeedViewHolder
import player.AudioController
import player.PipModeController

class PlayerScreenHost(
    val activity: FragmentActivity,
    store: AudioController,
    scope: LifecycleCoroutineScope,
    val stateProvider: PlayerStateProvider,
    val fragmentHost: () -> Any?,
    optionsPanelAction: () -> Any?,
) {
    /**
     * Constructor properties are set before this initializer runs, so actions handed this can
     * already reach activity and fragmentHost; each id selects a branch in PlayerControlAction,
     * and id 9 lands in its else branch.
     */
    val playerController = PipModeController(
        hostActivity = activity,
        store = store,
        scope = scope,
        isOwnerActive = PlayerControlAction(this, 0),
        optionsPanelAction = optionsPanelAction,
        isSuppressAutoplay = PlayerControlAction(this, 3),
        getPlayerContainer = PlayerControlAction(this, 4),
        onEnterFullscreenAction = stateProvider::enter,
        onExitFullscreenAction = stateProvider::exit,
        onTogglePlaylist = PlayerControlAction(this, 5),
        onToggleEpisodePanel = PlayerControlAction(this, 6),
        onRequestShowControls = PlayerControlAction(this, 7),
        onHostPlaybackAction = PlayerControlAction(this, 8),
        onShortToStation = ShortsCallback(this, 10),
        isScreenVisible = PlayerControlAction(this, 9),
        isTransientTakeoverActive = PlayerControlAction(this, 1),
        isEnteringPip = PlayerControlAction(this, 2),
    )

    /**
     * Backward seeks are clamped at zero: at position 3000 with a delta of -5000, the seek goes to
     * 0 rather than -2000.
     */
    init {
        // The PiP window's back/forward and play/pause actions act on the feed item shown now;
        // with none shown they do nothing.
        playerController.seekBy = { deltaMs ->
            (fragmentHost() as TellaToFeedViewHolder?)?.let { vm ->
                vm.seekTo((vm.playerController.getPosition() + deltaMs).coerceAtLeast(0L))
            }
        }
        // A playing or buffering item is paused; any other state plays it.
        playerController.togglePlayPause = {
            (fragmentHost() as TellaToFeedViewHolder?)?.let { vm ->
                if (vm.playerController.isPlayingOrBuffering()) vm.pause() else vm.play()
            }
        }
    }
}
