package playback

import android.content.Context
import androidx.media3.datasource.cache.Cache
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import java.io.File

/** The feed player's disk cache over [directory]: one media3 cache a directory for the process. */
class PlayerCache(private val context: Context, val directory: File) {
    val cache: Cache get() = ExoSourceManager.getCacheSingleInstance(context, directory)
}
