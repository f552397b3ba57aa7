/*
 * A Drawable that draws a ScaledBitmap as three slices: the caps keep their aspect under the
 * bounds' height scale, and the middle stretches to fill the rest.
 */
package app.danmaku

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.max

/** 單一 [Drawable]：內部自行完成三段式繪製。 */
internal class SlicedBitmapDrawable(private val source: ScaledBitmap) : Drawable() {
  private val srcRect = Rect()
  private val dstRect = RectF()

  override fun draw(canvas: Canvas) {
    val bounds = this.bounds
    val bitmap = source.bitmap
    val width = bitmap.width
    val height = bitmap.height
    if (width <= 0 || height <= 0) return
    if (bounds.isEmpty) return

    // A 150x50 bitmap with 20 px caps in 300x100 bounds gives scale 2, 40 px caps on each side and
    // 110 source pixels stretched to 220.
    val scale = bounds.height().toFloat() / height
    val leftWidth = minOf(source.scaleX, width / 2f)
    val rightWidth = minOf(source.scaleY, width / 2f)
    val leftDst = leftWidth * scale
    val middleSrc = max(1f, width - leftWidth - rightWidth)
    // The middle clamps to 0 when the scaled caps are wider than the bounds.
    val middleDst = max(0f, bounds.width() - leftDst - rightWidth * scale)

    srcRect.set(0, 0, leftWidth.toInt(), height)
    dstRect.set(
      bounds.left.toFloat(),
      bounds.top.toFloat(),
      bounds.left + leftDst,
      bounds.bottom.toFloat(),
    )
    canvas.drawBitmap(bitmap, srcRect, dstRect, null)

    srcRect.set(leftWidth.toInt(), 0, (leftWidth + middleSrc).toInt(), height)
    dstRect.set(
      bounds.left + leftDst,
      bounds.top.toFloat(),
      bounds.left + leftDst + middleDst,
      bounds.bottom.toFloat(),
    )
    canvas.drawBitmap(bitmap, srcRect, dstRect, null)

    // The right slice ends exactly at bounds.right, so the row has no gap from rounding.
    srcRect.set((width - rightWidth).toInt(), 0, width, height)
    dstRect.set(
      bounds.left + leftDst + middleDst,
      bounds.top.toFloat(),
      bounds.right.toFloat(),
      bounds.bottom.toFloat(),
    )
    canvas.drawBitmap(bitmap, srcRect, dstRect, null)
  }

  /**
   * Alpha and color filters are ignored; the bitmap always draws with a null paint.
   */
  override fun setAlpha(alpha: Int) {}
  override fun setColorFilter(colorFilter: ColorFilter?) {}
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
