/*
 * Reads an OkHttp response body into memory under a 32 MiB cap and logs the result. It then
 * rejects non-2xx statuses and returns text chosen by the request's `responseEncoding`: strictly
 * decoded UTF-8 or Base64 of the raw bytes. `readFailure` logs and builds the oversize error,
 * which `readBody` throws. The size limit applies before the status check, so error responses are
 * also read in full.
 */
package app.network

import app.codec.Base64Codec
import app.log.LogBuffer
import app.log.LogLevel
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import okhttp3.Response

/** 读取 HTTP 响应体的工具。 */
class BodyReader(val log: LogBuffer) {

    /**
     * Entries are lowercase, so any comparison needs a lowercased header name.
     */
    companion object {
        /** 敏感请求头名称（小写）。 */
        @JvmField
        val SENSITIVE_HEADERS: Set<String> = setOf("x-session-id", "x-handshake-key", "authorization", "cookie")

        /** 单次响应体上限（32 MiB），超过即抛错。 */
        private const val MAX_RESPONSE_BYTES: Int = 32 * 1024 * 1024
    }

    /**
     * 流式读取响应体，最多 [MAX_RESPONSE_BYTES]，再大就立刻抛错。
     * 记录日志并检查 HTTP 状态码后，按 [Request.responseEncoding] 把内容转成文本。
     */
    fun readBody(response: Response, subject: Request, tag: String, startedAtMs: Long): String {
        // This is -1 when the body is null or its length is unknown, and then no early rejection
        // happens.
        val contentLength = response.body?.contentLength() ?: -1L
        // 先按声明的 contentLength 拒绝过大的响应
        if (contentLength > MAX_RESPONSE_BYTES) throw readFailure(startedAtMs, tag)
        val outputStream = ByteArrayOutputStream()
        // A null body skips reading and leaves `bytes` empty. `use` closes the stream, even when
        // the size check throws.
        response.body?.byteStream()?.use { input ->
            val buffer = ByteArray(16384)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                // contentLength 可能未知，写入前再判一次。
                if (outputStream.size() + n > MAX_RESPONSE_BYTES) throw readFailure(startedAtMs, tag)
                outputStream.write(buffer, 0, n)
            }
        }
        val bytes = outputStream.toByteArray()

        // Logging happens before the status check, so non-2xx responses are logged too.
        log.log(LogLevel.NET, "← ${response.code} ${System.currentTimeMillis() - startedAtMs}ms ${bytes.size}B $tag [binary]")
        if (response.code !in 200..299) throw IOException("HTTP ${response.code}")

        return when (subject.responseEncoding) {
            BasicPreference.UTF8 -> {
                try {
                    // REPORT makes invalid byte sequences throw instead of becoming replacement
                    // characters. The catch turns that failure into an IOException.
                    Charsets.UTF_8.newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(bytes)).toString()
                } catch (_: CharacterCodingException) {
                    null
                }
                    ?: throw IOException("响应不是 UTF-8 文本")
            }
            // Any bytes are accepted here, including an empty body.
            BasicPreference.BASE64 -> Base64Codec.encode(bytes)
        }
    }

    /**
     * Returns the exception without throwing it, so the caller decides to throw.
     */
    fun readFailure(startedAtMs: Long, tag: String): IOException {
        log.log(LogLevel.ERROR, "← 失败 ${System.currentTimeMillis() - startedAtMs}ms $tag: 响应超过 $MAX_RESPONSE_BYTES 字节")
        return IOException("响应超过 $MAX_RESPONSE_BYTES 字节")
    }

}
