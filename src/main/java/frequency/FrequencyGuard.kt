package frequency

import ads.loader.AdPlacement
import com.pelrarix.bwandroidvideo.core.ad.model.AdSlotConfig
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Frequency caps per position: at most [AdSlotConfig.freqPerDay] shows a local day and at least
 * [AdSlotConfig.intervalSec] between two shows; a cap of 0 or less is no cap.
 */
@Singleton
class FrequencyGuard @Inject constructor(private val store: FrequencyStore) {

    private val mutex = Mutex()

    suspend fun canShow(request: AdPlacement, config: AdSlotConfig, nowMs: Long): Boolean =
        mutex.withLock {
            val key = keyOf(request)
            if (config.freqPerDay > 0 && store.countOn(key, dayOf(nowMs)) >= config.freqPerDay) {
                return@withLock false
            }
            val last = store.lastShownMs(key)
            !(config.intervalSec > 0 && last > 0L && nowMs - last < config.intervalSec * 1000L)
        }

    /** Counts a show of [request] at [nowMs] against its caps. */
    suspend fun check(request: AdPlacement, nowMs: Long) {
        mutex.withLock { store.recordShow(keyOf(request), dayOf(nowMs), nowMs) }
    }

    private fun keyOf(request: AdPlacement): String = request.positionKey ?: request.name

    private fun dayOf(ms: Long): Long = (ms + TimeZone.getDefault().getOffset(ms)) / 86_400_000L
}
