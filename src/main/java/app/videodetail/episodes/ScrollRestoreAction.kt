/*
 * Holds one of two deferred actions: mode 0 scrolls a grid back to a saved position and offset,
 * and mode 1 sends a video size event to a playback session unless it has stopped.
 */
package app.videodetail.episodes

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player3.VideoSizeEvent as ChunkCall
import app.player3.PlaybackSession

class ScrollRestoreAction private constructor(
    val mode: Int,
    val position: Int,
    val target: Any?,
    val offset: Int
) : Function0<Unit> {

    constructor(position: Int, layoutManager: GridLayoutManager?, offset: Int) : this(0, position, layoutManager, offset)

    /**
     * Here the seconds value is kept in position and offsetFactor in offset, and both go into the
     * event.
     */
    constructor(invoker: PlaybackSession, seconds: Int, offsetFactor: Int) : this(1, seconds, invoker, offsetFactor)

    override fun invoke() {
        when (mode) {
            0 -> if (position != RecyclerView.NO_POSITION) (target as GridLayoutManager?)?.scrollToPositionWithOffset(position, offset)
            else -> {
                val invoker = target as PlaybackSession
                if (!invoker.stopped) {
                    invoker.emitEvent(ChunkCall(position, offset))
                }
            }
        }
    }
}
