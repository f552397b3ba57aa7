/*
 * Crops a bitmap to a fixed aspect ratio, keeping the bottom edge and centring it horizontally,
 * then scales that crop to a fixed width by height and softens it with repeated box blurs.
 * transform works out the crop box and draws it into a new ARGB_8888 bitmap with bitmap filtering.
 * It then copies the pixels into an int array, lets blur change them in place, and writes them
 * back. If the source has no pixels, or the ratio is not a positive finite number, the input is
 * returned untouched and is not scaled.
 */
package app.crop.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.datastore.AppUtils
import coil3.size.Size
import coil3.transform.Transformation
import java.util.Locale
import kotlin.math.floor
import kotlin.math.max

class AmbientBannerTransformation(
    private val width: Int,
    private val ratio: Double,
    private val height: Int
) : Transformation() {

    /**
     * The key holds the ratio to four decimals and the output size, so transformations with
     * different settings get separate cache entries.
     */
    override val cacheKey: String =
        "bw.banner.ambient.crop-bottom-%.4f-%dx%d.box3x30".format(Locale.US, ratio, width, height)

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val sourceWidth = input.width
        val sourceHeight = input.height
        val geometry = if (sourceWidth > 0 && sourceHeight > 0) {
            val aspectRatio = ratio
            // This check also rejects NaN, because NaN > 0.0 is false.
            if (aspectRatio > 0.0 && !aspectRatio.isInfinite()) {
                // Width and height are each clamped to the source on their own, so only one side
                // is really cut. Example: a 1000x800 source with ratio 2.0 gives cropWidth
                // min(1600, 1000) = 1000 and cropHeight 500, so the box starts at left 0, top 300
                // and is 1000x500, which is the bottom 500 rows.
                var cropWidth = floor(sourceHeight * aspectRatio).toInt().coerceAtMost(sourceWidth)
                if (cropWidth < 1) cropWidth = 1

                var cropHeight = floor(sourceWidth / aspectRatio).toInt().coerceAtMost(sourceHeight)
                if (cropHeight < 1) cropHeight = 1

                CropBox(
                    (sourceWidth - cropWidth) / 2,
                    sourceHeight - cropHeight,
                    cropWidth,
                    cropHeight
                )
            } else {
                null
            }
        } else {
            null
        }

        // No scaling or blurring happens on this path, so the caller gets the original bitmap at
        // its original size.
        val crop = geometry ?: return input

        val destination = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(destination)
        val sourceRect = Rect(
            crop.left,
            crop.top,
            crop.left + crop.width,
            crop.top + crop.height
        )
        val destinationRect = Rect(0, 0, width, height)
        canvas.drawBitmap(
            input,
            sourceRect,
            destinationRect,
            Paint(Paint.FILTER_BITMAP_FLAG)
        )

        // The blur works on packed ARGB ints, so the scaled pixels are read out into a row-major
        // array and written back once the blur is done.
        val pixelCount = width * height
        val buffer = IntArray(pixelCount)
        destination.getPixels(buffer, 0, width, 0, 0, width, height)
        blur(buffer)
        destination.setPixels(buffer, 0, width, 0, 0, width, height)

        return destination
    }

    private fun blur(target: IntArray) {
        val targetWidth = width
        val targetHeight = height
        val pixelCount = targetWidth * targetHeight

        // Blurring is skipped when the target size is not positive or the buffer is too short for
        // width times height.
        if (targetWidth > 0 && targetHeight > 0 && target.size >= pixelCount) {
            // Both buffers take the longer side, so the same arrays can hold a row (width slots)
            // or a column (height slots).
            val blurred = IntArray(max(targetWidth, targetHeight))
            val scratch = IntArray(max(targetWidth, targetHeight))

            // Each pass blurs every row and then every column of the same array, so each later
            // pass works on the output of the one before.
            for (c in 0 until BLUR_PASSES) {
                // Blur each row left-to-right
                for (row in 0 until targetHeight) {
                    val start = row * targetWidth
                    var idx = 0
                    while (idx < targetWidth) {
                        scratch[idx] = target[start + idx]
                        idx++
                    }
                    AppUtils.boxBlurArgb(targetWidth, scratch, blurred)
                    var col = 0
                    while (col < targetWidth) {
                        target[start + col] = blurred[col]
                        col++
                    }
                }

                // Blur each column top-to-bottom
                for (col in 0 until targetWidth) {
                    var idx = 0
                    while (idx < targetHeight) {
                        // In the row-major array, pixels of one column sit width entries apart.
                        scratch[idx] = target[col + idx * targetWidth]
                        idx++
                    }
                    AppUtils.boxBlurArgb(targetHeight, scratch, blurred)
                    for (row in 0 until targetHeight) {
                        target[col + row * targetWidth] = blurred[row]
                    }
                }
            }
        }
    }

    private companion object {
        private const val BLUR_PASSES: Int = 3
    }
}
