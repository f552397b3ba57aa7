package app.tellato

/**
 * Deferred actions of a feed card's fullscreen player ([owner]); [kind] picks one: 0 builds the
 * card's VideoDetailController (host of the panels opened over the fullscreen player), 1 leaves
 * fullscreen (the card's exit handler while it is shown there), 5 gives the
 * cast session the card's current play source, and the others (2 episodes, 3 panel, 4 sources)
 * run when a picker dialog closes and give the player its gestures back.
 */
class PlayerTaskAction(val owner: TellaToFeedHolder, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> VideoDetailController(
            owner.activity,
            owner.holder,
            owner.detailPlayer,
            owner.playerController,
            owner.commandDispatcher,
            owner.holder.scope,
        )
        1 -> owner.popupManager.exitFullscreen()
        5 -> owner.holder.currentPlaySource
        else -> owner.playerController.setGesturesEnabled(true)
    }
}
