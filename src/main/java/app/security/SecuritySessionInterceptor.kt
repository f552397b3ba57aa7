/*
 * Checks the JSON business code of each response after the request runs and, for a fixed set of
 * codes, acts on the session and then resends the same request once. Handshake paths and code 4600
 * pass through untouched. Code 4604 retries only if refreshSession gives a non-null result. Code
 * 4609 is throttled through a shared timestamp, so only one reset per 60 seconds goes ahead. The
 * retry's response is returned as is, so its code is not handled again.
 */
package app.security

import android.os.SystemClock
import javax.inject.Inject
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * 安全会话响应拦截器。
 *
 * 负责：
 *  - 握手接口（init/challenge）的响应原样返回，不触发会话动作
 *  - code 4600：原样返回
 *  - code 4604：重新握手，成功后重试一次
 *  - code 4609：60 秒内只重建一次会话，重建后重试一次
 *  - 其余命中的 code：重建会话后重试一次
 */
class SecuritySessionInterceptor @Inject constructor(
    internal val sessionSource: SessionSource,
) : Interceptor {

    private val lastSyncTime = AtomicLong(-1L)            // 上次因 4609 重建会话的时刻，-1 表示尚未重建

    /**
     * Uses monotonic time since boot, so changing the wall clock does not move the 60-second
     * window.
     */
    private val clock: () -> Long = { SystemClock.elapsedRealtime() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val path = request.url.encodedPath

        if (path == "/api/v1/security/init" || path == "/api/v1/security/challenge") {
            // 握手接口自身的响应不触发会话动作，避免递归
            return response
        }

        // Null means the code is not handled or the body could not be read as JSON, so the
        // response is returned unchanged.
        val code = statusCode(response) ?: return response

        if (code == 4600) {
            return response
        }

        if (code == 4604) {
            if (runBlocking { refreshSession(this@SecuritySessionInterceptor) } == null) {
                // 重新握手未得到会话：返回原响应
                return response
            }
            // The first response is closed before the retry so its connection is released, and the
            // caller gets only the retried response.
            response.close()
            // 以新会话重发一次
            return chain.proceed(request)
        }

        if (code == 4609) {
            // 60 秒内只重建一次，避免并发响应重复重置
            val now = clock.invoke()
            val lastSync = lastSyncTime.get()
            // Example: with the last reset at 100000 ms and now at 130000 ms, the gap is 30000 <
            // 60000, so the response is returned; at 170000 ms the reset goes ahead.
            if (lastSync != -1L && now - lastSync < 60_000L) return response
            // If several threads read the same lastSync, only the one whose compare-and-set
            // succeeds resets the session; the others return the original response.
            if (!lastSyncTime.compareAndSet(lastSync, now)) return response
        }

        // Codes 4600 and 4604 have already returned, so this covers 4601–4603, 4605, 4606 and a
        // 4609 that passed the throttle.
        if (code in 4600..4606 || code == 4609) {
            // 其余命中的 code：重建会话
            runBlocking { clearSession(this@SecuritySessionInterceptor) }
            response.close()
            // 以新会话重发一次
            return chain.proceed(request)
        }

        return response
    }

    /** 仅解析成功的 JSON 响应中的 code，且只返回 [HANDLED_CODES] 中的值 */
    private fun statusCode(response: Response): Int? {
        if (!response.isSuccessful) return null              // 非 2xx 不解析
        val body = response.body ?: return null
        val mediaType = body.contentType() ?: return null
        if (!mediaType.subtype.contains("json")) return null
        return runCatching {
            // peekBody reads at most 8192 bytes without consuming the body. A missing code becomes
            // Int.MIN_VALUE, which is outside HANDLED_CODES and so gives null.
            JSONObject(response.peekBody(8192L).string()).optInt("code", Int.MIN_VALUE)
        }.getOrNull()?.takeIf { it in HANDLED_CODES }
    }

    companion object {
        /** 仅这些 code 触发会话动作 */
        private val HANDLED_CODES: Set<Int> = (4600..4606).toSet() + 4609
    }
}
