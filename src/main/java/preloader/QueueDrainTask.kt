/*
 * Shuts down a TaskLoader; mode 0 posts the shutdown onto the same queue, and other modes shut it
 * down immediately.
 */
package preloader

import media.hls.TaskLoader

internal class QueueDrainTask(
    private val queue: TaskLoader,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> queue.post { queue.shutdown() }
            else -> queue.shutdown()
        }
    }
}
