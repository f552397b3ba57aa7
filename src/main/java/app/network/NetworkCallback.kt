/*
 * Logs each OkHttp result to the host logger, with the elapsed time since startTime, and then
 * hands the caller a Result holding either the full body text or the exception.
 */
package app.network

import app.log.LogLevel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * OkHttp 回调:把响应记录到 host.logBuffer(level=NET),出错时记录 level=ERROR,
 * 再把结果转发给调用方的 [callback]。
 *
 * 响应 body 读成 UTF-8 文本后即关闭 Response,[callback] 收到的是完整文本。
 * body 超过 8192 字节时,日志里只保留前 8192 个字符。
 */
internal class NetworkCallback(
    private val host: HttpLogSink,
    private val startTime: Long,
    private val request: RequestSpec,
    private val callback: (Result<String>) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // 请求级错误 → level=ERROR
        host.logger.log(
            LogLevel.ERROR,
            "← 网络错误 ${System.currentTimeMillis() - startTime}ms ${request.url}: ${e.message}"
        )
        // Request failures reach the caller as Result.failure carrying the same IOException.
        callback(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        val url = request.url
        val result = runCatching {
            response.use { resp ->
                val raw = resp.body?.bytes() ?: ByteArray(0)
                val text = raw.toString(Charsets.UTF_8)
                // The 8192 limit is checked against the byte count but applied in characters, so a
                // 10000-byte body logs its first 8192 characters plus a size note. The callback
                // still gets the whole text.
                val bodyStr = if (raw.size > 8192)
                    text.take(8192) + "…(共 ${raw.size} 字节,已截断)"
                else text
                host.logger.log(
                    LogLevel.NET,
                    "← ${resp.code} ${System.currentTimeMillis() - startTime}ms " +
                        "${raw.size}B $url\n$bodyStr"
                )
                text
            }
        }.onFailure { e ->
            host.logger.log(LogLevel.ERROR, "← 读取失败 $url: ${e.message}")
        }
        // If reading the body throws, the callback receives that failure; the response has already
        // been closed by use.
        callback(result)
    }
}
