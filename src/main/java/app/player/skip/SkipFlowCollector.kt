package app.player.skip

import app.playback3.PlaybackPreferences
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import kotlinx.coroutines.flow.FlowCollector

/** Kind 0 takes the stored configs (keyed by the id as a string) into the controller; kind 1 its auto-skip flag. */
class SkipFlowCollector(
    private val controller: SkipIntroOutroController,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val configs = value as Map<*, *>
            controller.configsById = configs.entries.mapNotNull { (key, config) ->
                key.toString().toLongOrNull()?.let { it to config as SkipIntroOutroConfig }
            }.toMap()
        } else {
            controller.enabled = (value as PlaybackPreferences).autoSkipIntroOutro
        }
    }
}
