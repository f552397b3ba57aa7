package flows

import app.playback3.PlaybackPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One field of the playback preferences as a flow; [field] is its position in
 * [PlaybackPreferences] (0 auto skip, 1 seek thumbnails, 2 long-press gesture, 3 danmaku bar).
 */
class FlowTransform(private val source: Flow<PlaybackPreferences>, private val field: Int) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect { prefs ->
            collector.emit(
                when (field) {
                    0 -> prefs.autoSkipIntroOutro
                    1 -> prefs.showThumbnailOnSeek
                    2 -> prefs.enableLongPressGesture
                    else -> prefs.fullscreenDanmakuBarStyle
                }
            )
        }
    }
}
