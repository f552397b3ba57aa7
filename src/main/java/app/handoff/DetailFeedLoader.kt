package app.handoff

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tellato.TellaToRecommendPresenter
import app.tellato.detail.EpisodeFeedUseCase
import app.tellato.ui.TellaToHandoff

/**
 * Follows the detail feed list: once the list holds the handed-off episode it scrolls there, and
 * each settled page (the first one once laid out, then each after a scroll) is reported to
 * [onActive] as the active item.
 */
class DetailFeedLoader(
    val activity: FragmentActivity,
    val scope: LifecycleCoroutineScope,
    val presenter: TellaToRecommendPresenter,
    val repository: EpisodeFeedUseCase,
    val feedList: RecyclerView,
    val onActive: (Int) -> Unit,
) {
    /** The episode handed over from the feed; consumed when the list first reaches it. */
    var handoff: TellaToHandoff? = null
    private var active = RecyclerView.NO_POSITION

    init {
        feedList.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val pending = handoff
            if (pending == null) {
                // Without a handoff the page the list opened on is the active one.
                feedList.post(::reportActive)
                return@addOnLayoutChangeListener
            }
            if ((feedList.adapter?.itemCount ?: 0) > pending.episodeIndex) {
                handoff = null
                feedList.scrollToPosition(pending.episodeIndex)
                feedList.post(::reportActive)
            }
        }
        feedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) reportActive()
            }
        })
    }

    private fun reportActive() {
        val position = (feedList.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
        if (position == RecyclerView.NO_POSITION || position == active) return
        active = position
        onActive(position)
    }
}
