/*
 * Lazily opens one disk cache directory under the app cache dir and reuses it, with
 * synchronization stopping concurrent callers from creating two. Only an IOException marks the
 * cache unavailable; any other exception propagates, and a later call tries again.
 */
package app.player3

import android.content.Context
import media.hls.DiskCache2
import java.io.File
import java.io.IOException

/** 进程内单例：缓存 [DiskCache2] 实例。创建失败时记一条日志，之后始终返回 null。 */
object SegmentCacheHolder {

    private const val DIR_NAME = "att-segments"

    var cachedStore: DiskCache2? = null
    var cacheUnavailable = false

    @Synchronized
    fun getStore(context: Context): DiskCache2? {
        cachedStore?.let { return it }
        if (cacheUnavailable) return null
        return try {
            DiskCache2(File(context.cacheDir, DIR_NAME)).also { cachedStore = it }
        } catch (e: IOException) {
            cacheUnavailable = true
            ProbeLog.log(6, "segment_cache_unavailable", "error" to e.message)
            null
        }
    }
}
