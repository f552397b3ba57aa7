/*
 * Builds a share poster card with a title, a subtitle, a cover image, the app's icon and label,
 * and a QR code for the share link. bindContent sets the texts and starts the cover load, while
 * setLink encodes the QR bitmap and refreshes the subtitle; either may come first. ready and
 * onReadyChanged report whether the cover is resolved and a link is set. renderToBitmap draws an
 * off-screen copy at the card width and scales it into a bitmap.
 */
package com.pelrarix.bwandroidvideo.ui.common.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.google.zxing.EncodeHintType
import coil3.load
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.share.ShareLink
import com.pelrarix.bwandroidvideo.core.model.share.SharePosterContent
import com.pelrarix.bwandroidvideo.databinding.ViewSharePosterBinding
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlin.math.roundToInt

class SharePosterView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private val binding: ViewSharePosterBinding
    /**
     * Set by bindContent, read by updateSubtitle and copied into the export copy.
     */
    @JvmField internal var content: SharePosterContent? = null
    private var link: ShareLink? = null
    /**
     * Built by setLink; it stays null when the url is null or blank, the QR size resource is not
     * positive, or encoding fails.
     */
    private var qrBitmap: Bitmap? = null

    /**
     * 海报就绪状态变化回调。参数为：封面已就绪 && 分享链接已设置。
     */
    var onReadyChanged: ((savable: Boolean) -> Unit)? = null
    /**
     * True after a successful cover load or when the cover url is blank; a failed load leaves it
     * false.
     */
    var ready: Boolean = false
        private set

    /** Set once the first cover result, success or failure, has gone to [onImageLoaded]. */
    @JvmField var imageLoadHandled: Boolean = false

    /** Told once, when the cover request ends, whether the poster has content. */
    @JvmField var onImageLoaded: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        binding = ViewSharePosterBinding.inflate(LayoutInflater.from(context), this)
        (context.applicationInfo.loadIcon(context.packageManager)).let {
            binding.sharePosterAppIcon.setImageDrawable(it)
        }
        binding.sharePosterAppName.text = context.applicationInfo.loadLabel(context.packageManager)
        // With no link yet, the QR and hints are INVISIBLE, so they keep their space.
        updateQrCode()
    }

    val resolvedLink: ShareLink? get() = link

    fun bindContent(content: SharePosterContent) {
        this.content = content
        binding.sharePosterTitle.text = content.title
        updateSubtitle()
        // 每次重新绑定都重置就绪状态
        if (ready && content.coverUrl.isNotBlank()) onReadyChanged?.invoke(false)
        ready = false

        if (content.coverUrl.isBlank()) {
            if (!ready) {
                ready = true
                onReadyChanged?.invoke(link != null)
            }
            return
        }

        // The request size is the integer width times the cover ratio; for example 1080 × 0.5625 =
        // 607.5, which rounds to 608.
        val targetWidth = resources.getInteger(R.integer.share_poster_card_max_width)
        val ratio = ResourcesCompat.getFloat(resources, R.dimen.share_poster_cover_ratio)
        val targetHeight = (targetWidth * ratio).roundToInt()
        binding.sharePosterCover.load(content.coverUrl) {
            size(targetWidth, targetHeight)
            // Hardware bitmaps cannot be drawn into a software Canvas, and renderToBitmap draws
            // this cover into a Bitmap-backed one.
            allowHardware(false)
            listener(object : ImageRequest.Listener {
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    if (!ready) {
                        ready = true
                        onReadyChanged?.invoke(link != null)
                    }
                    if (!imageLoadHandled) {
                        imageLoadHandled = true
                        onImageLoaded?.invoke(this@SharePosterView.content != null)
                    }
                }

                // An error still reports once through onImageLoaded but never calls
                // onReadyChanged.
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    if (!imageLoadHandled) {
                        imageLoadHandled = true
                        onImageLoaded?.invoke(this@SharePosterView.content != null)
                    }
                }
            })
        }
    }

    /** 把当前海报按指定宽度渲染成 Bitmap。 */
    fun renderToBitmap(width: Int): Bitmap {
        // The copy takes state by direct assignment instead of bindContent or setLink, so it
        // starts no image load and no new QR encoding; ready is set directly.
        val export = SharePosterView(context, null).also { posterView ->
            posterView.content = content
            posterView.link = link
            posterView.qrBitmap = qrBitmap
            posterView.ready = true

            val targetBinding = posterView.binding
            targetBinding.sharePosterTitle.text = binding.sharePosterTitle.text
            val cover = binding.sharePosterCover.drawable
            // 复制一份 drawable，避免导出与屏幕预览共享同一实例
            targetBinding.sharePosterCover.setImageDrawable(cover?.constantState?.newDrawable(posterView.resources)?.mutate() ?: cover)

            posterView.updateQrCode()
            posterView.updateSubtitle()
            // Measured at the card width with an unbounded height, the same spec
            // SharePosterFitFrame uses, so onMeasure sizes the cover from that width.
            posterView.measure(
                MeasureSpec.makeMeasureSpec(
                    resources.getDimensionPixelSize(R.dimen.share_poster_card_width),
                    MeasureSpec.EXACTLY,
                ),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            )
            posterView.layout(0, 0, posterView.measuredWidth, posterView.measuredHeight)
        }

        // Example: a card measured at 360×640 exported at width 1080 gives scale 3 and a 1080×1920
        // bitmap; the height is at least 1, so the bitmap always has a nonzero height.
        val scale = width.toFloat() / export.measuredWidth
        val height = (export.measuredHeight * scale).roundToInt().coerceAtLeast(1)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bmp ->
            Canvas(bmp).apply {
                scale(scale, scale)
                export.draw(this)
            }
        }
    }

    private fun updateQrCode() {
        val bitmap = qrBitmap
        binding.sharePosterQr.setImageBitmap(bitmap)
        // 有二维码→VISIBLE；链接尚未设置→INVISIBLE 占位；有链接但没有二维码→GONE
        val visibility = when {
            bitmap != null -> View.VISIBLE
            link == null -> View.INVISIBLE
            else -> View.GONE
        }
        binding.sharePosterQr.visibility = visibility
        // The hints always share the QR's visibility.
        binding.sharePosterHints.visibility = visibility
    }

    private fun updateSubtitle() {
        val rawSubtitle = content?.subtitle.orEmpty()
        // A trimmed non-empty link description wins, then the content subtitle as given; otherwise
        // the subtitle is hidden.
        val shareSubtitle = link?.desc
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: rawSubtitle.takeIf { it.isNotEmpty() }
            ?: ""
        binding.sharePosterSubtitle.text = shareSubtitle
        binding.sharePosterSubtitle.isVisible = shareSubtitle.isNotEmpty()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            val ratio = ResourcesCompat.getFloat(resources, R.dimen.share_poster_cover_ratio)
            // The cover height follows the width before super measures; for example a width of 720
            // with ratio 0.75 gives 540. This only applies when the width is constrained and
            // positive.
            val targetHeight = (width * ratio).roundToInt()
            val layoutParams = binding.sharePosterCover.layoutParams
            if (layoutParams.height != targetHeight) {
                layoutParams.height = targetHeight
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setLink(link: ShareLink) {
        this.link = link
        qrBitmap = link.url?.let { content ->
            val qrSize = context.resources.getInteger(R.integer.share_poster_qr_size)
            val matrix = if (content.isBlank() || qrSize <= 0) {
                null
            } else {
                // The hints set UTF-8 text, a one-module quiet zone and error correction level M.
                val hints = mapOf<EncodeHintType, Any>(
                    EncodeHintType.CHARACTER_SET to "UTF-8",
                    EncodeHintType.MARGIN to 1,
                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
                )
                // Encoding failures yield no QR; since a link is now set, updateQrCode then hides
                // it with GONE.
                try {
                    QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrSize, qrSize, hints)
                } catch (e: WriterException) {
                    null
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            matrix?.let {
                val dark = ContextCompat.getColor(context, R.color.share_poster_qr_dark)
                val light = ContextCompat.getColor(context, R.color.share_poster_qr_light)
                // Row-major pixels, one per matrix cell at index y × width + x, dark where the
                // cell is set.
                val pixels = IntArray(it.width * it.height)
                for (y in 0 until it.height) {
                    val offset = y * it.width
                    for (x in 0 until it.width) {
                        pixels[offset + x] = if (it.get(x, y)) dark else light
                    }
                }
                Bitmap.createBitmap(pixels, it.width, it.height, Bitmap.Config.ARGB_8888)
            }
        }
        updateQrCode()
        updateSubtitle()
        // 链接设置后按当前就绪状态重新通知
        onReadyChanged?.invoke(ready && this.link != null)
    }
}
