package app.tellato.detail2

import android.view.View
import app.player2.DialogSlideIn
import app.tellato.comment.CellZoomAnimator
import app.tellato.comment.LayoutSnapshot

/** Fits the selected card's views above a sliding panel through the zoom animator. */
class CommentFitCoordinator internal constructor(internal val animator: CellZoomAnimator) {
    /** Binds the card whose views follow the panel; the animator restores a previous card first. */
    fun attach(cell: View, views: () -> LayoutSnapshot?) {
        animator.bindCell(cell, views)
        this.cell = cell
    }

    fun detach() {
        animator.reset()
        cell = null
    }

    private var cell: View? = null
    private val location = IntArray(2)

    /**
     * Fits the card above a panel whose top is at [offset] on screen and whose full height is
     * [height]: the share of the panel already in view drives the fit.
     */
    fun limit(offset: Int, height: Int) {
        val cell = cell ?: return
        cell.getLocationOnScreen(location)
        // The card ends at the screen's bottom edge, where the panel rises from.
        val visible = location[1] + cell.height - offset
        val progress = if (height > 0) visible.toFloat() / height else 0f
        animator.applyProgress(progress.coerceIn(0f, 1f), offset)
    }

    companion object {
        /** Ends the fit of the panel that slid in with [transition]: the card gets its views back. */
        @JvmStatic
        internal fun finishRequest(helper: CommentFitHelper, transition: DialogSlideIn?) {
            val state = helper.state
            if (transition != null && state.activeTransition !== transition) return
            state.activeTransition = null
            state.panelBounds = null
            helper.coordinator.detach()
            helper.boundHolder = null
        }
    }
}
