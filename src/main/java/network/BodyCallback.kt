package network

import app.log.LogLevel
import app.network.BodyReader
import app.network.Request
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * OkHttp callback of the rule engine's byte-safe HTTP: the response body is read by [reader] as
 * [spec] asks (UTF-8 text or Base64), and the outcome goes to [callback]. Only [safeUrl] is logged.
 */
internal class BodyCallback(
    private val reader: BodyReader,
    private val startTime: Long,
    private val safeUrl: String,
    private val callback: (Result<String?>) -> Unit,
    private val spec: Request,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        reader.log.log(LogLevel.ERROR, "← 网络错误 ${System.currentTimeMillis() - startTime}ms $safeUrl: ${e.message}")
        callback(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        // A read, size, status or decoding failure reaches the callback as a failure.
        val result = runCatching {
            response.use { reader.readBody(it, spec, safeUrl, startTime) }
        }
        callback(result)
    }
}
