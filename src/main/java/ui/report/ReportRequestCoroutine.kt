package ui.report

import videodetail.PlayerEventHandler

class ReportRequestCoroutine(
    private val owner: PlayerEventHandler,
    private val id: Int,
) {
    suspend operator fun invoke() {
        // Only the id is sent here, unlike SubmitReportCoroutine, which also sends a reason.
        owner.playlist.fetchTitle(id)
    }
}
