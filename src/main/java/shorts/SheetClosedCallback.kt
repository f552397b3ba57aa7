package shorts

import app.player2.DialogSlideIn
import app.tellato.detail2.CommentFitCoordinator
import app.tellato.detail2.DanmakuHost

/**
 * Runs when one of the detail page's sheets has closed: [kind] names the sheet whose reference is
 * dropped (2 danmaku, 3 sleep, 5 custom sleep, 6 speed); then the card's fit for [session] ends.
 */
internal class SheetClosedCallback(private val host: DanmakuHost, private val session: DialogSlideIn?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            2 -> host.danmakuSheet = null
            3 -> host.sleepSheet = null
            5 -> host.sleepCustomSheet = null
            else -> host.speedSheet = null
        }
        CommentFitCoordinator.finishRequest(host.dimensions, session)
        return Unit
    }
}
