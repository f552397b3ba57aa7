/*
 * An OkHttp interceptor that, when debug logging is on, logs each request before it is sent. For
 * every non-2xx response it also logs the status, headers and up to 300 characters of body.
 * Sensitive header values are shown only by length.
 */
package media.hls

import app.player3.ProbeLog
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import okio.Source
import okio.buffer

/** 连接池日志拦截器：
 *  a) 请求发出前：method|host|path|http版本|请求头
 *  b) 响应：非2xx→状态码|headers|body前300字符（peek，不消耗响应体） */
internal class PoolLoggingInterceptor(val poolName: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // With debug off the chain proceeds directly, so no header formatting or body peeking
        // costs are paid.
        if (!ProbeLog.debugEnabled) return chain.proceed(chain.request())
        val request = chain.request()
        // 敏感头只打印值的长度
        val formatHeader: (Pair<String, String>) -> String = { (name, value) ->
            if (name.lowercase() in UrlSanitizer.SENSITIVE_KEYS) "$name: <redacted:${value.length}>" else "$name: $value"
        }
        // a) 发送前打印请求
        ProbeLog.debug("http_request", "pool" to poolName, "method" to request.method, "host" to request.url.host, "path" to UrlSanitizer.pathWithQuery(request.url), "protocol" to chain.connection()?.protocol(), "headers" to request.headers.joinToString(";", transform = formatHeader))
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            val body = response.body?.run {
                try {
                    // Peeking reads ahead without consuming, so the caller still receives the full
                    // body.
                    val peek = source().peek()
                    // Decompression is applied only when Content-Encoding is exactly "gzip" after
                    // trimming and lowercasing; the 300-byte limit then counts decompressed bytes.
                    val final: Source = if (response.header("Content-Encoding").orEmpty().trim().lowercase() == "gzip") GzipSource(peek).buffer() else peek
                    val buffer = Buffer()
                    // Reads until 300 bytes are buffered or the source ends, never asking for more
                    // than the remaining room.
                    while (buffer.size < 300 && final.read(buffer, 300 - buffer.size) != -1L) { }
                    buffer.readUtf8()
                } catch (error: IOException) {
                    "<unreadable:${error.javaClass.simpleName}>"
                }
            }.orEmpty()
            // b) 非2xx
            ProbeLog.debug(
                "http_non2xx", "pool" to poolName, "status" to response.code, "host" to request.url.host,
                "path" to UrlSanitizer.pathWithQuery(request.url), "headers" to response.headers.joinToString(";", transform = formatHeader), "body" to body
            )
        }
        return response
    }
}
