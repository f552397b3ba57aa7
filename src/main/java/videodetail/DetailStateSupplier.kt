/*
 * Acts as a no-argument function whose kind, fixed at construction, picks one read or action
 * against the video detail activity on each call. Reads return live values such as the video id,
 * the selected source, the current episode number, the player view or whether an overlay covers
 * the screen. Actions call into the presenter, player controller, ping tracker or episode playback
 * and yield Unit. Nothing is cached, so the same instance can return different results as the
 * activity's state changes.
 */
package videodetail

import android.content.Intent
import android.view.View
import app.videodetail.action.ButtonStyle
import app.playback6.PlayPingEpisode
import player.sleeptimer.AfterCurrentOption
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity

// Supplies one of the detail screen's values or actions, chosen by kind.
class DetailStateSupplier(private val activity: VideoDetailActivity, private val kind: Int) : Function0<Any?> {
        override fun invoke(): Any? {
            return when (kind) {
                0 -> Unit.also { activity.presenter.load(activity.videoId, false) }
                1 -> {
                    // Returns the episode's own index field as a Long, not its list position; an
                    // out-of-range episodeIndex, such as 3 in a two-item list, yields 0.
                    val controller = activity.episodeList
                    (controller.episodes.getOrNull(controller.episodeIndex)?.index ?: 0).toLong()
                }
                2 -> activity.presenter.selectedSource
                3 -> activity.videoInfo?.title ?: ""
                4 -> Unit.also {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                }
                5 -> activity.playerController.controller.isFullscreen
                6 -> {
                    val binding = activity.binding
                    // True while the loading view, the network error view or the title search
                    // panel is visible; any one of them is enough.
                    binding.detailLoading.visibility == View.VISIBLE ||
                        binding.detailNetworkError.visibility == View.VISIBLE ||
                        binding.titleSearchPanel.visibility == View.VISIBLE
                }
                7 -> activity.videoId
                8 -> activity.binding.player
                9 -> activity.videoId.toInt()
                10 -> Unit.also {
                    activity.playerController.pause()
                }
                11 -> Unit.also {
                    val pingTracker = activity.playSessionTracker
                    // Kind 11 clears every ping counter, so the next session starts from zero time.
                    pingTracker.resetCounters()
                }
                // Null when the selected source index has no entry in playSources.
                12 -> activity.playSources.getOrNull(activity.presenter.selectedSource)
                13 -> activity.videoId < 0L
                14 -> {
                    // The rule cache is keyed by the episode address, the player's current episode.
                    activity.playerController.currentUrl?.let { playUrl ->
                        val ruleCache = activity.episodePlayback.ruleCacheLocal
                        // The lookup runs under the cache's own lock; with no current URL the
                        // result is null.
                        synchronized(ruleCache) {
                            ruleCache[playUrl] as String?
                        }
                    }
                }
                15 -> activity.playerController.currentKernel
                16 -> activity.videoId
                17 -> {
                    val selectedSource = activity.presenter.selectedSource
                    val episodeIndex = activity.episodeList.episodeIndex
                    // Pairs the selected source and episode index with that episode's play URL, or
                    // with an empty string when either index is out of range.
                    PlayPingEpisode(selectedSource, episodeIndex, activity.playSources.getOrNull(selectedSource)?.episodes?.getOrNull(episodeIndex)?.playUrl.orEmpty())
                }
                18 -> activity.playerController.controller.player.lastPlaybackError
                19 -> activity.overlayCoordinator.danmakuController.settings
                20 -> Unit.also {
                    val episodeSwitcher = activity.episodePlayback
                    val pendingPlay = episodeSwitcher.pendingPlay
                    // With nothing pending, playback reloads at the last position.
                    if (pendingPlay == null) {
                        episodeSwitcher.reloadAtLastPosition()
                    } else {
                        // Resume from the player's position if it has one, else from the last saved one.
                        val currentPositionMs = episodeSwitcher.player.positionMs
                        // A player position of 0 falls back to lastPositionMs, while 42000 resumes
                        // at 42000 ms.
                        val positionMs = if (currentPositionMs > 0L) currentPositionMs else episodeSwitcher.lastPositionMs
                        val view = episodeSwitcher.view
                        view.hidePlaybackError()
                        view.showCoverLoading()
                        episodeSwitcher.playResolved(pendingPlay.url.orEmpty(), pendingPlay.headers.orEmpty(), pendingPlay.title.orEmpty(), positionMs, true)
                    }
                }
                21 -> Unit.also {
                    activity.playerController.controller.player.hidePlaybackError()
                    activity.playerController.controller.player.showCoverLoading()
                }
                22 -> activity.videoId
                23 -> activity.videoId
                24 -> activity.binding.player
                25 -> activity.playerController.controller.player.playbackState
                26 -> activity.sleepTimerController.selectedOption == AfterCurrentOption
                27 -> activity.playerController.controller.isFullscreen
                28 -> {
                    // Walks from the action bar's search button label to its parent view; if any
                    // link is missing or the parent is not a View, nothing is clicked and false is
                    // returned.
                    val parent = activity.detailTabs.detailAdapter.actionBarView?.buttonViews?.get(ButtonStyle.SEARCH)?.label?.parent
                    (parent as? View)?.performClick() ?: false
                }
                else -> Unit.also {
                    // Any kind other than 0 to 28 runs recovery: the player callback is invoked
                    // with the stored key, focusPausedPlayer is cleared and the fallback count
                    // restarts at 0 before reloading at the last position.
                    val value = activity.playbackRecovery
                    value.player.invoke(value.playerKey)
                    value.focusPausedPlayer.clear()
                    value.fallbackCount = 0
                    activity.episodePlayback.reloadAtLastPosition()
                }
            }
        }
    }
