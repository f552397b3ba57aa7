/*
 * Coil target that turns a loaded cover into one muted tint colour and hands it to
 * DiscoverViewHolder.onColorResolved. The average is clamped in HSL to saturation 0.156 to 0.351
 * and lightness 0.156 to 0.2275 before going back to opaque ARGB. A load error, an unusable bitmap
 * or one with only transparent pixels reports a null colour.
 */
package ui.discover

import android.graphics.Bitmap
import coil3.Image
import coil3.target.Target
import coil3.toBitmap
import kotlin.math.abs

class PosterColorTarget(val owner: DiscoverViewHolder, val url: String, val key: String) :
    Target {

    override fun onSuccess(result: Image) {
        val avg = averageColor(result.toBitmap())

        // Convert the average colour to HSL, clamp saturation and lightness, and convert back
        val color = avg?.let { argb ->
            val r01 = ((argb shr 16) and 0xff) / 255.0f
            val g01 = ((argb shr 8) and 0xff) / 255.0f
            val b01 = (argb and 0xff) / 255.0f
            val max = maxOf(r01, g01, b01)
            val min = minOf(r01, g01, b01)
            val delta = max - min

            var hDeg = 0.0f
            val l = (max + min) / 2.0f
            var s = 0.0f

            if (delta > 0.0f) {
                // HSL saturation; the denominator is zero only when lightness is 0 or 1, which
                // requires delta 0, so the guard keeps it positive.
                s = delta / (1.0f - abs((2.0f * l) - 1.0f))

                val numerator = when (max) {
                    // Hue sector follows the largest channel; adding 6 keeps red-dominant hues
                    // positive. Example: r 1, g 0, b 0.5 gives (0 - 0.5) / 1 + 6 = 5.5, so 330
                    // degrees.
                    r01 -> ((g01 - b01) / delta) + if (g01 < b01) 6.0f else 0.0f
                    g01 -> ((b01 - r01) / delta) + 2.0f
                    else -> ((r01 - g01) / delta) + 4.0f
                }

                hDeg = numerator * 60.0f
            }

            // Example: a mid grey (s 0, l 0.5) becomes s 0.156 and l 0.2275, a dark, faintly
            // tinted colour.
            val fixedS = s.coerceIn(0.156f, 0.351f)
            val fixedL = l.coerceIn(0.156f, 0.2275f)
            val c = fixedS * minOf(fixedL, 1.0f - fixedL)

            // HSL to RGB: k = (n + h / 30) mod 12 and channel = l - c * max(min(k - 3, 9 - k, 1),
            // -1), with n 0, 8 and 4 giving red, green and blue.
            fun hslChannel(n: Float): Float {
                val k = (n + hDeg / 30.0f) % 12.0f
                val a = c * maxOf(minOf(k - 3.0f, 9.0f - k, 1.0f), -1.0f)

                return fixedL - a
            }

            val rgb = floatArrayOf(hslChannel(0.0f), hslChannel(8.0f), hslChannel(4.0f))
            val outA = 0xff shl 24
            val outR = floatToByte(rgb[0]) shl 16

            outA or outR or (floatToByte(rgb[1]) shl 8) or floatToByte(rgb[2])
        }

        owner.onColorResolved(key, color)
    }

    /**
     * A failure reports null for this URL, so the holder still marks the colour as ready.
     */
    override fun onError(error: Image?) {
        owner.onColorResolved(url, null)
    }

    override fun onStart(placeholder: Image?) {
    }

    /**
     * Maps 0 to 1 onto 0 to 255, rounding to nearest.
     */
    private fun floatToByte(g: Float): Int {
        return ((g * 255.0f) + 0.5f).toInt()
    }

    // Alpha-weighted average colour of the bitmap, shrunk to at most 32x32 first
    private fun averageColor(bitmap: Bitmap): Int? {
        if (bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            return null
        }

        // Hardware bitmaps cannot be read with getPixels, so they are copied to ARGB_8888 first.
        var scaled = if (bitmap.config == Bitmap.Config.HARDWARE) {
            bitmap.copy(Bitmap.Config.ARGB_8888, false) ?: return null
        } else {
            bitmap
        }

        // Each filtered halving blends neighbouring pixels, e.g. 100x60 becomes 50x30 and then
        // 25x15.
        while (scaled.width > 32 || scaled.height > 32) {
            val halfWidth = maxOf(scaled.width / 2, 1)
            val halfHeight = maxOf(scaled.height / 2, 1)
            val next = Bitmap.createScaledBitmap(scaled, halfWidth, halfHeight, true)

            // Only intermediate bitmaps are recycled; the bitmap passed in is left untouched.
            if (scaled !== bitmap) {
                scaled.recycle()
            }

            scaled = next
        }

        val count = scaled.width * scaled.height
        val pixels = IntArray(count)

        scaled.getPixels(pixels, 0, scaled.width, 0, 0, scaled.width, scaled.height)

        if (scaled !== bitmap) {
            scaled.recycle()
        }

        var green = 0L
        var blue = 0L
        var alphaSum = 0L
        var red = 0L

        for (index in 0 until count) {
            val pixel = pixels[index]
            val alpha = pixel ushr 24 and 0xff

            // Transparent pixels are skipped and others count by their alpha, so a pixel at alpha
            // 128 weighs about half as much as one at 255.
            if (alpha != 0) {
                val weight = alpha.toLong()

                alphaSum += weight
                red += (pixel shr 16 and 0xff) * weight
                green = (pixel shr 8 and 0xff) * weight + green
                blue += (pixel and 0xff) * weight
            }
        }

        if (alphaSum == 0L) {
            return null
        }

        val total = alphaSum.toFloat()

        return (floatToByte(red / total / 255.0f) shl 16) or (0xff shl 24) or
            (floatToByte(green / total / 255.0f) shl 8) or floatToByte(blue / total / 255.0f)
    }
}
