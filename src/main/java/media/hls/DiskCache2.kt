/*
 * Keeps a size-capped, least-recently-used cache of byte arrays as files in one directory, each
 * named by a 64-character lowercase hex key. The entries map is the index and keeps insertion
 * order, so its first entry is the next to be evicted. readEntry re-inserts a key to move it to
 * the end, and every write or size change updates totalSize and then trims from the front. Startup
 * rebuilds the index from the directory: it deletes leftover temp files and empty files and orders
 * the rest by modification time. The public methods are synchronized on the instance.
 */
package media.hls

import app.player3.ProbeLog
import java.io.File
import java.io.IOException

class DiskCache2(private val directory: File) {
    /**
     * accessOrder is false, so the order only changes when code removes a key and inserts it
     * again.
     */
    internal val entries = LinkedHashMap<String, Long>(64, 0.75F, false)
    private var totalSize = 0L
    /**
     * Set after the first failed modification-time update, so that failure is logged only once.
     */
    private var touchFailed = false

    init {
        if (!directory.isDirectory && !directory.mkdirs()) {
            throw IOException("无法创建缓存目录")
        }
        val files = directory.listFiles() ?: throw IOException("无法列出缓存目录")

        // Leftover key-named .tmp files hold writes that never reached their rename, so they are
        // deleted rather than indexed.
        val staleTempFiles = files.filter { file ->
            val name = file.name
            name.endsWith(".tmp") && KEY_PATTERN.matches(name.removeSuffix(".tmp"))
        }
        for (file in staleTempFiles) {
            deleteFile(file)
        }

        val candidates = files.filter { file ->
            KEY_PATTERN.matches(file.name) && file.isFile
        }

        val emptyFiles = candidates.filter { it.length() == 0L }
        for (file in emptyFiles) {
            deleteFile(file)
        }

        // Oldest lastModified first becomes the starting eviction order.
        val validEntries = candidates.map { file ->
            Triple(file.name, file.length(), file.lastModified())
        }.filter { (it.second as Number).toLong() > 0L }.sortedWith(compareBy { it.third })

        for (p in validEntries) {
            val key = p.first as String
            val length = (p.second as Number).toLong()
            entries[key] = length
            totalSize += length
        }
        trimToSize()
    }

    // Evicts entries in index order until the total size is at most 500 MiB.
    private fun trimToSize() {
        val iterator = entries.entries.iterator()
        while (totalSize > 524288000L && iterator.hasNext()) {
            val entry = iterator.next()
            val (key, length) = entry
            // The index entry is dropped before the file is deleted, so a failed delete only logs
            // and does not leave the file counted in totalSize.
            iterator.remove()
            totalSize -= length
            deleteFile(File(directory, key))
        }
    }

    @Synchronized
    fun readEntry(s: String): ByteArray? {
        val l = entries[s] ?: return null
        val entryLength = l
        val file = File(directory, s)
        val data = try {
            file.readBytes()
        } catch (e: IOException) {
            ProbeLog.log(5, "cache_read_failed", Pair("error", e.javaClass.simpleName))
            removeEntry(s)
            return null
        }
        if (data.isEmpty()) {
            ProbeLog.log(5, "cache_file_empty")
            removeEntry(s)
            return null
        }
        // Removing and re-adding the key moves it to the end of the map, which marks it as most
        // recently used.
        entries.remove(s)
        entries[s] = data.size.toLong()
        if (data.size.toLong() != entryLength) {
            ProbeLog.log(5, "cache_size_mismatch", Pair("indexed", l), Pair("actual", data.size))
            totalSize = totalSize - entryLength + data.size
            trimToSize()
        }
        // Refreshing the modification time keeps the on-disk order in line with the index, and
        // startup uses that order to rebuild the eviction order.
        if (!file.setLastModified(System.currentTimeMillis()) && !touchFailed) {
            touchFailed = true
            ProbeLog.log(5, "cache_touch_failed")
        }
        return data
    }

    @Synchronized
    fun writeEntry(s: String, data: ByteArray) {
        if (!KEY_PATTERN.matches(s)) {
            throw IllegalArgumentException("缓存 key 必须是 64 位 hex")
        }
        // A single item over the 500 MiB cap could never be kept, so it is skipped and any older
        // copy under the same key is dropped.
        if (data.size > 524288000L) {
            if (entries.containsKey(s)) {
                removeEntry(s)
            }
            ProbeLog.log(4, "cache_skip_oversized", Pair("bytes", data.size), Pair("max", 524288000L))
            return
        }
        if (!directory.isDirectory && !directory.mkdirs()) {
            throw IOException("无法创建缓存目录")
        }

        // Data is written to a .tmp file first and then renamed onto the key name, so an
        // interrupted write leaves only a .tmp file, which the constructor deletes.
        val tempFile = File(directory, s + ".tmp")
        try {
            tempFile.writeBytes(data)
            if (!tempFile.renameTo(File(directory, s))) {
                throw IOException("缓存文件 rename 失败")
            }
        } catch (e: IOException) {
            deleteFile(tempFile)
            throw e
        }

        val oldSize = entries.remove(s)
        if (oldSize != null) {
            totalSize -= oldSize
        }
        entries[s] = data.size.toLong()
        totalSize += data.size
        trimToSize()
    }

    private fun removeEntry(s: String) {
        val length = entries.remove(s)
        if (length != null) {
            totalSize -= length
        }
        deleteFile(File(directory, s))
    }

    @Synchronized
    fun entrySize(s: String): Long? {
        return entries[s]
    }

    companion object {
        private val HEX_DIGITS = "0123456789abcdef".toCharArray()
        private val KEY_PATTERN = Regex("[0-9a-f]{64}")

        private fun deleteFile(file: File) {
            if (!file.delete() && file.exists()) {
                ProbeLog.log(5, "cache_delete_failed")
            }
        }
    }
}
