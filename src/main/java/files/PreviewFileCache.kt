/*
 * Keeps downloaded preview files in a banner_previews cache directory and returns them through
 * callbacks. fetch answers at once for rejected or already indexed remotes. Otherwise it queues
 * the callback per remote so that concurrent requests share one IO download. That download saves
 * to a .part file, renames it into place, and runs all queued callbacks on the main dispatcher
 * with the file or null.
 */
package files

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewFileCache @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val downloader = RemoteDownloader()
    /**
     * This is a per-download size limit of 20 MiB (20,971,520 bytes), passed to the downloader as
     * maxBytes.
     */
    private val maxCacheBytes = 20L * 1024 * 1024
    private val cacheDir by lazy { File(context.cacheDir, "banner_previews") }
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
    private val lock = Any()
    private val indexLock = Any()
    private val pendingCallbacks = HashMap<String, MutableList<(File?) -> Unit>>()
    @JvmField val fileIndex = ConcurrentHashMap<String, File>()
    /**
     * Remotes whose download was rejected; fetch returns null for them at once and never retries
     * them.
     */
    internal val failedRemotes = Collections.synchronizedSet(HashSet<String>())

    @Volatile
    private var indexed = false

    fun getCachedFile(remote: String): File? {
        return fileIndex[buildCacheFileName(remote)]
    }

    fun touch(file: File) {
        scope.launch { file.setLastModified(System.currentTimeMillis()) }
    }

    fun fetch(remote: String, callback: (File?) -> Unit) {
        // Both early answers run the callback synchronously on the caller's thread, unlike the
        // main-dispatcher delivery after a download.
        if (remote in failedRemotes) {
            callback(null)
            return
        }

        getCachedFile(remote)?.let { cached ->
            touch(cached)
            callback(cached)
            return
        }

        // The first caller for a remote creates the list and starts the download; later callers
        // only append and return, so they share its result.
        synchronized(lock) {
            pendingCallbacks[remote]?.let { existing ->
                existing.add(callback)
                return
            }
            pendingCallbacks[remote] = mutableListOf(callback)
        }

        scope.launch {
            // The check is doubled so the directory is scanned once. .part files are skipped
            // because they are temporary download targets.
            if (!indexed) {
                synchronized(indexLock) {
                    if (!indexed) {
                        cacheDir.listFiles()?.forEach { file ->
                            if (file.isFile && !file.name.endsWith(".part")) {
                                fileIndex[file.name] = file
                            }
                        }
                        indexed = true
                    }
                }
            }

            // The lookup is repeated because the scan above may have indexed a file already on
            // disk.
            val existing = fileIndex[buildCacheFileName(remote)]
            var localFile = existing?.also { it.setLastModified(System.currentTimeMillis()) }

            if (existing == null) {
                val targetFile = File(cacheDir, buildCacheFileName(remote))
                val tempFile = File(cacheDir, targetFile.name + ".part")
                cacheDir.mkdirs()

                val result = runCatching { downloader.download(remote, tempFile, maxCacheBytes) }
                    .getOrDefault(DownloadResult.FAILED)
                when (result) {
                    DownloadResult.SAVED -> {
                        // Drop cache entries not touched for three days.
                        val cutoff = System.currentTimeMillis() - 259_200_000L
                        cacheDir.listFiles()?.forEach { file ->
                            if (file.lastModified() < cutoff && file.delete()) {
                                fileIndex.remove(file.name)
                            }
                        }
                        // Any old target is deleted first so renameTo can take its name. If the
                        // rename still fails, the temp file is removed and the callbacks get null.
                        targetFile.delete()
                        if (tempFile.renameTo(targetFile)) {
                            fileIndex[targetFile.name] = targetFile
                            localFile = targetFile
                        } else {
                            tempFile.delete()
                        }
                    }
                    // Rejections are remembered, but FAILED leaves no mark, so a later fetch tries
                    // again.
                    DownloadResult.REJECTED -> failedRemotes.add(remote)
                    DownloadResult.FAILED -> Unit
                }
            }

            // Taking the list out under the lock means a later fetch starts a new batch instead of
            // appending to a list that will never run.
            val callbacks = synchronized(lock) { pendingCallbacks.remove(remote) }.orEmpty()
            withContext(dispatcher) {
                callbacks.forEach { it(localFile) }
            }
        }
    }

    /**
     * Unlike removeEntry, this returns before the file is deleted; only the index entry is gone on
     * return.
     */
    fun evict(local: File) {
        fileIndex.remove(local.name)
        scope.launch { local.delete() }
    }

    /** Drops [local] from the index and deletes it, returning once the file is gone. */
    suspend fun removeEntry(local: File) {
        fileIndex.remove(local.name)
        withContext(Dispatchers.IO) { local.delete() }
    }
}
