/*
 * Sends a string key from the search list to the fragment's presenter: kind 0 toggles the key and
 * any other kind loads more for it.
 */
package app.search.adapter

import com.pelrarix.bwandroidvideo.ui.feature.search.rulemode.AllSourcesResultFragment

class FragmentCallback(private val fragment: AllSourcesResultFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(key: String) {
        when (kind) {
            0 -> fragment.presenter.toggle(key)
            else -> fragment.presenter.loadMore(key)
        }
    }
}
