package app.dispatch

import app.filter5.ChannelPageController
import app.proxy.ProxyGateController
import app.player.EpisodeTrigger
import app.player3.PlaybackSession
import app.player3.ProbeLog
import decoder.WatchdogReason
import videodetail.EpisodeListController
import com.att.player.ATTDecoderPath

/**
 * The two-argument callbacks of [LambdaInvoker]'s R8 lambda group whose receivers the rebuilt
 * classes give another shape: the video detail's episode list selection (EpisodeListController,
 * through its player, detail panel and dialog holder), the channel pager's selected-page report
 * (ChannelPageController), the proxy gate's network state update (ProxyGateController) and a
 * decoder's path report (Decoders.videoStats) on the PlaybackSession whose current pipeline it
 * decodes for. Nothing builds these kinds yet. [kind] selects the callback; kind 26 is the last.
 */
class LambdaInvokerScreens(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        12 -> {
            val index = p1 as Int
            val reason = p2 as EpisodeTrigger
            val controller = target as EpisodeListController
            val item = controller.episodes.getOrNull(index)
            if (item != null) {
                // A request closes the episode list the controller's dialog holder shows.
                controller.overlay.dismissDialog()
                val player = controller.host.controller.player
                // Replay restarts the episode from 0 without changing episodeIndex or the panel
                // selection.
                if (reason == EpisodeTrigger.REPLAY) {
                    player.playAt(index, 0L)
                } else {
                    controller.episodeIndex = index
                    val adapter = controller.content.detailAdapter
                    // The panel indicator and scroll move only when the selection actually
                    // changes.
                    if (index != adapter.selectedIndex) {
                        // Stores the selection and moves the episode strip's indicator.
                        controller.content.updatePosition(index, adapter.selectedEpisode, adapter.pinnedModules)
                        val scroller = adapter.episodesView
                        if (scroller != null) {
                            scroller.scrollToEpisode(index, true)
                        }
                    }
                    player.playAt(index)
                    val controls = player
                    controls.setNextEpisodeButtonVisible(controls.hasNextEpisode)
                    controller.onEpisodeChange?.invoke()
                }
            }
            Unit
        }
        14 -> {
            // The pager's selected page (page id, list index): the blur follows the new page.
            p1 as String
            p2 as Int?
            (target as ChannelPageController).updateBlurState()
            Unit
        }
        23 -> {
            p1 as Long
            p2 as Long
            (target as ProxyGateController).update()
            Unit
        }
        else -> {
            val pipeline = target as PlaybackSession
            val path = p1 as ATTDecoderPath
            val metrics = p2 as WatchdogReason?
            val run = pipeline.decodeSession
            if (run != null) {
                val state = pipeline.diagnostics
                // The state is written under its own monitor. With no current run the path is only
                // logged, not stored.
                synchronized(state) {
                    state.path = path
                }
                ProbeLog.log(4, "decoder_path", Pair("path", path.wireName), Pair("reason", metrics?.label))
            } else {
                ProbeLog.log(5, "decoder_path_without_run", Pair("path", path.wireName))
            }
            Unit
        }
    }
}
