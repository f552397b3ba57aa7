/*
 * Turns a section's content into rows and reads row metadata: non-empty content gets one leading
 * row, a titled header when a title survives the style and section checks and otherwise a gap,
 * while the lookups map a row to its section's recommend id or to an icon resource.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle

/**
 * The result is empty only when content is empty; apart from the all-BlurHeader case, exactly one
 * row is added, always at the front.
 */
fun ensureHeader(
    section: HomeSection,
    style: RecommendStyle,
    content: List<BaseItem>,
    defaultTitle: String = "",
    accessoryTextRes: Int? = null,
): List<BaseItem> {
    // Empty content yields no rows at all, not even a header.
    if (content.isEmpty()) return emptyList()
    // 內容全是 BlurHeader 時不補標題列
    if (content.all { it is BlurHeader }) return content
    // Custom-header styles, ad styles and sections with showTitle off get no title; otherwise a
    // null or blank title falls back to defaultTitle, so "  " with defaultTitle "Hot" becomes
    // "Hot".
    val title = when {
        style.hasCustomHeader -> ""
        style.isAd || !section.showTitle -> ""
        else -> section.title.orEmpty().ifBlank { defaultTitle }
    }
    // An empty title, including an empty defaultTitle fallback, produces a SectionGap instead;
    // both rows carry the section's recommendId.
    val head = if (title.isNotEmpty()) {
        SectionHeader(
            recommendId = section.recommendId,
            title = title,
            accessoryTextRes = accessoryTextRes,
            onCarouselBackdrop = false,
            prevTrailingDimen = 0,
        )
    } else {
        SectionGap(section.recommendId, 0)
    }
    // The capacity covers the head row plus every content row.
    return buildList(content.size + 1) {
        add(head)
        addAll(content)
    }
}

/**
 * Every BaseItem subtype is listed here. PageTop, PageBottom, Banner and KingKong, and any type
 * not listed, return null.
 */
fun recommendIdOf(item: BaseItem): Int? = when (item) {
    is RecommendVideo -> item.recommendId
    is SectionHeader -> item.recommendId
    is HorizontalRecommend -> item.recommendId
    is DailyUpdateRecommend -> item.recommendId
    is RankingRecommend -> item.recommendId
    is MixtureHero -> item.recommendId
    is LargeMovieCard -> item.recommendId
    is LargeMovieLoadMore -> item.recommendId
    is SdkAdCard -> item.recommendId
    is OpAdCard -> item.recommendId
    is ListFlowRow -> item.recommendId
    is WatchHistoryStrip -> item.recommendId
    is ImmersiveHeroCard -> item.recommendId
    is TopRankingCard -> item.recommendId
    is TagStrip -> item.recommendId
    is CarouselSection -> item.recommendId
    is KingKongSection -> item.recommendId
    is NavListCard -> item.recommendId
    is NavEntryCard -> item.recommendId
    is UserInfoCard -> item.recommendId
    is SectionGap -> item.recommendId
    is RichListCardRow -> item.recommendId
    is BlurHeader -> item.recommendId
    is FollowUpdatesBar -> item.recommendId
    is SearchEntrance -> item.recommendId
    is VideoRankCard -> item.recommendId
    is NewFeedRow -> item.recommendId
    is StackFlowCard -> item.recommendId
    is PageTop, is PageBottom, is Banner, is KingKong -> null
    else -> null
}

// 回傳資源 id，其他類型回傳 0
fun iconResOf(item: BaseItem): Int = when {
    // The two video types share one icon.
    item is RecommendVideo || item is MixtureHero -> 2131167836
    item is ListFlowRow -> 2131166528
    item is RichListCardRow -> 2131167953
    // Both navigation card types share one icon.
    item is NavListCard || item is NavEntryCard -> 2131167376
    item is LargeMovieCard -> 2131166517
    else -> 0
}
