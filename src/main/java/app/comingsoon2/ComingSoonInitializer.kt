/*
 * Lazily builds the coming-soon screen's pieces by kind. Kind 0 runs a presenter refresh, and kind
 * 1 builds the tab adapter wired to handler kind 0.
 */
package app.comingsoon2

import app.tabs2.ComingSoonTabAdapter
import app.tabs2.ComingSoonVideoAdapter
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity

class ComingSoonInitializer(
    private val activity: ComingSoonActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> with(activity) {
            presenter.refresh()
        }
        // Each call builds a new adapter and new handlers. The video adapter gets handlers for
        // kinds 2, 3 and 4, in that order.
        1 -> ComingSoonTabAdapter(ComingSoonActionHandler(activity, 0))
        else -> ComingSoonVideoAdapter(
            ComingSoonActionHandler(activity, 2),
            ComingSoonActionHandler(activity, 3),
            ComingSoonActionHandler(activity, 4),
        )
    }
}
