/*
 * Maps lifecycle callbacks onto one of two preview controllers, chosen by kind. Kind 0 drives this
 * package's BannerPreviewController, and any other kind drives the controller in ui.discover.
 * Start and resume re-evaluate playback, while pause re-evaluates it too. Stop pauses at once and
 * posts a delayed task after 1000 ms, which a start within that window cancels. Destroy unhooks
 * the observer and clears handler work, then releases the player.
 */
package app.banner.preview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PlaybackLifecycleObserver(private val target: Any, private val kind: Int) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val c = target as BannerPreviewController
                c.mainHandler.removeCallbacks(c.stopPlaybackTask)
                c.lifecycle?.removeObserver(c.lifecycleObserver)
                c.lifecycle = null
                c.hiddenByLifecycle = false
                // Runs while lifecycle is null, so shouldPlay is false and any posted
                // delayedUpdate is removed before destroyed is set.
                c.updatePlayingState()
                // From here on updatePlayback returns immediately.
                c.destroyed = true
                c.playRequested = false
                // Clears every callback and message posted through this controller's handler,
                // including those whose references are no longer kept.
                c.mainHandler.removeCallbacksAndMessages(null)
                c.lastPlayedIndex = null
                (c.player as VideoPlayerView?)?.let { p ->
                    if (p.player != null || p.anchorView != null || p.fallbackParent != null) {
                        p.reset(); p.player?.release(); p.player = null
                    }
                }
                c.player = null
            }

            else -> {
                val c = target as ui.discover.BannerPreviewController
                c.handler.removeCallbacks(c.deferredUpdate)
                c.observedLifecycle?.removeObserver(c.lifecycleObserver)
                c.observedLifecycle = null
                c.paused = false
                c.lifecycleActive = true
                c.wasVisible = false
                c.handler.removeCallbacksAndMessages(null)
                c.startRequested = false
                c.preview?.let { p ->
                    if (p.player != null || p.anchorView != null || p.fallbackParent != null) {
                        p.reset(); p.player?.release(); p.player = null
                    }
                }
                c.preview = null
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val c = target as BannerPreviewController
                // A start within the stop delay cancels the pending stop task.
                c.mainHandler.removeCallbacks(c.stopPlaybackTask)
                c.hiddenByLifecycle = false
                c.updatePlayingState()
                c.updatePlayback()
            }

            else -> {
                val c = target as ui.discover.BannerPreviewController
                c.handler.removeCallbacks(c.deferredUpdate)
                c.paused = false
                c.scheduleVisibilityCheck()
                c.updatePreview()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val c = target as BannerPreviewController
                (c.player as VideoPlayerView?)?.player?.pause()
                c.updatePlayingState()
                c.mainHandler.removeCallbacks(c.stopPlaybackTask)
                // The stop task is reposted so only one is pending; it runs 1000 ms after the last
                // stop.
                c.mainHandler.postDelayed(c.stopPlaybackTask, 1000L)
            }

            else -> {
                val c = target as ui.discover.BannerPreviewController
                c.preview?.player?.pause()
                c.scheduleVisibilityCheck()
                c.handler.removeCallbacks(c.deferredUpdate)
                // Same as kind 0, a deferred update 1000 ms after stop that a start cancels.
                c.handler.postDelayed(c.deferredUpdate, 1000L)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        when (kind) {
            // Re-evaluated so the resumed state can move the preview from OBSCURED to VISIBLE.
            0 -> (target as BannerPreviewController).updatePlayback()
            else -> (target as ui.discover.BannerPreviewController).updatePreview()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        when (kind) {
            0 -> (target as BannerPreviewController).updatePlayback()
            else -> (target as ui.discover.BannerPreviewController).updatePreview()
        }
    }
}
