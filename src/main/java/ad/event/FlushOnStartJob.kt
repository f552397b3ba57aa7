package ad.event

// Разовая задача: подключиться (загрузив сохранённые события, если ещё не) и сразу
// отправить буфер.
internal suspend fun AdEventReporter.flushOnStart() {
    // Connecting first lets flushBuffer pass its gate and include the loaded saved events.
    queue.sendIfConnected()
    queue.flushBuffer()
}
