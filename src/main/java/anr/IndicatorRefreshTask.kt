package anr

import androidx.viewpager2.widget.ViewPager2
import app.indicator.IndicatorAlphaHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Posted after the tab spacing changes: rebuilds the navigator's tabs and puts the indicator and
 * the title alpha back on the pager's current page.
 */
class IndicatorRefreshTask(
    private val navigator: CommonNavigator,
    private val indicator: MagicIndicator,
    private val viewPager: ViewPager2,
    private val fader: IndicatorAlphaHelper,
) : Runnable {
    override fun run() {
        navigator.notifyDataSetChanged()
        val index = viewPager.currentItem
        indicator.onPageSelected(index)
        indicator.onPageScrolled(index, 0.0f, 0)
        fader.applyAlpha(index)
    }
}
