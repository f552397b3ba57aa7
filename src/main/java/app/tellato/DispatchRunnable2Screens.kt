package app.tellato

import app.briderex.PlayBrideRex
import app.reward.gate.GateSession
import app.reward.gate.GateVerdict
import app.reward.gate.MessageKind

/**
 * The kinds of [DispatchRunnable2]'s R8 merge whose targets the rebuilt classes give another
 * shape: a page selection behind a position filter (TellaToScrollPredicate's position check, TellaToPageSelector) and the
 * play gate's ad verdict (the rebuilt PlayBrideRex runs its own countdown). Nothing builds these
 * kinds; they wait on those classes.
 */
class DispatchRunnable2Screens(
    val target: Any?,
    val index: Int,
    val argument: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val filter = target as TellaToScrollPredicate
                val selector = argument as TellaToPageSelector
                if (filter.invoke(index) as Boolean) {
                    selector.select(index)
                }
            }
            1 -> {
                val gate = target as PlayBrideRex
                val session = argument as GateSession
                var verdict: GateVerdict? = null
                // Cleared before the staleness check, so stale requests also clear it.
                gate.countdown = null
                if (gate.isCurrentRequest(index)) {
                    gate.setButtonLoading(false)
                    // A verdict is computed only once per session. If one already exists, verdict
                    // stays null and nothing is notified. Example: 3 of 3 watched gives TEMP_PASS,
                    // while 2 of 3 gives BLOCKED.
                    if (session.finished && session.verdict == null) {
                        verdict = if (session.watched >= session.required) {
                            GateVerdict.TEMP_PASS
                        } else {
                            GateVerdict.BLOCKED
                        }
                        session.verdict = verdict
                    }
                    // A disposed gate still records the verdict on the session but is not called.
                    if (verdict != null && !gate.isDestroyed) {
                        gate.showMessage(if (verdict == GateVerdict.TEMP_PASS) MessageKind.REWARDED else MessageKind.CANCELLED, false)
                        if (verdict != GateVerdict.BLOCKED) {
                            gate.hideGate()
                        }
                    }
                }
            }
        }
    }
}
