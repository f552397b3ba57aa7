package app.kernel.control

import app.core.ErrorSink
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Drains the controller's action queue, running each action in order.
 * A failing action is logged and the next one runs.
 */
class InitKernelJob(
    val controller: KernelController
) : suspend (CoroutineScope) -> Unit {

    /**
     * Iteration suspends while the queue is empty and ends only when the channel is closed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        for (action in controller.actionChannel) {
            try {
                action.invoke()
            } catch (e: CancellationException) {
                // Rethrown so scope cancellation stops the loop instead of being logged as an
                // action failure.
                throw e
            } catch (e: Throwable) {
                ErrorSink.e()
            }
        }
    }
}
