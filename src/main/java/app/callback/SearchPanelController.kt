/*
 * Wires the search panel to its presenter and to the activity's back dispatcher. On creation the
 * panel is hidden, and its collapse, source, load-more and item callbacks are set to small action
 * objects that call back into this controller. The presenter is then attached to the panel and a
 * back callback is registered. collapse clears panelExpanded and disables the back callback in the
 * same step, then slides the panel down by its own height before hiding it.
 */
package app.callback

import android.view.animation.AccelerateInterpolator
import androidx.core.view.isVisible
import app.dispatch.BackPressHandler
import app.ui.RequestDefaults
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.search.DetailTitleSearchPanelView
import videodetail.DetailActionHandler
import videodetail.DetailStateSupplier

class SearchPanelController(
    val activity: VideoDetailActivity,
    panelView: DetailTitleSearchPanelView,
    presenter: SearchPresenter,
    stateSupplier: DetailStateSupplier,
    itemClickHandler: DetailActionHandler,
    val windowVisibilityHandler: DetailStateSupplier,
) {
    private val scope = activity
    internal val panel = panelView
    val presenter = presenter
    private val resultActionHandler = stateSupplier
    val callbacks = itemClickHandler
    internal val backCallback: BackPressHandler = BackPressHandler(this, 2)
    var panelExpanded = false

    /** Whether the screen has something showing over the page; back then goes to the screen. */
    val activeFragmentFlag: () -> Boolean = { windowVisibilityHandler.invoke() == true }

    /** The back callback is on exactly while the panel is expanded. */
    val backEnabled: Boolean
        get() = panelExpanded

    init {
        panel.isVisible = false
        panel.onCollapse = PanelAction(0, this)
        panel.onSourceClick = PanelSelectListener(0, this)
        panel.onLoadMore = PanelAction(1, this)
        panel.onItemClick = PanelSelectListener(1, this)
        presenter.attach(panel)
        // Because the activity is the lifecycle owner, the callback is removed when the activity
        // is destroyed.
        activity.onBackPressedDispatcher.addCallback(activity, backCallback)
        val requestFlags = RequestDefaults.DEFAULT_FLAGS
    }

    fun collapse() {
        // Calling collapse while the panel is already collapsed does nothing, so the animation
        // never restarts.
        if (!panelExpanded) return
        panelExpanded = false
        backCallback.isEnabled = false
        // Cancelling first drops any running animation and its end action; the new slide starts
        // from the current translation.
        panel.animate().cancel()
        // The panel is hidden only when the 200 ms slide ends normally. If the slide is cancelled,
        // its end action does not run.
        panel.animate().translationY(panel.height.toFloat()).setDuration(200).setInterpolator(
             AccelerateInterpolator()
        ).withLayer().withEndAction { panel.isVisible = false }.start()
    }
}
