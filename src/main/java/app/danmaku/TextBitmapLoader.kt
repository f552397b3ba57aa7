/*
 * Loads the text's bitmap into the shared cache with the given bounds.
 */
package app.danmaku

import android.graphics.Rect

internal class TextBitmapLoader(private val text: String, private val maxWidth: Int, private val rect: Rect) {
    suspend fun load() {
        BitmapCache.loadBitmap(text, maxWidth, rect)
    }
}
