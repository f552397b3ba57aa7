/*
 * Turns a tapped section tag into a route on the attached view. The route combines the tag's
 * target type, id and text with the channel ids of the cached tabs.
 */
package app.home.channel

import app.home3.ChannelRouteResolver
import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import com.pelrarix.bwandroidvideo.core.model.SectionTag

internal suspend fun ChannelViewModel.dispatchSectionTag(section: SectionTag) {
    // A missing tab cache gives an empty id list instead of null.
    val tabs = channelConfigRepo.store.loadTabsCache()
        ?.map { it.channelId }
        ?: emptyList()
    attachedView?.dispatchSectionTagRoute(
        ChannelRouteResolver.resolveSectionTag(
            entry = HomeRouteEntry.SECTION_TAG,
            targetType = section.targetType,
            targetId = section.targetId,
            title = section.text,
            switchableChannelIds = tabs
        )
    )
}
