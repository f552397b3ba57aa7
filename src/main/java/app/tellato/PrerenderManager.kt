package app.tellato

import androidx.recyclerview.widget.RecyclerView
import app.player.PlayerState
import app.player4.TraceLogger
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import video.player.holder.PlayerHolder

/**
 * Prepares the page after the current one of the snapping feed in the background, on a player
 * slot of its own, so a swipe finds its first frame ready. Prerendering waits until the current
 * page plays (or [resetRunnable] fires) and gives up on a page after two timeouts.
 */
class PrerenderManager(
    val recyclerView: RecyclerView,
    val itemProvider: (Int) -> TellaToFeedViewHolder?,
    private val currentPage: () -> Int,
) {
    /** The page the feed shows now. */
    val currentIndex: Int get() = currentPage()

    val logger: TraceLogger = TellaToPreloader.debugLogger()

    /** Two player slots, each with its own kernel, shared by the current and the prerendered page. */
    val cache = PlayerHolder(context = recyclerView.context)

    var currentPosition = -1
    var currentHolder: TellaToFeedViewHolder? = null
    var firstFrameRendered = false
    var prefetchEnabled = false
    var lastPreloadAt = 0L

    /** Timeout runnables of prerendering players, keyed by player. */
    val pendingRunnables = LinkedHashMap<BWVideoDetailPlayer, Runnable>()

    /** State listeners of prerendering players; a player in here is prerendering. */
    val stateListeners = LinkedHashMap<BWVideoDetailPlayer, (PlayerState) -> Unit>()

    /** Timeouts per video id; at most 32 ids are kept. */
    val failCounts = LinkedHashMap<Long, Int>()
    val prerenderedIds = LinkedHashSet<Long>()

    /** Enables prerendering once the current page has had its chance to start. */
    val resetRunnable = ScheduledRunnable(this, 0)
    private val scheduleTask = ScheduledRunnable(this, 1)

    @Suppress("UNCHECKED_CAST")
    val playbackStateListener = app.network.CallbackDispatcher(this, 4) as (PlayerState) -> Unit

    @Suppress("UNCHECKED_CAST")
    val progressListener = app.dispatch.LambdaInvoker(this, 2) as (Long, Long) -> Unit

    init {
        recyclerView.addRecyclerListener(RecycleListener(this, 0))
    }

    private fun laidOutHolders(): List<TellaToFeedViewHolder> =
        (0 until recyclerView.childCount).mapNotNull {
            recyclerView.getChildViewHolder(recyclerView.getChildAt(it)) as? TellaToFeedViewHolder
        }

    /** Pauses every laid-out page except [holder]. */
    fun pauseOthers(holder: TellaToFeedViewHolder?) {
        for (other in laidOutHolders()) {
            if (other !== holder) other.player.onVideoPause()
        }
    }

    /** Stops following the page that was current; prerendering waits for the next one to play. */
    fun detachCurrent() {
        recyclerView.removeCallbacks(resetRunnable)
        prefetchEnabled = false
        val player = currentHolder?.player ?: return
        player.removePlaybackStateListener(playbackStateListener)
        player.removeProgressListener(progressListener)
    }

    fun scheduleRefresh() {
        recyclerView.removeCallbacks(scheduleTask)
        recyclerView.post(scheduleTask)
    }

    /** Starts prerendering the page after the current one, if it is laid out and not done yet. */
    fun schedulePrerender() {
        if (!prefetchEnabled || currentPosition < 0) return
        val position = currentPosition + 1
        val holder = itemProvider(position) ?: return
        val item = holder.currentItem ?: return
        val player = holder.player
        if (holder === currentHolder || player in stateListeners || item.id in prerenderedIds) return
        if ((failCounts[item.id] ?: 0) >= 2) return
        val controller = holder.playerController
        if (controller.url == null || !cache.assignPlayer(position, currentPosition, player)) return
        prerenderedIds.add(item.id)
        val listener: (PlayerState) -> Unit = { state ->
            if (state == PlayerState.Error) onPlayerLost(player, "error")
        }
        stateListeners[player] = listener
        player.addPlaybackStateListener(listener)
        val machine = controller.stateMachine
        controller.setUpPlayer()
        machine.prerenderPending = true
        machine.muted = true
        machine.pendingCommand = PlaybackTask(this, player, item.id, position)
        machine.pendingState = PrerenderResultHandler(this, position, item.id)
        val timeout = DeferredPlayerTask(0, this, holder, item.id)
        pendingRunnables[player] = timeout
        recyclerView.postDelayed(timeout, PRERENDER_TIMEOUT_MS)
        logger.log("prerender start pos=$position id=${item.id}")
        player.setStartAfterPrepared(false)
        player.startPlayLogic()
    }

    /** Drops the prerender bookkeeping of [player]; the player itself is left as it is. */
    fun unbindPlayer(player: BWVideoDetailPlayer) {
        stateListeners.remove(player)?.let { player.removePlaybackStateListener(it) }
        pendingRunnables.remove(player)?.let { recyclerView.removeCallbacks(it) }
    }

    /** A prerendering player went away before it was used ([reason] goes to the log). */
    fun onPlayerLost(player: BWVideoDetailPlayer, reason: String) {
        val holder = laidOutHolders().firstOrNull { it.player === player }
        val position = holder?.bindingAdapterPosition
        val id = holder?.currentItem?.id
        logger.log("prerender lost pos=$position id=$id reason=$reason")
        if (id != null) prerenderedIds.remove(id)
        unbindPlayer(player)
        cache.releasePlayer(player)
        scheduleRefresh()
    }

    /** Cancels every prerender and keeps prerendering off until the current page plays again. */
    fun cancel() {
        recyclerView.removeCallbacks(resetRunnable)
        recyclerView.removeCallbacks(scheduleTask)
        prefetchEnabled = false
        for (player in stateListeners.keys.toList()) {
            unbindPlayer(player)
            cache.releasePlayer(player)
        }
        prerenderedIds.clear()
    }

    companion object {
        /** Same as the feed's prerender timeout after a page switch. */
        const val PRERENDER_TIMEOUT_MS = 4000L
    }
}
