/*
 * Binds one stack-flow card of the discover list: a carousel of cover posters, the focused item's
 * title and meta text, a blurred glow behind it and a tint colour taken from its cover. bind swaps
 * the carousel's posters only when the cover list changed, then bindItem shows the item at the
 * carousel's current index. The carousel's focus and select callbacks reach back here through
 * CarouselCallback. loadGlow starts a tiny Coil request whose PosterColorTarget calls
 * onColorResolved, and pendingUrl ties each result to the latest request before onColorReady
 * reports the colour with currentPosition.
 */
package ui.discover

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.home.StackFlowCard
import app.ui.BlurTransformation
import app.ui.listeners.AttachStateDispatcher
import coil3.SingletonImageLoader
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import coil3.request.target
import coil3.request.transformations
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemDiscoverStackFlowBinding
import kotlin.math.roundToInt

class DiscoverViewHolder(
    val binding: ItemDiscoverStackFlowBinding,
    owner: LifecycleOwner,
    val onSelect: (VideoItem) -> Unit,
    val onColorReady: (Int, Int?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    var currentPosition = 0

    var lastCoverUrl: String? = null

    val glowWidthPx: Int

    val glowHeightPx: Int

    var pendingUrl: String? = null

    var pendingRequest: Disposable? = null

    var paletteColor: Int? = null

    var colorReady = false

    var items: List<VideoItem> = emptyList()

    init {
        val resources = binding.root.resources

        val d = resources.displayMetrics.density

        // Pixels divided by density give dp, then halved: a 200dp dimension at density 3 gives 600
        // / 3 / 2 = 100, used as the glow's decode size.
        glowWidthPx = (resources.getDimension(R.dimen.discover_glow_width) / d / 2.0f).roundToInt()

        glowHeightPx = (resources.getDimension(R.dimen.discover_glow_height) / d / 2.0f).roundToInt()

        binding.carousel.fallbackLifecycleOwner = owner
        binding.carousel.onFocusChange = CarouselCallback(this, 0)
        binding.carousel.onSelect = CarouselCallback(this, 1)

        binding.root.addOnAttachStateChangeListener(AttachStateDispatcher(this, 5))
    }

    fun bind(item: StackFlowCard) {
        currentPosition = item.recommendId

        items = item.items

        val carousel = binding.carousel

        val covers = items.map { it.cover }

        // Lists compare by content. A different cover list hides, clears and recycles the active
        // cards and restarts at index 0, while the same list keeps the carousel's position.
        if (covers != carousel.posters) {
            carousel.scroller.release()

            for (card in carousel.activeCards.values) {
                card.visibility = View.INVISIBLE

                card.setPoster(null)

                carousel.recycledCards.add(card)
            }

            carousel.activeCards.clear()

            carousel.posters = covers
            carousel.scrollPosition = 0.0f
            carousel.currentIndex = 0
        }

        carousel.updateCards()
        carousel.scheduleAutoScroll()

        binding.carousel.autoScrollEnabled = true

        bindItem(binding.carousel.currentIndex)
    }

    /**
     * Accepts a colour only for the URL last requested in loadGlow, so a late result for an
     * earlier URL is ignored.
     */
    fun onColorResolved(url: String?, color: Int?) {
        if (url != pendingUrl) {
            return
        }

        pendingRequest = null
        paletteColor = color
        colorReady = true

        onColorReady.invoke(currentPosition, color)
    }

    /**
     * Reports the cover colour for url through onColorReady. Without force, a colour already
     * resolved for the same URL is reported again at once, and a request still running for it is
     * left alone. Otherwise the old request is disposed and the state reset. A null URL resolves
     * straight away with a null colour.
     */
    fun loadGlow(url: String?, force: Boolean) {
        if (!force && url == pendingUrl && colorReady) {
            onColorReady.invoke(currentPosition, paletteColor)

            return
        }

        if (!force && url == pendingUrl && pendingRequest != null) {
            return
        }

        pendingRequest?.dispose()

        pendingRequest = null
        pendingUrl = url
        paletteColor = null
        colorReady = false

        if (url == null) {
            onColorResolved(url, null)

            return
        }

        val context = binding.root.context

        // A 32x32 bitmap is enough for an average colour; allowHardware(false) keeps its pixels
        // readable.
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(32, 32)
            .allowHardware(false)
            .target(PosterColorTarget(this, url, url))
            .build()

        pendingRequest = SingletonImageLoader.get(context).enqueue(request)
    }

    fun bindItem(index: Int) {
        val item = items.getOrNull(index) ?: return

        binding.title.text = item.displayTitle
        binding.meta.text = item.metaText
        binding.meta.visibility = if (item.metaText.isBlank()) View.INVISIBLE else View.VISIBLE
        binding.carousel.contentDescription = item.displayTitle

        // Blank covers are treated like missing ones.
        val url = item.cover?.takeIf { it.isNotBlank() }

        // The glow reloads only when the cover URL changes, so refocusing the same item keeps the
        // current glow.
        if (url != lastCoverUrl) {
            lastCoverUrl = url

            if (url == null) {
                // Cancelling the view's request first keeps a late load from filling the cleared
                // glow.
                CoilUtils.dispose(binding.glow)
                binding.glow.setImageDrawable(null)
            } else {
                val glow = binding.glow

                val request = ImageRequest.Builder(glow.context)
                    .data(url)
                    .target(glow)
                    .size(glowWidthPx, glowHeightPx)
                    .transformations(BlurTransformation(12, 1))
                    .crossfade(500)
                    .build()

                SingletonImageLoader.get(glow.context).enqueue(request)
            }
        }

        // Runs even when the URL is unchanged, so the colour is reported again for the current
        // position.
        loadGlow(url, false)
    }

    companion object {
        const val initialIndex = 0
    }
}
