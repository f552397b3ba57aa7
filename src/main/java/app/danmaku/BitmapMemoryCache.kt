/*
 * An LRU cache whose size is counted in bitmap bytes, so maxSize is a byte budget.
 */
package app.danmaku

import android.util.LruCache

internal class BitmapMemoryCache(maxSize: Int) : LruCache<String, ScaledBitmap>(maxSize) {
  override fun sizeOf(key: String, value: ScaledBitmap): Int = value.bitmap.byteCount
}
