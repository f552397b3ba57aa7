package ui.report

import videodetail.PlayerEventHandler

class SubmitReportCoroutine(
    private val owner: PlayerEventHandler,
    private val reportId: Int,
    private val reason: String,
) {
    suspend operator fun invoke() {
        // Passes the report id and reason straight through; nothing here catches a failed fetch.
        owner.repository!!.report(reportId, reason)
    }
}
