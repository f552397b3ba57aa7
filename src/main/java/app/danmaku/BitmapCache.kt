/*
 * Downloads an image, scales it to a requested pixel height and works out left and right cap
 * widths for three-slice drawing. The result goes into a byte-sized LRU cache keyed by URL plus
 * height. Callers try getCachedBitmap first; on a miss they start loadBitmap, and a later lookup
 * at the same height finds the entry.
 */
package app.danmaku

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min

/** 圖片下載 + LRU 快取。 */
internal object BitmapCache {
  private val cache = BitmapMemoryCache(maxSize = 8 * 1024 * 1024)
  /**
   * Holds keys that are loading now; when add() returns false, a second request for the same key
   * returns at once instead of downloading again.
   */
  private val pendingUrls: MutableSet<String> = ConcurrentHashMap.newKeySet()

  /**
   * This key format must match the one built in loadBitmap, or lookups never hit.
   */
  fun getCachedBitmap(heightPx: Int, url: String): ScaledBitmap? =
    cache.get("${url}|h=$heightPx")

  suspend fun loadBitmap(url: String, heightPx: Int, cropRect: Rect?) {
    if (heightPx <= 0) return
    val cacheKey = "${url}|h=$heightPx"
    if (cache.get(cacheKey) != null) return
    if (!pendingUrls.add(cacheKey)) return
    try {
      val scaled = withContext(Dispatchers.IO) {
        val stream = URL(url).openConnection().apply {
          connectTimeout = 5_000
          readTimeout = 5_000
        }.getInputStream()
        val raw = stream.use { BitmapFactory.decodeStream(it) } ?: return@withContext null
        val safeSrcHeight = if (raw.height < 1) 1 else raw.height
        // Scaling keeps the aspect ratio: a 300x100 source at heightPx 50 gives scale 0.5 and a
        // width of 150.
        val scale = heightPx.toFloat() / safeSrcHeight.toFloat()
        val scaledWidth = (raw.width * scale).toInt().let { if (it < 1) 1 else it }
        val bitmap = Bitmap.createScaledBitmap(raw, scaledWidth, heightPx, true)
        if (bitmap !== raw) raw.recycle()
        val scaledPadding = 20f
        val minW: Float
        val maxW: Float
        if (cropRect != null) {
          // The crop's left and right values, scaled like the image, become the left and right cap
          // widths, each at least 20 px.
          minW = max(cropRect.left * scale, scaledPadding)
          maxW = max(cropRect.right * scale, scaledPadding)
        } else {
          // Without a crop, both caps are 30% of the shorter side but at least 20: a 150x50 bitmap
          // gives max(15, 20) = 20.
          val shortSide = min(bitmap.width, bitmap.height).toFloat()
          val defaultEdge = max(shortSide * 0.3f, scaledPadding)
          minW = defaultEdge
          maxW = defaultEdge
        }
        ScaledBitmap(bitmap, minW, maxW)
      }
      if (scaled != null) {
        cache.put(cacheKey, scaled)
      }
    } catch (_: Throwable) {
      // 忽略載入錯誤，等待下次測量重試。
    } finally {
      // Runs after failures too, so a later measure pass can request the same key again.
      pendingUrls.remove(cacheKey)
    }
  }
}
