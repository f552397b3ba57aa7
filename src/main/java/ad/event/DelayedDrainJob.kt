package ad.event

import kotlinx.coroutines.delay

// Через секунду дожидается подключения и сохраняет буфер на диск.
internal suspend fun AdEventReporter.delayedDrain() {
    // After the delay, drain still waits until sendIfConnected has run.
    delay(1_000)
    queue.drain()
}
