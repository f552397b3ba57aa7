package app.layout2

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.danmaku.DanmakuController
import app.danmaku.DanmakuLoadTask
import app.danmaku.PlaybackSource
import app.danmaku.repository.ThirdDanmakuRepository
import app.player.PlayerState
import app.repository.DanmakuRepository
import app.tellato.TellaToFeedViewHolder
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import episode.EpisodeTicketResolver
import kotlinx.coroutines.launch
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * The danmaku layer of the short-drama detail feed: one DanmakuView laid over the page, kept level
 * with the player of the card it is bound to ([bind], [updateTranslation]). Its engine follows that
 * card's player and shows the comments of the card's series and episode.
 */
class DanmakuOverlay(
    val activity: FragmentActivity,
    val scope: LifecycleCoroutineScope,
    val repository: DanmakuRepository,
    val thirdRepository: ThirdDanmakuRepository,
    val ticketResolver: EpisodeTicketResolver,
    val currentHolder: () -> TellaToFeedViewHolder?,
) {
    val anchorView: ViewGroup = activity.findViewById(android.R.id.content)
    val danmakuView = DanmakuView(activity)
    val stateHolder = CellPlayerSource()
    val engine = DanmakuController(danmakuView, stateHolder, repository, scope, 1f)
    var currentCell: TellaToFeedViewHolder? = null
    var hidden = false
    @JvmField var pip = false
    /** The player top last applied, in the anchor's coordinates; MIN_VALUE forces the next update. */
    var lastTopInset = Int.MIN_VALUE
    val preDrawListener = ViewTreeObserver.OnPreDrawListener { updateTranslation(); true }

    init {
        anchorView.addView(danmakuView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        anchorView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        // A card starting another source or episode loads that episode's comments.
        stateHolder.callback = { state -> if (state == PlayerState.Preparing) bind(currentCell) }
    }

    /** Moves the layer onto [cell] and loads the comments of its current episode; null unbinds it. */
    fun bind(cell: TellaToFeedViewHolder?) {
        currentCell = cell
        stateHolder.attach(cell?.player)
        engine.reset(0, 0)
        lastTopInset = Int.MIN_VALUE
        updateTranslation()
        val item = cell?.currentItem ?: return
        val generation = engine.generation
        scope.launch {
            DanmakuLoadTask(this, engine, item.seriesId.toInt(), cell.currentEpisodeIndex, false, generation).run()
        }
    }

    /** Keeps the layer over the bound card's player: same top and height. */
    fun updateTranslation() {
        val player = currentCell?.player ?: return
        val playerLoc = IntArray(2)
        val anchorLoc = IntArray(2)
        player.getLocationInWindow(playerLoc)
        anchorView.getLocationInWindow(anchorLoc)
        val top = playerLoc[1] - anchorLoc[1]
        if (top != lastTopInset) {
            lastTopInset = top
            danmakuView.translationY = top.toFloat()
        }
        val params = danmakuView.layoutParams
        if (params.height != player.height) {
            params.height = player.height
            danmakuView.layoutParams = params
        }
    }

    /** In picture-in-picture the layer is hidden; it shows again afterwards unless hidden by the user. */
    fun setPip(pip: Boolean) {
        this.pip = pip
        danmakuView.visibility = if (pip || hidden) View.INVISIBLE else View.VISIBLE
    }

    /** Unbinds the layer from its card and clears what it shows. */
    fun reset() {
        currentCell = null
        stateHolder.attach(null)
        engine.reset(0, 0)
    }

    /** The bound card's player as the engine sees it; its state changes also go to [callback]. */
    class CellPlayerSource : PlaybackSource {
        var player: BWVideoDetailPlayer? = null
            private set
        var callback: ((PlayerState) -> Unit)? = null
        private val stateListeners = ArrayList<(PlayerState) -> Unit>()
        private val seekListeners = ArrayList<(Long) -> Unit>()
        private val forwardState: (PlayerState) -> Unit = { state ->
            stateListeners.toList().forEach { it(state) }
            callback?.invoke(state)
        }
        private val forwardSeek: (Long) -> Unit = { position -> seekListeners.toList().forEach { it(position) } }

        fun attach(next: BWVideoDetailPlayer?) {
            if (next === player) return
            player?.removePlaybackStateListener(forwardState)
            player?.removeSeekListener(forwardSeek)
            player = next
            next?.addPlaybackStateListener(forwardState)
            next?.addSeekListener(forwardSeek)
        }

        override fun addPlaybackStateListener(function1: (PlayerState) -> Unit) {
            stateListeners.add(function1)
        }

        override fun removePlaybackStateListener(function1: (PlayerState) -> Unit) {
            stateListeners.remove(function1)
        }

        override fun addSeekListener(function1: (Long) -> Unit) {
            seekListeners.add(function1)
        }

        override fun removeSeekListener(function1: (Long) -> Unit) {
            seekListeners.remove(function1)
        }

        override fun getPlaybackSpeed(): Float = player?.playbackSpeed ?: 1f

        override fun getPlaybackState(): PlayerState = player?.playbackState ?: PlayerState.Idle

        override fun getPositionMs(): Long = player?.positionMs ?: 0L
    }
}
