package app.watchtime

import kotlinx.coroutines.CoroutineScope
import watch.HeartbeatSender

/** Sends one heartbeat of [seconds] watched of [titleId] through [reporter]; a failure is only logged. */
class WatchTimeWriteBlock(
    private val reporter: TitleSearchCache,
    private val seconds: Int,
    private val titleId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        HeartbeatSender(reporter.repository, titleId, seconds).send()
    }
}
