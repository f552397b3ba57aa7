/*
 * Converts server channel-group DTOs into display groups and builds a channel header theme from
 * raw color and style strings. In toChannelGroups, groups are sorted first, then each one gets a
 * code and title, its channels are de-duplicated, and groups left with no channels are dropped
 * last. In headerTheme, each color string goes through AppUtils.parseColorHex into one theme
 * field.
 */
package app.home3

import app.download.select.DistinctChannelMapper
import app.media.helpers.AppUtils
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.ChannelGroup
import com.pelrarix.bwandroidvideo.core.model.home.ActivityStatusBarStyle
import com.pelrarix.bwandroidvideo.core.model.home.ChannelHeaderTheme
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelGroupDto

object ChannelMapper {
    fun toChannelGroups(groups: List<ChannelGroupDto>): List<ChannelGroup> =
        // 按 priority 稳定排序
        groups.sortedBy { it.sort ?: 0 }
            .mapIndexed { index, group ->
                ChannelGroup(
                    code = group.code?.trim()?.ifEmpty { null } ?: "group_$index",
                    title = group.name?.trim().orEmpty(),
                    channels = group.channels?.let { dtos ->
                        // 按 channelId 去重，保留第一次出现的频道
                        val seenIds = LinkedHashSet<String>()
                        // seenIds is new for each group, so duplicates are removed only within one
                        // group. A later duplicate is dropped.
                        // DistinctChannelMapper maps each dto and drops it when its id is already
                        // in seenIds.
                        val toChannel = DistinctChannelMapper(seenIds, 1)
                        // mapNotNull keeps only the non-null results, so the dropped duplicates
                        // leave no gaps in the list.
                        dtos.asSequence()
                            .mapNotNull { toChannel(it) as Channel? }
                            .toList()
                    }.orEmpty(),
                )
            }
            .filter { it.channels.isNotEmpty() }

    /**
     * Each argument is paired with the theme field in its position, not matched by name, so
     * reordering arguments changes which color lands where.
     */
    fun headerTheme(
        textColor: String?,
        bgColor: String?,
        dot1: String?,
        dot2: String?,
        dot3: String?,
        statusBarStyle: String?,
        selectedTextColor: String?,
        selectedBgColor: String?,
    ): ChannelHeaderTheme = ChannelHeaderTheme(
        headerBgColor = AppUtils.parseColorHex(textColor),
        searchBgColor = AppUtils.parseColorHex(bgColor),
        searchTintColor = AppUtils.parseColorHex(dot1),
        iconTintColor = AppUtils.parseColorHex(dot2),
        searchPlaceholderColor = AppUtils.parseColorHex(dot3),
        statusBar = when (statusBarStyle?.trim()?.lowercase()) {
            "light" -> ActivityStatusBarStyle.LIGHT
            "dark" -> ActivityStatusBarStyle.DARK
            else -> null
        },
        tabSelectedColor = AppUtils.parseColorHex(selectedTextColor),
        tabUnselectedColor = AppUtils.parseColorHex(selectedBgColor),
    )
}
