package ui.report

import app.repository.LikeDanmakuAction
import videodetail.PlayerEventHandler

class ReportRequestCoroutine(
    private val owner: PlayerEventHandler,
    private val id: Int,
) {
    suspend operator fun invoke() {
        // Only the id is sent here, unlike SubmitReportCoroutine, which also sends a reason.
        LikeDanmakuAction(owner.repository!!, id).likeDanmaku()
    }
}
