/*
 * Reads the stored queue once from the DataStore, parses it with the repository's adapter and maps
 * each entry to a TellaToWatchEvent. A missing key yields an empty list, and so does any failure.
 */
package app.tellato.detail

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import kotlinx.coroutines.flow.first

internal class LoadQueuedEvents constructor(
    private val repository: WatchEventRepository,
) {
    suspend operator fun invoke(): List<TellaToWatchEvent> =
        runCatching {
            repository.context.tellaToWatchEventStore.data
                .first()[WatchEventRepository.QUEUE_KEY]
                ?.let(repository.jsonAdapter::fromJson)
                .orEmpty()
                .map(WatchEventMapper::toWatchEvent)
        }.getOrDefault(emptyList())
}
