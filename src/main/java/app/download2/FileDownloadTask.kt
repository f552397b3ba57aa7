/*
 * Executes the call and streams the body into the output file, reporting progress after every
 * chunk. It appends from the shared offset only when the server answers 206, and it fails if fewer
 * bytes than the expected total arrive.
 */
package app.download2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref.LongRef
import kotlinx.coroutines.ensureActive
import okhttp3.Call

internal class FileDownloadTask(
    val headers: LongRef,
    val dispatcher: File,
    val onProgress: (suspend (Long, Long) -> Unit)?,
) : suspend (Call) -> Unit {
    override suspend operator fun invoke(call: Call) {
        call.execute().use { r ->
            if (!r.isSuccessful) throw IOException("HTTP ${r.code}")
            // 仅当服务器以 206 响应 Range 请求时才续写，否则从头覆盖
            val resuming = headers.element > 0L && r.code == 206
            // A 200 answer to a Range request resends the whole file, so the shared offset resets
            // to zero and the file is overwritten.
            if (!resuming) headers.element = 0L
            val total = r.body ?: throw IOException("empty body")
            // With offset 1000 and contentLength 500, the total is 1500; an unknown length gives 0
            // and disables the completeness check.
            val totalSize = total.contentLength().takeIf { it > 0L }?.plus(headers.element) ?: 0L
            var written = headers.element
            FileOutputStream(dispatcher, resuming).use { out ->
                val src = total.byteStream()
                val buf = ByteArray(64 * 1024)
                while (true) {
                    // Checks for cancellation between chunks.
                    coroutineContext.ensureActive()
                    val n = src.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    written += n
                    onProgress?.invoke(written, totalSize)
                }
            }
            if (totalSize > 0L && written < totalSize) {
                throw IOException("incomplete: $written/$totalSize")
            }
        }
    }
}
