/*
 * Overlays a watermark in the top-end corner of a player, showing either a text label or a
 * remotely loaded image. bind sends each WatermarkContent case to the text child or to a Coil
 * image request aimed at imageView, and hides whichever child does not apply. The ready flag
 * tracks whether displayable content is in place, and setReady reports only real flips through
 * onContentReadyChanged. The view refuses touches and focus and hides itself and its children from
 * accessibility, so it sits over the player without taking input.
 */
package com.pelrarix.bwandroidvideo.ui.common.watermark

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.watermark.WatermarkImageListener
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkContent

class PlayerWatermarkView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Width is capped by watermark_max_width, while adjustViewBounds with FIT_CENTER keeps the
     * image's aspect ratio inside that cap.
     */
    @JvmField
    internal val imageView: ImageView = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
        maxWidth = resources.getDimensionPixelSize(R.dimen.watermark_max_width)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        isVisible = false
    }

    /**
     * Single bold line with a shadow at zero offset, so the shadow spreads evenly around the
     * glyphs.
     */
    internal val textView: TextView = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.watermark_text))
        setTypeface(typeface, Typeface.BOLD)
        maxLines = 1
        isSingleLine = true
        includeFontPadding = false
        setShadowLayer(
            resources.getDimension(R.dimen.watermark_text_shadow_radius),
            0f,
            0f,
            ContextCompat.getColor(context, R.color.watermark_text_shadow)
        )
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        isVisible = false
    }

    /**
     * Last URL requested; bind compares against it to skip reloading the same image, and
     * clearImage resets it to null.
     */
    private var imageUrl: String? = null
    internal var ready: Boolean = false

    /** Notified whenever the rendered content toggles between ready and not. */
    var onContentReadyChanged: (() -> Unit)? = null

    init {
        isClickable = false
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        // The image child gets a height of 0 while the text child wraps both dimensions; both
        // anchor to the top-end corner.
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, 0, Gravity.TOP or Gravity.END))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    /**
     * Text content shows at once and marks ready; image content needs a non-blank URL or it clears
     * and marks not ready; null hides both children and marks not ready.
     */
    fun bind(content: WatermarkContent?, imageUrl: String?) {
        when (content) {
            is WatermarkContent.Text -> {
                clearImage()
                textView.text = content.text
                textView.isVisible = true
                setReady(true)
            }

            is WatermarkContent.Image -> {
                textView.isVisible = false
                // A null or blank URL counts as absent, so a value such as "  " takes the clear
                // path.
                val url = imageUrl?.takeIf { it.isNotBlank() }
                if (url == null) {
                    clearImage()
                    setReady(false)
                    return
                }
                // The same URL as the last request returns without touching ready or visibility,
                // so rebinding identical content does not restart the load; the text branch clears
                // imageUrl, so switching back from text always reloads.
                if (url == this.imageUrl) return
                this.imageUrl = url
                // Ready drops to false before the request is enqueued, and the image stays hidden
                // while it loads.
                setReady(false)
                imageView.isVisible = false
                // The request goes to the shared Coil loader, targets imageView, and carries a
                // WatermarkImageListener built around this view.
                val loader = SingletonImageLoader.get(imageView.context)
                loader.enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(url)
                        .target(imageView)
                        .allowHardware(true)
                        .listener(WatermarkImageListener(this))
                        .build()
                )
            }

            null -> {
                clearImage()
                textView.isVisible = false
                setReady(false)
            }
        }
    }

    /**
     * Returns early when no URL is recorded and the image is hidden, so repeated calls do nothing;
     * otherwise it cancels any in-flight Coil request on imageView, drops the drawable and hides
     * the view.
     */
    fun clearImage() {
        if (imageUrl == null && !imageView.isVisible) return
        imageUrl = null
        CoilUtils.dispose(imageView)
        imageView.setImageDrawable(null)
        imageView.isVisible = false
    }

    /**
     * Invokes the callback only on an actual change, so repeated setReady(false) calls stay
     * silent.
     */
    fun setReady(value: Boolean) {
        if (ready == value) return
        ready = value
        onContentReadyChanged?.invoke()
    }

    // Non-interactive: never intercept touches so swipe/tap gestures on the player pass through.
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = false
    /**
     * Returning false here too means touches that reach this view directly fall through to the
     * views beneath.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = false
}
