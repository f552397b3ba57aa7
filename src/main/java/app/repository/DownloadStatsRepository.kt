/*
 * Reports download storage: it adds the bytes in the cache directory to the sizes of completed
 * downloads, taken from the current snapshot of DownloadRepository's list. It can also empty the
 * cache directory and report the bytes freed, or delete every downloaded file before clearing the
 * stored history. File work runs on the IO dispatcher.
 */
package app.repository

import android.content.Context
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject

class DownloadStatsRepository @Inject constructor(
    @param:ApplicationContext @JvmField val context: Context,
    private val downloadRepository: DownloadRepository
) {

    /**
     * Every file under cacheDir counts, not only download leftovers; e.g. 300 cached bytes plus
     * 2000 completed bytes gives 2300.
     */
    suspend fun getTotalDownloadSize(): Long {
        // 获取临时下载目录的文件大小
        val pendingSize = getTempDirectorySize()

        // 获取已完成下载的文件大小
        val completedSize = getCompletedBytes()

        return completedSize + pendingSize
    }

    /**
     * Walks nested folders too; an empty or missing directory yields 0.
     */
    suspend fun getTempDirectorySize(): Long = withContext(Dispatchers.IO) {
        // 统计临时目录下所有文件的大小
        context.cacheDir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }

    /**
     * 清理临时下载目录，返回释放的字节数
     */
    suspend fun getRemainingWait(): Long {
        val sizeBefore = getTempDirectorySize()
        withContext(Dispatchers.IO) {
            // listFiles returns null when cacheDir can't be listed, and then nothing is deleted.
            context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        }
        val sizeAfter = getTempDirectorySize()
        // Measuring before and after leaves out files that stayed; e.g. 5000 before and 1200 after
        // gives 3800, and a cache that grew meanwhile gives 0 rather than a negative.
        return (sizeBefore - sizeAfter).coerceAtLeast(0L)
    }

    suspend fun getCompletedBytes(): Long {
        val downloads = mutableListOf<DownloadItem>()

        val history = downloadRepository.observeDownloads().first()
        downloads.addAll(
            history.filter { it.state == DownloadState.COMPLETED }
        )

        // When totalBytes is unknown or lower, the downloaded count wins; e.g. total 0 and
        // downloaded 700 counts 700.
        return downloads.sumOf { item ->
            // 取totalBytes与downloadedBytes中的较大值
            maxOf(item.totalBytes, item.downloadedBytes)
        }
    }

    suspend fun clearDownloadHistory() = withContext(Dispatchers.IO) {
        // 先删除所有已下载的文件
        val downloadList = downloadRepository.observeDownloads().first()
        // Files go first because their paths live only in the records that clearHistory removes;
        // null or empty paths and files already gone are skipped.
        downloadList.forEach { item ->
            val path = item.localPath
            if (!path.isNullOrEmpty()) {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            }
        }

        // 然后清空数据库
        downloadRepository.clearHistory()
    }

    /** Free bytes on the volume of the files folder, or 0 when it can't be read. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getFreeSpace(): Long =
        withContext(Dispatchers.IO, FreeSpaceContinuation(this, null) as suspend CoroutineScope.() -> Long)
}
