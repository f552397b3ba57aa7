package media.hls

import com.att.player.ATTStage
import java.io.IOException
import okhttp3.HttpUrl

class CallState(
    val url: HttpUrl,
    val stage: ATTStage?,
    val onResponse: ((Any?) -> Unit)?,
    var onComplete: ((Any?) -> Unit)?,
    val startOffset: Long
    ) {
    var bytesRead: Long = 0L
    /** Leading bytes of the body still to drop before chunks are forwarded (resume overlap). */
    var bytesToSkip: Long = 0L
    var finalUrl: HttpUrl? = null
    var startNanos: Long = 0L
    var failure: IOException? = null
    var contentLength: Long? = null
    var canceled: Boolean = false
    var call: CallHandle? = null
    var lease: Lease? = null
    var watchdog: TimeoutCall? = null
    var responseHead: ResponseHead? = null
    var firstByteNanos: Long = 0L
    /**
     * Defaults to -1, unlike the 0 defaults of startNanos and firstByteNanos.
     */
    var endNanos: Long = -1L
    /** Bytes, head seen and timeout of the current attempt only. */
    var attemptBytes: Long = 0L
    var headersReceived: Boolean = false
    var timeoutPhase: SlowPhase? = null
}
