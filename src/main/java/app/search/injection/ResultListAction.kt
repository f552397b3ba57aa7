/*
 * A callable whose kind picks its result: 0 builds the result adapter with its click handler, 1
 * starts a presenter refresh, and any other value starts a retry.
 */
package app.search.injection

import app.search.suggest.SearchResultAdapter
import videodetail.VideoDetailLauncher
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListFragment

internal class ResultListAction(val fragment: SearchResultListFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> SearchResultAdapter { id, position, isTellaTo ->
            // A result click records the clicked row, then opens the video.
            fragment.sampleTracker.setEntrySample(position as Int)
            // The untyped id is read as a Number so any numeric type converts to Long; the last
            // flag may be null.
            VideoDetailLauncher.launch(fragment.requireContext(), (id as Number).toLong(), isTellaTo as Boolean?)
        }
        1 -> fragment.presenter.refresh()
        else -> fragment.presenter.retry()
    }
}
