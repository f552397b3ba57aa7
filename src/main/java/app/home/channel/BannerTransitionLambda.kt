/*
 * Dispatches a three-argument callback by kind: kind 0 forwards a banner transition (from, to,
 * progress) to switchCallback, and any other kind asks the scope to load more ranking items.
 */
package app.home.channel

import app.tellato.ChannelPresenter
import app.tabhost.SwitchCallback
import com.pelrarix.bwandroidvideo.core.model.BannerItem

/** Three-argument callbacks of the home channel, chosen by [kind]. */
class BannerTransitionLambda(val presenter: ChannelPresenter, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        with(presenter) {
            when (kind) {
    0 -> {
        val from = p1 as BannerItem
        val to = p2 as BannerItem
        val progress = p3 as Float
        (switchCallback as SwitchCallback).invoke(from, to, progress)
    }
    else -> {
        val start = p1 as Int
        val end = p2 as Int
        // The third argument is cast only to check its type; its value is never used.
        p3 as Int
        (scope as HomeChannelCallbacks).loadMoreRanking(start, end)
    }
            }
        }
        return Unit
    }
}
