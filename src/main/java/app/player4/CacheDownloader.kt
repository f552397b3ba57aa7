/*
 * Downloads one byte range of a URI into the shared ExoSourceManager cache through a Media3
 * CacheWriter, sending headers upstream when any are given. The active writer sits in a volatile
 * field while cache() blocks, and the progress listener feeds startPosition and length.
 */
package app.player4

import android.content.Context
import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import java.io.File
import kotlin.jvm.internal.Ref
import tv.danmaku.ijk.media.exo2.ExoSourceManager

class CacheDownloader(
    private val context: Context,
    private val cacheDir: File,
) : PrecacheTarget {
    /**
     * Set only while cache() is writing; the finally block resets it to null even when writing
     * throws.
     */
    @Volatile
    var writer: CacheWriter? = null

    @Volatile
    var cancelled = false

    @Volatile
    var startPosition = 0L

    @Volatile
    var length = 0L

    override fun cache(uri: Uri, headers: Map<String, String>, position: Long, length: Long) {
        if (cancelled) return

        val useHeaders = headers.isNotEmpty()
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(ExoSourceManager.getCacheSingleInstance(context, cacheDir))
            .setCacheReadDataSourceFactory(
                ExoSourceManager.getDataSourceFactory(context, useHeaders, null, headers),
            )
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .setUpstreamDataSourceFactory(
                ExoSourceManager.getHttpDataSourceFactory(context, useHeaders, null, headers),
            )

        // This flag is read by the progress listener below, together with this downloader.
        val stopped = Ref.BooleanRef().apply { element = true }
        // Inside the listener, length is the field, not the parameter passed to DataSpec. Example:
        // a first report with bytesCached 4096 and newBytesCached 1024 adds 4096 to length and
        // 1024 to startPosition; a later report of 8192 and 4096 only adds 4096 to startPosition.
        val cacheWriter = CacheWriter(
            cacheDataSourceFactory.createDataSource(),
            DataSpec(uri, position, length),
            null,
            CacheWriter.ProgressListener { _, bytesCached, newBytesCached ->
                // Only the first report adds the cached bytes to the length.
                if (stopped.element) {
                    this@CacheDownloader.length += bytesCached
                }
                stopped.element = false
                startPosition += newBytesCached
            },
        )
        writer = cacheWriter

        try {
            // A cancel that arrives after the first check but before this one still skips the
            // blocking write.
            if (!cancelled) {
                cacheWriter.cache()
            }
        } finally {
            writer = null
        }
    }
}
