package app.tellato.detail2

import app.player2.DialogSlideIn
import app.tellato.TellaToFeedViewHolder

/**
 * The detail page's comment fit: while a panel slides over the selected card, the card's views
 * are fitted above it ([state] holds the running transition and the panel's last bounds).
 */
class CommentFitHelper(val coordinator: CommentFitCoordinator) {
    class PanelBounds(val offset: Int, val height: Int)

    class State {
        internal var activeTransition: DialogSlideIn? = null
        var panelBounds: PanelBounds? = null
    }

    val state = State()
    var boundHolder: TellaToFeedViewHolder? = null

    /** Hands the card's fit on to the panel opening next: ending the closing panel's request no longer restores the card. */
    internal fun handOff() {
        state.activeTransition = null
    }

    /** Starts a fit of [holder]'s card for a panel about to slide in; each frame of the slide moves the card. */
    internal fun transitionFor(holder: TellaToFeedViewHolder?): DialogSlideIn {
        coordinator.detach()
        boundHolder = holder
        holder?.let { coordinator.attach(it.itemView, it::buildLayoutSnapshot) }
        lateinit var transition: DialogSlideIn
        transition = DialogSlideIn { top, _, _ ->
            val bounds = PanelBounds(top, transition.contentView?.height ?: 0)
            state.panelBounds = bounds
            coordinator.limit(bounds.offset, bounds.height)
        }
        state.activeTransition = transition
        return transition
    }
}
