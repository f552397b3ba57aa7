package app.dispatch

import app.player3.ProbeMetrics
import app.filter5.ChannelPageController
import app.net.NetworkStateHolder
import app.player.EpisodeTrigger
import app.player3.MediaPipeline
import app.player3.ProbeLog
import videodetail.EpisodeListController
import com.att.player.ATTDecoderPath

/**
 * The two-argument callbacks of [LambdaInvoker]'s R8 lambda group whose receivers the rebuilt
 * classes give another shape: the video detail's episode list selection (EpisodeListController),
 * the channel page's action update (ChannelPageController), a network state update on
 * NetworkStateHolder and the decoder path report on MediaPipeline's current run. Nothing builds these
 * kinds yet; they wait on those classes. [kind] selects the callback; kind 26 is the last.
 */
class LambdaInvokerScreens(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        12 -> {
            val index = p1 as Int
            val reason = p2 as EpisodeTrigger
            val controller = target as EpisodeListController
            val item = controller.episodes.getOrNull(index)
            if (item != null) {
                controller.onEpisodeRequested()
                // Replay restarts the episode without changing currentIndex or the panel
                // selection.
                if (reason == EpisodeTrigger.REPLAY) {
                    controller.player.playEpisode(controller.currentSourceIndex(), item.index)
                    controller.onReplay()
                } else {
                    controller.currentIndex = index
                    val adapter = controller.episodePanel.adapter
                    // The panel indicator and scroll move only when the selection actually
                    // changes.
                    if (index != adapter.selectedPosition) {
                        adapter.selectedPosition = index
                        val scroller = adapter.selectionScroller
                        if (scroller != null) {
                            scroller.indicator.moveTo(index)
                            scroller.scrollTo(index, true)
                        }
                    }
                    controller.player.playEpisode(controller.currentSourceIndex(), item.index)
                    val controls = controller.playerHost.player.controls
                    controls.setNextEpisodeButtonVisible(controls.hasNextEpisode)
                    controller.onEpisodeChanged(index, item.name)
                }
            }
            Unit
        }
        14 -> {
            (target as ChannelPageController).postChannelActionUpdate(p1 as String, p2 as Int?)
            Unit
        }
        23 -> {
            p1 as Long
            p2 as Long
            (target as NetworkStateHolder).update()
            Unit
        }
        else -> {
            val pipeline = target as MediaPipeline
            val path = p1 as ATTDecoderPath
            val metrics = p2 as ProbeMetrics?
            val run = pipeline.currentRun
            if (run != null) {
                val state = run.session.recorder.state
                // The state is written under its own monitor. With no current run the path is only
                // logged, not stored.
                synchronized(state) {
                    state.decoderPath = path
                }
                ProbeLog.log(4, "decoder_path", Pair("path", path.wireName), Pair("reason", metrics?.reason))
            } else {
                ProbeLog.log(5, "decoder_path_without_run", Pair("path", path.wireName))
            }
            Unit
        }
    }
}
