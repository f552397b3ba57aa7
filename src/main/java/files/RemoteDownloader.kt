/*
 * Downloads a URL with OkHttp into a target file under a byte limit and sorts the outcome into
 * SAVED, REJECTED or FAILED. REJECTED covers what can never serve as a preview: bad URLs, text
 * content, and oversized or empty bodies. FAILED covers HTTP errors and I/O problems. For anything
 * but SAVED the target file is deleted.
 */
package files

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

internal class RemoteDownloader {
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    fun download(url: String, target: File, maxBytes: Long): DownloadResult {
        val request = try {
            Request.Builder().url(url).build()
        } catch (_: IllegalArgumentException) {
            // A malformed URL can never succeed, so it is rejected rather than treated as a
            // failure.
            return DownloadResult.REJECTED
        }

        var result = DownloadResult.FAILED
        try {
            client.newCall(request).execute().use { response ->
                val body = response.body ?: return DownloadResult.FAILED.also { target.delete() }
                result = when {
                    !response.isSuccessful -> DownloadResult.FAILED
                    MimeTypeChecker.isPreviewable(body.contentType()?.toString()) -> DownloadResult.REJECTED
                    // contentLength is -1 when unknown, which passes this check; saveStream then
                    // enforces the limit while reading.
                    body.contentLength() > maxBytes -> DownloadResult.REJECTED
                    else -> saveStream(body.byteStream(), target, maxBytes)
                }
            }
        } catch (_: IOException) {
            result = DownloadResult.FAILED
        }

        if (result != DownloadResult.SAVED) {
            target.delete()
        }
        return result
    }

    companion object {
        /**
         * These match as substrings of the lowercased MIME type, so application/json or
         * application/vnd.apple.mpegurl count as text.
         */
        val textSubtypes = listOf("html", "json", "xml", "mpegurl")

        private fun saveStream(input: InputStream, target: File, maxBytes: Long): DownloadResult {
            target.parentFile?.mkdirs()
            var bytesRead = 0L
            FileOutputStream(target).use { output ->
                val buffer = ByteArray(16 * 1024)
                while (true) {
                    val size = input.read(buffer)
                    if (size < 0) break
                    bytesRead += size
                    // Stops before writing the chunk that crosses maxBytes, and download then
                    // deletes the partial file; a body of zero bytes is also rejected below.
                    if (bytesRead > maxBytes) {
                        return DownloadResult.REJECTED
                    }
                    output.write(buffer, 0, size)
                }
            }

            return if (bytesRead > 0L) DownloadResult.SAVED else DownloadResult.REJECTED
        }
    }
}
