package app.player.skip

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.kernel.control.KernelController
import app.kernel.control.SetPreferenceFlagJob
import app.player.VideoPlayer
import app.playback3.PlaybackPreferenceStore
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SkipIntroOutroController(
    private val context: Context,
    val player: VideoPlayer,
    val repository: SkipConfigStore,
    val configStore: PlaybackPreferenceStore,
    private val eventBus: KernelController,
    private val scope: LifecycleCoroutineScope,
    val currentVideoIdProvider: () -> Long,
    private val isLoadingProvider: () -> Boolean,
    private val isAdPlayingProvider: () -> Boolean,
    val isLastEpisodeProvider: () -> Boolean,
) {
    /**
     * This in-memory copy is updated at once, before the launched store write finishes.
     */
    var configsById: Map<Long, SkipIntroOutroConfig> = emptyMap()
    var enabled: Boolean = true
    var autoSkipJob: Job? = null

    var activeConfig: SkipIntroOutroConfig? = null
    var lastSeekPositionMs: Long = 0
    var skipTriggered: Boolean = false
    var finishingEpisode: Boolean = false
    var awaitingPlayback: Boolean = false
    var started: Boolean = false
    var stopped: Boolean = false
    // Set to let the next timeline start at its own position instead of skipping the intro.
    var skipNextTimeline: Boolean = false

    /**
     * Clears per-video skip progress but keeps enabled and configsById.
     */
    fun reset() {
        activeConfig = null
        lastSeekPositionMs = 0
        skipTriggered = false
        awaitingPlayback = false
    }

    suspend fun loadConfig(): SkipIntroOutroConfig? {
        val id = currentVideoIdProvider()
        // Id 0 is treated as no current video, so nothing is loaded.
        if (id == 0L) return null
        return repository.getConfigById(id)
    }

    fun shouldAutoSkip(): Boolean = enabled && !isLoadingProvider() && !isAdPlayingProvider()

    fun removeCurrentConfig() {
        val id = currentVideoIdProvider()
        if (id == 0L) return
        scope.launch { RemoveSkipConfigJob(this@SkipIntroOutroController, id).run() }
        // The local map and state change immediately, while the store write runs asynchronously.
        configsById = configsById - id
        reset()
        showPopup(R.string.menu_skip_removed)
    }

    /** [autoSkip] is the skip dialog's auto-skip switch; null when it was left untouched. */
    fun saveConfig(config: SkipIntroOutroConfig, autoSkip: Boolean? = null) {
        val id = currentVideoIdProvider()
        if (id == 0L) return
        // A switch the user tapped is stored as set, in the preference flag and locally.
        if (autoSkip != null) {
            eventBus.submit(SetPreferenceFlagJob(eventBus, value = autoSkip))
            enabled = autoSkip
        }
        scope.launch { SaveSkipConfigJob(this@SkipIntroOutroController, id, config).run() }
        val next = configsById.toMutableMap()
        if (config.isEmpty) {
            next.remove(id)
        } else {
            next[id] = config
        }
        configsById = next
        if (config.isEmpty) {
            reset()
            showPopup(R.string.menu_skip_removed)
            return
        }

        // Saving a config turns auto skip back on, both in the stored preference flag and locally,
        // unless the dialog's switch set it.
        if (!enabled && autoSkip == null) {
            eventBus.submit(SetPreferenceFlagJob(eventBus, value = true))
            enabled = true
            showPopup(R.string.menu_skip_enabled)
        } else {
            showPopup(R.string.menu_skip_saved)
        }

        // Activate the saved config right away and jump past the intro if playback is still inside it.
        reset()
        val saved = configsById[currentVideoIdProvider()]
        if (saved != null && shouldAutoSkip() && !saved.isEmpty) {
            activeConfig = saved
            var seekTo = player.getPositionMs()
            val durationMs = player.getDurationMs()
            var seekTarget: Long? = null
            if (saved.introSeconds > 0) {
                val introMs = saved.introSeconds * 1000L
                // For example, introSeconds 90 gives 90000 ms. Seek only if the position is before
                // it and the duration is unknown (<= 0) or longer.
                if (seekTo < introMs && (durationMs <= 0 || introMs < durationMs)) seekTarget = introMs
            }
            seekTarget?.let {
                seekTo = it
                player.seekTo(it)
            }
            // Recorded even when no seek happens; the watcher drops the config once this reaches
            // the outro target.
            lastSeekPositionMs = seekTo
        }
    }

    /**
     * Jumps to the end of the episode; the completion that follows is expected, so the early
     * completion check leaves it alone. Does nothing while the duration is unknown.
     */
    fun skipToEnd() {
        val durationMs = player.getDurationMs()
        if (durationMs <= 0) return
        finishingEpisode = true
        player.seekTo(durationMs)
    }

    fun showPopup(messageRes: Int) {
        player.showTextPopup(context.getString(messageRes))
    }
}
