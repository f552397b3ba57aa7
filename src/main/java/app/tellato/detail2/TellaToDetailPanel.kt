package app.tellato.detail2

import android.app.Dialog
import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.tellato.LayoutChangeDispatcher
import app.tellato.TellaToFeedViewHolder
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.databinding.FragmentTellaToRecommendBinding
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToDetailTopBarBinding

/**
 * The detail page's chrome over the feed list: the top bar (back, episode title, speed, more),
 * the scrim behind it, the feed cards currently attached, and the callbacks the detail
 * controller plugs in. One panel serves every card of the list.
 */
class TellaToDetailPanel(
    val binding: FragmentTellaToRecommendBinding,
    private val onItemSelected: (Int) -> Unit,
    val itemProvider: (Int) -> TellaToItem?,
) : DetailHost {
    /** The stub inflates once, so a panel is built once per binding. */
    val topBar: ViewTellaToDetailTopBarBinding =
        ViewTellaToDetailTopBarBinding.bind(binding.detailTopBarStub.inflate())

    /** The detail controller; set right after construction. */
    var playerHost: TellaToDetailController? = null

    /** Cards attached to the list, in attach order. */
    val feedViewHolders = ArrayList<TellaToFeedViewHolder>()

    /** Told when the picture-in-picture view shows (true) or hides (false). */
    val pipListeners = mutableListOf<(Boolean) -> Unit>()

    /** The short text hint shown over the page. */
    val overlay = HintOverlay(binding.root)
    val pendingItems get() = overlay.pendingItems
    var currentItem: Int?
        get() = overlay.currentItem
        set(value) { overlay.currentItem = value }

    val posterTracker = PosterTracker()
    val sizeCache = SizeCache()

    var onSpeedClick: (() -> Unit)? = null
    var onMoreClick: (() -> Unit)? = null
    var onEpisodeClick: ((TellaToFeedViewHolder?) -> Unit)? = null
    var onFollowClick: ((TellaToFeedViewHolder?) -> Unit)? = null
    var completionConsumer: ((TellaToFeedViewHolder?, Boolean) -> Boolean)? = null
    var sourceRebuilder: ((TellaToFeedViewHolder?, Int) -> Unit)? = null
    var onEpisodeChanged: ((TellaToFeedViewHolder?, Int) -> Unit)? = null
    /** The share poster the detail controller plugs in; the action bar's share tap opens it. */
    var shareOpener: ((Int) -> Unit)? = null
    var firstCallback: ((Int) -> Unit)? = null
    var secondCallback: ((Int) -> Unit)? = null
    /** [shareOpener] as the share action reads it: when set, it is called instead of the system share sheet. */
    var scrollRunnable: ((Int) -> Unit)?
        get() = shareOpener
        set(value) { shareOpener = value }
    /** Opens the comment sheet or the danmaku input for the current card. */
    var danmakuSendHandler: ((TellaToFeedViewHolder?) -> Unit)? = null

    /** Chrome hidden by the clear-screen toggle. */
    var pinned = false
    var danmakuDisabled = false
    var danmakuSettings = DanmakuSettings()

    /** Adapter position of the active item; -1 until one is active. */
    var currentPosition = -1

    /** Panels the page shows over the feed; each hide call dismisses its own. */
    var openPanel: Dialog? = null
    var speedPanel: Dialog? = null
    var moreActionsSheet: Dialog? = null

    private var speedLabel = ""
    val speedText: String get() = speedLabel

    init {
        topBar.sdDetailBack.setOnClickListener(ClickHandler(this, 0))
        topBar.sdDetailSpeed.setOnClickListener(ClickHandler(this, 1))
        topBar.sdDetailMore.setOnClickListener(ClickHandler(this, 2))
        // The scrim follows the top bar's height, which changes with the status bar inset.
        topBar.root.addOnLayoutChangeListener(LayoutChangeDispatcher(this, 10))
        // Cards bound before the first layout get their insets once the list is laid out.
        binding.feedList.addOnLayoutChangeListener(OneShotLayoutListener(this, 0))
        binding.feedList.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    val holder = binding.feedList.getChildViewHolder(view) as? TellaToFeedViewHolder ?: return
                    if (holder !in feedViewHolders) feedViewHolders.add(holder)
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    feedViewHolders.remove(binding.feedList.getChildViewHolder(view))
                }
            },
        )
    }

    /** The back arrow goes back as the system back key would. */
    fun callbacks() {
        (binding.root.context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }

    /** The card at the active position, or null when it is not laid out. */
    fun current(): TellaToFeedViewHolder? =
        binding.feedList.findViewHolderForAdapterPosition(currentPosition) as? TellaToFeedViewHolder

    /** The feed loader reports the item it made active. */
    fun onActiveItem(position: Int) {
        currentPosition = position
        onItemSelected(position)
    }

    fun bindEpisodeTitle(item: TellaToItem?) {
        topBar.sdDetailEpisodeTitle.text = item?.episodeText.orEmpty()
    }

    /** Scrolls the list to this episode's position. */
    fun open(position: Int) {
        binding.feedList.scrollToPosition(position)
    }

    fun close() {
        openPanel?.dismiss()
        openPanel = null
    }

    /** True when the item at [position] is its series' last episode (ids are seriesId * 10000 + number). */
    fun isLastEpisode(position: Int): Boolean {
        val item = itemProvider(position) ?: return false
        return item.episodeTotal > 0 && item.id - item.seriesId * 10_000L >= item.episodeTotal
    }

    fun hideSpeedPanel() {
        speedPanel?.dismiss()
        speedPanel = null
    }

    fun hideMoreActionsSheet() {
        moreActionsSheet?.dismiss()
        moreActionsSheet = null
    }

    fun setSpeedText(label: String) {
        speedLabel = label
    }

    override fun loadDanmakuFor(position: Int) {
        val host = playerHost ?: return
        host.pipController.bind(host.holderAt(position))
    }

    fun danmakuSettings(): DanmakuSettings = danmakuSettings

    fun onDanmakuToggleClick() {
        danmakuDisabled = !danmakuDisabled
        for (holder in feedViewHolders) {
            holder.detailUiController?.setDanmakuDisabled(danmakuDisabled)
        }
    }

    fun showCommentOrSend() {
        danmakuSendHandler?.invoke(current())
    }

    /** Hides or shows the chrome: the top bar, its scrim and every card's controls. */
    fun onClearScreenClick() {
        pinned = !pinned
        val visibility = if (pinned) View.GONE else View.VISIBLE
        topBar.root.visibility = visibility
        binding.topScrim.visibility = visibility
        for (holder in feedViewHolders) {
            holder.detailUiController?.setControlsHidden(pinned)
        }
    }

    /** Fades the top bar and scrim in (true) or out (false); a pinned page keeps them hidden. */
    fun animateChrome(show: Boolean) {
        val alpha = if (show && !pinned) 1f else 0f
        topBar.root.animate().alpha(alpha).setDuration(200L).start()
        binding.topScrim.animate().alpha(alpha).setDuration(200L).start()
    }

    /** While a card seeks, the top bar and scrim give way to its seek overlay. */
    fun onSeekingChanged(seeking: Boolean) = animateChrome(!seeking)

    /** The scrim reaches down to the bottom of the top bar. */
    fun updateScrimHeight() {
        val scrim = binding.topScrim
        val height = topBar.root.bottom
        val params = scrim.layoutParams ?: return
        if (params.height != height) {
            params.height = height
            scrim.layoutParams = params
        }
    }

    /** Series whose poster was already shown; the first card of a series shows it. */
    class PosterTracker {
        val seriesIds: MutableSet<Long> = LinkedHashSet()
    }

    /** Video sizes remembered per series: (item id, width, height). */
    class SizeCache {
        val sizes: MutableMap<Long, Triple<Long, Int, Int>> = HashMap()
    }
}
