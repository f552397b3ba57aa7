package ad.event

// Разовая отправка буфера.
internal suspend fun AdEventReporter.flushOnce() = queue.flushBuffer()
