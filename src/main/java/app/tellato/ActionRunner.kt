/*
 * Runs one of seven actions on `target`, chosen by `kind`, when invoked as a `Function0`. `arg`
 * serves as a position, index, offset or seek value, depending on the action. `target` must be the
 * type that the chosen `kind` casts to, or the cast throws a `ClassCastException`. Every branch
 * returns `Unit`, so callers use the runner only for its side effect.
 */
package app.tellato

import app.detail.binding.EpisodeSectionView
import app.home.recommend.RankingTabAdapter
import app.state.LoadingState
import app.player3.PlaybackSession
import app.player3.SeekCompleteEvent as Seek
import app.promo.DetailPromoController
import app.tabs2.ComingSoonTabAdapter

class ActionRunner(
    private val target: Any,
    private val arg: Int,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> {
            val controller = target as TellaToFeedController
            // Playback is applied only when the controller is still settled on `arg`: not
            // suspended, not transitioning and not paused by its host. A callback that runs after
            // the user has moved on therefore does nothing.
            if (!controller.isSuspended &&
                controller.currentPosition == arg &&
                !controller.isTransitioning &&
                !controller.isHostPaused
            ) {
                controller.holderAt(arg)?.let { controller.applyPlaybackState(it) }
            }
            Unit
        }

        1 -> {
            // Refresh the pages on both sides of the given position
            val holder = target as LoadingState
            // A missing neighbour, such as one before the first page, is skipped by the safe call.
            holder.channelViewAt(arg - 1)?.refresh()
            holder.channelViewAt(arg + 1)?.refresh()
            Unit
        }

        2 -> {
            val controller = target as DetailPromoController
            // The offset is clamped to the range 0 to `maxOffset` before it is applied. For
            // example, `arg` 500 with `maxOffset` 300 stores 300, and `arg` -20 stores 0.
            controller.offsetState.currentOffset = arg.coerceIn(0, controller.offsetState.maxOffset)
            controller.applyOffset()
            Unit
        }

        3 -> {
            (target as EpisodeSectionView).scrollToEpisode(arg, false)
            Unit
        }

        4 -> {
            val adapter = target as RankingTabAdapter
            val previousIndex = adapter.selectedIndex
            // Selecting the index that is already selected does nothing. Otherwise both the old
            // row and the new row are rebound so that each redraws its selected state.
            if (previousIndex != arg) {
                adapter.selectedIndex = arg
                adapter.notifyItemChanged(previousIndex)
                adapter.notifyItemChanged(arg)
                adapter.onTabSelected(arg)
            }
            Unit
        }

        5 -> {
            val adapter = target as ComingSoonTabAdapter
            val previousIndex = adapter.selectedIndex
            if (previousIndex != arg) {
                adapter.selectedIndex = arg
                adapter.notifyItemChanged(previousIndex)
                adapter.notifyItemChanged(arg)
                // `arg` must be a valid index into `items`, or this lookup throws.
                adapter.onTabClick(adapter.items[arg])
            }
            Unit
        }

        else -> {
            (target as PlaybackSession).emitEvent(Seek(arg, false))
            Unit
        }
    }
}
