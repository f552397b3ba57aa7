package app.home3

import app.media.helpers.AppUtils
import com.pelrarix.bwandroidvideo.core.model.ChannelGroup
import com.pelrarix.bwandroidvideo.core.model.home.ActivityStatusBarStyle
import com.pelrarix.bwandroidvideo.core.model.home.ChannelHeaderTheme
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelGroupDto

object ChannelMapper {
    /**
     * sortedBy is stable, so groups with equal priority keep their input order. Fallback codes use
     * the post-sort index, taken before empty groups are dropped, so the numbering can skip.
     */
    fun toChannelGroups(groups: List<ChannelGroupDto>): List<ChannelGroup> =
        // 按 priority 稳定排序
        groups.sortedBy { it.priority.toInt() }
            .mapIndexed { index, group ->
                ChannelGroup(
                    code = group.code?.trim()?.ifEmpty { null } ?: "group_$index",
                    name = group.name?.trim().orEmpty(),
                    channels = group.channels?.let { dtos ->
                        // 按 channelId 去重，保留第一次出现的频道
                        val seenIds = LinkedHashSet<String>()
                        // seenIds is new for each group, so duplicates are removed only within one
                        // group. A later duplicate is dropped.
                        dtos.asSequence()
                            .map { it.toChannel() }
                            .filter { seenIds.add(it.channelId) }
                            .toList()
                    }.orEmpty(),
                )
            }
            .filter { it.channels.isNotEmpty() }

    /**
     * statusBarStyle is trimmed and matched case-insensitively. Any other value, or null, gives
     * null.
     */
    fun toChannelHeaderTheme(
        textColor: String?,
        bgColor: String?,
        dot1: String?,
        dot2: String?,
        dot3: String?,
        statusBarStyle: String?,
        selectedTextColor: String?,
        selectedBgColor: String?,
    ): ChannelHeaderTheme = ChannelHeaderTheme(
        textColor = AppUtils.parseColorHex(textColor),
        bgColor = AppUtils.parseColorHex(bgColor),
        dot1Color = AppUtils.parseColorHex(dot1),
        dot2Color = AppUtils.parseColorHex(dot2),
        dot3Color = AppUtils.parseColorHex(dot3),
        statusBarStyle = when (statusBarStyle?.trim()?.lowercase()) {
            "light" -> ActivityStatusBarStyle.LIGHT
            "dark" -> ActivityStatusBarStyle.DARK
            else -> null
        },
        selectedTextColor = AppUtils.parseColorHex(selectedTextColor),
        selectedBgColor = AppUtils.parseColorHex(selectedBgColor),
    )
}
