/*
 * Blurs a bitmap for Coil by first drawing it into a smaller ARGB_8888 copy, shrunk by the
 * sampling factor, and then running a stack blur on that copy in two passes. The horizontal pass
 * slides a weighted window along each row and writes the blurred red, green and blue into three
 * separate arrays. The vertical pass slides the same window down each column of those arrays and
 * writes the final pixels back. The alpha of the downscaled pixels is kept. The downscaled,
 * blurred bitmap is what gets returned; it is not scaled back up.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import coil3.size.Size
import coil3.transform.Transformation
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BlurTransformation(val radius: Int, val sampling: Int) : Transformation() {

    /**
     * The key includes both parameters, so Coil caches blurs made with different radius or
     * sampling values separately.
     */
    override val cacheKey: String
        get() = "BlurTransformation(radius=$radius,sampling=$sampling)"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Values below 1 are raised to 1; a sampling of 0 would otherwise divide by zero in the
        // size calculation below.
        val safeRadius = radius.coerceAtLeast(1)
        val safeSampling = sampling.coerceAtLeast(1)

        // Integer division truncates, so 1081x721 with sampling 4 gives 270x180. A side that would
        // shrink to 0 is kept at 1 pixel.
        val scaledWidth = (input.width / safeSampling).coerceAtLeast(1)
        val scaledHeight = (input.height / safeSampling).coerceAtLeast(1)
        val scaled = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(scaled)
        // Drawing with a full-source and a smaller destination rect scales the whole input into
        // the reduced bitmap.
        canvas.drawBitmap(
            input,
            Rect(0, 0, input.width, input.height),
            Rect(0, 0, scaledWidth, scaledHeight),
            null
        )

        val width = scaled.width
        val height = scaled.height
        val currentPixels = IntArray(width * height)
        scaled.getPixels(currentPixels, 0, width, 0, 0, width, height)

        val wm = width - 1
        val hm = height - 1
        // div is the window length, for example 5 pixels for radius 2.
        val div = safeRadius + safeRadius + 1
        val r = IntArray(width * height)
        val g = IntArray(width * height)
        val b = IntArray(width * height)
        var rsum: Int
        var gsum: Int
        var bsum: Int
        var rinsum: Int
        var ginsum: Int
        var binsum: Int
        var routsum: Int
        var goutsum: Int
        var boutsum: Int
        // Circular buffer holding the RGB of the div pixels currently inside the window.
        val stack = Array(div) { IntArray(3) }
        var stackpointer: Int
        // Holds the clamped index of the pixel entering the window for each column (horizontal
        // pass) or row (vertical pass). It is filled on the first row or column and reused after
        // that.
        val vmin = IntArray(max(width, height))
        // divsum is (radius+1)^2, the total of the triangular weights. For radius 2: (5+1)>>1 = 3,
        // squared 9, which matches the weights 1,2,3,2,1.
        var divsum = (div + 1) shr 1
        divsum *= divsum
        // Lookup table for sum/divsum. The largest weighted sum is 255*divsum, so 256*divsum
        // entries cover every index without a per-pixel division.
        val dv = IntArray(256 * divsum)
        for (i in dv.indices) {
            dv[i] = (i / divsum)
        }

        // yw is the start of the current row and yi the current pixel; both advance row-major
        // across the whole image.
        var yw = 0
        var yi = 0
        // The centre weight: a pixel at offset i from the centre gets weight redSum - |i|.
        val redSum = safeRadius + 1

        for (y in 0 until height) {
            // rsum is the weighted window sum, outsum the plain sum of the left half including the
            // centre, and insum the plain sum of the right half.
            rsum = 0; gsum = 0; bsum = 0; rinsum = 0; ginsum = 0; binsum = 0; routsum = 0; goutsum = 0; boutsum = 0
            for (i in -safeRadius..safeRadius) {
                // Seeds the window around x = 0. Offsets before the row clamp to pixel 0 and
                // offsets past the end clamp to wm, so edge pixels repeat.
                val p = currentPixels[yi + min(wm, max(i, 0))]
                val sir = stack[i + safeRadius]
                sir[0] = Color.red(p)
                sir[1] = Color.green(p)
                sir[2] = Color.blue(p)
                val rbs = redSum - abs(i)
                rsum += sir[0] * rbs
                gsum += sir[1] * rbs
                bsum += sir[2] * rbs
                if (i > 0) {
                    rinsum += sir[0]; ginsum += sir[1]; binsum += sir[2]
                } else {
                    routsum += sir[0]; goutsum += sir[1]; boutsum += sir[2]
                }
            }
            stackpointer = safeRadius

            for (x in 0 until width) {
                r[yi] = dv[rsum]
                g[yi] = dv[gsum]
                b[yi] = dv[bsum]

                // Moving right lowers every left-half weight by one, which is the same as
                // subtracting outsum.
                rsum -= routsum
                gsum -= goutsum
                bsum -= boutsum

                // The oldest entry sits radius places left of the centre; adding div keeps the
                // modulo operand non-negative. That slot is then reused for the incoming pixel.
                var stackstart = stackpointer - safeRadius + div
                var sir = stack[stackstart % div]

                routsum -= sir[0]
                goutsum -= sir[1]
                boutsum -= sir[2]

                if (y == 0) {
                    // The entering pixel is radius+1 to the right of x, clamped to the last
                    // column. It depends only on x, so it is computed on row 0 only.
                    vmin[x] = min(x + safeRadius + 1, wm)
                }
                val p = currentPixels[yw + vmin[x]]

                sir[0] = Color.red(p)
                sir[1] = Color.green(p)
                sir[2] = Color.blue(p)

                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]

                // After the new pixel joins insum, adding insum raises every right-half weight by
                // one, which completes the shift.
                rsum += rinsum
                gsum += ginsum
                bsum += binsum

                // Advancing the centre moves the new centre pixel from the right-half sum into the
                // left-half sum.
                stackpointer = (stackpointer + 1) % div
                sir = stack[(stackpointer) % div]

                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]

                rinsum -= sir[0]
                ginsum -= sir[1]
                binsum -= sir[2]

                yi += 1
            }
            yw += width
        }
        // Runs the same window down each column over the horizontally blurred channels, which
        // together give a two-dimensional blur.
        for (x in 0 until width) {
            rsum = 0; gsum = 0; bsum = 0; rinsum = 0; ginsum = 0; binsum = 0; routsum = 0; goutsum = 0; boutsum = 0
            // yp starts radius rows above the column. max(0, yp) clamps those rows to row 0, and
            // yp stops advancing at hm, so rows past the end read row hm.
            var yp = -safeRadius * width
            for (i in -safeRadius..safeRadius) {
                yi = max(0, yp) + x

                val sir = stack[i + safeRadius]

                sir[0] = r[yi]
                sir[1] = g[yi]
                sir[2] = b[yi]

                val rbs = redSum - abs(i)

                rsum += r[yi] * rbs
                gsum += g[yi] * rbs
                bsum += b[yi] * rbs

                if (i > 0) {
                    rinsum += sir[0]
                    ginsum += sir[1]
                    binsum += sir[2]
                } else {
                    routsum += sir[0]
                    goutsum += sir[1]
                    boutsum += sir[2]
                }

                if (i < hm) {
                    yp += width
                }
            }
            yi = x
            stackpointer = safeRadius
            for (y in 0 until height) {
                // The mask keeps the alpha byte of the downscaled pixel, while red, green and blue
                // come from the table and are shifted into their bytes.
                currentPixels[yi] =
                    (currentPixels[yi] and -0x1000000) or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]

                rsum -= routsum
                gsum -= goutsum
                bsum -= boutsum

                var stackstart = stackpointer - safeRadius + div
                var sir = stack[stackstart % div]

                routsum -= sir[0]
                goutsum -= sir[1]
                boutsum -= sir[2]

                if (x == 0) {
                    // Stored already multiplied by width, so x + vmin[y] indexes the entering row.
                    // This overwrites the horizontal values, which are no longer needed.
                    vmin[y] = min(y + redSum, hm) * width
                }
                val p = x + vmin[y]

                sir[0] = r[p]
                sir[1] = g[p]
                sir[2] = b[p]

                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]

                rsum += rinsum
                gsum += ginsum
                bsum += binsum

                stackpointer = (stackpointer + 1) % div
                sir = stack[stackpointer]

                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]

                rinsum -= sir[0]
                ginsum -= sir[1]
                binsum -= sir[2]

                yi += width
            }
        }
        // Writes the result into the downscaled bitmap and returns that same bitmap.
        scaled.setPixels(currentPixels, 0, width, 0, 0, width, height)
        return scaled
    }
}
