/*
 * Holds one queued job with a priority index and a submit order; its payload is a CallController,
 * a URL, or an empty ArrayDeque.
 */
package app.task.queue

import media.hls.CallController
import java.net.URL

class QueuedTask {

    /**
     * 任务载荷：[CallController]、ArrayDeque 或 [URL]。
     */
    val payload: Any

    /**
     * With no arguments, index and timestamp stay at 0.
     */
    constructor() {
        val deque = ArrayDeque<Any>()
        payload = deque
    }

    constructor(task: CallController, priority: Int, submitOrder: Long) {
        payload = task
        index = priority
        timestamp = submitOrder
    }

    constructor(priority: Int, load: URL, submitOrder: Long) {
        index = priority
        payload = load
        timestamp = submitOrder
    }

    /**
     * Set from the priority and the submit order in the two constructors that take arguments.
     */
    var index: Int = 0
    var timestamp: Long = 0
}
