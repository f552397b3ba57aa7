/*
 * Dispatches a one-argument home-channel event by kind, either to navigation or to presenter
 * handlers. Navigation kinds fetch a Context from contextProvider on each call, then start an
 * activity or route through BannerRouter. The remaining kinds forward to HomeChannelCallbacks on
 * the scope or to the banner handlers. Kind 11 alone returns a value, the FrameLayout from
 * containerFor; every other kind returns Unit. The fallback kind handles ad material, showing an
 * SDK interstitial or reward ad or routing the material as a banner.
 */
package app.home.channel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import ads.loader.AdPlacement
import ads.loader.AdPresenter
import app.banner2.BannerRouter
import app.home.LargeMovieCard
import app.home.RecommendVideo
import app.audio.output.PlatformHelper
import app.recommend.ChannelKind
import app.recommend.UninterestedTarget
import app.tellato.ChannelPresenter
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.core.model.HomeAdMaterial
import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import com.pelrarix.bwandroidvideo.core.model.KingKongItem
import com.pelrarix.bwandroidvideo.core.model.SectionMore
import com.pelrarix.bwandroidvideo.core.model.SectionTag
import com.pelrarix.bwandroidvideo.core.model.SubtitleTag
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.ui.feature.calendar.CalendarActivity
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity
import videodetail.VideoDetailLauncher

/** Click and callback handlers of the home channel, chosen by [kind]. */
class HomeClickLambda(val presenter: ChannelPresenter, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to its expected type, so an argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        with(presenter) {
            when (kind) {
    0 -> {
        val video = p1 as VideoItem
        VideoDetailLauncher.launch(
            (contextProvider as ContextSupplier).invoke() as Context,
            video.videoId,
            isTellaTo = video.isTellaTo
        )
    }
    1 -> {
        val record = p1 as HistoryVideoItem
        // History records pass null as the third argument, where kind 0 passes the video's
        // isTellaTo flag.
        VideoDetailLauncher.launch((contextProvider as ContextSupplier).invoke() as Context, record.videoId, null)
    }
    2 -> {
        val target = p1 as RecommendVideo
        val card = target
        // Kinds 2 and 13 build the same UninterestedTarget and differ only in the ChannelKind they
        // tag it with.
        val kind = ChannelKind.RECOMMEND
        val item = UninterestedTarget(card.item, card.recommendId, kind)
        (scope as HomeChannelCallbacks).onUninterestedEntryClick(item)
    }
    3 -> {
        // The Int argument is type-checked but unused; any value opens the history screen.
        p1 as Int
        val context = (contextProvider as ContextSupplier).invoke() as Context
        context.startActivity(Intent(context, HistoryActivity::class.java))
    }
    4 -> {
        val more = p1 as SectionMore
        // Section-more routes pass empty text and an empty last argument, whereas subtitle tags
        // pass their text and king-kong items pass their title and h5Path.
        BannerRouter.routeByType(
            (contextProvider as ContextSupplier).invoke() as Context,
            more.targetType, more.targetId, "", HomeRouteEntry.SECTION_MORE, ""
        )
    }
    5 -> {
        val tag = p1 as SectionTag
        (scope as HomeChannelCallbacks).onSectionTagClick(tag)
    }
    6 -> {
        val tag = p1 as SubtitleTag
        BannerRouter.routeByType(
            (contextProvider as ContextSupplier).invoke() as Context,
            tag.targetType, tag.targetId, tag.text, HomeRouteEntry.SUBTITLE_TAG, ""
        )
    }
    7 -> {
        val keyword = p1 as String
        val context = (contextProvider as ContextSupplier).invoke() as Context
        context.startActivity(PlatformHelper.createSearchIntent(context, keyword))
    }
    8 -> {
        val video = p1 as VideoItem
        (scope as HomeChannelCallbacks).toggleFollow(video.videoId, ChannelRequest.DAILY)
    }
    9 -> {
        val banner = p1 as BannerItem
        BannerRouter.route((contextProvider as ContextSupplier).invoke() as Context, banner, HomeRouteEntry.BANNER)
    }
    10 -> {
        val banner = p1 as BannerItem
        (trackShow as BannerHandler).invoke(banner)
    }
    11 -> {
        val banner = p1 as BannerItem
        // The handler's result is returned to the caller; a null or non-FrameLayout result makes
        // the cast throw.
        return (containerFor as BannerHandler).invoke(banner) as FrameLayout
    }
    12 -> {
        val k = p1 as KingKongItem
        BannerRouter.routeByType(
            (contextProvider as ContextSupplier).invoke() as Context,
            k.targetType, k.targetId, k.title, HomeRouteEntry.KING_KONG, k.h5Path
        )
    }
    13 -> {
        val target = p1 as LargeMovieCard
        val card = target
        val kind = ChannelKind.LARGE_MOVIE
        val item = UninterestedTarget(card.item, card.recommendId, kind)
        (scope as HomeChannelCallbacks).onUninterestedEntryClick(item)
    }
    14 -> {
        val video = p1 as VideoItem
        (scope as HomeChannelCallbacks).toggleFollow(video.videoId, ChannelRequest.LARGE_MOVIE)
    }
    15 -> {
        val video = p1 as VideoItem
        (scope as HomeChannelCallbacks).toggleReservation(video.videoId)
    }
    16 -> {
        val isHot = p1 as Boolean
        // True opens the calendar with the presenter's channelId under "channel_id", which throws
        // if channelId is not a String. False opens coming-soon with extra_type_id set to -1.
        if (isHot) {
            val context = (contextProvider as ContextSupplier).invoke() as Context
            context
                .startActivity(
                    Intent(context, CalendarActivity::class.java)
                        .putExtra("channel_id", channelId as String)
                )
        } else {
            val context = (contextProvider as ContextSupplier).invoke() as Context
            context
                .startActivity(
                    Intent(context, ComingSoonActivity::class.java)
                        .putExtra("extra_type_id", -1)
                )
        }
    }
    else -> {
        val material = p1 as HomeAdMaterial
        // Ad material takes its activity, ad manager and context from the requestSpec tracker
        // rather than from the presenter's own contextProvider.
        val spec = requestSpec as ChannelAdTracker
        val activityProvider = spec.activityProvider as ContextSupplier
        val adManager = spec.adManager as AdPresenter
        // Only the exact strings "sdkInterstitial" and "sdkReward" trigger SDK ads, each needing
        // an Activity; any other target type falls through to banner routing.
        when (material.targetType) {
            "sdkInterstitial" -> adManager.showPromo(activityProvider.invoke() as Activity, AdPlacement.HOME_INTERSTITIAL, SilentAdListener())
            "sdkReward" -> adManager.showWithGate(activityProvider.invoke() as Activity, AdPlacement.HOME_REWARD, SilentAdListener())
            else -> BannerRouter.route(
                (spec.contextProvider as ContextSupplier).invoke() as Context,
                BannerItem(
                    imageUrl = material.imageUrl,
                    targetType = material.targetType,
                    targetId = material.targetId ?: "",
                    html = material.html,
                ),
                HomeRouteEntry.OP_AD,
            )
        }
    }
            }
        }
        return Unit
    }
}
