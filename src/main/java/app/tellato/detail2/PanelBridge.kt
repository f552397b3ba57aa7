package app.tellato.detail2

import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.core.view.isVisible
import anr.SurfaceAttachTask
import danmaku.DanmakuRenderer
import app.core.DispatchHolder
import app.gl.GlException
import app.gl.GlRenderer
import app.home.channel.DispatchRunnable
import app.playback.PlaybackListener
import app.player3.ProbeLog
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToPanelHeaderBinding
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS
import stats.PlaybackTracker
import taskcenter.history.ui.ActionClickListener

/**
 * Shared adapter: depending on the member used, [target] is a [DanmakuHost], a panel header
 * binding, a renderer holder, a value array or a supertype scope owner.
 */
class PanelBridge(@JvmField var target: Any?) : DanmakuRenderer, DFS.Neighbors<ClassDescriptor>, PlaybackListener {

    constructor() : this(null)

    /** The playback record of the feed card this bridge reports for. */
    lateinit var tracker: PlaybackTracker

    /**
     * Collects one class per supertype whose classifier is a ClassDescriptor and that the owner
     * maps to a non-null analogue; other supertypes are skipped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getNeighbors(current: ClassDescriptor): Iterable<ClassDescriptor> {
        val owner = target as (ClassDescriptor) -> ClassDescriptor?
        val supertypes = current.typeConstructor.supertypes
        val result = ArrayList<ClassDescriptor>()
        for (supertype in supertypes) {
            val classifier = supertype.constructor.declarationDescriptor?.original
            val descriptor = classifier as? ClassDescriptor
            val scope = if (descriptor != null) owner(descriptor) else null
            if (scope != null) {
                result.add(scope)
            }
        }
        return result
    }

    override fun render(dto: DanmakuItemDto) {
        val host = target as DanmakuHost
        val view = host.view
        // Falls back to panelFactory when no panel is current; nothing renders if both are null.
        val panel = host.currentPanel ?: host.panelFactory.invoke() ?: return
        // Danmaku is drawn only for the cell the overlay currently shows, and only while the
        // engine settings are enabled.
        val isCurrent = panel === view.currentCell
        if (!isCurrent) return
        val engine = view.engine
        if (!engine.settings.enabled) return
        engine.render(dto)
    }

    override fun getPlaybackPosition(): Double {
        val host = target as DanmakuHost
        val panel = host.currentPanel ?: host.panelFactory.invoke()
        // The controller position is divided by 1000, e.g. 12500 becomes 12.5; returns 0.0 when no
        // panel is available.
        return panel?.let { it.playerController.getPosition() / 1000.0 }
            ?: 0.0
    }

    fun bindHeader(titleRes: Int, onClose: () -> Unit, actionRes: Int?, onAction: () -> Unit) {
        val binding = target as ViewTellaToPanelHeaderBinding
        binding.sdpTitle.setText(titleRes)
        binding.sdpClose.isVisible = true
        binding.sdpStartText.isVisible = false
        binding.sdpClose.setOnClickListener(ActionClickListener(onClose, 6))
        // The action button is shown and given a listener only when actionRes is non-null.
        binding.sdpAction.isVisible = actionRes != null
        if (actionRes != null) {
            binding.sdpAction.setText(actionRes)
            binding.sdpAction.setOnClickListener(ActionClickListener(onAction, 7))
        }
    }

    fun pendingFrameCount(): Int {
        val queue = ((target as DispatchHolder).renderer as GlRenderer).frameQueue
        // The size is read under queue.lock so it reflects a consistent state of frames.
        return synchronized(queue.lock) { queue.queue.size }
    }

    /** As a slot map (PlayerHolder kind 21): the list position each player slot holds, or null. */
    @Suppress("UNCHECKED_CAST")
    val slotIndices: Array<Int?> get() = target as Array<Int?>

    @Suppress("UNCHECKED_CAST")
    fun valueSet(): Set<Int> {
        val values = target as Array<Int?>
        return values.filterNotNull().toSet()
    }

    /** Hands the surface to the render thread, or keeps it until the thread is ready. */
    fun setSurface(surface: Surface?) {
        val renderer = (target as DispatchHolder).renderer as GlRenderer
        // The lock guards only the released and handler checks. A null handler means the render
        // thread has no handler yet, so the surface is parked in pendingSurface.
        val handler = synchronized(renderer.lock) {
            if (renderer.released) return
            val current = renderer.handler
            if (current == null) {
                renderer.pendingSurface = surface
                return
            }
            current
        }
        // On the render thread itself the surface is attached directly, because posting and then
        // waiting on the latch would block the looper that has to run the task.
        if (Looper.myLooper() == renderer.glThread.looper) {
            renderer.attachSurface(surface)
        } else {
            val latch = CountDownLatch(1)
            handler.post(SurfaceAttachTask(renderer, surface, latch))
            // Waits at most 1000 ms. On timeout it only logs and returns, and the posted attach
            // may still run afterwards.
            if (!latch.await(1000L, TimeUnit.MILLISECONDS)) {
                ProbeLog.log(5, "render_surface_wait_timeout", "attach" to (surface != null))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun indexOfValue(value: Int): Int? {
        val values = target as Array<Int?>
        val index = values.indexOf(value)
        // Returns null rather than -1 when the value is absent; only the first match counts.
        return index.takeIf { it >= 0 }
    }

    /** Starts the render thread and waits for its setup; on failure releases the renderer and rethrows. */
    fun startRenderer() {
        val renderer = (target as DispatchHolder).renderer as GlRenderer
        if (renderer.released) {
            throw IllegalStateException("GlVideoRenderer \u5df2\u91ca\u653e")
        }
        renderer.glThread.start()
        val handler = Handler(renderer.glThread.looper)
        val latch = CountDownLatch(1)
        val error = Ref.ObjectRef<GlException?>()
        handler.post(DispatchRunnable(renderer, handler, error, latch, 4))
        // Blocks with no timeout until the posted setup counts the latch down.
        latch.await()
        val failure = error.element
        if (failure != null) {
            // Setting released before cleanup makes later setSurface calls return early.
            renderer.released = true
            renderer.frameQueue.cancel()
            renderer.glThread.quitSafely()
            throw failure
        }
    }
}
