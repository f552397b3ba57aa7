/*
 * Loads the current banner's image into a BannerAmbientView at a size derived from the view's
 * measured size, then shows it together with the banner's top color and tint settings. loadBanner
 * defers itself by setting pendingRedraw while the view has no size, and the layout listener
 * registered in init reruns it once that flag is set or the size differs from the last load. Each
 * load takes a new requestCounter value, and a finished image request calls showBanner only if no
 * newer load has started since. showBanner animates only when a different banner replaces one
 * already shown or existing view content.
 */
package app.home.channel

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import app.crop.model.AmbientBannerTransformation
import app.util3.AppUtils
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.transformations
import coil3.size.Scale
import coil3.toBitmap
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.ambient.BannerAmbientView

internal class BannerAmbientLoader(
    internal val ambientView: BannerAmbientView,
) {
    // Reloads once the view has a new size or a load was deferred until layout.
    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        if (pendingRedraw || ambientView.width != viewWidth || ambientView.height != viewHeight) {
            loadBanner()
        }
    }

    /**
     * Banner requested by the caller, which loadBanner reads; it can be ahead of shownBanner while
     * a load is in flight.
     */
    @JvmField
    var banner: BannerItem? = null
    /**
     * Banner last handed to the view; showBanner compares against it to decide whether to animate.
     */
    @JvmField
    internal var shownBanner: BannerItem? = null
    /**
     * Size used by the last started load, which the layout listener compares against to detect a
     * resize.
     */
    internal var viewWidth = 0
    internal var viewHeight = 0
    /**
     * Load generation; a callback whose captured value no longer matches belongs to an older load
     * and is ignored.
     */
    @JvmField
    internal var requestCounter = 0
    private var detached = false
    private var pendingRedraw = false

    init {
        ambientView.addOnLayoutChangeListener(layoutListener)
    }

    fun showBanner(bitmap: Bitmap?, topColor: Int?, banner: BannerItem) {
        // A first banner on an empty view, or the same banner shown again after a resize, does not
        // animate.
        val isTransition = shownBanner != banner && (shownBanner != null || ambientView.hasContent)
        shownBanner = banner
        ambientView.setContent(
            bitmap = bitmap,
            topBgColor = topColor,
            bgTintEnabled = banner.bgTintEnabled,
            bgTintAlpha = banner.bgTintAlpha,
            animate = isTransition,
        )
    }

    fun loadBanner() {
        // Nothing to load until a banner has been set.
        val item = banner ?: return

        val width = ambientView.width
        val height = ambientView.height
        // Remembers the skipped load so the layout listener retries it once the view has a size.
        if (detached || width <= 0 || height <= 0) {
            pendingRedraw = true
            return
        }

        pendingRedraw = false
        viewWidth = width
        viewHeight = height
        // Captured so the image callbacks can tell whether a newer load has started.
        val currentRequest = ++requestCounter
        // An unparseable hex makes Color.parseColor throw, and runCatching turns that into a null
        // color.
        val topColor = item.topBgColorHex?.let {
            runCatching { Color.parseColor(it) }.getOrNull()
        }

        // On the very first load, paints the top color at once so the view is not blank while the
        // image downloads.
        if (shownBanner == null && !ambientView.hasContent && topColor != null) {
            ambientView.setContent(
                bitmap = null,
                topBgColor = topColor,
                bgTintEnabled = item.bgTintEnabled,
                bgTintAlpha = item.bgTintAlpha,
                animate = false,
            )
        }

        // With no image URL, only the color and tint are shown.
        if (item.imageUrl.isEmpty()) {
            showBanner(null, topColor, item)
            return
        }

        val viewWidthPx = width.toDouble()
        val viewHeightPx = height.toDouble()
        val density = ambientView.resources.displayMetrics
        // Target height is the view height in dp scaled by a fixed factor, at least 1; e.g. a
        // 1080x600 px view at density 3.0 gives 200 dp and about 403.4 before AppUtils.roundToInt.
        val targetHeightPx = maxOf(
            1,
            AppUtils.roundToInt(viewHeightPx / density.density * 2.0168067226890756),
        )
        // Width keeps the view's aspect ratio: with the numbers above, 403 x 1.8 gives about 725.4
        // before rounding.
        val targetWidthPx = maxOf(1, AppUtils.roundToInt(targetHeightPx.toDouble() * (viewWidthPx / viewHeightPx)))
        // Requests a software bitmap, fills the target size and crops through
        // AmbientBannerTransformation with the same size and view ratio.
        val request = ImageRequest.Builder(ambientView.context)
            .data(item.imageUrl)
            .size(targetWidthPx, targetHeightPx)
            .scale(Scale.FILL)
            .allowHardware(false)
            .transformations(
                AmbientBannerTransformation(
                    width = targetWidthPx,
                    ratio = viewWidthPx / viewHeightPx,
                    height = targetHeightPx,
                )
            )
            .target(
                onSuccess = { drawable ->
                    if (currentRequest == requestCounter) {
                        // Drops results from superseded loads so an older image cannot overwrite a
                        // newer banner.
                        showBanner(drawable.toBitmap(), topColor, item)
                    }
                },
                onError = {
                    if (currentRequest == requestCounter) {
                        // A failed image load still shows the banner's color and tint.
                        showBanner(null, topColor, item)
                    }
                },
            )
            .build()

        // Enqueue is asynchronous; the target callbacks run later, after requestCounter may have
        // moved on.
        SingletonImageLoader.get(ambientView.context).enqueue(request)
    }
}
