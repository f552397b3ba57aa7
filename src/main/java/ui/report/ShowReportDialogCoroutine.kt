package ui.report

import app.danmaku.DanmakuState
import app.dispatch.DispatchLambda
import videodetail.PlayerEventHandler

class ShowReportDialogCoroutine(
    private val owner: PlayerEventHandler,
    private val listener: DanmakuState,
    private val message: String,
) {
    suspend operator fun invoke() {
        // Logged-out users never see the dialog; overlays close and the request is dismissed.
        if (!owner.isLoggedIn()) {
            owner.dismissOverlays()
            owner.onDismissRequest()
            return
        }
        owner.removeOverlayView()
        // The dialog is stored as the stop handler; PanelCallbackAction kind 1 clears it on
        // dismiss.
        ReportDialog(
            owner.host,
            message,
            DispatchLambda(listener, owner, 21),
            PanelCallbackAction(owner, 1),
        ).also { owner.onStopRequested = it }.show()
    }
}
