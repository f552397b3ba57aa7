/*
 * Binds two captured values and a mode into one two-argument callback. Mode 0 handles a home tab
 * change by showing or hiding the header tabs. Any other mode turns a traffic kind and URL into a
 * HopTrafficListener tagged with the current metrics generation.
 */
package app.home

import app.player3.HopTrafficListener
import app.player3.ProbeMetrics
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import media.hls.TrafficKind
import okhttp3.HttpUrl

class ArgBoundFunction2(
    private val arg1: Any?,
    private val arg2: Any?,
    private val mode: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val prevTab = p1 as Int?
                val tabIdx = p2 as Int
                val self = arg1 as HomeFragment
                val fc = arg2 as TellaToRecommendFragment
                var drawUnderTabs: Boolean? = null
                if ((fc as Any) === self.currentChannelPage) {
                    // Moving to a higher tab shows the tabs, and moving to tab 0 or a lower tab
                    // hides them. For example, prevTab null with tabIdx 2 gives true, and prevTab
                    // 3 with tabIdx 1 gives false. An unchanged index leaves the value null, so
                    // nothing is called.
                    drawUnderTabs = when {
                        tabIdx == 0 -> false
                        tabIdx > (prevTab ?: 0) -> true
                        prevTab != null && tabIdx < prevTab -> false
                        else -> drawUnderTabs
                    }
                }
                if (drawUnderTabs != null) {
                    self.headerLayout?.setTabsVisible(drawUnderTabs, true)
                }
                return Unit
            }
            else -> {
                val probeMetrics = arg1 as ProbeMetrics
                val baseUrl = arg2 as HttpUrl
                val kind = p1 as TrafficKind
                val url = p2 as HttpUrl
                // The generation is read while holding the lock on the metrics object.
                val gen = synchronized(probeMetrics) { probeMetrics.generation }
                val isCurrent = (url == baseUrl)
                return HopTrafficListener(probeMetrics, isCurrent, kind, gen)
            }
        }
    }
}
