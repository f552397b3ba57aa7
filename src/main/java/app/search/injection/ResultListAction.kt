package app.search.injection

import app.search.suggest.SearchResultAdapter
import app.tabhost.SwitchCallback
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListFragment

/**
 * kind 0 builds the result adapter, 1 refreshes, and any other value retries.
 */
internal class ResultListAction(val fragment: SearchResultListFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> SearchResultAdapter(SwitchCallback(fragment, 3))
        1 -> fragment.presenter.refresh()
        else -> fragment.presenter.retry()
    }
}
