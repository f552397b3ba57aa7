package app.shorts

import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.shorts.ShortsContract

/**
 * Presenter of the shorts tab. It remembers the segment the user is on, so a view that comes back
 * (onStart after onStop, or a recreated view) returns to that segment.
 */
class ShortsViewModel : BasePresenter<ShortsContract.View>(), ShortsContract.Presenter {

    /** Segment pager position; 0 is the recommend feed. */
    private var selectedIndex = 0

    override fun onViewReady() {
        view?.showSegment(selectedIndex)
    }

    override fun onSegmentSelected(index: Int) {
        selectedIndex = index
    }
}
