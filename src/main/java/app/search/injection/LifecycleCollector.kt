/*
 * Collects the search activity's search text into a SwitchingCollector built with the fragment and
 * 7. Collection runs only while the fragment's view is RESUMED, stops when the view leaves that
 * state and restarts on the next resume.
 */
package app.search.injection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.download.select.SwitchingCollector
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListFragment

internal class LifecycleCollector(val fragment: SearchResultListFragment) {
    suspend fun collect() = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // The cast throws if the fragment is hosted by any other activity.
        val activity = fragment.requireActivity() as SearchActivity
        activity.searchText.collect(SwitchingCollector(fragment, 7))
    }
}
