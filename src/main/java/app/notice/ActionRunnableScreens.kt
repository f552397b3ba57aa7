package app.notice

import app.player2.DialogSlideIn
import app.tellato.detail2.CommentFitCoordinator
import app.tellato.detail2.TellaToDetailController

/**
 * Kind 24 of [ActionRunnable]: clears the short-drama detail's extra helper and ends the comment fit
 * of the slide-in the closed panel came with. Nothing builds this kind yet.
 */
internal class ActionRunnableScreens(private val receiver: TellaToDetailController, private val payload: DialogSlideIn) : Function0<Any?> {
    override fun invoke(): Any? {
        // The extra helper is cleared before the comment layout is updated with the slide-in
        // payload.
        receiver.extraHelper = null
        CommentFitCoordinator.finishRequest(receiver.commentFitHelper, payload)
        return Unit
    }
}
