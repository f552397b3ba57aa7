/*
 * Turns a fetched CalteLixDto into either a Valid AppTabConfig or a Rejected result that carries a
 * reason code and the raw version. toAppTabConfig resolves the bar style first, because its kind
 * decides whether items need icons. Each tab then goes through toAppTabItem, which combines
 * toRoute for the target with toIcon for the artwork. A tab missing any required part is dropped
 * rather than failing the whole config, and relative icon paths depend on the shared
 * OriginHolder.origin value at mapping time.
 */
package app.caltelix

import app.home3.ChannelActionParser
import app.media.helpers.AppUtils
import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabBarKind
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabBarStyle
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabColorSpec
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabIcon
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabItem
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.data.dto.caltelix.AppTabItemDto
import com.pelrarix.bwandroidvideo.data.dto.caltelix.CalteLixDto

/**
 * 将 [CalteLixDto] 映射为 [AppTabConfig]：
 *
 * - `style.barStyle`：`capsule` | `text` | `classic`（缺省为 classic）；没有 style 时取 [AppTabBarStyle.DEFAULT]。
 * - 颜色缺少 `#` 时自动补上，深色模式取 `*Dark` 字段。
 * - `iconMode` 为 `tint` 时取 `iconUrl`，否则取两态图标；相对路径通过
 *   [OriginHolder.origin] 解析为绝对 URL。
 */
internal object AppTabConfigMapper {

    /**
     * The dark value is kept only alongside a parsed light value, so a null or blank light colour
     * yields no spec even when dark is set.
     */
    fun toColorSpec(light: String?, dark: String?): AppTabColorSpec? {
        val lightInt = toColorInt(light) ?: return null
        return AppTabColorSpec(lightInt, toColorInt(dark))
    }

    /** 颜色字符串 → Int；空串返回 `null`。 */
    fun toColorInt(raw: String?): Int? {
        if (raw == null) return null
        // Whitespace-only input counts as missing, and " ff0000 " becomes "#ff0000" before
        // parsing.
        val hex = raw.trim().takeIf { it.isNotEmpty() } ?: return null
        val normalized = if (hex.startsWith("#")) hex else "#$hex"
        return AppUtils.parseColorHex(normalized)
    }

    fun toAppTabConfig(dto: CalteLixDto): AppTabResult {
        val styleDto = dto.style
        val barStyle = if (styleDto == null) {
            AppTabBarStyle.DEFAULT
        } else {
            // The value is trimmed and lowercased first, so "Capsule " selects CAPSULE, and any
            // unrecognised value falls back to CLASSIC.
            val barKind = when (styleDto.barStyle?.trim()?.lowercase()) {
                "capsule" -> AppTabBarKind.CAPSULE
                "text" -> AppTabBarKind.TEXT
                "classic", null, "" -> AppTabBarKind.CLASSIC
                else -> AppTabBarKind.CLASSIC
            }
            AppTabBarStyle(
                kind = barKind,
                iconTintNormal = toColorSpec(styleDto.iconTintNormal, styleDto.iconTintNormalDark),
                iconTintSelected = toColorSpec(styleDto.iconTintSelected, styleDto.iconTintSelectedDark),
                titleColorNormal = toColorSpec(styleDto.titleColorNormal, styleDto.titleColorNormalDark),
                titleColorSelected = toColorSpec(styleDto.titleColorSelected, styleDto.titleColorSelectedDark),
                capsuleBgColor = toColorSpec(styleDto.capsuleBgColor, styleDto.capsuleBgColorDark)
            )
        }

        // A missing tabs list is rejected with the DTO version as given, possibly null, whereas a
        // valid result defaults it to 0.
        val tabsDto = dto.tabs ?: return Rejected(
            reason = "empty_tabs",
            version = dto.version
        )

        // Invalid items are dropped one by one, and the kind is passed so that TEXT bars accept
        // items without icons.
        val items = tabsDto.mapNotNull { it.toAppTabItem(barStyle.kind) }
        // Rejection happens only when items existed and every one of them was dropped.
        if (items.isEmpty() && tabsDto.isNotEmpty()) return Rejected(
            reason = "empty_tabs",
            version = dto.version
        )

        val ids = items.map { it.id }
        // Ids are compared after trimming, so "home" and " home" count as duplicates.
        if (ids.toSet().size != ids.size) return Rejected("duplicate_id", dto.version)

        val version = dto.version ?: 0
        // Non-positive ids are removed and repeats collapse in first-seen order, so [3, 0, 3, -1,
        // 5] becomes [3, 5].
        val immersive = dto.immersiveDetailTypeIds.orEmpty()
            .filter { it > 0 }
            .distinct()
        val config = AppTabConfig(
            version = version,
            tabs = items,
            style = barStyle,
            immersiveDetailTypeIds = immersive
        )
        return Valid(config)
    }

    internal fun AppTabItemDto.toAppTabItem(kind: AppTabBarKind): AppTabItem? {
        // Each required field returns null when absent, which makes the caller skip this tab; only
        // the drawer page id is optional.
        val id = id?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val title = title?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val route = toRoute(targetType?.trim()?.lowercase(), targetParams) ?: return null
        val icon = toIcon(this, kind) ?: return null
        val drawerPageId = uiConfig?.drawer?.pageId?.trim()?.takeIf { it.isNotEmpty() }
        return AppTabItem(
            id = id,
            title = title,
            route = route,
            icon = icon,
            drawerPageId = drawerPageId
        )
    }

    internal fun toRoute(type: String?, params: Map<String, Any?>?): AppTabRoute? {
        return when (type) {
            "home" -> AppTabRoute.Home
            "playlist_square" -> AppTabRoute.PlaylistSquare
            "profile" -> AppTabRoute.Profile
            "short_drama" -> AppTabRoute.TellaTo
            "invite" -> AppTabRoute.Invite
            "good_film" -> AppTabRoute.JalriZa
            "channel" -> {
                // channel_id may arrive as text or as a number, and a value that cannot become an
                // id drops the tab.
                val id = params?.get("channel_id")?.parseChannelId() ?: return null
                AppTabRoute.Channel(id)
            }
            "webview" -> {
                // The tab is dropped when normalizeHttpUrl yields null, while a blank title
                // becomes null instead of failing.
                val url = ChannelActionParser.normalizeHttpUrl(params?.get("url")?.toString()) ?: return null
                val title = params?.get("title")?.toString()?.trim()?.takeIf { it.isNotEmpty() }
                AppTabRoute.Webview(url, title)
            }
            "activity" -> {
                val id = params?.get("activity_id")?.parseActivityId() ?: return null
                AppTabRoute.ActivityPage(id)
            }
            else -> null
        }
    }

    /**
     * Whole doubles lose the fraction, so 12.0 gives "12" while 12.5 stays "12.5".
     */
    internal fun Any?.parseChannelId(): String? = when (this) {
        is String -> trim().takeIf { it.isNotEmpty() }
        is Int -> toString()
        is Long -> toString()
        is Double -> if (this % 1.0 == 0.0) toLong().toString() else toString()
        else -> null
    }

    /**
     * Fractions are truncated toward zero, so 7.9 and "7.9" both give 7, and other types or
     * unparsable text give null.
     */
    internal fun Any?.parseActivityId(): Int? = when (this) {
        is Int -> this
        is Long -> toInt()
        is Double -> toInt()
        is String -> trim().toDoubleOrNull()?.toInt()
        else -> null
    }

    internal fun toIcon(dto: AppTabItemDto, kind: AppTabBarKind): AppTabIcon? {
        // TEXT bars ignore every icon field and return None, so their items never fail on icons.
        if (kind == AppTabBarKind.TEXT) return AppTabIcon.None

        val mode = dto.iconMode?.trim()?.lowercase()
        return if (mode == "tint") {
            // Tint mode needs only iconUrl, and without it the item is dropped.
            toAbsoluteUrl(dto.iconUrl)?.let(AppTabIcon::Tint)
        } else {
            val normal = toAbsoluteUrl(dto.iconNormal) ?: return null
            val selected = toAbsoluteUrl(dto.iconSelected) ?: return null
            val normalDark = toAbsoluteUrl(dto.iconNormalDark)
            val selectedDark = toAbsoluteUrl(dto.iconSelectedDark)
            // Dark variants are used only as a pair; if just one resolves, both are passed as
            // null.
            if (normalDark != null && selectedDark != null) {
                AppTabIcon.Remote(normal, selected, normalDark, selectedDark)
            } else {
                AppTabIcon.Remote(normal, selected, null, null)
            }
        }
    }

    internal fun toAbsoluteUrl(raw: String?): String? {
        val v = raw?.trim().orEmpty()
        if (v.isEmpty()) return null
        // 已带协议的地址直接使用
        if (v.startsWith("http://") || v.startsWith("https://")) return v
        // 相对路径拼接 origin；origin 尚未设置时使用不可达的占位地址。
        val origin = OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
        // Origin and path are joined as-is with no separator added, so the path must supply its
        // own leading slash.
        return origin + v
    }
}
