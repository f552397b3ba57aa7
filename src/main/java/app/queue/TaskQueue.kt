package app.queue

import javax.inject.Inject

class TaskQueue @Inject constructor() {

    val pending = mutableListOf<CarouselSelection>()

    var current: CarouselSelection? = null

    var active = false

    fun enqueue(selection: CarouselSelection) {
        // Drop queued entries that the new one replaces.
        pending.removeAll { it.replacesPrevious(selection) }
        pending += selection
        startNext()
    }

    fun startNext() {
        // Nothing starts until active is set, and only one selection runs at a time.
        if (!active || current != null) return
        // Lowest ordinal runs first.
        val next = pending.minByOrNull { it.metrics.ordinal }
            ?: return
        pending -= next
        current = next
        // Guards against the completion callback running more than once.
        var finished = false
        next.onSelected {
            if (!finished) {
                finished = true
                // A late callback for a selection that is no longer current must not clear or
                // advance the queue.
                if (current == next) {
                    current = null
                    startNext()
                }
            }
        }
    }
}
