/*
 * Lays out and times scrolling, top and bottom danmaku over a video on a DanmakuView, using a
 * coroutine loop that pauses 250 ms between ticks. Live items come in through render and are
 * placed at once in the row that frees soonest. Timeline items in queue are released once the
 * player position passes their time, and they are placed only in a free row; otherwise they wait
 * in pendingQueue for up to three seconds. rowTimes holds per-row end times shared by both paths,
 * and clock supplies the position that new danmaku are stamped with, rebased whenever the player
 * or setting speed changes. reset clears this state and then, in a launched coroutine, starts a
 * seek to the player position that the loop waits on. release detaches the listeners and cancels
 * the jobs.
 */
package app.danmaku

import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.repository.DanmakuRepository
import app.danmaku.DanmakuDrawLoader
import danmaku.DanmakuRenderer
import ui.FontWeight
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuType
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.Duration
import master.flame.danmaku.danmaku.model.SpecialDanmaku
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.ui.widget.DanmakuView
import kotlin.math.abs

class DanmakuController(
    internal val view: DanmakuView,
    internal val player: PlaybackSource,
    internal val repository: DanmakuRepository,
    @JvmField internal val scope: LifecycleCoroutineScope,
    baseTextSize: Float,
    internal val callback: (suspend (Int, Int) -> Any?)? = null,
) : DanmakuRenderer {
    /**
     * Inside property initializers the constructor parameter shadows this property, so style,
     * textPadding, lineGap and rowHeight below scale by the raw parameter, while the textSize
     * getter sees this 18x value. With a parameter of 2, this is 36, textPadding is 24 px, lineGap
     * is 12 and rowHeight is 80.
     */
    private val baseTextSize = TEXT_SIZE_BASE * baseTextSize
    private val fontTypeface: Typeface = FontWeight.SEMIBOLD.typeface()
    internal val style = ImageDanmakuStuffer(baseTextSize, fontTypeface)
    internal val textPadding = (TEXT_PADDING_BASE * baseTextSize).toInt()
    internal val lineGap = LINE_GAP_BASE * baseTextSize

    internal val rowHeight = ROW_HEIGHT_BASE * baseTextSize

    // End time of the last scrolling danmaku per row
    internal var rowTimes = LongArray(0)

    /**
     * While null, render holds danmaku in pendingDanmakus, the loop places nothing, and row limits
     * from updateSettings are not pushed.
     */
    internal var danmakuContext: DanmakuContext? = null
    /**
     * Scrolling danmaku added by tryAddDanmaku; entries whose time plus duration has passed are
     * pruned on each addition.
     */
    internal val specialDanmakus = mutableListOf<SpecialDanmaku>()
    /**
     * Scrolling danmaku that found no free row, each stamped with the clock position at which it
     * was queued; the loop retries them in order.
     */
    internal val pendingQueue = ArrayDeque<TimedDanmaku>()
    /**
     * Live danmaku received before the context and view were ready; resume replays them through
     * render.
     */
    internal val pendingDanmakus = mutableListOf<DanmakuItemDto>()
    internal var pendingJob: Job? = null
    /**
     * Ids of forceShow timeline items already displayed, so a repeated forceShow id is skipped;
     * reset empties it.
     */
    internal val forceShownIds: HashSet<Int> = HashSet()


    internal val textPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply { typeface = fontTypeface }

    internal val queue = DanmakuBuffer()
    internal var settings = DanmakuSettings()
    internal val seekState = PendingSeek()

    /**
     * Checked by the loop on each tick before anything is placed; reset restores the value it had
     * when reset began.
     */
    @Volatile
    internal var playing = false
    private var resumePlaying = false
    /**
     * Source of the timestamps given to new danmaku; updateSpeed locks on it while rebasing.
     */
    @JvmField internal val clock = PausableClock()
    /**
     * Multiplier from settings.speedLevel, combined with the player speed in updateSpeed.
     */
    private var speedFactor = 1.0
    /**
     * Bumped by every reset so a reset's deferred coroutine can tell that a newer reset has
     * superseded it.
     */
    internal var generation: Int = 0
    private var job: Job? = null
    internal var animator: ValueAnimator? = null

    var enabledCallback: ((Boolean) -> Any?)? = null

    /** Set when the page came back from the memory cache; danmaku pages then load as cached. */
    var restoredFromCache = false

    /**
     * Resets only when the width or height changes; a view that merely moves keeps its danmaku and
     * row times.
     */
    private val layoutListener =
        View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if ((right - left) != (oldRight - oldLeft) ||
                (bottom - top) != (oldBottom - oldTop)) {
                reset(0, 0)
            }
        }

    // A state change starts or freezes the clock (DanmakuSyncCoroutine); a seek clears the shown
    // danmaku and waits for the player to settle on the target (DanmakuResyncCoroutine).
    private val playbackListener = PlaybackCallback(0, this)

    private val seekListener = PlaybackCallback(1, this)

    /**
     * Extra multiplier that applyOpacity applies on top of the opacity setting.
     */
    internal var alpha = 1f

    init {
        view.context.let { ctx ->
            style.strokeColor = ContextCompat.getColor(ctx, R.color.danmaku_stroke)
        }
        // Each image request is launched on scope, so the loader returns without waiting for the
        // bitmap.
        style.imageLoader = { url, heightPx, cropRect ->
            scope.launch { BitmapCache.loadBitmap(url, heightPx, cropRect) }
        }
        // release removes these same listener instances.
        player.addPlaybackStateListener(playbackListener)
        player.addSeekListener(seekListener)
        view.addOnLayoutChangeListener(layoutListener)
        startLoop()
    }

    fun resume() {
        if (view.isPrepared && settings.enabled && playing) {
            resumeDanmaku()
        }
        // The list is copied and cleared before replay because render appends to pendingDanmakus
        // again if the view is still not prepared, which would otherwise change the list being
        // iterated.
        scope.launch {
            // Show danmakus that arrived before the view was ready
            val toRender = pendingDanmakus.toList()
            pendingDanmakus.clear()
            toRender.forEach(::render)
        }
    }

    internal val textSize: Float get() = settings.fontSizeLevel.let {
        // fontSizeLevel is clamped to indices 0..4. Dividing by 18 and multiplying by the 18x base
        // gives the table entry times the constructor scale, so an entry of 18 at scale 2 yields
        // 36.
        DanmakuConfig.TEXT_SIZES[it.coerceIn(0, 4)] / 18f * baseTextSize
    }

    /** Preloads the frame images used by the given danmaku. */
    internal suspend fun preloadFrameImages(dtos: List<DanmakuItemDto>) {
        // Uses the same ts * 1.19336 term that tryAddDanmaku centres within a row, plus twice the
        // minimum image size, but never less than imageGap.
        val size = maxOf(
            2 * style.minImageSize + textSize * 1.19336f,
            style.imageGap
        ).toInt()
        // distinctBy requests each frame URL once, even when many danmaku share it.
        dtos.asSequence()
            .mapNotNull { it.style }
            .filter { it.frameImageUrl != null }
            .distinctBy { it.frameImageUrl }
            .forEach { frameStyle ->
                BitmapCache.loadBitmap(frameStyle.frameImageUrl!!, size, ColorParser.parseRect(frameStyle.frameSlice))
            }
    }

    /** Current video position in seconds. */
    override fun getPlaybackPosition(): Double = player.positionMs / 1000.0

    fun applyOpacity(opacity: Int = settings.opacity) {
        // An opacity of 50 with alpha 1 gives a view alpha of 0.5; 0 is raised to 1, giving 0.01
        // rather than full transparency.
        val level = opacity.coerceIn(1, 100)
        view.setAlpha((level / 100f) * alpha)
    }

    fun updateSettings(settings: DanmakuSettings) {
        // Each setting is compared with the previous value and applied only on change.
        // this.settings is replaced at the end, which is why applyOpacity is given the new opacity
        // explicitly instead of its default.
        val old = this.settings
        if (settings.speedLevel != old.speedLevel) {
            // speedLevel is clamped to index the five scale factors; updateSpeed then rebases the
            // clock at the new speed.
            speedFactor = DanmakuConfig.SCALE_FACTORS[settings.speedLevel.coerceIn(0, 4)].toDouble()
            updateSpeed()
        }
        if (settings.opacity != old.opacity) applyOpacity(settings.opacity)
        if (settings.enabled != old.enabled) {
            if (settings.enabled) {
                view.show()
                // The view is resumed only while playback runs; otherwise it is shown but stays
                // paused.
                if (playing) resumeDanmaku()
            } else {
                view.hide()
            }
            enabledCallback?.invoke(settings.enabled)
        }
        if (settings.coloredEnabled != old.coloredEnabled) {
            style.imageEnabled = settings.coloredEnabled
        }
        // Row limits reach the context only if it exists; the new row count is still saved and
        // used by the loop's own row sizing.
        danmakuContext?.let { ctx ->
            if (settings.rows != old.rows) {
                val maxLines = settings.rows.coerceAtLeast(1)
                ctx.setMaximumLines(
                    mapOf(
                        BaseDanmaku.TYPE_SCROLL_RL to maxLines,
                        BaseDanmaku.TYPE_FIX_TOP to maxLines,
                        BaseDanmaku.TYPE_FIX_BOTTOM to maxLines
                    )
                )
            }
        }
        this.settings = settings
    }

    /** Renders a real-time danmaku, or holds it until the view is ready. */
    override fun render(dto: DanmakuItemDto) {
        val ctx = danmakuContext
        if (ctx == null || !view.isPrepared()) {
            pendingDanmakus.add(dto)
            return
        }
        addStyledDanmaku(ctx, dto)
        queue.add(dto)
    }

    internal fun addStyledDanmaku(ctx: DanmakuContext, dto: DanmakuItemDto) {
        val ts = textSize
        // Stamped 50 ms ahead of the current clock position.
        val posMs = clock.position + 50
        val style = dto.style

        // Pre-load the frame image of an image danmaku in the background
        if (style != null) {
            val frameUrl = style.frameImageUrl
            if (style.effectiveKind == "image" && frameUrl != null) {
                scope.launch {
                    DanmakuDrawLoader(this@DanmakuController, listOf(dto)).load()
                }
            }
        }

        // Live top and bottom danmaku bypass row tracking and carry priority 1, one above the
        // loop's timeline items.
        if (dto.type == DanmakuType.TOP.apiValue || dto.type == DanmakuType.BOTTOM.apiValue) {
            val danmaku = DanmakuBuilder.build(ctx, dto, ts, posMs, 1)
            if (danmaku != null) {
                view.addDanmaku(danmaku)
            }
            return
        }

        // With overRow = true, tryAddDanmaku always returns true, so a live scrolling danmaku is
        // never put in pendingQueue.
        tryAddDanmaku(ctx, dto, ts, rowHeight, posMs, overRow = true, 1)
    }

    fun reset(screenWidth: Int, screenHeight: Int) {
        // Captured here and restored by the deferred coroutine below.
        val wasPlaying = playing
        resumePlaying = false
        val genId = ++generation
        // Restarts the loop only if it is no longer active.
        startLoop()
        if (view.isPrepared()) {
            view.removeAllDanmakus(true)
        }
        specialDanmakus.clear()
        // Clearing the seek now keeps the loop from acting on an old target before the deferred
        // seekState.start runs.
        seekState.pending = false
        seekState.seekTarget = 0L
        // Zeroed end times mark every row free at any position.
        rowTimes.fill(0L)
        pendingQueue.clear()
        pendingDanmakus.clear()
        pendingJob?.cancel()
        forceShownIds.clear()
        scope.launch {
            // A newer reset has started, so this one is stale.
            if (genId != generation) return@launch
            playing = wasPlaying
            // The timeline is kept; the loop seeks it again to the player position.
            seekState.start(player.positionMs)
        }
    }

    fun release() {
        player.removePlaybackStateListener(playbackListener)
        player.removeSeekListener(seekListener)
        animator?.cancel()
        animator = null
        view.removeOnLayoutChangeListener(layoutListener)
        job?.cancel()
        pendingJob?.cancel()
        queue.reset()
        if (view.isPrepared) {
            view.release()
        }
    }

    fun pause() {
        // Only pauses the view; the clock and the loop job are not touched here, and resumeDanmaku
        // undoes this.
        if (view.isPrepared && !view.isPaused) {
            view.pause()
        }
    }

    private fun startLoop() {
        // Keep the running loop if it is still active
        if (job != null && job!!.isActive) return
        // Reached only when there is no job or the previous one is no longer active.
        job?.cancel()
        job = scope.launch {
            while (isActive) {
                if (view.isPrepared) {
                    // Rechecked every tick because the player speed is read directly and may
                    // change without a settings update.
                    updateSpeed()
                    val posMs = player.positionMs

                    // Hold back until the player position settles on the seek target or the wait times out
                    val action = if (!seekState.pending) {
                        SeekAction.IDLE
                    } else {
                        // For a target of 60000 ms, a position of 60400 counts as settled, but
                        // 60600 keeps waiting until the deadline passes.
                        val settled = abs(posMs - seekState.seekTarget) <= 500L
                        val timedOut = seekState.now() > seekState.deadline
                        if (!settled && !timedOut) {
                            SeekAction.WAITING
                        } else {
                            seekState.pending = false
                            if (settled) SeekAction.SETTLED else SeekAction.TIMED_OUT
                        }
                    }
                    val proceed = when (action) {
                        SeekAction.IDLE -> true
                        SeekAction.WAITING -> false
                        // A settled seek moves the timeline to the target and places danmaku on
                        // this tick. A timed-out seek also moves it but skips this tick, and
                        // placement resumes on the next tick as IDLE.
                        SeekAction.SETTLED -> {
                            queue.seek(seekState.seekTarget)
                            true
                        }
                        SeekAction.TIMED_OUT -> {
                            queue.seek(seekState.seekTarget)
                            false
                        }
                    }

                    if (proceed && playing) {
                        danmakuContext?.let { ctx ->

                            ctx.mGlobalFlagValues.updateFilterFlag()

                            // Take the timeline items that are due; skip ones already shown live or too old
                            val lateItems: List<DanmakuItemDto> = if (queue.active && queue.items.isNotEmpty()) {
                                // Items are consumed in order up to posMs. One whose id is still
                                // in queue.ids is dropped as already shown live, and one more than
                                // 3000 ms late is dropped too. At 10000 ms, an item at 8000 is
                                // shown and one at 6500 is not.
                                queue.position = posMs
                                val due = ArrayList<DanmakuItemDto>()
                                while (queue.boundary < queue.items.size) {
                                    val dto = queue.items[queue.boundary] as DanmakuItemDto
                                    val timeMs = (dto.time * 1000).toLong()
                                    if (timeMs > posMs) break
                                    queue.boundary++
                                    if (!queue.ids.remove(dto.id) && posMs - timeMs <= 3000L) {
                                        due.add(dto)
                                    }
                                }
                                due
                            } else {
                                emptyList()
                            }
                            val ts = textSize
                            val vt = clock.position
                            val rh = rowHeight
                            val viewH = view.height
                            if (viewH > 0) {
                                val rows = settings.rows.coerceAtLeast(1)
                                // Rows are capped by what fits in the view: a 1000 px view with
                                // lineGap 6 and rh 40 fits 24 rows, so settings.rows of 5 gives 5.
                                resizeRows(minOf(rows, maxOf(1, ((viewH - lineGap) / rh).toInt())))
                            }

                            // Keep queued danmakus that are still fresh enough to show
                            val waiting = ArrayList<TimedDanmaku>(pendingQueue.size)
                            while (pendingQueue.isNotEmpty()) {
                                val entry = pendingQueue.removeFirst()
                                // Entries expire 3000 ms of clock time after they were queued.
                                if (vt - entry.time <= 3000L) {
                                    waiting.add(entry)
                                }
                            }

                            if (waiting.isNotEmpty() || lateItems.isNotEmpty()) {
                                // Once a row lookup fails, later scrolling danmakus wait in the queue to keep order
                                var blocked = false
                                for (entry in waiting) {
                                    // After the first failed placement, every later entry goes
                                    // back to the queue unchanged, which keeps the first-in,
                                    // first-out order.
                                    if (!blocked && tryAddDanmaku(ctx, entry.item, ts, rh, vt, false, 0)) {
                                        continue
                                    }
                                    pendingQueue.addLast(entry)
                                    blocked = true
                                }
                                for (dto in lateItems) {
                                    // A forceShow item is shown only the first time its id is
                                    // added to the set.
                                    if (dto.forceShow && !forceShownIds.add(dto.id)) continue
                                    when (dto.type) {
                                        DanmakuType.TOP.apiValue -> {
                                            // Top danmaku honour topDanmakuEnabled unless forced,
                                            // while the bottom branch below has no such check.
                                            if (settings.topDanmakuEnabled || dto.forceShow) {
                                                DanmakuBuilder.build(ctx, dto, ts, vt, 0)
                                                    ?.let { view.addDanmaku(it) }
                                            }
                                        }
                                        DanmakuType.BOTTOM.apiValue -> {
                                            DanmakuBuilder.build(ctx, dto, ts, vt, 0)
                                                ?.let { view.addDanmaku(it) }
                                        }
                                        else -> {
                                            // Scrolling items follow the same blocking rule as the
                                            // waiting entries, so none overtakes an item already
                                            // queued.
                                            if (blocked) {
                                                pendingQueue.addLast(TimedDanmaku(dto, vt))
                                            } else if (!tryAddDanmaku(ctx, dto, ts, rh, vt, false, 0)) {
                                                pendingQueue.addLast(TimedDanmaku(dto, vt))
                                                blocked = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                delay(LOOP_INTERVAL_MS)
            }
        }
    }

    internal fun resizeRows(count: Int) {
        if (rowTimes.size != count) {
            // copyOf pads new rows with 0, which marks them free at once; shrinking drops the end
            // times of the removed rows.
            rowTimes = rowTimes.copyOf(count)
        }
    }

    private fun tryAddDanmaku(
        ctx: DanmakuContext, dto: DanmakuItemDto, ts: Float, rh: Float,
        posMs: Long, overRow: Boolean, priority: Byte
    ): Boolean {
        val screenW = view.width
        // With no width yet, it reports success without adding anything, so the caller neither
        // queues the item nor blocks later ones.
        if (screenW <= 0) return true

        // The shared paint is resized on every call, since text size depends on the current
        // settings.
        val paint = textPaint.also { it.textSize = ts }
        val textW = paint.measureText(dto.content)
        // Each danmaku covers screen width plus 12 text sizes in 8000 ms: at screenW 1080 and ts
        // 36 that is 1512 px, or 0.189 px per ms.
        val moveDist = screenW + ts * 12f
        // Scroll speed in px per ms
        val pxPerMs = moveDist / 8000f
        // The time for the text plus padding to pass a point: for a 200 px text with 24 px
        // padding, 224 / 0.189 gives about 1185 ms before the row takes another danmaku.
        val spacingMs = ((textPadding + textW) / pxPerMs).toLong()

        val rowIdx: Int
        if (overRow) {
            // Forced: take the row that frees up first, even if it is still busy
            if (rowTimes.isEmpty()) {
                rowIdx = 0
            } else {
                var minIdx = 0
                for (idx in rowTimes.indices) {
                    // With rowTimes [5000, 3000] and posMs 4000, row 1 is chosen and its end
                    // becomes 4000 plus spacingMs, because an end already past is lifted to posMs.
                    if (rowTimes[idx] < rowTimes[minIdx]) minIdx = idx
                }
                val effectiveEnd = maxOf(rowTimes[minIdx], posMs)
                rowTimes[minIdx] = effectiveEnd + spacingMs
                rowIdx = minIdx
            }
        } else {
            // Normal: find first available row where previous danmaku has scrolled off
            val slot = rowTimes.indexOfFirst { it <= posMs }
            // false tells the loop to keep the item in pendingQueue.
            if (slot < 0) return false
            rowTimes[slot] = posMs + spacingMs
            rowIdx = slot
        }

        // (1080 + 200) / 0.189 gives about 6772 ms on screen, never less than 1000 ms.
        val durationMs = ((screenW + textW) / pxPerMs).toLong().coerceAtLeast(1000L)
        // The term (rh - ts * 1.19336) / 2 centres that height inside the row. With rh 40 and ts
        // 18, row 2 sits at 80 + 6 + 9.26 = 95.26.
        val y = rowIdx * rh + lineGap + ((rh - ts * 1.19336f) / 2f)

        // Scrolling danmaku are built as special danmaku with an explicit right-to-left path
        val danmaku = ctx.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SPECIAL, ctx) ?: return true
        danmaku.text = dto.content
        danmaku.textSize = ts
        danmaku.textColor = android.graphics.Color.WHITE
        danmaku.priority = priority
        danmaku.tag = DanmakuBuilder.tagOf(dto)
        danmaku.time = posMs
        danmaku.flags = ctx.mGlobalFlagValues
        danmaku.duration = Duration(durationMs)
        // The path runs at constant y, from x = screenW to a point past the left edge by the text
        // width plus two text sizes.
        ctx.mDanmakuFactory.fillTranslationData(
            danmaku, screenW.toFloat(), y, -(textW + ts * 2f), y, durationMs, 0L, 1f, 1f
        )
        (danmaku as? SpecialDanmaku)?.setScaleFactor(SpecialDanmaku.ScaleFactor(screenW, 0, 1f, 1f))

        view.addDanmaku(danmaku)

        if (danmaku is SpecialDanmaku) {
            // Pruning on each addition keeps the list limited to danmaku that have not finished by
            // posMs.
            specialDanmakus.removeAll { it.time + it.duration.value <= posMs }
            specialDanmakus.add(danmaku)
        }
        return true
    }

    internal fun resumeDanmaku() {
        val view = this.view
        if (view.isPrepared && view.isPaused) {
            view.resume()
        }
    }

    private fun updateSpeed() {
        val raw = player.playbackSpeed
        // A non-positive player speed is treated as 1.0. At 1.5x with a factor of 1.2, the clock
        // runs at 1.8.
        val safe = if (raw > 0) raw.toDouble() else 1.0
        val factor = speedFactor
        val speed = safe * factor
        synchronized(clock) {
            if (clock.speed != speed) {
                // Rebase the clock so its position stays continuous across the speed change
                if (clock.running) {
                    // The position reached at the old speed becomes the new base and the start
                    // time moves to now, so the position does not jump when the speed changes.
                    clock.accumulated = clock.position
                    clock.startTime = (clock.clock.invoke() as Number).toLong()
                }
                clock.speed = speed
            }
        }
    }

    /** Where a pending seek stands on a loop tick. */
    private enum class SeekAction { IDLE, WAITING, SETTLED, TIMED_OUT }

    private companion object {
        /**
         * The size constants are multiplied by the constructor's scale, and the loop waits
         * LOOP_INTERVAL_MS between ticks.
         */
        const val TEXT_SIZE_BASE = 18f
        const val TEXT_PADDING_BASE = 12f
        const val LINE_GAP_BASE = 6f
        const val ROW_HEIGHT_BASE = 40f
        const val LOOP_INTERVAL_MS = 250L
    }
}
