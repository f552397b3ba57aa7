/*
 * Runs LikeDanmakuAction.likeDanmaku for the id with the owner's repository, and does nothing
 * while repository is null.
 */
package ui.report

import videodetail.PlayerEventHandler
import app.repository.LikeDanmakuAction

class ReportRequestCoroutine(
    private val owner: PlayerEventHandler,
    private val id: Int,
) {
    suspend operator fun invoke() {
        owner.repository?.let { LikeDanmakuAction(it, id).likeDanmaku() }
    }
}
