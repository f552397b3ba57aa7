/*
 * Persists the whole watch-event queue as one JSON string under QUEUE_KEY, replacing whatever was
 * stored before. LoadQueuedEvents reads it back later.
 */
package app.tellato.detail

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToQueuedWatchEventDto

internal class SaveQueuedEvents constructor(
    private val repository: WatchEventRepository,
) {
    suspend operator fun invoke(events: List<TellaToWatchEvent>): Result<Preferences> =
        runCatching {
            // Each event is wrapped with its feedSession, so the stored entry keeps its session
            // beside the DTO form.
            val json = repository.jsonAdapter.toJson(
                events.map { event ->
                    TellaToQueuedWatchEventDto(
                        event.feedSession,
                        WatchEventMapper.toWatchEventDto(event)
                    )
                }
            )
            // Failures while serializing or writing end up in the returned Result instead of being
            // thrown.
            repository.context.tellaToWatchEventStore.edit { preferences ->
                preferences[WatchEventRepository.QUEUE_KEY] = json
            }
        }
}
