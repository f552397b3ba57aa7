package refreshplugin

import app.overscroll.PullRefreshController
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView

/**
 * Joins a [PullRefreshController] to the capsule header it drives: the pull progress shows on
 * [host], a pull released past the threshold calls [onRefresh], and [onDragFlagChanged] (if any)
 * hears when a pull starts or ends.
 */
class CapsuleRefreshHeaderFunction(
    val host: CapsuleRefreshHeaderView,
    val onRefresh: () -> Unit,
    val onDragFlagChanged: ((Boolean) -> Unit)?,
) {
    /** The controller that owns the content's pull, once attached. */
    var session: PullRefreshController? = null
        private set

    fun attachController(controller: PullRefreshController) {
        session = controller
    }

    /** The content rests this far down while refreshing, so the header stays in view. */
    fun headerHeight(): Float = host.height.toFloat()

    /** [progress] runs 0..1 up to the refresh threshold (null: only the offset moved); [offset] is the pull in px. */
    fun updateRefreshProgress(progress: Float?, offset: Float) {
        if (progress != null) host.setProgress(progress)
    }

    /** Puts the header back at rest and forgets the controller. */
    fun resetHeader() {
        session = null
        host.setRefreshing(false)
        host.setProgress(0f)
    }
}
