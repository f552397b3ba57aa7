/*
 * Turns a banner, or a target given as separate strings, into navigation. route reads its fields
 * from a BannerItem, while routeByType takes loose strings plus an h5Path. Both hand trimmed
 * "channel" targets to ChannelLauncher and stop, then match the exact type string and open an
 * activity, tab, web page or H5 page through the helpers below. Ids that arrive as text are
 * trimmed and parsed, and a malformed or non-positive id ends the route with no navigation and no
 * message. A type matched by neither when does nothing.
 */
package app.banner2

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.core.model.filter.FilterTabType
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity
import videodetail.VideoDetailLauncher
import app.util.keyed.VideoCacheUtils
import app.util.keyed.membershipIntent
import app.util.keyed.openPlaylistDetail
import app.util.keyed.openH5Page
import app.network.client.openHtmlPage
import app.network.client.openWebPage
import app.network.client.showToast

object BannerRouter {

    fun route(context: Context, banner: BannerItem, entry: HomeRouteEntry) {
        // Channel targets are matched on the trimmed type, all others on the raw type.
        if (banner.targetType.trim() == "channel") {
            ChannelLauncher.launchChannel(context, entry, banner.targetId, banner.title)
            return
        }
        when (banner.targetType) {
            "category" -> openFilter(context, FilterTabType.FILTER, banner.targetId.trim().toIntOrNull())
            "richText" -> {
                // A null or blank body opens nothing, so a richText banner without html is ignored
                // silently.
                val html = banner.html ?: ""
                if (html.isNotBlank()) openHtmlPage(context, banner.title, html)
            }
            "h5Page" -> {
                // A null h5Path is passed on as an empty string, and a blank title as null.
                VideoCacheUtils.openH5Page(
                    context = context,
                    h5Path = banner.h5Path ?: "",
                    title = banner.title.takeIf { it.isNotBlank() }
                )
            }
            "url" -> openWebUrl(context, banner.title, banner.targetId)
            "video" -> openVideo(context, banner.targetId)
            "playlistDetail" -> banner.targetId.trim().toLongOrNull()?.takeIf { it > 0 }?.let {
                // Reached only when targetId trims to a positive Long: "12" opens playlist 12,
                // while "0" or "abc" does nothing.
                VideoCacheUtils.openPlaylistDetail(context, it)
            }
            "app_page" -> {
                AppPageNavigator.openAppPageById(context, banner.targetId)
            }
            "externalApp" -> openExternalApp(context, banner.targetId)
        }
    }

    /**
     * Shares the channel, category, video, h5Page and app_page targets with route and adds screen
     * and tab targets. Web links arrive here as "webView" rather than "url", and richText,
     * playlistDetail and externalApp are not handled.
     */
    fun routeByType(
        context: Context,
        targetType: String,
        targetId: String,
        title: String,
        entry: HomeRouteEntry,
        h5Path: String
    ) {
        if (targetType.trim() == "channel") {
            ChannelLauncher.launchChannel(context, entry, targetId, title)
            return
        }
        when (targetType) {
            "video" -> openVideo(context, targetId)
            "search" -> context.startActivity(Intent(context, SearchActivity::class.java))
            "history" -> context.startActivity(Intent(context, HistoryActivity::class.java))
            "playlist_square" -> context.startActivity(Intent(context, PlaylistSquareActivity::class.java))
            "category" -> openFilter(context, FilterTabType.FILTER, targetId.trim().toIntOrNull())
            "filter" -> openFilter(context, FilterTabType.FILTER, null)
            "ranking" -> openFilter(context, FilterTabType.RANKING, null)
            "webView" -> openWebUrl(context, title, targetId)
            "h5Page" -> VideoCacheUtils.openH5Page(context, h5Path, title.takeIf { it.isNotBlank() })
            "activity" -> showToast(context, R.string.banner_activity_coming_soon)
            "coming_soon" -> {
                // A targetId that is not a whole number after trimming sends -1, so " 7 " gives 7
                // and "x" gives -1.
                context.startActivity(
                    Intent(context, ComingSoonActivity::class.java)
                        .putExtra("extra_type_id", targetId.trim().toIntOrNull() ?: -1)
                )
            }
            "vip" -> {
                context.startActivity(VideoCacheUtils.membershipIntent(context))
            }
            "app_page" -> {
                AppPageNavigator.openAppPageById(context, targetId)
            }
            "profile" -> {
                (context as? MainActivity)?.navigateToTab(AppTabRoute.Profile)
            }
            "good_film" -> {
                (context as? MainActivity)?.navigateToTab(AppTabRoute.JalriZa)
            }
        }
    }

    private fun openVideo(context: Context, videoId: String) {
        // " 42 " launches detail 42, while "0", "-3" or "abc" return without any feedback.
        val id = videoId.trim().toLongOrNull()?.takeIf { it > 0 } ?: return
        VideoDetailLauncher.launch(context, id)
    }

    /**
     * categoryId is null for the filter and ranking targets, and when a category id is not an
     * integer.
     */
    fun openFilter(context: Context, initialTab: FilterTabType, categoryId: Int?) {
        context.startActivity(FilterActivity.newIntent(context, initialTab, categoryId))
    }

    private fun openWebUrl(context: Context, title: String, url: String) {
        val normalized = url.trim()
        if (!normalized.startsWith("http://") && !normalized.startsWith("https://")) return
        openWebPage(context, title, normalized)
    }

    fun openExternalApp(context: Context, url: String) {
        // An empty or all-whitespace target returns before any parsing.
        val normalized = url.trim().takeIf { it.isNotEmpty() } ?: return
        // runCatching discards any exception from parsing or startActivity, such as no installed
        // app handling the URI, so a failed launch stays silent.
        runCatching {
            val uri = Uri.parse(normalized)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
