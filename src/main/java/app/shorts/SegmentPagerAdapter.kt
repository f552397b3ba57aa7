package app.shorts

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelrarix.bwandroidvideo.ui.feature.shorts.TellaToComingSoonFragment
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment

/**
 * The three segments of the shorts tab: the recommend feed at 0, then the category and followed
 * segments, which show the coming-soon page. Pages keep the default item ids, so the recommend
 * page is the child fragment tagged "f0".
 */
class SegmentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = SEGMENT_COUNT

    override fun createFragment(position: Int): Fragment =
        if (position == 0) TellaToRecommendFragment() else TellaToComingSoonFragment()

    private companion object {
        const val SEGMENT_COUNT = 3
    }
}
