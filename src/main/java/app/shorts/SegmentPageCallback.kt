package app.shorts

import androidx.viewpager2.widget.ViewPager2
import com.pelrarix.bwandroidvideo.ui.feature.shorts.ShortsFragment

/** Tells the shorts presenter which segment the pager settled on. */
class SegmentPageCallback(private val fragment: ShortsFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.presenter.onSegmentSelected(position)
    }
}
