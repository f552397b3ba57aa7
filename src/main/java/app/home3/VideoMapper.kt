/*
 * Converts home-feed video DTOs into VideoItem models, defaulting most missing texts to empty
 * strings, counts to zero and flags to false. toVideoItem resolves the title, covers, score,
 * status line, preview URL and an optional subtitle tag through fallback chains. Relative paths
 * become absolute URLs using the origin held in OriginHolder. Corner tags and whole lists are
 * mapped by helpers in the same object that reuse toVideoItem.
 */
package app.home3

import com.pelrarix.bwandroidvideo.core.model.CardTag
import com.pelrarix.bwandroidvideo.core.model.SubtitleTag
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.data.dto.home.CornerTagDto
import com.pelrarix.bwandroidvideo.data.dto.home.VideoDto
import app.session2.OriginHolder
import java.util.Locale

/**
 * Maps home DTOs to [VideoItem] models.
 */

object VideoMapper {

    fun toVideoItem(dto: VideoDto): VideoItem {
        // Title falls back from title to videoName to name, skipping blank values; when all are
        // blank the item gets a null title.
        val title = dto.title.orEmpty().ifBlank {
            dto.videoName.orEmpty().ifBlank { dto.name.orEmpty() }
        }

        fun String.toAbsoluteUrl(): String {
            val trimmed = trim()
            if (trimmed.isEmpty()) return ""
            if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
                return trimmed
            }
            // With no origin set, the path is joined to a placeholder host under the reserved
            // .invalid domain.
            return "${OriginHolder.origin ?: "http://service-origin-unavailable.invalid"}$trimmed"
        }

        // Portrait cover (coverUrl preferred)
        val portraitCover = firstNonBlank(dto.coverUrl, dto.horizontalCover, dto.cover)
            ?.toAbsoluteUrl()
            .orEmpty()

        // Landscape cover (prefer explicit landscape field, fallback to portrait)
        val landscapeCoverUrl = dto.coverUrlHorizontal.orEmpty()
            .takeIf { it.isNotBlank() }
            ?.toAbsoluteUrl()
            ?: portraitCover

        // If backend didn't explicitly return coverUrlHorizontal, treat as "no horizontal cover".
        val landscapeCoverOnly = dto.coverUrlHorizontal.orEmpty()
            .takeIf { it.isNotBlank() }
            ?.toAbsoluteUrl()
            .orEmpty()

        // Only positive, non-NaN scores count. Locale.US keeps a dot separator on any device and
        // the display always has one decimal, so 7.86 gives "7.9" and 9.0 gives "9.0". A zero or
        // negative score gives a null display and a scoreValue of 0.0.
        val score = dto.displayScore?.takeIf { it > 0.0 && !it.isNaN() }
        val scoreDisplay = score?.let { String.format(Locale.US, "%.1f", it) }
        // Status falls back from updateInfo to subtitle to desc; the last step turns a
        // whitespace-only desc into an empty string.
        val status = dto.updateInfo.orEmpty()
            .ifBlank { dto.subtitle.orEmpty() }
            .ifBlank { dto.desc.orEmpty() }
            .ifBlank { "" }

        val previewUrl = dto.previewVideoUrl?.trim().orEmpty().takeIf { raw ->
            if (raw.isBlank()) {
                false
            } else {
                val scheme = SCHEME_PATTERN.find(raw)?.groupValues?.get(1)?.lowercase()
                when (scheme) {
                    null -> true
                    "http", "https" -> true
                    else -> false
                }
            }
        }?.let { raw ->
            val resolved = raw.toAbsoluteUrl()
            resolved.takeIf { it.startsWith("http://") || it.startsWith("https://") }
        }

        // Additional fields from DTO
        val durationText = dto.duration.orEmpty()
        // Missing numbers and flags become 0, 0L or false here, while missing texts and lists
        // become empty.
        val playCountValue = dto.playCount ?: 0L
        val tagsList = dto.tags.orEmpty()
        val updateTimeText = dto.updateTime.orEmpty()
        val calriVioTypeText = dto.calriVioType.orEmpty()
        val vipEpisodesCount = dto.calriVioEpisodes ?: 0
        val isFollowedFlag = dto.isFollowing ?: false
        val followCountText = dto.followCount.orEmpty()
        val isReservedFlag = dto.isReserved ?: false
        val reservationCountText = dto.reservationCount.orEmpty()
        val previewDescText = dto.previewDescription.orEmpty()
        val showBadgeFlag = dto.showComingSoonBadge ?: false
        val isRandomFlag = dto.isRandom ?: false
        val actorsList = dto.actors.orEmpty()
        val blurbText = dto.blurb.orEmpty()
        // recommendText falls back to blurb, but rawRecommendText keeps only the trimmed
        // recommendText, so the two differ when recommendText is blank.
        val recommendTextPrimary = firstNonBlank(dto.recommendText, dto.blurb).orEmpty()
        val heatTextValue = dto.heatText.orEmpty()
        val yearText = dto.year?.trim().orEmpty()
        val areaText = dto.area?.trim().orEmpty()
        val cornerTagsList = mapCornerTags(dto.cornerTags)
        val typeNameText = dto.typeName?.trim().orEmpty()

        // Subtitle tag is only built when it carries visible text
        val subtitleTagDto = dto.subtitleTag
        val subtitleText = subtitleTagDto?.text?.trim().orEmpty()
        // Style is "text" only for a case-insensitive "text" value, and anything else becomes
        // "pill"; an empty type becomes "custom".
        val subtitleTag = if (subtitleTagDto != null && subtitleText.isNotEmpty()) {
            val style = if (subtitleTagDto.style?.trim()?.lowercase() == "text") "text" else "pill"
            val type = subtitleTagDto.type?.trim()?.lowercase().orEmpty().ifEmpty { "custom" }
            // A target type outside SubtitleTag.ROUTABLE_TARGET_TYPES becomes an empty string; the
            // membership check uses the trimmed value in its original case.
            val targetType = subtitleTagDto.targetType
                ?.trim()
                ?.takeIf { it in SubtitleTag.ROUTABLE_TARGET_TYPES }
                .orEmpty()
            SubtitleTag(
                type,
                subtitleText,
                style,
                subtitleTagDto.color?.trim().orEmpty(),
                subtitleTagDto.bgColor?.trim().orEmpty(),
                subtitleTagDto.showArrow ?: false,
                targetType,
                subtitleTagDto.targetId?.trim().orEmpty(),
            )
        } else {
            null
        }

        val metaTextValue = dto.metaText?.trim().orEmpty()
        val recommendTextTrimmed = dto.recommendText?.trim().orEmpty()

        // videoId becomes 0 when the DTO has no id, and tellaToFlag is passed through without a
        // default, unlike the other flags.
        return VideoItem(
            videoId = dto.id ?: 0L,
            cover = portraitCover,
            horizontalCover = landscapeCoverUrl,
            coverUrlHorizontal = landscapeCoverOnly,
            title = title.ifBlank { null },
            score = scoreDisplay,
            updateInfo = status,
            year = yearText,
            area = areaText,
            previewVideoUrl = previewUrl,

            // Mapped fields from DTO
            blurb = blurbText,
            recommendText = recommendTextPrimary,
            duration = durationText,
            playCount = playCountValue,
            scoreValue = score ?: 0.0,
            tags = tagsList,
            updateTime = updateTimeText,
            calriVioType = calriVioTypeText,
            calriVioEpisodes = vipEpisodesCount,
            isFollowing = isFollowedFlag,
            followCount = followCountText,
            isReserved = isReservedFlag,
            reservationCount = reservationCountText,
            previewDescription = previewDescText,
            showComingSoonBadge = showBadgeFlag,
            isRandom = isRandomFlag,
            actors = actorsList,
            heatText = heatTextValue,
            cornerTags = cornerTagsList,
            tellaToFlag = dto.isTellaTo,
            typeName = typeNameText,
            subtitleTag = subtitleTag,
            metaText = metaTextValue,
            rawRecommendText = recommendTextTrimmed,
        )
    }

    /**
     * Maps each video of a section list (list, reservationList, a replacement) through
     * [toVideoItem], keeping the order.
     */
    fun mapTagList(tags: List<VideoDto>): List<VideoItem> =
        tags.map { toVideoItem(it) }

    /**
     * Entries with a blank text are dropped, and a null list gives an empty list. A missing or
     * blank position or style becomes "top_left" or "solid"; other missing strings become empty
     * and inset becomes 0 (the same steps as channel.ChannelMapper kinds 5 and 6).
     */
    fun mapCornerTags(tags: List<CornerTagDto>?): List<CardTag> =
        tags.orEmpty()
            .filter { !it.text.isNullOrBlank() }
            .map { corner ->
                CardTag(
                    corner.position?.trim().orEmpty().ifEmpty { CardTag.POSITION_TOP_LEFT },
                    corner.text.orEmpty(),
                    corner.subText.orEmpty(),
                    corner.style?.trim().orEmpty().ifEmpty { CardTag.STYLE_SOLID },
                    corner.color.orEmpty(),
                    corner.color2.orEmpty(),
                    corner.textColor.orEmpty(),
                    corner.inset ?: 0,
                )
            }

    /**
     * Returns the first argument that is neither null nor blank, untrimmed, or null when every
     * argument is.
     */
    fun firstNonBlank(vararg values: String?): String? =
        values.firstOrNull { !it.isNullOrBlank() }

    /**
     * Matches a URI scheme at the start: a letter followed by letters, digits, '+', '.' or '-', up
     * to the first colon. Group 1 holds the scheme name.
     */
    val SCHEME_PATTERN = Regex("^([A-Za-z][A-Za-z0-9+.-]*):")
}
