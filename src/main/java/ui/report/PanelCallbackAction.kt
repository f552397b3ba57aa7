package ui.report

import videodetail.PlayerEventHandler

class PanelCallbackAction(
    private val owner: PlayerEventHandler,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 only hides overlays; any other kind also clears the stored dialog and pending
        // danmaku.
        when (kind) {
            0 -> owner.dismissOverlays()
            else -> {
                owner.dialogRef = null
                owner.clearPendingDanmaku()
            }
        }
    }
}
