/*
 * Maps a nullable channel UI config DTO to the domain config in one pass, covering the search bar,
 * icons, background, nav bar and carousel style independently. String enums are trimmed and
 * lowercased before matching. An unknown icon position drops that icon, an unknown background type
 * drops the background, and an unknown nav style falls back to immersive. Colors go through
 * HexColorParser and icon URLs through UrlResolver. Relative background image paths are prefixed
 * with the origin read from OriginHolder at call time, so mapping before that holder is set yields
 * a fixed fallback host.
 */
package app.home3

import com.pelrarix.bwandroidvideo.core.model.home.ActivityStatusBarStyle
import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundConfig
import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundType
import com.pelrarix.bwandroidvideo.core.model.home.ChannelIconConfig
import com.pelrarix.bwandroidvideo.core.model.home.ChannelNavBar
import com.pelrarix.bwandroidvideo.core.model.home.ChannelNavBarStyle
import com.pelrarix.bwandroidvideo.core.model.home.ChannelNavBarTab
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfig
import com.pelrarix.bwandroidvideo.core.model.home.IconPosition
import com.pelrarix.bwandroidvideo.core.model.home.SearchBarConfig
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelUiConfigDto
import app.ui.HexColorParser
import app.ui.UrlResolver
import app.session2.OriginHolder

/**
 * 频道 UI 配置转换器
 * 将 API 返回的频道 UI 配置映射为 Domain Model（ChannelUiConfig）
 */
object ChannelUiConfigMapper {

    // tabs 模式允许的 tab 数量范围
    val tabCountRange = 1..5

    /**
     * 将 API 层频道 UI 配置 DTO 转换为 Domain Model
     * 如果 uiConfigDto 为 null，返回 null
     * 当 searchBar/navBar 为 null 时使用默认值
     */
    fun toChannelUiConfig(dto: ChannelUiConfigDto?): ChannelUiConfig? {
        if (dto == null) return null

        // SearchBar 配置映射
        // null 或字段缺失时默认 filterVisible = true
        val searchBarConfig = SearchBarConfig(
            filterVisible = dto.searchBar?.filterVisible ?: true,
            filterCategoryId = dto.searchBar?.filterCategoryId,
        )

        // 图标配置列表映射
        // 忽略未知 position 值的图标
        val icons: List<ChannelIconConfig> = (dto.icons ?: emptyList()).mapNotNull { iconDto ->
            val position = iconDto.position?.trim()?.lowercase()
            // Matching ignores case and surrounding spaces, so " Left " gives LEFT; a missing
            // position also yields null and drops the icon.
            val iconPosition = when (position) {
                "left" -> IconPosition.LEFT
                "right" -> IconPosition.RIGHT
                else -> null
            }
            if (iconPosition == null) {
                return@mapNotNull null
            }

            // 解析 ChannelAction
            val action = ChannelActionParser.parseChannelAction(
                type = iconDto.actionType,
                target = iconDto.actionParams,
            )

            // Each icon URL is resolved and an empty result is stored as null, so consumers test
            // for null rather than for blank strings.
            ChannelIconConfig(
                position = iconPosition,
                enabled = iconDto.enabled,
                monochrome = iconDto.monochrome,
                iconUrl = iconDto.iconUrl.let { UrlResolver.resolveUrlOrEmpty(it) }.ifEmpty { null },
                lightIconUrl = iconDto.lightIconUrl.let { UrlResolver.resolveUrlOrEmpty(it) }.ifEmpty { null },
                darkIconUrl = iconDto.darkIconUrl.let { UrlResolver.resolveUrlOrEmpty(it) }.ifEmpty { null },
                action = action,
            )
        }

        // 背景配置映射
        val background: ChannelBackgroundConfig? = dto.background?.let { bgDto ->
            // 解析 type
            val typeStr = bgDto.type?.trim()?.lowercase()
            // The elvis leaves the let with null, so a missing or unknown type drops the whole
            // background instead of defaulting.
            val typeEnum = when (typeStr) {
                "color" -> ChannelBackgroundType.COLOR
                "gradient" -> ChannelBackgroundType.GRADIENT
                "image" -> ChannelBackgroundType.IMAGE
                else -> null // 未知 type
            } ?: return@let null

            // 解析 statusBarStyle
            val statusBarStyleStr = bgDto.statusBarStyle?.trim()?.lowercase()
            // Only "dark" selects the dark style; a missing or unknown value defaults to light.
            val statusBarStyle = when (statusBarStyleStr) {
                "dark" -> ActivityStatusBarStyle.DARK
                else -> ActivityStatusBarStyle.LIGHT
            }

            // 校验字段与类型匹配
            val color = if (typeEnum == ChannelBackgroundType.COLOR) {
                // Each color is parsed only for its own type, so a gradient config carries no
                // solid color even if the DTO sent one.
                HexColorParser.parseHexColor(bgDto.color)
            } else null

            val gradientStart = if (typeEnum == ChannelBackgroundType.GRADIENT) {
                HexColorParser.parseHexColor(bgDto.gradientStart)
            } else null

            val gradientEnd = if (typeEnum == ChannelBackgroundType.GRADIENT) {
                HexColorParser.parseHexColor(bgDto.gradientEnd)
            } else null

            val imageUrl = if (typeEnum == ChannelBackgroundType.IMAGE) {
                // Blank paths become null. A path such as /bg.png is appended to the origin string
                // with no separator added, while http and https URLs are kept as they are.
                bgDto.imageUrl?.trim()?.let {
                    val url = if (it.isNotEmpty()) {
                        // 相对路径时拼接服务源地址
                        if (!it.startsWith("http://") && !it.startsWith("https://")) {
                            // With no origin known, the fallback host still gives a non-null URL,
                            // so an image background passes the validity check below.
                            val origin = OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
                            "$origin$it"
                        } else {
                            it
                        }
                    } else {
                        ""
                    }
                    if (url.isEmpty()) null else url
                }
            } else null

            // 校验必填字段是否完整
            val valid = when (typeEnum) {
                ChannelBackgroundType.COLOR -> color != null
                ChannelBackgroundType.GRADIENT -> gradientStart != null && gradientEnd != null
                ChannelBackgroundType.IMAGE -> imageUrl != null
            }
            if (!valid) {
                return@let null // 缺少必填字段时返回 null
            }

            ChannelBackgroundConfig(
                type = typeEnum,
                color = color,
                gradientStart = gradientStart,
                gradientEnd = gradientEnd,
                imageUrl = imageUrl,
                immersiveStatusBar = bgDto.immersiveStatusBar,
                statusBarStyle = statusBarStyle,
            )
        }

        // 导航栏配置映射
        // navBar 未提供时使用默认导航栏
        val navBar: ChannelNavBar = dto.navBar?.let { navDto ->
            // 解析 style：未知值兜底为 immersive
            val styleStr = navDto.style?.trim()?.lowercase()
            // This is a var because the tabs checks below can downgrade TABS to IMMERSIVE.
            var style = when (styleStr) {
                "solid" -> ChannelNavBarStyle.SOLID
                "none" -> ChannelNavBarStyle.NONE
                "tabs" -> ChannelNavBarStyle.TABS
                "immersive" -> ChannelNavBarStyle.IMMERSIVE
                else -> ChannelNavBarStyle.IMMERSIVE
            }

            // tabs 模式额外完整性校验
            var tabs: List<ChannelNavBarTab> = emptyList()
            // Any tabs failure downgrades the style to immersive and leaves tabs empty: null tabs,
            // a count outside 1..5, or any tab whose trimmed title is empty.
            if (style == ChannelNavBarStyle.TABS) {
                val tabDtos = navDto.tabs
                if (tabDtos == null) {
                    style = ChannelNavBarStyle.IMMERSIVE
                } else if (
                    tabDtos.size < tabCountRange.first ||
                    tabDtos.size > tabCountRange.last
                ) {
                    // tabs 数量不合法时回退到默认 immersive
                    style = ChannelNavBarStyle.IMMERSIVE
                } else {
                    // The loop stops at the first untitled tab, and every tab mapped before it is
                    // discarded; a blank pageId becomes null.
                    val mappedTabs = ArrayList<ChannelNavBarTab>(tabDtos.size)
                    var ok = true
                    for (t in tabDtos) {
                        val title = t.title?.trim()
                        if (title.isNullOrEmpty()) {
                            ok = false
                            break
                        }
                        mappedTabs.add(
                            ChannelNavBarTab(
                                title = title,
                                pageId = t.pageId?.trim()?.ifEmpty { null },
                            ),
                        )
                    }
                    if (ok) {
                        tabs = mappedTabs
                    } else {
                        style = ChannelNavBarStyle.IMMERSIVE
                    }
                }
            }

            // Title, color and search are read for every style, not only for tabs.
            val title = navDto.title?.trim()?.ifEmpty { null }
            val color = HexColorParser.parseHexColor(navDto.color)
            val search = navDto.search ?: false

            val defaultIndex = navDto.defaultIndex
            // defaultIndex is kept only when it indexes a mapped tab; for example, 3 with two
            // tabs, a negative value or an empty tab list all give 0.
            val resolvedDefaultIndex = if (tabs.isEmpty() || defaultIndex == null) {
                0
            } else if (defaultIndex < 0 || defaultIndex >= tabs.size) {
                0
            } else {
                defaultIndex
            }

            // search survives only when tabs is non-empty, which happens only in a valid tabs
            // layout.
            ChannelNavBar(
                style = style,
                title = title,
                colorHex = color,
                tabs = tabs,
                defaultIndex = resolvedDefaultIndex,
                search = search && tabs.isNotEmpty(),
            )
        } ?: ChannelNavBar()

        // Only 2 is honored; null or any other value maps to carousel style 1.
        val carouselStyle = if (dto.carouselStyle == 2) 2 else 1

        return ChannelUiConfig(
            searchBar = searchBarConfig,
            icons = icons,
            background = background,
            navBar = navBar,
            carouselStyle = carouselStyle,
        )
    }
}
