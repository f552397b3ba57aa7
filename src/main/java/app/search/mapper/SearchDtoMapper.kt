package app.search.mapper

import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingCard
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingItem
import com.pelrarix.bwandroidvideo.core.model.search.SearchRankingTag
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHotRankingCardDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHotRankingLabelDto
import java.util.Locale

/**
 * Converts search DTOs into core search models: hot ranking cards with their ranked items, and
 * single search hits. Both paths turn picture paths into absolute URLs through resolveMediaUrl and
 * join optional text fields with " · " after dropping empty ones. A nullable isTellaTo becomes
 * false unless it is true. Ranking items get at most two tags, chosen by a fixed order of
 * priority.
 */
object SearchDtoMapper {
    @JvmStatic
    fun toHotRankingCards(dto: List<SearchHotRankingCardDto>): List<SearchHotRankingCard> {
        return dto.map { card ->
            SearchHotRankingCard(
                id = card.id,
                title = card.title,
                subtitle = card.subtitle,
                titleColorHex = card.titleColor,
                subtitleColorHex = card.subtitleColor,
                items = card.items.map { item ->
                    SearchHotRankingItem(
                        rank = item.rank,
                        vodId = item.vodId,
                        title = item.vodName,
                        coverUrl = resolveMediaUrl(item.vodPic),
                        subtitle = listOf(item.vodYear, item.typeName, item.vodActor)
                            .filter { value -> value.isNotEmpty() }
                            .joinToString(" · "),
                        tags = when {
                            // Labels win whenever the list is non-empty, even if every label maps
                            // to null; in that case tags is empty and the badge and hot value are
                            // never checked. Only the first two recognised labels are kept.
                            item.labels.isNotEmpty() -> {
                                item.labels.mapNotNull { label -> label.toTag() }
                                    .take(2)
                            }

                            item.coverBadge.isNotEmpty() -> {
                                listOf(SearchRankingTag(text = item.coverBadge))
                            }

                            // The hot value is used only when positive, formatted by
                            // formatHotValue.
                            item.hotValue > 0 -> {
                                listOf(SearchRankingTag(text = "热度 ${formatHotValue(item.hotValue)}"))
                            }

                            else -> emptyList()
                        },
                        isTellaTo = item.isTellaTo == true,
                    )
                },
            )
        }
    }

    @JvmStatic
    fun toSearchResultItem(dto: SearchHitDto): SearchResultItem {
        return SearchResultItem(
            id = dto.vodId,
            title = dto.vodName,
            coverUrl = resolveMediaUrl(dto.vodPic),
            category = listOf(dto.typeName, dto.vodArea.orEmpty(), dto.vodYear.orEmpty())
                .filter { value -> value.isNotEmpty() }
                .joinToString(" · "),
            score = dto.displayScore?.takeIf { value -> value > 0.0 && !value.isNaN() },
            actors = dto.vodActor.orEmpty(),
            updateInfo = dto.vodRemarks.orEmpty(),
            year = dto.vodYear.orEmpty(),
            blurb = dto.vodBlurb,
            isTellaTo = dto.isTellaTo == true,
        )
    }

    /** Trims the picture path and prefixes relative paths with the service origin. */
    private fun resolveMediaUrl(vodPic: String?): String {
        val pic = vodPic?.trim().orEmpty()
        // A null, empty or whitespace-only path yields an empty string, never the origin on its
        // own.
        if (pic.isEmpty()) return ""
        if (pic.startsWith("http://") || pic.startsWith("https://")) return pic
        // Relative paths are joined to the origin directly with no slash added, so one of the two
        // must supply it; a null origin falls back to a fixed placeholder host.
        return (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + pic
    }

    private fun SearchHotRankingLabelDto.toTag(): SearchRankingTag? {
        // theater ignores value. The other known types need a non-empty value, and unknown types
        // return null, so mapNotNull drops them.
        return when (type) {
            "theater" -> SearchRankingTag("剧场")
            "genre" -> value?.takeIf { it.isNotEmpty() }?.let(::SearchRankingTag)
            "score" -> value?.takeIf { it.isNotEmpty() }?.let { SearchRankingTag("评分 $it") }
            "discussion" -> value?.takeIf { it.isNotEmpty() }?.let { SearchRankingTag("讨论破$it") }
            "following" -> value?.takeIf { it.isNotEmpty() }?.let { SearchRankingTag("在追破$it") }
            else -> null
        }
    }

    private fun formatHotValue(hotValue: Int): String {
        return when {
            hotValue < 10_000 -> hotValue.toString()
            // From 1,000,000 upward, the 万 count is truncated to a whole number: 1,234,567 gives
            // 123万. Below that, one decimal is shown with rounding: 56,789 gives 5.7万. Locale.US
            // keeps the decimal separator a dot.
            hotValue / 10_000.0 >= 100 -> "${(hotValue / 10_000.0).toInt()}万"
            else -> String.format(Locale.US, "%.1f万", hotValue / 10_000.0)
        }
    }
}
