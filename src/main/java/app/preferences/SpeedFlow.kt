package app.preferences

import app.repository.PlaybackHistoryRepository
import app.repository.formatWatchProgress
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import player.AudioController
import player.PipSettings

/**
 * A cold flow over [upstream] whose step is picked by [kind]; [owner] is what the step reads.
 * Kind 5: history entities become [HistoryVideoItem]s (owner is the PlaybackHistoryRepository).
 * Kind 9: an error of [upstream] goes to the handler in [owner] (a suspend
 * `FlowCollector.(Throwable) -> Unit`) and ends the flow. Kind 13: the stored preferences become
 * the [AudioController]'s picture-in-picture flags, each off until set.
 */
class SpeedFlow(
    private val upstream: Flow<*>,
    private val owner: Any?,
    private val kind: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            9 -> {
                val handler = owner as suspend FlowCollector<Any?>.(Throwable) -> Unit
                (upstream as Flow<Any?>).catch { e -> handler(this, e) }.collect(collector)
            }
            5 -> {
                // Kind 5: the history rows of one user scope (a list, or the title source's list of
                // chunks, whose first chunk is taken) become the profile page's history cards.
                val repository = owner as PlaybackHistoryRepository
                upstream.collect { value ->
                    val rows = (value as List<*>).let { if (it.firstOrNull() is List<*>) it.first() as List<*> else it }
                    collector.emit(rows.filterIsInstance<PlaybackHistoryEntity>().map { e ->
                        HistoryVideoItem(
                            e.videoId, e.title, e.coverUrl, e.episodeName,
                            if (e.durationMs > 0) (e.positionMs * 100 / e.durationMs).toInt() else 0,
                            formatWatchProgress(repository.context, e.episodeName, e.positionMs, e.durationMs),
                        )
                    })
                }
            }
            13 -> {
                val audio = owner as AudioController
                upstream.collect { prefs ->
                    prefs as Preferences
                    collector.emit(
                        PipSettings(
                            prefs[audio.autoPipOnAppLeaveKey] ?: false,
                            prefs[audio.autoPipOnPortraitAppLeaveKey] ?: false,
                            prefs[audio.autoPipOnPageLeaveKey] ?: false,
                        ),
                    )
                }
            }
            else -> throw IllegalArgumentException("SpeedFlow has no step of kind $kind")
        }
    }
}
