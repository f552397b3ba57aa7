package ad.event

import kotlinx.coroutines.delay

// Та же отправка буфера, отложенная на 2 секунды.
internal suspend fun AdEventReporter.delayedFlush() {
    // After the delay, flushBuffer still waits until sendIfConnected has run.
    delay(2_000)
    queue.flushBuffer()
}
