package app.tellato

import android.content.IntentSender
import android.view.ViewGroup
import androidx.activity.`ComponentActivity$activityResultRegistry$1`
import androidx.activity.result.contract.ActivityResultContract
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.profileinstaller.DeviceProfileWriter
import app.reward.gate.GateSession
import app.reward.gate.GateVerdict
import app.briderex.PlayBrideRex
import app.tellato.detail2.TellaToDetailController2
import com.pelrarix.bwandroidvideo.databinding.ActivityComingSoonBinding
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 按 [kind] 分派到不同目标的 Runnable，[index] 是各分支共用的整数参数。
 */
class DispatchRunnable2(
    val target: Any?,
    val index: Int,
    val argument: Any?,
    val kind: Int,
) : Runnable {

    /**
     * This constructor takes argument before index and fills the same fields.
     */
    constructor(target: Any?, argument: Any?, index: Int, kind: Int) : this(target, index, argument, kind)

    override fun run() {
        // Each kind expects fixed target and argument types, and a mismatched pairing throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val filter = target as PositionFilter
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
                gate.pendingCheck = null
                if (PlayBrideRex.isCurrentRequest(index, gate)) {
                    gate.setLoading(false)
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
                    if (verdict != null && !gate.isDisposed) {
                        gate.onVerdict(verdict, false)
                        if (verdict != GateVerdict.BLOCKED) {
                            gate.proceed()
                        }
                    }
                }
            }
            2 -> {
                val result = argument as ActivityResultContract.SynchronousResult<*>
                `ComponentActivity$activityResultRegistry$1`.c(
                    target as `ComponentActivity$activityResultRegistry$1`, index, result
                )
            }
            3 -> {
                val error = argument as IntentSender.SendIntentException
                `ComponentActivity$activityResultRegistry$1`.b(
                    target as `ComponentActivity$activityResultRegistry$1`, index, error
                )
            }
            4 -> ListenerSet.a(target as CopyOnWriteArraySet<*>, index, argument as ListenerSet.Event<*>)
            5 -> DrmSessionEventListener.EventDispatcher.c(
                target as DrmSessionEventListener.EventDispatcher,
                argument as DrmSessionEventListener,
                index,
            )
            6 -> DeviceProfileWriter.a(target as DeviceProfileWriter, index, argument)
            7 -> {
                val controller = target as TellaToDetailController2
                val layout = argument as ConstraintLayout
                if (!controller.isDetached && !controller.isReleased) {
                    // 只调整直接挂在该布局下的视图的底边距
                    for (view in controller.bottomInsetViews()) {
                        // Identity check, so only direct children of this layout are adjusted.
                        if (view.parent === layout) {
                            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
                            // Skips views without margin params or with an unchanged margin,
                            // avoiding needless layout passes.
                            if (params == null || params.bottomMargin == index) continue
                            params.bottomMargin = index
                            // Reassigning the params is what requests a new layout.
                            view.layoutParams = params
                        }
                    }
                }
            }
            else -> {
                // Any kind outside 0..7 lands here.
                val activity = target as ComingSoonActivity
                val list = argument as List<*>
                (activity.requireBinding() as ActivityComingSoonBinding).tabList
                    .scrollToPosition(index.coerceIn(0, list.size - 1))
            }
        }
    }
}
