package app.home.recommend

import com.youth.banner.listener.OnPageChangeListener

/** Hands the immersive hero banner's selected page to [onSelected]; scrolling is not reported. */
class ImmersiveBannerPageChangeCallback(private val onSelected: (Int) -> Unit) : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        onSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
