/*
 * Turns taps on the ranking screen's category header and scrim into opening or closing the
 * category grid.
 */
package app.filter

import android.view.View
import com.pelrarix.bwandroidvideo.databinding.FragmentRankingContentBinding
import com.pelrarix.bwandroidvideo.ui.feature.filter.RankingContentFragment

// Mode 0 toggles the category grid; any other mode only collapses it.
class RankingClickListener(private val fragment: RankingContentFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (fragment.categoryExpanded) {
                    fragment.collapseCategories()
                } else {
                    // The flag is set first, so the next mode 0 click takes the collapse branch.
                    fragment.categoryExpanded = true
                    // Throws if the fragment's binding has already been cleared.
                    val binding = fragment.binding!! as FragmentRankingContentBinding
                    // Visibility 0 is View.VISIBLE; the scrim is shown together with the grid.
                    binding.scrim.setVisibility(0)
                    binding.categoryGrid.setVisibility(0)
                    // The arrow turns to 270 degrees over 150 ms to show that the grid is open.
                    binding.categoryArrow.animate().rotation(270.0f).setDuration(150).start()
                }
            }
            else -> fragment.collapseCategories()
        }
    }
}
