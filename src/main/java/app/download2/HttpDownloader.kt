/*
 * Downloads a URL into a .part file next to the destination, resuming from the file's length when
 * asked, then renames it into place; fetchBody runs a request and returns its text. Both wrap the
 * call in CancellableCallRunner so coroutine cancellation cancels the HTTP call.
 */
package app.download2

import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref.LongRef
import kotlinx.coroutines.coroutineScope
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * HTTP 下载。.part 临时文件断点续传 + 协程取消即断流。
 */
class HttpDownloader(
    private val client: OkHttpClient,
) {
    /** 流式写入 .part，完成后重命名为 [dest]。返回最终文件大小。可取消。 */
    suspend fun download(
        url: String,
        headers: Map<String, String>,
        dest: File,
        resume: Boolean,
        onProgress: (suspend (Long, Long) -> Unit)?,
    ): Long {
        dest.parentFile?.mkdirs()
        val tmp = File(dest.parentFile, dest.name + ".part")
        val offset = LongRef()
        // The resume offset is the existing .part length; for example, 4096 bytes produces the
        // header Range: bytes=4096-.
        offset.element = if (resume && tmp.exists()) tmp.length() else 0L

        val request = okhttp3.Request.Builder().url(url).apply {
            headers.forEach { (k, v) -> header(k, v) }
            if (offset.element > 0L) header("Range", "bytes=${offset.element}-")
        }.build()

        val call = client.newCall(request)
        // A failure or cancellation propagates from here, skipping the rename and leaving the
        // .part file for a later resume.
        coroutineScope(
            CancellableCallRunner(
                call = call,
                block = FileDownloadTask(
                    headers = offset,
                    dispatcher = tmp,
                    onProgress = onProgress,
                ),
            ),
        )

        // Any older destination is removed first so the rename does not meet an existing file.
        if (dest.exists()) dest.delete()
        if (!tmp.renameTo(dest)) throw IOException("rename failed")
        return dest.length()
    }

    /**
     * 通过 [FetchBodyLambda] 读取响应；请求随协程取消而中断。
     */
    suspend fun fetchBody(url: String, headers: Map<String, String>): String {
        val request = okhttp3.Request.Builder().url(url).apply {
            headers.forEach { (k, v) -> header(k, v) }
        }.build()
        val call = client.newCall(request)
        return coroutineScope(
            CancellableCallRunner(
                call = call,
                block = FetchBodyLambda(2, null) as suspend (Call) -> String,
            ),
        )
    }
}
