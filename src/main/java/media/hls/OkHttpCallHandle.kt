/*
 * Adapts an OkHttp call to CallHandle: cancel state comes from the call, connected and
 * request-sent from the shared StateFlags, and head-received and the running byte count from
 * fields that readBody sets.
 */
package media.hls

import okhttp3.Call
import java.util.concurrent.atomic.AtomicLong

internal class OkHttpCallHandle(
    private val call: Call,
    private val state: StateFlags,
) : CallHandle {
    @Volatile
    internal var responseStarted = false
    internal val bytesRead = AtomicLong()

    override fun isCanceled() = call.isCanceled()
    override fun isExecuted() = state.connected
    override fun isFinished() = responseStarted
    override fun contentLength() = bytesRead.get()
    override fun canRetry() = state.requestSent
    override fun cancel() {
        call.cancel()
    }
}
