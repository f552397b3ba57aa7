package ui.report

import app.danmaku.DanmakuState
import kotlinx.coroutines.launch
import master.flame.danmaku.danmaku.model.BaseDanmaku
import videodetail.PlayerEventHandler

class ToggleLikeCoroutine(
    private val owner: PlayerEventHandler,
    private val danmaku: BaseDanmaku,
    private val counter: DanmakuState,
) {
    suspend operator fun invoke() {
        // A logged-out user gets overlays and the request dismissed, with no like change.
        if (!owner.isLoggedIn()) {
            owner.dismissOverlays()
            owner.onLoginRequest?.invoke()
            return
        }
        // The count never drops below 0, even if it was already 0 when un-liking.
        if (counter.liked) {
            counter.liked = false
            counter.count = (counter.count - 1).coerceAtLeast(0)
        } else {
            counter.liked = true
            counter.count++
        }
        (owner.overlayView as? ReasonRowView)?.setCount(counter.count, counter.liked)
        val rid = counter.reportId
        // A report id of 0 means there is nothing to send, so only the local count changes.
        if (rid != 0) {
            owner.scope!!.launch { ReportRequestCoroutine(owner, rid).invoke() }
        }
    }
}
