/*
 * Routes a two-argument home-channel callback to a presenter handler chosen by kind. Kind 0
 * forwards a visible range, kinds 1 and 2 reload daily-update and ranking data through the scope,
 * and any other kind binds an SDK ad card into a FrameLayout shell. For ad binding, the tracker
 * keeps one FitState holding a LinkedHashMap of slots keyed by recommendId. Each card's container
 * and controller are therefore built once and reused when the card is bound again. The slot's view
 * is moved into whichever shell is asked for, and its controllers are resumed only while the state
 * reports resumed.
 */
package app.home.channel

import android.view.ViewGroup
import android.widget.FrameLayout
import ads.loader.AdPlacement
import ads.loader.AdPresenter
import anr.FitState
import app.home.SdkAdCard
import app.tellato.ChannelPresenter
import ads.AdHostController
import ads.BannerController
import app.ui.slot.ChannelViewModel
import com.pelrarix.bwandroidvideo.R
import java.util.LinkedHashMap

/** Two-argument callbacks of the home channel, chosen by [kind]; the last one binds a feed ad into its shell. */
class AdViewBinder(val presenter: ChannelPresenter, val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts p1 and p2 to the types its handler expects, so an argument of the wrong
     * type throws ClassCastException before any handler runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        with(presenter) {
            when (kind) {
    0 -> {
        val start = p1 as Int
        // Only end is nullable here; a null start fails the cast.
        val end = p2 as Int?
        (visibleRangeCallback as RangeCallback).invoke(start, end)
    }
    1 -> {
        val total = p1 as Int
        val dateIso = p2 as String
        (scope as HomeChannelCallbacks).reloadDailyUpdate(total, dateIso)
    }
    2 -> {
        val cursor = p1 as Int
        val dwellTime = p2 as Int
        (scope as HomeChannelCallbacks).reloadRanking(cursor, dwellTime)
    }
    else -> {
        val card = p1 as SdkAdCard
        val parent = p2 as FrameLayout
        val reg = requestSpec as ChannelAdTracker
        // The FitState lives on the tracker and persists across calls, so every ad bind through
        // this tracker shares one slot cache.
        var binder = reg.fitState as FitState?
        // The ad slot cache is created lazily on first bind.
        if (binder == null) {
            val activityProvider = reg.activityProvider as ContextSupplier
            val adManager = reg.adManager as AdPresenter
            binder = FitState()
            binder.adManager = adManager
            binder.activityProvider = activityProvider
            binder.slots = LinkedHashMap<Any?, Any?>()
            reg.fitState = binder
            // The tracker may already be resumed when the state is first built, so its resumed
            // status is carried over here.
            if (reg.resumed) {
                binder.resumeAll()
            }
        }
        @Suppress("UNCHECKED_CAST")
        val slots = binder.slots as LinkedHashMap<Any?, Any?>
        // Slots are keyed by recommendId; two cards with the same id share one slot and one view,
        // and the later bind moves that view into its own shell.
        var slot = slots[card.recommendId]
        if (slot == null) {
            val context = parent.context
            val container = FrameLayout(context)
            // The container fills the shell's width, wraps its height and takes its top margin
            // from the ad_banner_margin dimension.
            container.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            ).apply { topMargin = context.resources.getDimensionPixelSize(R.dimen.ad_banner_margin) }
            val activityProvider = binder.activityProvider as ContextSupplier
            val adManager = binder.adManager as AdPresenter
            // Only the style with ordinal 24 gets a BannerController for HOME_BANNER, stored as
            // the slot's banner. Every other style gets an AdHostController for HOME_FEED, stored
            // as feed, so exactly one of the two is non-null.
            slot = when (card.style.ordinal) {
                24 -> {
                    val c = BannerController(adManager, AdPlacement.HOME_BANNER, "HomeBannerAd")
                    // The activity is looked up through the provider when the controller invokes
                    // the lambda, not at attach time.
                    c.attach(container) { activityProvider() as android.app.Activity? }
                    ChannelViewModel(container, c, null)
                }
                else -> {
                    val c = AdHostController(adManager, AdPlacement.HOME_FEED, "HomeFeedAd")
                    c.attach(container) { activityProvider() as android.app.Activity? }
                    ChannelViewModel(container, null, c)
                }
            }
            slots[card.recommendId] = slot
        }
        val adSlot = slot as ChannelViewModel
        val container = adSlot.view
        // Move the slot's view into this shell unless it is already its first child.
        if (parent.childCount <= 0 || parent.getChildAt(0) !== container) {
            parent.removeAllViews()
            (container.parent as? ViewGroup)?.removeView(container)
            parent.addView(container)
            val banner = adSlot.banner
            // The scene is set again on every move, not only when the slot is created.
            banner?.setScene("home")
            val feed = adSlot.feed
            feed?.setScene("home")
            // A view moved while the state is not resumed is attached without resuming its
            // controllers.
            if (binder.resumed) {
                banner?.resume()
                feed?.resume()
            }
        }
    }
            }
        }
        return Unit
    }
}
