/*
 * Keeps BannerView overlays in a FrameLayout and keeps them lined up with the RecyclerView child
 * that holds a BannerPageViewHolder. show() adds a view for a new item and starts its image load
 * when needed. It registers a pre-draw listener once and fades the new view in, keeping the old
 * one as outgoingBanner until released. updateTranslations() moves every overlay vertically to
 * follow the list, and layoutGeometry() passes on padding or offset changes. reset() undoes all of
 * this: it removes the listener, disposes the loads, cancels the animations and removes the views.
 */
package app.banner

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.allowHardware
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import app.home2.BannerPageViewHolder
import app.banner.preview.LayoutSyncPreDrawListener
import drawer.AnimatorEndListener

class BannerController(
    val container: FrameLayout,
    val recyclerView: RecyclerView
) {

    // region State

    var listTopPadding = recyclerView.paddingTop

    /**
     * Combined with listTopPadding and cardSpacing into each CarouselGeometry, so changes reach
     * existing views only through layoutGeometry().
     */
    var offsetY = 0

    private val cardSpacing: Int =
        container.resources.getDimensionPixelSize(R.dimen.spacing_medium)

    private val bottomPadding =
        container.resources.getDimensionPixelSize(R.dimen.spacing_xxxsmall)

    /**
     * One pending image load per view, so removing a view can cancel its own load.
     */
    private val requests = HashMap<BannerView, coil3.request.Disposable>()
    private var preDrawRegistered = false
    /**
     * The tree the pre-draw listener was added to, kept because the container's ViewTreeObserver
     * can differ by the time reset() runs.
     */
    private var observedTree: ViewTreeObserver? = null

    var currentBanner: BannerView? = null
        private set

    /**
     * While set, show() ignores new items; ChildAttachListener removes and clears it.
     */
    var incomingBanner: BannerView? = null

    var outgoingBanner: BannerView? = null

    // endregion

    // region Animation

    val animationType: TransitionType = defaultAnimation

    // endregion

    // region Listeners

    private val preDrawListener = LayoutSyncPreDrawListener(this, 1)

    // endregion

    // region Child Attach Listener

    private val childAttachListener = ChildAttachListener(this)

    // endregion

    // region Initialization

    init {
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener)
    }

    // endregion

    // region Layout

    fun layoutGeometry() {
        // One shared instance for all children; the BannerView setter does nothing when handed a
        // value equal to its current one.
        val geo = CarouselGeometry(listTopPadding, offsetY, cardSpacing)
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as? BannerView)?.geometry = geo
        }
    }

    fun reset() {
        if (preDrawRegistered) {
            preDrawRegistered = false
            val currentTree = container.viewTreeObserver
            // Removes the listener from both the stored and the current tree, checking isAlive
            // first because a dead ViewTreeObserver throws on use.
            observedTree?.takeIf { it.isAlive }?.removeOnPreDrawListener(preDrawListener)
            if (currentTree !== observedTree && currentTree.isAlive) {
                currentTree.removeOnPreDrawListener(preDrawListener)
            }
            observedTree = null
        }

        for (d in requests.values) d.dispose()
        requests.clear()

        currentBanner = null
        incomingBanner = null
        outgoingBanner = null

        // The listener is cleared before cancel so end callbacks do not run against a controller
        // being torn down.
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as? BannerView)?.animate()?.setListener(null)?.cancel()
        }

        container.removeAllViews()
    }

    fun updateTranslations() {
        if (container.childCount == 0) return

        var firstCardChild: View? = null
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            if (recyclerView.getChildViewHolder(child) is BannerPageViewHolder) {
                firstCardChild = child
                break
            }
        }

        for (i in 0 until container.childCount) {
            val b = container.getChildAt(i) as? BannerView ?: continue
            // With no banner row attached, the overlay goes above the top by its own height plus
            // the list height, e.g. 8+120+600+4 = 732 and height 1000 give -1732.
            val ty = if (firstCardChild == null) {
                val bannerHeight = b.topPadding + b.geometry.headerHeightPx +
                        b.geometry.carouselHeightPx + b.bottomPadding
                -(bannerHeight + recyclerView.height).toFloat()
            } else {
                // Follows the banner row, e.g. row top 400, list translationY 0, listTopPadding
                // 200, bottomPadding 4 give 196.
                firstCardChild.top +
                        recyclerView.translationY -
                        listTopPadding -
                        bottomPadding
            }
            // Skipping equal values avoids redundant invalidations on every pre-draw pass.
            if (b.translationY != ty) b.translationY = ty
        }
    }

    // endregion

    // region Animation Helpers

    fun releaseOutgoing() {
        removeBanner(outgoingBanner)
    }

    private fun addBanner(banner: BannerItem): BannerView {
        val old = BannerView(container.context, banner, ContextCompat.getColor(container.context, R.color.mtd_bg_primary)).apply {
            geometry = CarouselGeometry(listTopPadding, offsetY, cardSpacing)
        }
        container.addView(
            old,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
        if (banner.isImmersiveCard) {
            // Requests a square the width of the screen; the floor of 1 keeps the size valid if
            // the reported width is 0.
            val side = container.resources.displayMetrics.widthPixels.coerceAtLeast(1)
            val req = ImageRequest.Builder(container.context)
                .data(old.banner.imageUrl)
                .size(side, side)
                .allowHardware(false)
                .target(BannerImageTarget(old, this))
                .build()
            requests.remove(old)?.dispose()
            requests[old] = SingletonImageLoader.get(container.context).enqueue(req)
        }
        return old
    }

    /**
     * Does nothing during an incoming transition or when the current view already shows an equal
     * item. Any earlier outgoing view is dropped first, so at most one outgoing view exists at a
     * time.
     */
    fun show(card: BannerItem) {
        if (incomingBanner != null) return

        val current = currentBanner
        if (current?.banner == card) return

        releaseOutgoing()

        val banner = addBanner(card)
        currentBanner = banner

        if (!preDrawRegistered) {
            preDrawRegistered = true
            observedTree = container.viewTreeObserver
            container.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }

        updateTranslations()

        // The first banner appears at once; only replacements fade in.
        current ?: return

        outgoingBanner = current
        banner.alpha = 0f
        banner.animate()
            .alpha(1f)
            .setDuration(350L)
            .withLayer()
            .setListener(
                AnimatorEndListener(this, current, 1)
            ).start()
    }

    /**
     * Acts only on a view that is mid-fade. It drops the outgoing view, cancels the fade without
     * its end listener and makes the view fully opaque.
     */
    fun resetAlpha(view: BannerView?) {
        if (view != null && view.alpha != 1f) {
            releaseOutgoing()
            view.animate().setListener(null).cancel()
            view.alpha = 1f
        }
    }

    /**
     * Accepts null and also clears outgoingBanner when that is the view being removed.
     */
    fun removeBanner(view: BannerView?) {
        view ?: return
        if (outgoingBanner == view) {
            outgoingBanner = null
        }
        requests.remove(view)?.dispose()
        view.animate().setListener(null).cancel()
        container.removeView(view)
    }

    // endregion

    companion object {
        val defaultAnimation = TransitionType.SLIDE
    }
}
