/*
 * Pure functions that decide how profile rows render: icon presence, subtitle slot, VIP subtitle,
 * history list and card visibility, and divider inset. The caller computes reservesSubtitle once
 * over a whole group and passes that flag into subtitleLine for each row, so the group must be
 * known before any row is laid out. No state is kept between calls.
 */
package com.pelrarix.bwandroidvideo.core.model.profilelayout

import com.pelrarix.bwandroidvideo.core.model.apppage.AppPageTarget

/**
 * 「我的」页版式渲染的纯可见性/呈现规则。
 */
object ProfileLayoutRules {

    /**
     * 行是否带图标：有自定义 `icon`，或有内置目标图标。
     */
    fun hasIcon(entry: ProfileEntry): Boolean =
        entry.icon != null || entry.builtinIcon != null

    /**
     * 某组是否为各行预留副标题行。只要组内任一项有非空副标题就预留，使该组行等高。
     */
    fun reservesSubtitle(items: List<ProfileEntry>): Boolean =
        items.any { it.subtitle.isNotEmpty() }

    /** 行内副标题槽：实际内容、预留占位，或在同组无人带副标题时完全省略。 */
    enum class SubtitleLine { SHOW, RESERVE, NONE }

    /**
     * 单行副标题处理：有内容则显示，同组有人带则预留占位，否则不加。
     */
    fun subtitleLine(entry: ProfileEntry, groupReserves: Boolean): SubtitleLine = when {
        // A row with its own text always shows it, whatever the group flag.
        entry.subtitle.isNotEmpty() -> SubtitleLine.SHOW
        // An empty subtitle in a group where another row has text gets a placeholder so row
        // heights match.
        groupReserves -> SubtitleLine.RESERVE
        else -> SubtitleLine.NONE
    }

    /**
     * VIP 行副标题策略。显式 `subtitle` 优先（空串表示隐藏）；
     * 缺省时按目标取内置文案（VIP / 邀请），其它目标不显示。
     */
    sealed interface VipSubtitle {
        /** 显式副标题。 */
        data class Text(val text: String) : VipSubtitle

        /** 「VIP」目标的默认副标题。 */
        data object VideoMember : VipSubtitle

        /** 「邀请」目标的默认副标题。 */
        data object Invite : VipSubtitle

        /** 不显示副标题。 */
        data object Hidden : VipSubtitle
    }

    fun vipSubtitle(entry: ProfileVipEntry): VipSubtitle = when {
        // Null means unset and falls through to target defaults, while an empty string is an
        // explicit hide, even for a VIP target.
        entry.subtitle != null ->
            if (entry.subtitle.isEmpty()) VipSubtitle.Hidden else VipSubtitle.Text(entry.subtitle)
        // Reached only when subtitle is null; VIP is checked before INVITE, and any other target
        // is hidden.
        AppPageTarget.of(entry.targetType, entry.targetId) == AppPageTarget.VIP -> VipSubtitle.VideoMember
        AppPageTarget.of(entry.targetType, entry.targetId) == AppPageTarget.INVITE -> VipSubtitle.Invite
        else -> VipSubtitle.Hidden
    }

    /**
     * 历史记录列表显隐：`showList` 为真且存在历史条目才显示。
     */
    fun historyListVisible(showList: Boolean, hasHistory: Boolean): Boolean =
        showList && hasHistory

    /**
     * 历史卡片本身是否渲染：不显示列表时总是渲染，否则需有网格或历史。
     */
    fun historyCardVisible(hasGrid: Boolean, hasHistory: Boolean, showList: Boolean = true): Boolean =
        !showList || hasGrid || hasHistory

    /**
     * 分隔线起始内缩：行带图标时为 [contentInset] + 图标宽 + 间距，否则为 [contentInset]。
     */
    fun dividerStartInset(rowHasIcon: Boolean, contentInset: Int, iconSize: Int, iconGap: Int): Int =
        if (rowHasIcon) contentInset + iconSize + iconGap else contentInset
}
