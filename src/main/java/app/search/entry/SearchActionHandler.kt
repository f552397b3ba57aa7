/*
 * Routes one callback shape to the search activity. The kind fixed at construction picks the
 * branch, and each branch casts the argument to the type it expects, so pairing a kind with the
 * wrong argument throws ClassCastException.
 */
package app.search.entry

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.search.SourceChoice
import com.pelrarix.bwandroidvideo.core.model.filter.FilterTabType
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingCard
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingItem
import com.pelrarix.bwandroidvideo.databinding.ActivitySearchBinding
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity

class SearchActionHandler(private val activity: SearchActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val p1 = p1 as String
                activity.run {
                    presenter.onQueryChanged(p1)
                }
            }
            1 -> {
                val p1 = p1 as String
                activity.run {
                    presenter.submit(p1)
                }
            }
            2 -> {
                val p1 = p1 as String
                activity.run {
                    presenter.onHistoryClick(p1)
                }
            }
            // Here the argument only has to be an OnBackPressedCallback; the back press itself is
            // handled by the presenter's cancel.
            3 -> {
                val p1 = p1 as OnBackPressedCallback
                activity.run {
                    presenter.onCancel()
                }
            }
            // Items with a vodId of zero or less open nothing.
            4 -> {
                val p1 = p1 as SearchHotRankingItem
                p1.run {
                    if (vodId > 0) {
                        activity.openVideoDetail(vodId, isTellaTo)
                    }
                }
            }
            // Opens the filter screen on its ranking tab, sending the tab as its ordinal together
            // with a fixed type_id extra.
            5 -> {
                val p1 = p1 as SearchHotRankingCard
                p1.run {
                    val initialTab = FilterTabType.RANKING
                    activity.startActivity(Intent(activity, FilterActivity::class.java)
                        .putExtra("initial_tab", initialTab.ordinal)
                        .putExtra("type_id", 1))
                }
            }
            6 -> {
                val p1 = p1 as String
                activity.run {
                    presenter.onSuggestQueryClick(p1)
                }
            }
            else -> {
                val p1 = p1 as SourceChoice
                activity.run {
                    presenter.onSourceChoice(p1, binding.topBar.text)
                }
            }
        }
    }
}
