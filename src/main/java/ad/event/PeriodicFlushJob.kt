package ad.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Периодическая задача: фоновый флаш по времени, пока scope активен.
/** Повторяет #flushBuffer() каждые 60 секунд. */
internal suspend fun AdEventReporter.periodicFlush(scope: CoroutineScope) {
    while (scope.isActive) {
        // The delay comes first, so the first flush happens 60 seconds after start.
        delay(60_000) // Каждые 60 сек.
        queue.flushBuffer()
    }
}
