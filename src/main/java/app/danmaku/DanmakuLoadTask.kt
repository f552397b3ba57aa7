/*
 * Loads danmaku for a time range: the repository page is sorted into the controller's queue and
 * drawn, while a callback-based load runs in parallel and is merged into the queue afterwards.
 * Comparing requestVersion with the controller's generation at each stage stops a load that a
 * newer one has replaced.
 */
package app.danmaku

import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import master.flame.danmaku.danmaku.model.android.DanmakuContext

internal class DanmakuLoadTask(private val scope: CoroutineScope, private val player: DanmakuController, private val startTime: Int, private val endTime: Int, private val cached: Boolean, private val requestVersion: Int) {
    suspend fun run() {
        // Started first so it overlaps the fetch; it is cancelled on either early return.
        val lazyResult = scope.async { DanmakuStuffLoader(this, player, startTime, endTime).load() }
        val danmaku = player.repository.fetchPage(startTime, endTime, cached).getOrNull()
        if (danmaku == null) {
            lazyResult.cancel()
            return
        }
        if (requestVersion != player.generation) {
            lazyResult.cancel()
            return
        }
        val sorted = danmaku.sortedBy { it.time }
        val queue = player.queue
        // The item list was replaced, so the boundary, position and seen ids are reset with it.
        queue.items = sorted
        queue.boundary = 0
        queue.position = -1L
        queue.ids.clear()
        // Built only when the controller has no context yet, then kept there for later loads.
        val context = player.danmakuContext ?: DanmakuContext.create().apply {
            setDanmakuStyle(0).setDuplicateMergingEnabled(false).setCacheStuffer(player.style, null)
            val style = player.style
            style.imageEnabled = player.settings.coloredEnabled
            DanmakuConfig.applySettings(this, player.settings)
            player.danmakuContext = this
            setDanmakuMargin(player.textPadding)
        }
        // An earlier preparation is released before preparing again.
        if (player.view.isPrepared()) {
            player.view.release()
        }
        player.view.enableDanmakuDrawingCache(true)
        player.view.setCallback(DrawCallback(player, player.generation))
        player.view.prepare(DanmakuParser(), context)
        DanmakuConfig.applySettings(context, player.settings)
        val pinned = danmaku.filterTo(java.util.ArrayList<DanmakuItemDto>()) { it.forceShow }
        if (pinned.isNotEmpty()) {
            val job = player.pendingJob
            job?.cancel()
            // Any earlier pending poll is cancelled, so only this load's forced items are polled.
            player.pendingJob = player.scope.launch { DanmakuPollTask(this, requestVersion, player, pinned).run() }
        }
        player.scope.launch { DanmakuDrawLoader(player, danmaku).load() }
        val loaded: List<DanmakuItemDto> = try {
            lazyResult.await()
        } catch (e: Throwable) {
            emptyList<DanmakuItemDto>()
        }
        if (requestVersion != player.generation || loaded.isEmpty()) {
            return
        }
        val qState = player.queue
        val combined = loaded + qState.items
        val sortedCombined = combined.sortedBy { it.time }
        qState.items = sortedCombined
        val pos = qState.position
        // Index of the first item after the current position, or the list size if none
        var bound = 0
        if (pos >= 0L) {
            // Example: position 5000 ms and times 3, 5 and 6 seconds give bound 2, as only 6000
            // exceeds 5000; if no item is later, the bound is the list size.
            bound = sortedCombined.indexOfFirst { (it.time * 1000).toLong() > pos }
            if (bound < 0) {
                bound = qState.items.size
            }
        }
        qState.boundary = bound
    }
}
