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
            owner.onLoginRequest?.invoke()
            return
        }
        owner.removeOverlayView()
        // The dialog is stored as the open dialog; PanelCallbackAction kind 1 clears it on
        // dismiss.
        ReportDialog(
            owner.activity!!,
            message,
            DispatchLambda(listener, owner, 21),
            PanelCallbackAction(owner, 1),
        ).also { owner.dialogRef = it }.show()
    }
}
