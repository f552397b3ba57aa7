package app.briderex

import adfeed.AdRewardResult
import ads.loader.AdError2
import ads.loader.ExtendedAdListener
import app.reward.gate.MessageKind
import app.reward.gate.SyncState

/**
 * The play gate's reward-ad callbacks for request [requestId]; a result of an older request, or one
 * arriving after the gate is destroyed, is dropped. [timer] counts the foreground time while the ad
 * runs. A granted reward passes the gate when the ad closes; closing without one is a cancel, and a
 * failed load counts as no fill.
 */
internal class GateRewardCallback(val gate: PlayBrideRex, val timer: SyncState, val requestId: Int) : ExtendedAdListener {
    private var rewarded = false

    override fun onShow() {
        if (!gate.isCurrentRequest(requestId)) return
        // The ad is up, so the 10 s timeout no longer applies; foreground time starts counting.
        gate.cancelPendingHide()
        timer.dirty = true
        timer.lastSyncValue = android.os.SystemClock.elapsedRealtime()
    }

    override fun onReward2(adRewardResult: AdRewardResult) = onRewardGranted()

    override fun onRewardGranted() {
        if (gate.isCurrentRequest(requestId)) rewarded = true
    }

    override fun onClose() = finish(if (rewarded) MessageKind.REWARDED else MessageKind.CANCELLED)

    override fun onError(exception: AdError2?) = finish(MessageKind.NO_FILL)

    override fun onComplete() = Unit
    override fun onSkip() = Unit
    override fun onClick() = Unit

    private fun finish(kind: MessageKind) {
        if (!gate.isCurrentRequest(requestId)) return
        gate.cancelPendingHide()
        gate.removeLifecycleObserver()
        gate.setButtonLoading(false)
        gate.isVisible = false
        gate.showMessage(kind, true)
        // A cancel keeps the gate up, so the same item asks for the ad again.
        if (kind != MessageKind.CANCELLED) gate.hideGate()
    }
}
