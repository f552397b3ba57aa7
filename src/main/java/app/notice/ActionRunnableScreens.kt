package app.notice

import app.player2.DialogSlideIn
import app.tellato.detail2.LayoutFlow
import app.tellato.detail2.TellaToDetailController

/**
 * Kind 24 of [ActionRunnable]: updates the short-drama detail's comment fit with a slide-in, which
 * the rebuilt TellaToDetailController's comment-fit helper does not take yet. Nothing builds this
 * kind yet; it waits on that helper.
 */
internal class ActionRunnableScreens(private val receiver: TellaToDetailController, private val payload: DialogSlideIn) : Function0<Any?> {
    override fun invoke(): Any? {
        // The extra helper is cleared before the comment layout is updated with the slide-in
        // payload.
        receiver.extraHelper = null
        LayoutFlow.update(receiver.commentFitHelper, payload)
        return Unit
    }
}
