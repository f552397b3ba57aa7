/*
 * Binds a DetailActionIcon to an ImageView, loading a remote image with Coil and falling back to a
 * bundled drawable when there is no URL or the load ends in the FAILED state. setIcon stores the
 * icon, and loadIcon later turns it into a URL. loadIcon either shows the fallback, reuses the
 * request already made for the same URL, or enqueues a new one. Each new request bumps
 * requestCounter and passes it to ImageLoadListener. applyState also bumps the counter when it
 * cancels a load that is still running.
 */
package app.detail.binding

import android.content.res.Configuration
import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionIcon

class ActionIconLoader(val imageView: ImageView) {
    var icon: DetailActionIcon? = null
        private set
    var currentUrl: String? = null
    var placeholderRes: Int = 0
    var tintColor: Int = 0
    @JvmField var loadState: IconLoadState = IconLoadState.BUILTIN
    @JvmField var requestCounter: Int = 0

    fun setIcon(newIcon: DetailActionIcon?) {
        // An equal icon keeps currentUrl, so the next loadIcon can skip refetching.
        if (newIcon == icon) return
        icon = newIcon
        // Clearing currentUrl makes the next loadIcon enqueue a request even if the URL comes out
        // unchanged.
        currentUrl = null
    }

    fun loadIcon(fallbackRes: Int, tint: Int, wide: Boolean) {
        // Stored because applyState reads them later, including for fallbacks applied after the
        // load.
        placeholderRes = fallbackRes
        tintColor = tint

        val currentIcon = icon
        // A Tint icon has one URL, while a Full icon picks its URL from the night-mode bit and the
        // wide flag; a null icon yields no URL.
        val url = when (currentIcon) {
            null -> null
            is DetailActionIcon.Tint -> currentIcon.url
            is DetailActionIcon.Full -> currentIcon.url(imageView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES,wide)
        }
        // With no URL, the builtin fallback is shown, and any load still pending is cancelled.
        if (url == null) {
            applyState(IconLoadState.BUILTIN)
            return
        }

        // The same URL was already requested, so no new request is made. FAILED re-applies the
        // fallback with the current resource and tint, and other states only refresh the color
        // filter.
        if (url == currentUrl) {
            when (loadState) {
                IconLoadState.FAILED -> applyState(IconLoadState.FAILED)
                else ->{
                    if (currentIcon is DetailActionIcon.Full){
                        imageView.clearColorFilter()
                    }else{
                        imageView.setColorFilter(tintColor)
                    }
                }
            }
            return
        }

        currentUrl = url
        // LOADING must be set before enqueueing so a later applyState knows to cancel this
        // request.
        loadState = IconLoadState.LOADING
        requestCounter += 1
        // Full icons keep their own colors, and Tint icons are tinted with tintColor.
        if (currentIcon is DetailActionIcon.Full){
            imageView.clearColorFilter()
        }else{
            imageView.setColorFilter(tintColor)
        }
        // Clears the previous icon so it is not shown while the new one loads.
        imageView.setImageDrawable(null)
        val imageLoader = SingletonImageLoader.get(imageView.context)
        imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .listener(ImageLoadListener(requestCounter, this, requestCounter))
                .build(),
        )
    }

    /**
     * Shows placeholderRes tinted with tintColor and records the state.
     */
    fun applyState(state: IconLoadState) {
        val previousState = loadState
        // Cancel the request still in flight so its result can't overwrite the fallback icon.
        if (previousState == IconLoadState.LOADING) {
            requestCounter++
            CoilUtils.dispose(imageView)
        }
        imageView.setImageResource(placeholderRes)
        imageView.setColorFilter(tintColor)
        // The state is written last so the LOADING check above sees the previous state.
        loadState = state
    }
}
