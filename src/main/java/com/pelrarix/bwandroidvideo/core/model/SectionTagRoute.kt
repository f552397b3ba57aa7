/*
 * Lists the outcomes a resolved section tag can carry: switch the home channel, open a channel
 * page, dispatch a target with its title, or ignore the tag.
 */
package com.pelrarix.bwandroidvideo.core.model

/** Route resolved for a section tag. */
sealed class SectionTagRoute {
    data class SwitchHomeChannel(val channelId: String) : SectionTagRoute()
    data class OpenChannelPage(val channelId: String, val title: String) : SectionTagRoute()
    data class Dispatch(val targetType: String, val targetId: String, val title: String) : SectionTagRoute()
    data object Ignore : SectionTagRoute()
}
