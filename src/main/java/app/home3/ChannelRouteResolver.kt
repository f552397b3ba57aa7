/*
 * Turns a section tag's target into a route. Non-channel types are passed on for dispatch. A
 * channel target switches the home channel when its id is switchable, and otherwise opens a
 * channel page.
 */
package app.home3

import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import com.pelrarix.bwandroidvideo.core.model.SectionTagRoute

object ChannelRouteResolver {
    fun resolveSectionTag(
        entry: HomeRouteEntry,
        targetType: String,
        targetId: String,
        title: String,
        switchableChannelIds: Collection<String>,
    ): SectionTagRoute {
        val canonicalType = targetType.trim()
        val canonicalId = targetId.trim()
        // The check is case-sensitive after trimming, so "Channel" is dispatched.
        if (canonicalType != "channel") {
            return SectionTagRoute.Dispatch(
                targetType = canonicalType,
                targetId = canonicalId,
                title = title,
            )
        }
        // Channel targets are dropped when the entry forbids them or the id is blank after
        // trimming.
        if (!entry.allowsChannelTarget || canonicalId.isEmpty()) {
            return SectionTagRoute.Ignore
        }
        // Listed ids are trimmed too, so " c1 " matches "c1".
        if (switchableChannelIds.any { it.trim() == canonicalId }) {
            return SectionTagRoute.SwitchHomeChannel(canonicalId)
        }
        return SectionTagRoute.OpenChannelPage(canonicalId, title)
    }
}
