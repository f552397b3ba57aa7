/*
 * Takes taps from the ranking screen's chip lists and item list, and passes them either to the
 * fragment's presenter or to the video detail screen.
 */
package app.filter

import android.content.Context
import app.filter2.ChipItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingListItem
import com.pelrarix.bwandroidvideo.ui.feature.filter.RankingContentFragment
import videodetail.VideoDetailLauncher

// Mode 0 selects a category chip, mode 1 a type chip, any other mode opens a ranking item.
class RankingSelectionHandler(private val fragment: RankingContentFragment, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val chip = p1 as ChipItem
                fragment.presenter.selectCategory(chip.id)
                // The grid closes right after the request, even when the presenter ignores it
                // because that category is already selected or a load is running.
                fragment.collapseCategories()
            }
            1 -> {
                val chip = p1 as ChipItem
                fragment.presenter.selectType(chip.id)
            }
            else -> {
                // The cast throws if anything other than a RankingListItem reaches this mode.
                val item = p1 as RankingListItem
                val context: Context = fragment.requireContext()
                VideoDetailLauncher.launch(context, item.id.toLong(), item.isTellaTo)
            }
        }
    }
}
