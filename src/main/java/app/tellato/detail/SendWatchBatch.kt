package app.tellato.detail

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import kotlinx.coroutines.CoroutineScope

/** Posts one batch of watch events of a feed session; the outcome comes back as a [SendResult]. */
class SendWatchBatch(
    private val repository: WatchEventRepository,
    private val session: String,
    private val events: List<*>,
) : suspend (CoroutineScope) -> SendResult {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): SendResult =
        PostWatchEvents(repository)(session, events as List<TellaToWatchEvent>)
}
