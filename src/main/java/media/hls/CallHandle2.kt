package media.hls

import okhttp3.Call
import java.util.concurrent.atomic.AtomicLong

internal class CallHandle2(
    private val call: Call,
    private val state: StateFlags,
) : CallHandle {
    @Volatile
    internal var responseStarted = false
    internal val bytesRead = AtomicLong()

    override val isCanceled get() = call.isCanceled()
    override val isCancelled get() = state.isCancelled
    /**
     * isFinished turns true when the response head is read, not at completion. contentLength
     * counts body bytes read so far.
     */
    override val isFinished get() = responseStarted
    override val contentLength get() = bytesRead.get()
    override val canRetry get() = state.isDone
    override fun cancel() {
        call.cancel()
    }
}
