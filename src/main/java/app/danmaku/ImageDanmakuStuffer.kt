/*
 * Measures and draws danmaku that may carry an image background, reading per-item data from a
 * HandshakeResult tag. measure must run before drawing: it sets paintWidth, paintHeight and the
 * tag's imageWidth, and on a cache miss it calls imageLoader and sizes the item as plain text.
 * drawBackground stretches the cached bitmap across the measured width in three slices, then may
 * add a rounded outline. drawText places the text after the image's left cap and fills it with one
 * color or a horizontal gradient.
 */
package app.danmaku

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuKind
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer
import kotlin.math.max

internal class ImageDanmakuStuffer(
  density: Float,
  private val typeface: Typeface,
) : SimpleTextCacheStuffer() {

  // 跨執行緒共享的配置，使用 @Volatile 確保可見性。
  @Volatile var imageEnabled: Boolean = true
  /**
   * Zero turns off the rounded outline in drawBackground.
   */
  @Volatile var strokeColor: Int = 0

  private val basePadding = 6f * density
  private val smallPadding = 3f * density
  internal val imageMargin = 10f * density
  internal val minImageSize = 34f * density
  internal val imageGap = 4f * density
  private val strokeWidth = 2f * density
  /**
   * The corners share the base padding value.
   */
  private val cornerRadius = basePadding
  private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
  }
  /**
   * Called from measure on a cache miss with the URL, target height and crop rect.
   */
  var imageLoader: ((String, Int, Rect?) -> Unit)? = null

  override fun drawBackground(danmaku: master.flame.danmaku.danmaku.model.BaseDanmaku, canvas: Canvas, left: Float, top: Float) {
    val handshake = danmaku.tag as? HandshakeResult ?: return
    if (imageEnabled && handshake.kind == DanmakuKind.IMAGE) {
      // This matches the key measure used, because measure sets paintHeight to the same
      // requiredHeight.
      val resolvedHeight = danmaku.paintHeight.toInt()
      val cached = handshake.url?.let { BitmapCache.getCachedBitmap(resolvedHeight, it) }
      if (cached != null) {
        val scaledWidth = danmaku.paintWidth
        val bitmap = cached.bitmap
        val height = bitmap.height.toFloat()
        // Each cap is limited to half the bitmap width so the two caps never overlap.
        val leftWidth = minOf(cached.scaleX, bitmap.width / 2f)
        val rightWidth = minOf(cached.scaleY, bitmap.width / 2f)
        // The source middle is at least 1 px, so the stretched slice always has a source; the
        // destination middle clamps to 0 when the caps fill the width.
        val middleSrcWidth = max(1f, bitmap.width - leftWidth - rightWidth)
        val middleDstWidth = max(0f, scaledWidth - leftWidth - rightWidth)
        // The same rect objects are reused for all three slices.
        val srcRect = DanmakuRects.tempRect
        srcRect.set(0, 0, leftWidth.toInt(), bitmap.height)
        val dstRect = DanmakuRects.tempRectF
        dstRect.set(left, top, left + leftWidth, top + height)
        canvas.drawBitmap(bitmap, srcRect, dstRect, null)

        srcRect.set(leftWidth.toInt(), 0, (leftWidth + middleSrcWidth).toInt(), bitmap.height)
        dstRect.set(left + leftWidth, top, left + leftWidth + middleDstWidth, top + height)
        canvas.drawBitmap(bitmap, srcRect, dstRect, null)

        srcRect.set((bitmap.width - rightWidth).toInt(), 0, bitmap.width, bitmap.height)
        dstRect.set(
          left + leftWidth + middleDstWidth,
          top,
          left + leftWidth + middleDstWidth + rightWidth,
          top + height,
        )
        canvas.drawBitmap(bitmap, srcRect, dstRect, null)
      }
    }
    if (handshake.hasStroke && strokeColor != 0) {
      strokePaint.color = strokeColor
      strokePaint.strokeWidth = strokeWidth
      val inset = strokeWidth / 2f
      // The outline is inset by half the stroke width so the whole line stays inside the painted
      // area.
      canvas.drawRoundRect(
        left + inset,
        top + inset,
        left + danmaku.paintWidth - inset,
        top + danmaku.paintHeight - inset,
        cornerRadius,
        cornerRadius,
        strokePaint,
      )
    }
  }

  override fun clearCaches() {}

  // 描邊由 drawText 自行處理。
  override fun drawStroke(
    danmaku: BaseDanmaku,
    lineText: String?,
    canvas: Canvas,
    left: Float,
    top: Float,
    paint: Paint,
  ) {}

  override fun drawText(
    danmaku: master.flame.danmaku.danmaku.model.BaseDanmaku,
    lineText: String?,
    canvas: Canvas,
    left: Float,
    top: Float,
    paint: TextPaint,
    fromWorker: Boolean,
  ) {
    paint.typeface = typeface
    val text = lineText ?: danmaku.text?.toString() ?: ""
    val handshake = danmaku.tag as? HandshakeResult
    val hasImage = handshake != null &&
      imageEnabled &&
      handshake.kind == DanmakuKind.IMAGE &&
      handshake.imageWidth > 0f

    val metrics = paint.fontMetrics
    // This puts the glyphs' vertical center, the midpoint of ascent and descent, at paintHeight/2
    // past top - padding + ascent.
    val centerY = danmaku.paintHeight / 2f + (top - danmaku.padding + metrics.ascent) - (metrics.ascent + metrics.descent) / 2f
    // This matches measure's layout: the left cap, then imageGap, then the text.
    val textStartX = if (hasImage) left + handshake!!.imageWidth + imageGap else left + basePadding

    // With images off or no tag, the text is white and the tag's colors are ignored.
    val effectiveColors = if (imageEnabled && handshake != null) handshake.colors else DEFAULT_COLORS
    val primaryColor = handshake?.color ?: HandshakeResult.DEFAULT_COLOR

    // The paint belongs to the caller, so its fields are saved here and restored at the end.
    val savedColor = paint.color
    val savedStyle = paint.style
    val savedShader = paint.shader
    val savedStrokeWidth = paint.strokeWidth

    // Stroke pass: draw stroke before fill so fill covers it. Skipped when an image is drawn
    // or when using gradient fill.
    val usesImage = hasImage
    // LinearGradient needs at least two colors, so one or zero colors use a solid fill instead.
    val hasGradient = effectiveColors.size > 1
    if (!usesImage && !hasGradient) {
      paint.style = Paint.Style.STROKE
      paint.strokeWidth = max(paint.textSize * 0.1f, 2f)
      paint.shader = null
      paint.color = primaryColor
      canvas.drawText(text, textStartX, centerY, paint)
    }

    paint.style = Paint.Style.FILL
    if (effectiveColors.size > 1) {
      val textWidth = paint.measureText(text)
      paint.shader = LinearGradient(
        textStartX,
        0f,
        textStartX + textWidth,
        0f,
        effectiveColors,
        null,
        Shader.TileMode.CLAMP,
      )
    } else {
      paint.shader = null
      // An empty color array falls back to white.
      paint.color = effectiveColors.getOrElse(0) { Color.WHITE }
    }
    canvas.drawText(text, textStartX, centerY, paint)

    paint.color = savedColor
    paint.style = savedStyle
    paint.shader = savedShader
    paint.strokeWidth = savedStrokeWidth
  }

  override fun measure(
    danmaku: master.flame.danmaku.danmaku.model.BaseDanmaku,
    paint: TextPaint,
    fromWorker: Boolean,
  ) {
    paint.typeface = typeface
    val handshake = danmaku.tag as? HandshakeResult
    val text = danmaku.text?.toString() ?: ""

    // The text height is the text size times a fixed factor.
    val textHeight = paint.textSize * 1.19336f
    val requiredHeight = if (!imageEnabled || handshake?.kind != DanmakuKind.IMAGE) {
      textHeight + smallPadding * 2f
    } else {
      // An image danmaku needs room for margins above and below the text, and is never shorter
      // than minImageSize.
      kotlin.math.max(textHeight + imageMargin * 2f, minImageSize)
    }

    val measuredTextWidth = paint.measureText(text)
    val heightPx = requiredHeight.toInt()

    if (handshake == null || !imageEnabled || handshake.kind != DanmakuKind.IMAGE || handshake.url == null) {
      // Clearing imageWidth stops drawText from shifting the text for an image that is not drawn.
      handshake?.imageWidth = 0f
      danmaku.paintWidth = basePadding + measuredTextWidth + basePadding
      danmaku.paintHeight = requiredHeight
      return
    }

    val cached = BitmapCache.getCachedBitmap(heightPx, handshake.url)
    if (cached != null) {
      handshake.imageWidth = cached.scaleX
      // The width is left cap + gap + text + right cap + gap, matching the offsets drawText and
      // drawBackground use.
      danmaku.paintWidth = (cached.scaleX + imageGap) + measuredTextWidth + (cached.scaleY + imageGap)
      danmaku.paintHeight = requiredHeight
    } else {
      // Until the load finishes, the item is sized as plain text; a later measure at the same
      // height picks up the bitmap.
      imageLoader?.invoke(handshake.url, heightPx, handshake.cropRect)
      handshake.imageWidth = 0f
      danmaku.paintWidth = basePadding + measuredTextWidth + basePadding
      danmaku.paintHeight = requiredHeight
    }
  }

  override fun releaseResource(danmaku: master.flame.danmaku.danmaku.model.BaseDanmaku) {}

  companion object {
    // 未啟用圖片或沒有標籤時使用的預設顏色
    private val DEFAULT_COLORS = intArrayOf(Color.WHITE)
  }
}
