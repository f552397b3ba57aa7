/*
 * Turns the recommend-label DTOs from the home API into HomeSection models. Any entry is dropped
 * if RecommendStyle cannot resolve its style code or if it lacks the content its style needs.
 * mapRecommendSections branches on the resolved style, and ad styles build a HomeAdMaterial.
 * Special layouts start from createBaseSection and copy in their own payload, while every other
 * style gets the full section with list, reservations, tags, more link and card subtitle config.
 * Video lists go through VideoMapper, carousel entries through BannerMapper, and relative ad image
 * paths are prefixed with OriginHolder.origin.
 */
package app.home3

import com.pelrarix.bwandroidvideo.core.model.CardSubtitleConfig
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleField
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleMode
import com.pelrarix.bwandroidvideo.core.model.HomeAdMaterial
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.NavRowsSection
import com.pelrarix.bwandroidvideo.core.model.NavRowsStyle
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.core.model.SectionCoverStyle
import com.pelrarix.bwandroidvideo.core.model.SectionMore
import com.pelrarix.bwandroidvideo.core.model.SectionShortsFeed
import com.pelrarix.bwandroidvideo.core.model.SectionTag
import com.pelrarix.bwandroidvideo.core.model.SectionTagStyle
import com.pelrarix.bwandroidvideo.data.dto.home.RecommendLabelDto
import app.session2.OriginHolder

object HomeSectionMapper {

    // 通用分区骨架：id / title / style / showTitle / tabIndex，dataList 为空
    fun createBaseSection(dto: RecommendLabelDto, style: RecommendStyle): HomeSection {
        // The section stores the enum's raw int code, not the enum itself.
        val displayStyle = style.raw
        return HomeSection(
            recommendId = dto.id ?: 0,
            title = dto.title,
            style = displayStyle,
            list = emptyList(),
            showTitle = dto.showTitle ?: true,
            tabIndex = dto.tabIndex ?: 0
        )
    }

    fun mapRecommendSections(dtos: List<RecommendLabelDto>): List<HomeSection> {
        // Each return@mapNotNull null drops that DTO, so the result can be shorter than the input
        // but keeps its order.
        return dtos.mapNotNull { dto ->
            val items = dto.list?.let { VideoMapper.mapTagList(it) } ?: emptyList()
            val reservationItems = dto.reservationList?.let { VideoMapper.mapTagList(it) } ?: emptyList()
            val rawStyle = dto.style ?: 0
            // A null style is tried as 0, and a code that fromRawOrNull cannot resolve drops the
            // whole section.
            val displayStyle = RecommendStyle.fromRawOrNull(rawStyle) ?: return@mapNotNull null

            if (displayStyle.isAd) {
                // 广告位样式：imageUrl trim + 相对路径转绝对，其余字段默认空串/0
                val adDto = dto.ad
                // An ad whose imageUrl is null or blank is treated the same as no ad at all.
                val safeAd = if (adDto != null && !adDto.imageUrl.isNullOrBlank()) adDto else null
                // AD_IMAGE needs a usable image or the section is dropped, while other ad styles
                // are kept with ad = null.
                val adMaterial = if (displayStyle == RecommendStyle.AD_IMAGE && safeAd == null) {
                    return@mapNotNull null
                } else if (safeAd == null) {
                    null
                } else {
                    val fixedImgUrl = safeAd.imageUrl?.trim().orEmpty().run {
                        if (isBlank()) ""
                        else if (startsWith("http://") || startsWith("https://")) this
                        else (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + this
                    }
                    HomeAdMaterial(
                        imageUrl = fixedImgUrl,
                        targetId = safeAd.targetId,
                        targetType = safeAd.targetType.orEmpty(),
                        html = safeAd.html,
                        imageHeight = safeAd.imageHeight ?: 0
                    )
                }
                // Ad sections always hide the title and carry no list or tags, only the ad
                // material and the raw style.
                return@mapNotNull HomeSection(
                    recommendId = dto.id ?: 0,
                    title = null,
                    style = rawStyle,
                    showTitle = false,
                    ad = adMaterial,
                    tabIndex = dto.tabIndex ?: 0
                )
            }

            // Tags are built once, before the style branches, so SEARCH_ENTRANCE, TAG_GROUP and
            // general sections share them. Tags whose trimmed text is empty are skipped, and a
            // null targetType or targetId becomes an empty string.
            val tags = (dto.tags ?: emptyList()).mapNotNull { raw ->
                val text = raw.text?.trim().orEmpty()
                if (text.isEmpty()) return@mapNotNull null
                SectionTag(
                    text = text,
                    targetType = raw.targetType?.trim().orEmpty(),
                    targetId = raw.targetId?.trim().orEmpty()
                )
            }

            // ── CAROUSEL: 只提取 bannerItems 相关字段 ──
            if (displayStyle == RecommendStyle.CAROUSEL) {
                val carousel = dto.carousel ?: emptyList()
                // Map 后清空 videoUrl
                val mappedBanners = BannerMapper.toBannerItems(carousel).map {
                    // Every banner has previewVideoUrl cleared, so carousel banners never carry a
                    // preview video.
                    it.copy(
                        previewVideoUrl = null
                    )
                }
                // A carousel with no banners left after mapping is dropped.
                if (mappedBanners.isEmpty()) return@mapNotNull null
                return@mapNotNull createBaseSection(dto, displayStyle).copy(
                    carousel = mappedBanners
                )
            }

            // ── KING_KONG_SECTION: 专用于金刚区块 ──
            if (displayStyle == RecommendStyle.KING_KONG_SECTION) {
                // The king-kong DTO is passed through unchanged, but only when it has at least one
                // item.
                val kkDto = dto.kingKong?.takeIf { it.items.isNotEmpty() }
                    ?: return@mapNotNull null
                return@mapNotNull createBaseSection(dto, displayStyle).copy(
                    kingKong = kkDto
                )
            }

            // ── NAV_ROWS: 九宫格，过滤无图标项 ──
            if (displayStyle == RecommendStyle.NAV_ROWS) {
                // Items with a blank iconUrl are removed, and if none remain the section is
                // dropped. A null navStyle reaches NavRowsStyle.fromRaw as an empty string.
                val navItems = dto.navItems.orEmpty()
                    .filter { it.iconUrl.isNotBlank() }
                if (navItems.isEmpty()) return@mapNotNull null
                return@mapNotNull createBaseSection(dto, displayStyle).copy(
                    navRows = NavRowsSection(
                        style = NavRowsStyle.fromRaw(dto.navStyle.orEmpty()),
                        items = navItems
                    )
                )
            }

            // ── USER_INFO_CARD: 登录用户信息卡，只带基础字段 ──
            if (displayStyle == RecommendStyle.USER_INFO_CARD) {
                // No content check is made here; this style is kept whenever its code resolves.
                return@mapNotNull createBaseSection(dto, displayStyle)
            }

            // ── FOLLOW_UPDATES: 关注更新，不显示标题 ──
            if (displayStyle == RecommendStyle.FOLLOW_UPDATES) {
                return@mapNotNull createBaseSection(dto, displayStyle).copy(
                    showTitle = false
                )
            }

            // ── SHORT_DRAMA_IMMERSIVE: body 只带 shorts，dataList 保持空 ──
            if (displayStyle == RecommendStyle.SHORT_DRAMA_IMMERSIVE) {
                // The section is kept even when shorts is null, and then carries shorts = null.
                // Otherwise feedPath and order are trimmed, blank play codes are removed,
                // sectionId defaults to 0 and autoPlay defaults to true.
                val shortsSrc = dto.shorts
                return@mapNotNull createBaseSection(dto, displayStyle).copy(
                    showTitle = false,
                    shorts = shortsSrc?.let {
                        SectionShortsFeed(
                            sectionId = it.sectionId ?: 0,
                            feedPath = it.feedPath?.trim().orEmpty(),
                            typeIds = it.typeIds ?: emptyList(),
                            playCodes = it.playCodes.orEmpty().map { code -> code.trim() }.filter { code -> code.isNotEmpty() },
                            order = it.order?.trim().orEmpty(),
                            autoPlay = it.autoPlay ?: true
                        )
                    }
                )
            }

            // ── BLUR_HEADER: imageUrl 为背景图 ──
            // 空 imageUrl 依然保留这个分区
            if (displayStyle == RecommendStyle.BLUR_HEADER) {
                // A null or non-positive height falls back to 350; for example, 0 gives 350 and
                // 200 stays 200.
                return@mapNotNull createBaseSection(dto, displayStyle).copy(
                    showTitle = false,
                    blurImageUrl = dto.imageUrl?.trim().orEmpty(),
                    blurHeight = dto.height?.takeIf { it > 0 } ?: 350
                )
            }

            // ── SEARCH_ENTRANCE: body 带标签和占位文案，dataList 保持空 ──
            if (displayStyle == RecommendStyle.SEARCH_ENTRANCE) {
                // The placeholder is trimmed, and a null placeholder becomes an empty string.
                return@mapNotNull createBaseSection(dto, displayStyle).copy(
                    showTitle = false,
                    sectionTags = tags,
                    placeholder = dto.placeholder?.trim().orEmpty()
                )
            }

            // ── STACK_FLOW: 堆栈飞入分区 ──
            // 数据是扁平 list，直接复用 items 字段；少于 3 条不展示。
            if (displayStyle == RecommendStyle.STACK_FLOW) {
                // For example, two items drop the section while three keep it.
                if (items.size < 3) return@mapNotNull null

                return@mapNotNull createBaseSection(dto, displayStyle).copy(
                    showTitle = false,
                    list = items
                )
            }

            // ── 其他分区：TAG_GROUP 需要标签，其余需要剧集或预约数据 ──
            val isEmptySection = if (displayStyle == RecommendStyle.TAG_GROUP) {
                // TAG_GROUP is kept only with at least one tag. RANKING_RECOMMEND and
                // WATCH_HISTORY are kept even when both lists are empty, and any other style needs
                // items or reservations.
                tags.isEmpty()
            } else {
                items.isEmpty() &&
                    reservationItems.isEmpty() &&
                    displayStyle != RecommendStyle.RANKING_RECOMMEND &&
                    displayStyle != RecommendStyle.WATCH_HISTORY
            }
            if (isEmptySection) return@mapNotNull null

            // coverStyle is VERTICAL only for "vertical" in any case, otherwise HORIZONTAL, and
            // tagStyle is CLOUD only for "cloud", otherwise CHIPS. foldRows defaults to 2 and is
            // raised to at least 1, so 0 becomes 1. Card subtitle mode matches "off" or "fields",
            // else DEFAULT. Its fields drop unknown keys and duplicates and keep the first three,
            // and a missing config uses CardSubtitleConfig.DEFAULT. buttonText is filled only for
            // VIDEO_RANK.
            HomeSection(
                recommendId = dto.id ?: 0,
                title = dto.title,
                style = rawStyle,
                showTitle = dto.showTitle ?: true,
                hasMore = dto.hasMore ?: false,
                tabIndex = dto.tabIndex ?: 0,
                list = items,
                reservationList = reservationItems,
                coverStyle = if (dto.coverStyle?.trim()?.lowercase() == "vertical") SectionCoverStyle.VERTICAL else SectionCoverStyle.HORIZONTAL,
                showIndex = dto.showIndex ?: false,
                more = dto.more?.takeIf { !it.targetType.isNullOrBlank() }?.let {
                    // targetType is non-null here because takeIf kept only non-blank values, and a
                    // null targetId becomes an empty string.
                    SectionMore(
                        targetType = it.targetType!!.trim(),
                        targetId = it.targetId ?: ""
                    )
                },
                tagStyle = if (dto.tagStyle?.trim()?.lowercase() == "cloud") SectionTagStyle.CLOUD else SectionTagStyle.CHIPS,
                foldRows = (dto.foldRows ?: 2).coerceAtLeast(1),
                sectionTags = tags,
                cardSubtitle = dto.cardSubtitle?.let { c ->
                    CardSubtitleConfig(
                        mode = when (c.mode?.trim()?.lowercase()) {
                            "off" -> CardSubtitleMode.OFF
                            "fields" -> CardSubtitleMode.FIELDS
                            else -> CardSubtitleMode.DEFAULT
                        },
                        fields = (c.fields.orEmpty())
                            .mapNotNull { CardSubtitleField.fromKey(it) }
                            .distinct()
                            .take(3),
                        showTag = c.showTag
                    )
                } ?: CardSubtitleConfig.DEFAULT,
                buttonText = if (displayStyle == RecommendStyle.VIDEO_RANK)
                    dto.buttonText?.trim().orEmpty() else ""
            )
        }
    }

}
