/*
 * Draws a small tag whose content is one of three CalriVio kinds: text on a rounded box that may
 * have a border, an image inside such a box, or a bare image. setTag picks the colors and works
 * out tagWidth from the text, or from the image's aspect ratio at tagHeight. onMeasure caps the
 * view at that width and height. Once the view has a size, loadImage asks Coil's singleton loader
 * for the image at the inner area's size, with CalriVioImageTarget as target; updateDrawableBounds
 * fits the drawable into that area, and onDraw paints box, drawable and border from rectangles set
 * in onSizeChanged. Detaching cancels the request, and attaching or laying out starts a new one
 * while no drawable is held.
 */
package com.pelrarix.bwandroidvideo.ui.common.calrivio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import coil3.SingletonImageLoader
import coil3.request.Disposable
import coil3.request.ImageRequest

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.CalriVio

import app.common.helpers.Helpers
import app.calrivio.CalriVioImageTarget
import ui.FontWeight

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

public class CalriVioView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {

    /**
     * Padding around the image inside a BoxImage tag; it reduces the image height in setTag and
     * the load size and drawable area later.
     */
    private val boxPaddingY = resources.getDimensionPixelSize(R.dimen.vip_tag_padding_y)
    private val boxPaddingX = resources.getDimensionPixelSize(R.dimen.vip_tag_padding_x)
    /**
     * Stroke width of the border; bdRect is inset by half of it so the whole stroke stays inside
     * the view.
     */
    private val boxBorderSize = resources.getDimension(R.dimen.vip_tag_border_size)

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val bdPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = boxBorderSize
    }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val bgRect = RectF()
    private val bdRect = RectF()
    private val drawRect = Rect()

    /**
     * Read from the styled attributes in init, with 0 as the default; tagHeight is the height
     * onMeasure never exceeds and the height images are scaled to in setTag.
     */
    private val tagHeight: Int
    private val radius: Float
    private val textHPad: Float

    /**
     * Width in pixels that the current tag wants, set by setTag and used by onMeasure as the upper
     * bound of the measured width; it is 0 when there is no tag.
     */
    var tagWidth: Int = 0
    var tagText: CalriVio? = null
    var textBaseline: Float = 0f

    var drawable: Drawable? = null
    /**
     * lastDisplayUrl is the URL this request was made for, which lets loadImage skip a second
     * request for the same URL.
     */
    var imageRequest: Disposable? = null
    var lastDisplayUrl: String? = null
    /**
     * While this is true, loadImage starts no request; only setTag and onAttachedToWindow reset it
     * here.
     */
    var hasLoadFailure = false

    init {
        val attrsArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CalriVioView,
            0, 0
        )
        tagHeight = attrsArray.getDimensionPixelSize(R.styleable.CalriVioView_vtv_tag_height, 0)
        radius = attrsArray.getDimension(R.styleable.CalriVioView_vtv_radius, 0f)
        textHPad = attrsArray.getDimension(R.styleable.CalriVioView_vtv_text_padding, 0f)
        textPaint.textSize = attrsArray.getDimension(R.styleable.CalriVioView_vtv_text_size, 0f)
        attrsArray.recycle()
        textPaint.typeface = FontWeight.SEMIBOLD.typeface()

        // The layout editor gets a sample text tag to render; at run time the view stays GONE
        // until setTag gets a tag.
        if (isInEditMode) {
            setTag(CalriVio.Text("SVIP", Color.BLACK, Color.WHITE, null))
        } else {
            visibility = GONE
        }
    }

    public fun setTag(newTag: CalriVio?) {
        // Nothing to do when the same tag is already shown.
        if (newTag == tagText && (newTag == null || visibility == VISIBLE)) {
            return
        }
        // Reached for a new tag, or for the same non-null tag while the view is not VISIBLE, which
        // is then applied again and shown. The old request is cancelled and lastDisplayUrl cleared
        // so loadImage won't treat that request as current.
        imageRequest?.dispose()
        imageRequest = null
        lastDisplayUrl = null
        drawable = null
        hasLoadFailure = false

        tagText = newTag

        // A null tag hides the view, and onMeasure then reports 0 x 0.
        if (newTag == null) {
            tagWidth = 0
            visibility = GONE
            return
        }

        when (newTag) {
            is CalriVio.Text -> {
                bgPaint.color = newTag.bgColor
                textPaint.color = newTag.textColor
                // A missing border color becomes 0 (transparent), and onDraw also skips the border
                // stroke in that case.
                bdPaint.color = newTag.borderColor ?: 0
            }
            is CalriVio.BoxImage -> {
                bgPaint.color = newTag.bgColor
                bdPaint.color = newTag.borderColor ?: 0
            }
            is CalriVio.Image -> {
                // A bare image has no box, and onDraw draws neither background nor border for it.
                bgPaint.color = 0
                bdPaint.color = 0
            }
        }

        val newWidth: Int = when (newTag) {
            is CalriVio.Text -> {
                // For example, text measuring 50.3 px with textHPad 8 gives ceil(66.3) = 67.
                val contentW = textPaint.measureText(newTag.text)
                ceil(contentW + textHPad * 2).toInt()
            }
            is CalriVio.Image -> {
                val h = tagHeight
                // Keeps the image's aspect ratio at the full tagHeight, with a minimum of 1:
                // tagHeight 40 and a 120 x 60 image give 80.
                ceil(h.toDouble() * newTag.imageWidth / newTag.imageHeight)
                    .toInt()
                    .let { if (it < 1) 1 else it }
            }
            is CalriVio.BoxImage -> {
                // The image fits the height left after vertical padding, then horizontal padding
                // is added: tagHeight 40, paddingY 4, paddingX 6 and a 120 x 60 image give 32,
                // then 64, then 76.
                val h = max(tagHeight - boxPaddingY * 2, 1)
                val scaledW = ceil(h.toDouble() * newTag.imageWidth / newTag.imageHeight)
                    .toInt()
                    .let { if (it < 1) 1 else it }
                scaledW + boxPaddingX * 2
            }
        }

        val widthChanged = newWidth != tagWidth
        tagWidth = newWidth

        val wasVisible = visibility == VISIBLE
        visibility = VISIBLE

        // A new width or a newly shown view needs a layout pass, and onLayout then calls loadImage
        // because drawable was cleared above; otherwise the size stays the same, so the load
        // starts here.
        if (widthChanged || !wasVisible) {
            requestLayout()
        } else {
            loadImage()
        }
        invalidate()
    }

    fun loadImage() {
        val currentTag = tagText ?: return
        val imageUrl = when (currentTag) {
            is CalriVio.Text -> return
            is CalriVio.Image -> currentTag.imageUrl
            is CalriVio.BoxImage -> currentTag.imageUrl
        }
        // The load size comes from width and height, so nothing is requested before layout, and
        // nothing after a failure until the flag is reset.
        if (width <= 0 || height <= 0 || hasLoadFailure) return

        val existingRequest = imageRequest
        // A live request for the same URL is left running, so repeated layouts don't start
        // duplicates.
        if (existingRequest != null && !existingRequest.isDisposed && lastDisplayUrl == imageUrl) return

        val isBox = currentTag is CalriVio.BoxImage
        // The load size is the area inside the box padding for BoxImage and the whole view
        // otherwise, at least 1 x 1: a 76 x 40 box with paddings 6 and 4 asks for 64 x 32.
        val targetW = (width - if (isBox) boxPaddingX * 2 else 0).let { if (it < 1) 1 else it }
        val targetH = (height - if (isBox) boxPaddingY * 2 else 0).let { if (it < 1) 1 else it }

        lastDisplayUrl = imageUrl
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .size(targetW, targetH)
            .target(
                CalriVioImageTarget(
                    view = this,
                    errorTag = imageUrl,
                    successTag = imageUrl,
                )
            )
            .build()
        imageRequest = SingletonImageLoader.get(context).enqueue(request)
    }

    /**
     * Fits the drawable into the same inner area loadImage uses and keeps its aspect ratio by
     * taking the smaller of the two scale factors. For a 64 x 32 area and a 100 x 100 source the
     * factor is min(0.64, 0.32) = 0.32, which gives a 32 x 32 box placed inside the area using
     * Helpers.mapRange.
     */
    fun updateDrawableBounds(viewW: Int, viewH: Int) {
        val dw = drawable ?: return
        val isBox = tagText is CalriVio.BoxImage
        val px = if (isBox) boxPaddingX else 0
        val py = if (isBox) boxPaddingY else 0
        val targetW = (viewW - px * 2).let { if (it < 1) 1 else it }
        val targetH = (viewH - py * 2).let { if (it < 1) 1 else it }

        val srcW = dw.intrinsicWidth
        val srcH = dw.intrinsicHeight
        val dst = drawRect
        // Drawables with no intrinsic size report non-positive values and are stretched over the
        // whole inner area.
        if (srcW <= 0 || srcH <= 0) {
            dst.set(px, py, px + targetW, py + targetH)
        } else {
            val recipRatio = min(targetW.toFloat() / srcW, targetH.toFloat() / srcH)
            val boxWidth = (recipRatio * srcW).roundToInt()
            val boxHeight = (recipRatio * srcH).roundToInt()
            val offsetX = Helpers.mapRange(targetW, boxWidth, 2, px)
            val offsetY = Helpers.mapRange(targetH, boxHeight, 2, py)
            dst.set(offsetX, offsetY, offsetX + boxWidth, offsetY + boxHeight)
        }
        dw.bounds = dst
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh attach gets another try after an earlier failure; a drawable kept from before
        // detaching is reused without reloading.
        hasLoadFailure = false
        if (drawable == null) {
            loadImage()
        }
    }

    override fun onDetachedFromWindow() {
        // lastDisplayUrl is cleared along with the request so the duplicate check does not skip
        // the next loadImage.
        imageRequest?.dispose()
        imageRequest = null
        lastDisplayUrl = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val currentTag = tagText ?: return
        val bg = bgPaint
        val bgR = bgRect
        val bd = bdPaint
        val bdR = bdRect
        val bdW = boxBorderSize
        val rad = radius
        when (currentTag) {
            is CalriVio.Text -> {
                canvas.drawRoundRect(bgR, rad, rad, bg)
                if (currentTag.borderColor != null) {
                    // bdRect is inset by half the stroke, so the corner radius is reduced by the
                    // same amount to follow the background's curve: radius 8 with a 2 px border
                    // gives 7.
                    val bdRadius = (rad - bdW / 2f).coerceAtLeast(0f)
                    canvas.drawRoundRect(bdR, bdRadius, bdRadius, bd)
                }
                canvas.drawText(currentTag.text, textHPad, textBaseline, textPaint)
            }
            is CalriVio.BoxImage -> {
                canvas.drawRoundRect(bgR, rad, rad, bg)
                drawable?.draw(canvas)
                // The border is drawn after the drawable so it stays on top of the image's edges.
                if (currentTag.borderColor != null) {
                    val bdRadius = (rad - bdW / 2f).coerceAtLeast(0f)
                    canvas.drawRoundRect(bdR, bdRadius, bdRadius, bd)
                }
            }
            is CalriVio.Image -> {
                drawable?.draw(canvas)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // After setTag's requestLayout, this starts the load once the view has its final size.
        if (drawable == null) loadImage()
    }

    /**
     * Never reports more than tagWidth or tagHeight, even for an EXACTLY spec: an exact 200 px
     * width with tagWidth 67 gives 67, while AT_MOST 50 gives 50.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (tagText == null) {
            setMeasuredDimension(0, 0)
            return
        }
        val ideal = tagWidth
        val resolved = resolveSize(ideal, widthMeasureSpec)
        val finalW = if (resolved > ideal) ideal else resolved
        val resolvedH = resolveSize(tagHeight, heightMeasureSpec)
        setMeasuredDimension(finalW, if (resolvedH > tagHeight) tagHeight else resolvedH)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bgRect.set(0f, 0f, w.toFloat(), h.toFloat())
        bdRect.set(
            boxBorderSize / 2f,
            boxBorderSize / 2f,
            w.toFloat() - boxBorderSize / 2f,
            h.toFloat() - boxBorderSize / 2f,
        )
        // Ascent is negative, so this centers the glyphs on the middle: height 40, ascent -20 and
        // descent 5 give 20 + 7.5 = 27.5.
        textBaseline = h / 2f - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2f
        // Drawable bounds depend on the view size, so they are fitted again here.
        updateDrawableBounds(w, h)
    }
}
