package callbacks

import app.player2.DialogSlideIn
import app.tellato.detail2.CommentFitCoordinator
import app.tellato.detail2.TellaToDetailController

/** Runs when the detail page's more sheet has closed (kind 24): the sheet is dropped and the card's fit for [session] ends. */
internal class SessionCallback(private val host: TellaToDetailController, private val session: DialogSlideIn, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        host.moreSheet = null
        CommentFitCoordinator.finishRequest(host.commentFitHelper, session)
        return Unit
    }
}
