package detailui

import kotlinx.coroutines.CoroutineScope
import videodetail.VideoDetailPresenter

/**
 * The follow and recommend buttons of the detail page. loadInteractionState() shows the state the
 * presenter holds, so the buttons match it as soon as the page opens.
 */
class DetailInteractionController(val scope: CoroutineScope, val presenter: VideoDetailPresenter) {
    suspend fun loadInteractionState() {
        presenter.notifyInteractionState()
    }
}
