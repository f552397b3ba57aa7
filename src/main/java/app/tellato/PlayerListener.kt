/*
 * Routes playback-control callbacks to a TellaToFeedHolder, mostly by opening dialogs or sheets or
 * by forwarding to its holder. Handlers that build a dialog here first turn off player gestures,
 * then hand the dialog to the feed's command dispatcher. Dialogs built from the episode or source
 * list are skipped when that list is empty. Coroutine work is launched in the lifecycle scope
 * taken from the feed's dependencies. Panel-level actions go through invokeForCurrentItem with a
 * Function2Dispatcher tag.
 */
package app.tellato

import androidx.lifecycle.LifecycleCoroutineScope
import app.cast.CastSessionController
import app.cast.PlaySourceResolver
import app.network.CallbackDispatcher
import app.player.EpisodePlaybackDelegate
import app.player.EpisodeTrigger
import app.player.PlaybackCallbacks
import app.player.PlayerEpisode
import dialog.panel.PanelDialog
import episodepicker.Item
import episodepicker.PickerDialog
import braderex.EpisodePickerDialog
import app.tellato.detail2.TellaToDetailPanel
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.launch

class PlayerListener(val owner: TellaToFeedHolder) :
    PlaybackCallbacks, EpisodePlaybackDelegate {

    /**
     * Opens a panel dialog sized by the current video width and height, with PlayerTaskAction kind
     * 3 as its action.
     */
    override fun onPlaybackStarted() {
        val feed = owner
        feed.playerController.setGesturesEnabled(false)
        val player = feed.detailPlayer
        val videoWidth = player.videoWidth
        val videoHeight = player.videoHeight
        val action = PlayerTaskAction(feed, 3) as () -> Unit
        feed.commandDispatcher.showDialog(PanelDialog(feed.activity, videoWidth, videoHeight, action))
    }

    override fun onRetry() {}

    override fun onPlaybackError() {
        owner.detailPlayer.playNext()
    }

    override fun playEpisode(episode: PlayerEpisode, index: Int, trigger: EpisodeTrigger, position: Long, flag: Boolean) {
        // A replay seeks the holder to zero; any other trigger selects the episode by index. The
        // episode, position and flag arguments are not read.
        if (trigger == EpisodeTrigger.REPLAY) {
            owner.holder.seekTo(0L)
        } else {
            owner.holder.selectEpisode(index, null)
        }
    }

    override fun onLoopRequest() {
        TellaToFeedHolder.showDanmakuSettings(owner)
    }

    override fun onEpisodeListRequest() {
        val feed = owner
        val feedHolder = feed.holder
        val episodes = feedHolder.getEpisodes()
        if (episodes.isNotEmpty()) {
            feed.playerController.setGesturesEnabled(false)
            val names = ArrayList<CharSequence>(episodes.size)
            episodes.forEach { names.add(it.name) }
            val index = feedHolder.currentEpisodeIndex
            // The picker gets the episode names and the current index as its selection. It calls
            // CallbackDispatcher kind 3 for a chosen index and uses PlayerTaskAction kind 2 as its
            // action.
            val callback = CallbackDispatcher(feed, 3) as (Int) -> Unit
            val action = PlayerTaskAction(feed, 2) as () -> Unit
            val dialog = EpisodePickerDialog(feed.activity, names, index, callback, action)
            feed.commandDispatcher.showDialog(dialog)
        }
    }

    override fun onSleepRequest() {
        val feed = owner
        val dependencies = feed.dependencies
        val job = PlaybackOptionsSheetJob(feed)
        (dependencies.lifecycleScope as LifecycleCoroutineScope).launch { job.run() }
    }

    override fun onKernelRequest() {
        TellaToFeedHolder.showQualityPicker(owner)
    }

    override fun onDanmakuSettingsChanged() {
        val binder = owner.holder.settingsBinder
        val settings = binder.settings
        // Flips the enabled flag by copying the binder's settings and pushing the copy back.
        val updated = settings.copy(enabled = !settings.enabled)
        binder.updateSettings(updated)
    }

    override fun onDanmakuToggle() {
        val feed = owner
        val loader = Function2Dispatcher(1) as (TellaToDetailPanel, Int) -> Unit
        // Tag 1 loads danmaku for the current item's position. When invokeForCurrentItem returns
        // false, a message is shown instead.
        if (!TellaToFeedHolder.invokeForCurrentItem(feed, loader)) {
            feed.showMessage(2131887876)
        }
    }

    override fun onCastRequest() {
        val feed = owner
        // The cast controller is created on first use and cached in playerSession, so later calls
        // reuse it.
        val session = feed.playerSession ?: run {
            val dependencies = feed.dependencies
            val resolver = (dependencies.resolverFactory as TellaToRecommendFactory).invoke() as PlaySourceResolver
            val action = PlayerTaskAction(feed, 5) as () -> PlaySourceModel?
            val created = CastSessionController(
                feed.activity,
                feed.playerController, dependencies.lifecycleScope as LifecycleCoroutineScope, resolver, action
            )
            feed.playerSession = created
            created
        }
        session.showDeviceDialog()
    }

    override fun onEnded() {}

    override fun onStopRequest() {
        val feed = owner
        feed.holder.pause()
        // After pausing, tag 0 makes the current panel leave the mini player with the manual
        // reason.
        TellaToFeedHolder.invokeForCurrentItem(feed, Function2Dispatcher(0) as (TellaToDetailPanel, Int) -> Unit)
    }

    override fun onLoadFailed() {}

    override fun onSkipRequest() {
        val feed = owner
        val feedHolder = feed.holder
        val sources = feedHolder.getPlaySources()
        if (sources.isNotEmpty()) {
            feed.playerController.setGesturesEnabled(false)
            val items = ArrayList<Item>(sources.size)
            // Each source becomes an Item with its name and episode count. Picking one calls the
            // feed's switchSource through ReferenceDispatcher.
            sources.forEach { items.add(Item(it.name, it.episodes.size)) }
            val current = feedHolder.currentSourceIndex()
            val switchSource = ReferenceDispatcher(1, feed, TellaToFeedHolder::class.java, "switchSource", "switchSource(I)V", 0, 2)
            val action = PlayerTaskAction(feed, 4) as () -> Unit
            val dialog = PickerDialog(feed.activity, items, current, switchSource, action)
            feed.commandDispatcher.showDialog(dialog)
        }
    }

    override fun onRefresh() {
        val feed = owner
        feed.playerController.setGesturesEnabled(false)
        val dependencies = feed.dependencies
        val job = SpeedSyncCoroutine(feed)
        (dependencies.lifecycleScope as LifecycleCoroutineScope).launch(block = job)
    }
}
