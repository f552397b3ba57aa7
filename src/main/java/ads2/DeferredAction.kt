package ads2

import android.view.View
import app.elvonix.ElvoNix
import app.player3.ProbeMetrics
import app.player3.RenderEvent
import app.tellato.detail2.PlaybackStateController
import java.util.concurrent.Future

/**
 * A deferred no-argument action; kind picks the action and the type target must have:
 * 3 sets the home header's icon panel margins again after its icons were rendered, 5 marks the
 * first loaded segment on ProbeMetrics, 10 ends the sleep timer's resting overlay, 14 cancels a scheduled future, 19 settles a slid-in sheet view at rest.
 */
class DeferredAction(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> (target as ElvoNix).updateIconMargins()
            5 -> (target as ProbeMetrics).markOnce(RenderEvent.FIRST_SEGMENT_LOADED)
            10 -> {
                // The overlay dismisses itself; clearing the reference lets the next one show.
                val controller = target as PlaybackStateController
                controller.dialog = null
                controller.onConfirm()
            }
            // Not interrupting: a task already running finishes.
            14 -> (target as Future<*>).cancel(false)
            19 -> (target as View).translationY = 0f
            else -> throw IllegalArgumentException("DeferredAction kind $kind")
        }
    }
}
