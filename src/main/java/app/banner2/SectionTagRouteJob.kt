/*
 * Resolves a tapped section tag into a channel route and acts on it. route first loads the cached
 * tab channel ids through the Hilt entry point, then checks that the host is still alive. It then
 * asks ChannelRouteResolver which route applies and either opens a channel page or switches the
 * home channel.
 */
package app.banner2

import android.app.Activity
import android.content.Context
import app.home3.ChannelRouteResolver
import app.network.client.openChannelPage
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import com.pelrarix.bwandroidvideo.core.model.SectionTagRoute
import dagger.hilt.android.EntryPointAccessors

internal class SectionTagRouteJob(
    private val hostContext: Context,
    private val entry: HomeRouteEntry,
    private val tagId: String,
    private val tab: String,
    private val appContext: Context,
) {
    suspend fun route() {
        // Any failure, or no cached tabs, yields an empty list, so resolution still runs with no
        // switchable channels.
        val channelIds = runCatching {
            val repository = EntryPointAccessors.fromApplication(
                appContext,
                ChannelConfigEntryPoint::class.java,
            ).channelConfigRepository()
            repository.store.loadTabsCache()
                ?.map { it.channelId }
                .orEmpty()
        }.getOrDefault(emptyList())
        val activity = hostContext as? Activity
        // Routing is skipped if the host activity has closed; non-Activity hosts always proceed.
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            return
        }
        // Dispatch and Ignore results do nothing here, and SwitchHomeChannel takes effect only
        // when the host is MainActivity.
        when (val route = ChannelRouteResolver.resolveSectionTag(
            entry = entry,
            targetType = "channel",
            targetId = tagId,
            title = tab,
            switchableChannelIds = channelIds,
        )) {
            is SectionTagRoute.Dispatch,
            SectionTagRoute.Ignore,
            -> Unit
            is SectionTagRoute.OpenChannelPage -> {
                openChannelPage(hostContext, route.channelId, route.title)
            }
            is SectionTagRoute.SwitchHomeChannel -> {
                (hostContext as? MainActivity)?.navigateToPlaylistChannel(route.channelId)
            }
        }
    }
}
