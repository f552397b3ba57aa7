/*
 * Fetches HLS playlists, keys and media segments over HTTP through two connection pools, with
 * timeout watchdogs and a capped number of retries. enqueueRequest and enqueueSegment each create
 * a CallController, record it in a weakly keyed set and post a first attempt to the task runner.
 * executeRequest sends control traffic through openControlCall on the control pool and everything
 * else through the media pool. openMediaCall resumes a segment download from the bytes already
 * read. handleResponse checks a finished fetch for truncation and byte-range correctness, and
 * scheduleRetry either fails the controller or posts a delayed retry.
 */
package media.hls

import actions.DeferredAction
import app.home.ArgBoundFunction2
import app.notice.ActionRunnable
import app.notice.UpdatePopupAction
import app.player3.ProbeLog
import app.search2.TitleSyncLambda
import app.tellato.DispatchLambda
import app.tellato.PrerenderCallback
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import com.bumptech.glide.G
import java.io.IOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownServiceException
import java.security.cert.CertificateException
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl
import app.profile.ui.RequestSpec

/**
 * The control pool and the media pool are kept apart, so playlist and key requests are not queued
 * behind large segment downloads on the same connections. The optional interceptor is asked, per
 * request, for a per-session hook that is handed to the CallController.
 */
class SegmentFetcher(
    val controlPool: ConnectionPool2,
    val mediaPool: ConnectionPool2,
    val headers: Map<String, String>,
    val taskRunner: TaskLoader,
    val interceptor: ArgBoundFunction2? = null,
) {
    fun enqueueRequest(
        url: HttpUrl,
        byteRange: ByteRange? = null,
        priority: Priority,
        traffic: TrafficKind = TrafficKind.CONTROL,
        stage: ATTStage,
        callback: (Any?) -> Any?
    ): CallController {
        // The interceptor's result is cast to a one-argument function, or to null, and is looked
        // up with this request's own traffic kind and URL.
        val sessionInterceptor = interceptor?.invoke(traffic, url) as ((Any?) -> Unit)?
        val handle = CallController(taskRunner, { callback(it) }, stage, sessionInterceptor)
        // The handle is registered before the attempt is posted, so it is already tracked when the
        // task runner starts on it.
        activeHandles.add(handle)

        // The call returns at once. The request runs later on the task runner, and the result
        // reaches the callback through the returned controller.
        taskRunner.post(InitialAttempt(this, url, byteRange, traffic, stage, handle))
        return handle
    }

    fun enqueueSegment(
        url: HttpUrl,
        priority: Priority,
        lowLatency: Boolean = false,
        startOffset: Long = 0L,
        onDone: (Any?) -> Unit,
        onPlaylist: (Any?) -> Unit,
        callback: (Any?) -> Unit
    ): CallController {
        // 段一定是媒体请求，走媒体拦截器
        val sessionInterceptor = interceptor?.invoke(TrafficKind.MEDIA, url) as ((Any?) -> Unit)?
        val handle = CallController(taskRunner, callback, ATTStage.SEGMENT, sessionInterceptor)
        activeHandles.add(handle)

        taskRunner.post(
            OpenMediaCallAction(
                this,
                CallState(url, ATTStage.SEGMENT, onPlaylist, onDone, startOffset),
                lowLatency,
                handle
            )
        )
        return handle
    }

    /**
     * Control requests use the FAST_LIMITS timeout set and media requests use SLOW_LIMITS.
     * executeRequest and openMediaCall choose between these two.
     */
    val controlDispatcher = TimeoutConfig.FAST_LIMITS

    val mediaDispatcher = TimeoutConfig.SLOW_LIMITS

    /**
     * The clock gives milliseconds from System.nanoTime. That source is monotonic, so the measured
     * durations are not affected by changes to the wall clock.
     */
    val clock: () -> Long = { System.nanoTime() / 1_000_000 }

    val counter = AtomicLong()

    // 弱键集合：不阻止已结束的 CallController 被回收
    val activeHandles: MutableSet<CallController> = Collections.synchronizedSet(
        Collections.newSetFromMap(
            WeakHashMap()
        )
    )

    // ──────────────── 请求执行（核心流程）────────────────

    fun executeRequest(
        url: HttpUrl, byteRange: ByteRange?, maxRetries: Int, traffic: TrafficKind, stage: ATTStage,
        handle: Lease?, controller: CallController
    ) {
        // Cancellation is checked before any connection is opened. A cancelled controller gets a
        // CANCELLED error and no network work is done.
        if (controller.isCancelled()) {
            controller.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            return
        }

        // 控制请求（M3U8 / 密钥）走控制池
        if (traffic == TrafficKind.CONTROL) {
            // The control path keeps its retry count, range and stage in a RequestState. The
            // pooled runnable reads it, and the original attempt is stored on it after the call is
            // attached.
            val ctrlState = RequestState(url, byteRange, maxRetries, stage)
            val req = buildRequest(url, byteRange, traffic)
            val sharedRunnable = TitleSyncLambda(
                handle, this, ctrlState, req, controller, 3
            )
            // A null result from the pool is taken to mean that no connection could be leased, and
            // the request finishes as cancelled.
            val initialAttempt = controlPool.withConnection(handle, sharedRunnable) as ConnectionAttempt?
            if (initialAttempt == null) {
                controller.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            } else {
                val call = initialAttempt.connection
                // attachCall can refuse a call, for example when the controller was cancelled in
                // the meantime. In that case the fresh call is cancelled at once, so it does not
                // run with no owner.
                if (call != null && controller.attachCall(call)) {
                    ctrlState.originalAttempt = initialAttempt
                    initialAttempt.request?.watch(call)
                } else {
                    call?.cancel()
                    controller.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
                }
            }
            return
        }

        // ──── 媒体请求 ────
        val req = buildRequest(url, byteRange, traffic)
        // The start time is taken before the media call is created, so it also counts the time
        // spent leasing a connection.
        val diag = clock.invoke()
        val ctx = RequestContext(diag)
        // The callbacks below are built before the call and its watchdog exist. This mutable
        // holder lets RequestCompletion read the TimeoutCall once it is set at the end of the
        // method.
        val hopTiming = Ref.ObjectRef<TimeoutCall?>()

        val copyHeader = DispatchLambda(8, ctx, this, byteRange)
        val setHostHeader = DispatchLambda(9, ctx, controller, url)
        val scheduleRetryOnFailure = RequestCompletion(hopTiming, controller, url, this, byteRange, maxRetries, traffic, stage, ctx)
        val clearCurrentCall = DeferredAction(ctx, 17)

        val cb = FailureNotifier(
            this,
            copyHeader,
            clearCurrentCall,
            setHostHeader,
            scheduleRetryOnFailure
        )
        val mediaKey = traffic
        val method = UpdatePopupAction(handle, mediaKey, req, cb, 4)
        // For media traffic the pool returns a pair of the new CallHandle and the Lease it runs
        // on. Both are stored on the context for the completion callbacks.
        val connResult = mediaPool.withConnection(handle, method) as Pair<*, *>?
        if (connResult == null) {
            controller.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            return
        }

        val mediaCall = connResult.first as CallHandle
        val mediaHandle = connResult.second as Lease
        ctx.call = mediaCall
        ctx.listener = mediaHandle

        // Here too, if the controller will not adopt the call, the call is cancelled before the
        // CANCELLED error is reported.
        if (!controller.attachCall(mediaCall)) {
            mediaCall.cancel()
            controller.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            return
        }

        // Only MEDIA traffic gets the slow limits here. Any other kind that reaches this branch
        // uses the control limits. The label names the traffic kind, the host and the factory
        // label, for example "media cdn.host (label)".
        val timeoutCfg =
            if (traffic == TrafficKind.MEDIA) mediaDispatcher else controlDispatcher
        val connLabel = (if (traffic == TrafficKind.MEDIA) "media" else "control") +
                " " + url.host + " (" + (mediaHandle as HttpCallFactory).label + ")"
        val wrapper = TimeoutCall(taskRunner, timeoutCfg, connLabel, clock, null, null)
        wrapper.watch(mediaCall)
        // The watchdog is published last, after it has begun watching the call.
        hopTiming.element = wrapper
    }

    // ──────────────── 响应处理 ────────────────

    fun handleResponse(
        url: HttpUrl,
        byteRange: ByteRange?,
        maxRetries: Int,
        traffic: TrafficKind,
        stage: ATTStage,
        handle: Lease?,
        controller: CallController,
        error: Throwable?,
        buffer: ChunkBuffer?,
        head: ResponseHead?,
        isHead: Boolean,
        call: CallHandle?
    ) {
        // A cancelled controller wins over any response data: the response body is thrown away and
        // CANCELLED is reported.
        if (controller.isCancelled()) {
            controller.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            return
        }

        var fetchError = error
        // 既无错误也无响应头时视为无响应
        if (fetchError == null && head == null) {
            // A fetch with no error and no response head still counts as a failure, so it goes
            // through the same retry decision as an I/O error.
            fetchError = IOException("没有响应")
        }

        // 非 HEAD 请求：检查实际接收字节数不少于声明的 Content-Length（防截断）
        if (fetchError == null && head != null && !isHead) {
            // The length check uses the raw byte count of the buffer. A missing buffer at this
            // point throws instead of being treated as empty.
            val actualLen = buffer!!.size.toLong()
            val code = head.code
            var declaredLen: Long? = null
            if (code in 200..299) {
                val contentLength = head.contentLength
                if (contentLength >= 0L) {
                    // The declared length is trusted only for 2xx responses with a non-negative
                    // Content-Length and no content coding, or "identity". With a coding such as
                    // gzip, Content-Length counts encoded bytes, which need not match the buffer.
                    // For example, Content-Length 1000 with 800 bytes received gives
                    // DataIncompleteException(800, 1000).
                    val encoding = head.contentEncoding?.trim()?.lowercase(Locale.ROOT)
                    if (encoding.isNullOrEmpty() || encoding == "identity") {
                        declaredLen = contentLength
                    }
                }
            }
            // When there is no declared length, or enough bytes arrived, any error set earlier in
            // this block is cleared to null.
            fetchError = if (declaredLen != null && actualLen < declaredLen) {
                DataIncompleteException(actualLen, declaredLen)
            } else {
                null
            }
        }

        if (fetchError == null && head != null) {
            // Content-Range is parsed in advance. It is only read for 206 responses, both to check
            // short blocks and to find the resource's total size.
            val range = ContentRange.parse(head.contentRange)
            try {
                var body = buffer!!.toByteArray()
                val code = head.code
                // 服务器可能无视 Range 头返回完整资源（200），手工截取到请求区间。
                if (byteRange != null && (code == 200 || code == 206)) {
                    val actualLen = body.size.toLong()
                    val expectStart = byteRange.offset
                    val expectLen = byteRange.length
                    if (code == 206) {
                        // 206 部分内容：长度不符时用 Content-Range 验证是否为资源末尾的短块
                        if (actualLen != expectLen) {
                            // A 206 of the wrong length is accepted only as the real tail of the
                            // resource. For example, asking for offset 900 with length 200 against
                            // a 1000-byte resource is valid when Content-Range is 900-999/1000 and
                            // 100 bytes arrive. Anything else throws RangeMismatchException.
                            val total = range?.total
                            val ok = range != null && total != null &&
                                    range.start == expectStart &&
                                    range.end == total - 1L &&
                                    actualLen == range.end - range.start + 1L &&
                                    actualLen < expectLen
                            if (!ok) throw RangeMismatchException(actualLen, byteRange)
                        }
                    } else if (expectStart != 0L || actualLen >= expectLen) {
                        // 200 全量响应，取 [start, start + length) 子区间
                        val sliceEnd = expectStart + expectLen
                        // The first check catches Long overflow in start + length, and the second
                        // makes sure the slice fits the body. For example, asking for offset 100
                        // with length 50 and getting a 1000-byte 200 response keeps bytes 100 to
                        // 149. An offset-0 request that receives fewer bytes than asked for skips
                        // this branch and keeps the whole short body.
                        if (sliceEnd >= expectStart && sliceEnd <= actualLen) {
                            body = body.copyOfRange(expectStart.toInt(), sliceEnd.toInt())
                        } else if (actualLen != expectLen) {
                            // Reached when the slice does not fit and the body is not exactly the
                            // requested length, so the full body cannot stand in for the range.
                            throw RangeMismatchException(actualLen, byteRange)
                        }
                    }
                }

                // 资源总长：206 取 Content-Range 的总长，200 取实际字节数（HEAD 取 Content-Length）
                val totalLen = if (code != 200) {
                    if (code == 206 && range != null) range.total else null
                } else if (!isHead) {
                    // For a 200 response the total is the buffer size, not the size of the sliced
                    // body. So it reports the length of the whole resource even after slicing.
                    buffer.size.toLong()
                } else {
                    head.contentLength.takeIf { it >= 0L }
                }
                // rangeIgnored tells the caller that the server answered a ranged request with the
                // full resource and that the body was trimmed here.
                val result = FetchResult(
                    body,
                    head.url,
                    totalLen,
                    rangeIgnored = byteRange != null && code == 200
                )
                controller.complete(ResponseResult(result))
                return
            } catch (e: RangeMismatchException) {
                // Only a range mismatch is turned into a retryable failure. Other exceptions from
                // this block propagate to the caller.
                fetchError = e
            }
        }

        // Every path that does not complete ends here, including a RangeMismatchException that was
        // caught. RetryAttempt carries the original arguments, so a retry asks for exactly the
        // same URL and range.
        scheduleRetry(
            url,
            maxRetries,
            stage,
            handle,
            call,
            controller,
            fetchError ?: IOException("没有响应"),
            RetryAttempt(
                this,
                url,
                byteRange,
                maxRetries,
                traffic,
                stage,
                controller
            )
        )
    }

    /**
     * maxRetries works as the zero-based number of the current attempt. It is logged as attempt +
     * 1 and drives both the cap and the backoff shift.
     */
    fun scheduleRetry(
        url: HttpUrl, maxRetries: Int, stage: ATTStage, handle: Lease?,
        call: CallHandle?, controller: CallController,
        error: Throwable, retryAction: (Any?) -> Any?,
    ) {
        val isHttpError = error is HttpStatusException
        val retryHeader = (error as? HttpStatusException)?.retryAfterMs
        val isTimeout = error is SegmentException

        // From attempt 3 onward every error is final, so at most four attempts are made.
        var shouldFinalize = maxRetries >= 3
        if (!shouldFinalize) {
            // Watchdog timeouts (SegmentException) and truncated bodies are always retried. HTTP
            // errors are retried only for 5xx, 408 and 429. The listed range, resume, TLS, service
            // and URL errors, and any error that is not an IOException, are final. Any other
            // IOException is retried unless its cause is a CertificateException.
            shouldFinalize = when (error) {
                is SegmentException, is DataIncompleteException -> false
                is HttpStatusException -> error.code < 500 && error.code != 408 && error.code != 429
                is RangeMismatchException, is ResumeOffsetException,
                is PlaybackIOException, is WrappedIOException,
                is SSLHandshakeException, is SSLPeerUnverifiedException,
                is UnknownServiceException, is MalformedURLException -> true
                !is IOException -> true
                else -> error.cause is CertificateException
            }
        }
        // 不可重试，或服务器要求的等待超过 2 秒：直接失败
        if (shouldFinalize || (retryHeader != null && retryHeader > 2000L)) {
            ProbeLog.log(
                6,
                "req_failed",
                Pair("host", url.host),
                Pair("stage", stage.wireName),
                Pair("reason", com.bumptech.glide.e_2.D(error)),
                Pair("retryAfterMs", retryHeader)
            )
            controller.complete(ErrorEvent(com.bumptech.glide.e_2.G(error, stage, url)))
            return
        }

        // Only a timeout passes the current lease on to the deferred retry action. Every other
        // error passes null.
        val raceLease = if (isTimeout) handle else null
        // The first attempt alone may retry with no wait: either its call never executed, or the
        // call reports that it can be retried and has not finished. HTTP status errors never take
        // this shortcut.
        val reconnectNow =
            maxRetries == 0 && call != null && !call.isExecuted() && !isHttpError
        val resendNow =
            maxRetries == 0 && call != null && call.canRetry() && !call.isFinished() && !isHttpError

        // A Retry-After value is used as given, and at this point it is at most 2000 ms. Otherwise
        // timeouts and immediate reconnects or resends wait 0. Everything else backs off 500 <<
        // attempt, which gives 500, 1000 and 2000 ms for attempts 0, 1 and 2.
        val delay = retryHeader ?: if (!isTimeout && !reconnectNow && !resendNow) (500L shl maxRetries)
        else 0L

        ProbeLog.debug(
            "req_retry",
            Pair("host", url.host),
            Pair("attempt", maxRetries + 1),
            Pair("delayMs", delay),
            Pair("reason", com.bumptech.glide.e_2.D(error))
        )

        val action = media.hls.DeferredAction(retryAction, raceLease, 1)
        // Under the lock the controller drops its old calls and is marked active for the pending
        // retry, unless a cancel has already landed.
        val cancelled = synchronized(controller.lock) {
            if (!controller.cancelled) {
                controller.primaryCall = null
                controller.secondaryCall = null
                controller.active = true
                false
            } else {
                true
            }
        }
        if (cancelled) {
            controller.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            return
        }

        // The delayed task is posted outside the lock, so the controller may be changed between
        // posting and the check below.
        val task = controller.dispatcher.postDelayed(
            delay,
            ActionRunnable(controller, action, 27)
        )
        // The task is stored as the controller's timeoutTask only if the controller is still
        // active. If active was cleared after the first locked block, the task is cancelled
        // instead of left to run.
        val scheduled = synchronized(controller.lock) {
            val active = controller.active
            if (active) controller.timeoutTask = task
            active
        }
        if (!scheduled) task.cancel()
    }

    // ──────────────── 连接建立 ────────────────

    fun buildRequest(url: HttpUrl, byteRange: ByteRange?, traffic: TrafficKind): RequestSpec {
        var rangeHeader: String? = null
        if (byteRange != null) {
            // The HTTP Range end is inclusive, hence the -1. For example, offset 100 with length
            // 50 becomes "bytes=100-149".
            rangeHeader = "bytes=" + byteRange.offset + "-" + (byteRange.length + byteRange.offset - 1)
        }
        // 媒体请求或带 Range 的请求置 true
        val keepId = traffic == TrafficKind.MEDIA || byteRange != null
        // The flag is true for media requests and for any ranged request. It is false only for
        // unranged control requests.
        return RequestSpec(url, headers, rangeHeader, keepId)
    }

    // ==================== 静态伴生成员 ====================
    companion object {

        /**
         * Emits one "req" log line per request. firstByteMs is left out when firstByteTimestamp is
         * negative, which is used to mean no byte arrived, and hops counts the prior responses
         * recorded on the head.
         */
        fun logRequest(
            traffic: TrafficKind,
            url: HttpUrl,
            head: ResponseHead?,
            startTimestamp: Long,
            firstByteTimestamp: Long,
            byteCount: Long,
            error: Throwable?,
            target: String?
        ) {
            // An explicit target wins over the error description. A request with neither is logged
            // as "ok".
            val result = target ?: error?.let { com.bumptech.glide.e_2.D(it) } ?: "ok"
            ProbeLog.log(
                4,
                "req",
                Pair("host", url.host),
                Pair("kind", if (traffic === TrafficKind.MEDIA) "media" else "control"),
                Pair("status", head?.code),
                Pair("firstByteMs", if (firstByteTimestamp >= 0) firstByteTimestamp - startTimestamp else null),
                Pair("bytes", byteCount),
                Pair("hops", head?.priorResponse?.size ?: 0),
                Pair("result", result)
            )
        }

        /**
         * 返回指定 byteRange 的 end 排他位置；越界 -> null。
         */
        fun rangeEnd(byteRange: ByteRange): Long? {
            val end = byteRange.offset + byteRange.length
            // end < offset catches Long overflow. The Int.MAX_VALUE bound keeps the result usable
            // as an array index, as in the copyOfRange call in handleResponse. For example, offset
            // 100 with length 50 returns 150.
            return if (end < byteRange.offset || end > Int.MAX_VALUE.toLong()) null else end
        }

        /**
         * 调用已取消且所属连接工厂已关闭时返回 true。
         */
        fun isUserCanceled(handle: CallHandle?, responseHandle: Lease?, error: IOException?): Boolean {
            if (error == null) return false
            if (handle == null || !handle.isCanceled()) return false
            // All three must hold: an error was reported, the call is marked canceled, and the
            // factory behind the lease has been shut down.
            return responseHandle != null && (responseHandle as HttpCallFactory).shutdown.get()
        }

        /**
         * 调用因超时被取消时构造对应的超时异常；否则返回 null。
         */
        fun createTimeoutException(
            lease: TimeoutCall?, handle: CallHandle?, error: IOException?
        ): IOException? {
            if (lease == null || error == null || handle == null) return null
            if (!handle.isCanceled()) return null
            // A phase that is set means the media watchdog fired. The resulting SegmentException
            // is classed as retryable by scheduleRetry and gets a zero delay there.
            val phase = lease.phase
            if (phase != null) {
                val isFirstByte = phase === SlowPhase.FIRST_BYTE
                val timeoutMs = if (isFirstByte) lease.firstByteTimeoutMs else lease.stallTimeoutMs
                // Whole seconds print as integers and anything else as a decimal. For example,
                // 5000 ms gives "5" and 2500 ms gives "2.5".
                val seconds = if (timeoutMs % 1000L == 0L) {
                    (timeoutMs / 1000L).toString()
                } else {
                    (timeoutMs / 1000.0).toString()
                }
                val description = (if (isFirstByte) "首字节超时 " else "中途 ") +
                        seconds +
                        (if (isFirstByte) " s" else " s 无数据")
                return SegmentException(description)
            }
            // With no phase, a control request that timed out waiting for response headers becomes
            // a SocketTimeoutException. Any other canceled call returns null.
            if (lease.headerTimedOut) {
                return SocketTimeoutException("控制请求 " + lease.headerTimeoutMs + " ms 无响应头")
            }
            return null
        }
    }

    /**
     * Builds, but does not attach, one control call on the given factory. It returns a
     * ConnectionAttempt that records the factory, its watchdog and its start time, or null when
     * the factory yields no call.
     */
    internal fun openControlCall(
        raceRole: RaceRole,
        ctrlState: RequestState,
        req: RequestSpec,
        poolHandle: Lease,
        controller: CallController
    ): ConnectionAttempt? {
        val label = "control " + ctrlState.url.host + " (" + (poolHandle as HttpCallFactory).label + ")"
        val timeoutCfg = controlDispatcher
        // Only the original attempt's watchdog is given a RaceAction and the 12000L argument. The
        // racing attempt gets none, so a race attempt does not set up a further race.
        val timerHandler = if (raceRole === RaceRole.ORIGINAL) {
            TimeoutCall(
                taskRunner,
                timeoutCfg,
                label,
                clock,
                RaceAction(this, ctrlState, req, controller, 2),
                12000L
            )
        } else {
            TimeoutCall(
                taskRunner,
                timeoutCfg,
                label + " 竞速",
                clock,
                null, null
            )
        }

        // The attempt record is created before the call so that the callbacks below can reference
        // it. Its connection is filled in once the call exists.
        val tag = ConnectionAttempt(poolHandle, timerHandler, clock.invoke())

        val onConnected = ResponseHandler(this, raceRole, ctrlState, controller, 0)
        val onRespond = ResponseHandler(this, raceRole, ctrlState, controller, 1)
        val method = FailureHandler(timerHandler, controller, ctrlState, this, raceRole)
        val clearOnFailure = DeferredAction(tag, 16)

        val cb = FailureNotifier(
            this,
            onConnected,
            clearOnFailure,
            onRespond,
            method
        )
        // A null from newCall makes the whole method return null, and the caller treats that as
        // cancellation.
        val call = (poolHandle as HttpCallFactory).newCall(req, cb) ?: return null
        tag.connection = call
        return tag
    }

    /**
     * Opens one media attempt for a segment. Each attempt restarts from the bytes already
     * received, and all per-attempt state is reset before the call is made.
     */
    fun openMediaCall(
        ctx: CallState,
        maxRetries: Int,
        handle: Lease?,
        isMediaTraffic: Boolean,
        controller: CallController
    ) {
        if (controller.isCancelled()) {
            controller.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", ctx.stage)))
            return
        }

        // 从已确定的偏移处续传
        val offset = ctx.startOffset + ctx.bytesRead
        // The Range is open-ended and sent only when something is already held. For example,
        // startOffset 0 with bytesRead 4096 sends "bytes=4096-". An offset of 0 sends no Range
        // header.
        val rangeVal = if (offset > 0) "bytes=$offset-" else null
        val request = RequestSpec(ctx.url, headers, rangeVal, true)
        // Clearing these fields stops the previous attempt's head, failure or timeout phase from
        // being taken as this attempt's result. A firstByteNanos of -1 means no byte has arrived
        // yet.
        ctx.attemptBytes = 0L
        ctx.responseHead = null
        ctx.failure = null
        ctx.headersReceived = false
        ctx.timeoutPhase = null
        ctx.startNanos = clock.invoke()
        ctx.firstByteNanos = -1L

        val onComplete = PrerenderCallback(this, ctx, offset, controller, 1)
        val clearOnFailure = DispatchLambda(10, this, ctx, controller)
        val method = FetchFailureHandler(maxRetries, controller, ctx, this)
        val scheduleRetryHandler = DeferredAction(ctx, 15)

        val cb = FailureNotifier(
            this,
            onComplete,
            scheduleRetryHandler,
            clearOnFailure,
            method
        )
        val method2 = PoolSelectionHandler(isMediaTraffic, ctx, handle, request, cb)

        val result: Pair<*, *>?
        if (isMediaTraffic) {
            // 竞速：池未关闭时新建连接工厂并在锁内发起调用
            var raced: Any? = null
            // The stopped check, the creation of a new factory and its registration as a candidate
            // all happen under the pool lock. A concurrent stop therefore cannot leave behind an
            // unregistered factory.
            synchronized(mediaPool.lock) {
                if (!mediaPool.stopped) {
                    val tmp = mediaPool.createConnection("竞速")
                    val connAttempt = method2.invoke(tmp)
                    if (connAttempt == null) {
                        tmp.cancelAll()
                    } else {
                        // A factory that produced no call is cancelled right away and never added
                        // as a candidate.
                        mediaPool.candidates.add(QueueEntry(tmp))
                        raced = connAttempt
                    }
                }
            }
            // If the pool was stopped, raced stays null and the request below finishes as
            // cancelled.
            result = raced as Pair<*, *>?
        } else {
            result = mediaPool.withConnection(handle, method2) as Pair<*, *>?
        }

        if (result == null) {
            controller.complete(
                ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", ctx.stage))
            )
            return
        }
        val call = result.first as CallHandle
        val lease = result.second as Lease
        ctx.call = call
        ctx.lease = lease

        // Only the racing path registers the two PoolTask callbacks on the controller. The pooled
        // path calls runCompletion instead.
        if (isMediaTraffic) {
            val diagnosticsCallback = PoolTask(this, lease, 0)
            val releaseCallback = PoolTask(this, lease, 1)
            controller.whenReady(diagnosticsCallback, releaseCallback)
        } else {
            controller.runCompletion()
        }

        // If the controller refuses the call, the call is cancelled before CANCELLED is reported,
        // as in executeRequest.
        if (!controller.attachCall(call)) {
            call.cancel()
            controller.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", ctx.stage)))
            return
        }

        // Segment attempts always use the media timeout limits, whichever path produced the call.
        // The watchdog is saved on the context so that later callbacks can read its timeout phase.
        val wrapper = TimeoutCall(
            taskRunner,
            mediaDispatcher,
            "media " + ctx.url.host + " (" + (lease as HttpCallFactory).label + ")",
            clock,
            null,
            null
        )
        wrapper.watch(call)
        ctx.watchdog = wrapper
    }
}
