/*
 * Converts the video detail network DTOs into the core models the detail page shows: the page
 * data, theme colours, rating state, heat trend and recommendation pages. toDetailPageData builds
 * the rating state first so its user's stars can go into the score tag, then assembles info, play
 * sources, permissions, action counts, theme and player skin. withRating later swaps in a newer
 * rating without rebuilding the rest of the page. The object keeps no state of its own; relative
 * slide and recommendation cover paths are joined onto OriginHolder.origin as it stands when each
 * mapping runs.
 */
package app.mapper

import app.session2.OriginHolder
import app.home3.VideoMapper
import app.network.client.toPlayerSkinConfig
import app.ui.UrlResolver
import app.util.keyed.parseEpisodes
import app.util.keyed.toPlaySourceModel

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlayPermission
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.core.model.videodetail.RecommendPage
import com.pelrarix.bwandroidvideo.core.model.videodetail.RecommendVideoItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.TagPill
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoActionState
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailInfo
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoHeatTrend
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import com.pelrarix.bwandroidvideo.core.model.videodetail.WatchHistory
import com.pelrarix.bwandroidvideo.data.dto.videodetail.RecommendVideoResponseDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoDetailApiData
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoRatingDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VodHeatTrendDto

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import app.media.helpers.AppUtils
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.data.dto.videodetail.ThemeDto
import java.util.Locale

/**
 * 视频详情数据转换器
 */
object VideoDetailMapper {

    /**
     * Missing numeric fields fall back to zero and missing text to empty strings, so the result is
     * always fully populated even from a sparse response.
     */
    fun toDetailPageData(dto: VideoDetailApiData): VideoDetailPageData {
        val rating = toRatingState(dto.rating)
        val vod = dto.vodInfo

        val myStars = rating.myStars
        // Genre prefers vodClass, then typeName, then empty; extClass and typeName below keep the
        // raw values separately.
        val vodClass = vod.vodClass ?: vod.typeName ?: ""

        // 海报图 — 支持相对路径，补全完整 URL
        val pics = vod.vodPicSlide.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        val poster = UrlResolver.resolveUrlOrEmpty(vod.vodPic)
        val thumbPoster = UrlResolver.resolveUrlOrEmpty(vod.vodPicThumb)
        // Slides keep absolute http(s) URLs unchanged and prefix anything else with the current
        // origin, or with a fixed fallback origin when none is set, unlike the cover and
        // thumbnail, which go through UrlResolver.
        val slides = pics.map { pic ->
            pic.trim().takeIf { it.isNotEmpty() }?.let {
                if (it.startsWith("http://") || it.startsWith("https://")) it
                else (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + it
            } ?: ""
        }
        val info = VideoDetailInfo(
            videoId = vod.vodId,
            title = vod.vodName,
            subtitle = vod.vodSub,
            coverUrl = poster,
            thumbnailUrl = thumbPoster,
            slideImages = slides,
            blurb = vod.vodBlurb,
            content = vod.vodContent,
            year = vod.vodYear,
            region = vod.vodArea,
            language = vod.vodLang,
            genre = vodClass,
            director = vod.vodDirector,
            actors = vod.vodActor,
            writer = vod.vodWriter,
            remarks = vod.vodRemarks,
            totalEpisodes = vod.vodTotal,
            score = vod.displayScore?.takeIf { it > 0 && !it.isNaN() } ?: 0.0,
            hits = vod.displayHits?.takeIf { it > 0 } ?: 0,
            tags = buildList {
                // The score tag is always added and always first; withRating relies on finding it
                // by kind SCORE to replace it. A null, zero, negative or NaN score yields 0.0 and
                // the no-score label.
                add(buildScoreTag(vod.displayScore?.takeIf { it > 0 && !it.isNaN() } ?: 0.0, myStars))
                // The heat tag only appears for a positive hit count, e.g. 12345 hits shows as
                // 1.2万 with a flame icon.
                vod.displayHits?.takeIf { it > 0 }?.let { add(TagPill(text = formatCount(it), showFlameIcon = true, kind = TagPill.Kind.HEAT)) }
                if (vod.vodYear.isNotEmpty()) add(TagPill(vod.vodYear))
                if (vod.vodArea.isNotEmpty()) add(TagPill(vod.vodArea))
                // Each comma-separated genre becomes its own pill, so "A, B," gives pills A and B
                // and drops the blank piece.
                vodClass.split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { add(TagPill(it)) }
            },
            extClass = vod.vodClass ?: "",
            typeName = vod.typeName ?: "",
            selfScore = vod.scoreSource == "self"
        )

        // 播放源
        val playSources: List<PlaySourceModel> = vod.vodUrlWithPlayer
            ?.takeIf { it.isNotEmpty() }
            ?.map { toPlaySourceModel(it) }
            ?: run {
                // Only used when vodUrlWithPlayer is null or empty; both legacy strings must be
                // non-empty or there are no play sources.
                val playFrom = vod.vodPlayFrom?.takeIf { it.isNotEmpty() }
                val playUrl = vod.vodPlayUrl?.takeIf { it.isNotEmpty() }
                if (playFrom != null && playUrl != null) {
                    // Sources and URL lists are paired by position after splitting on $$$; zip
                    // stops at the shorter list, so a surplus name or URL group is dropped.
                    playFrom.split("\$\$\$").zip(playUrl.split("\$\$\$")).map { (name, url) ->
                        PlaySourceModel(
                            name,
                            name,
                            "", 0, "", false,
                            null, null, null, null, null, null, null, null, null,
                            episodes = parseEpisodes(url)
                        )
                    }
                } else emptyList()
            }

        // Every permission flag is true only for the exact value 1, and a trysee value that is not
        // an integer gives zero seconds.
        return VideoDetailPageData(
            info = info,
            playSources = playSources,
            watchHistory = dto.vodHistory?.let { WatchHistory(sourceIndex = it.sid, episodeIndex = it.nid) },
            permission = PlayPermission(
                canPlay = dto.permissionInfo.playPermission == 1,
                canDownload = dto.permissionInfo.downloadPermission == 1,
                canTrySee = dto.permissionInfo.tryseePermission == 1,
                needPlayPermission = dto.permissionInfo.playNeedPermission == 1,
                needDownloadPermission = dto.permissionInfo.downloadNeedPermission == 1,
                trySeeSeconds = dto.permissionInfo.trysee.toIntOrNull() ?: 0,
                showAdvert = dto.permissionInfo.loadAdvert == 1
            ),
            actionState = VideoActionState(
                isCollect = dto.isCollect == 1,
                isRecommend = dto.isUp == 1,
                recommendCount = dto.upCount ?: 0,
                collectCount = dto.collectCount ?: 0
            ),
            commentCount = dto.commentCount,
            theme = toThemeConfig(dto.theme),
            playerSkin = toPlayerSkinConfig(dto.playerSkin),
            ratingState = rating,
            isTellaTo = dto.vodInfo.isTellaTo == true,
        )
    }

    /**
     * Returns a copy with only the score, the score tag and the rating state replaced; all other
     * page data is kept as is.
     */
    fun withRating(data: VideoDetailPageData, rating: VideoRatingState): VideoDetailPageData {
        // A rating with no votes shows 0.0 even if rating.score is set, which turns the score tag
        // into the no-score label.
        val avgScore = if (rating.count > 0) rating.score else 0.0
        val newInfo = data.info.copy(
            score = avgScore,
            tags = data.info.tags.map { tag ->
                if (tag.kind == TagPill.Kind.SCORE) buildScoreTag(avgScore, rating.myStars) else tag
            }
        )
        // If the tags hold no SCORE pill, none is added; only an existing one is rebuilt.
        return data.copy(info = newInfo, ratingState = rating)
    }

    /**
     * The server sends a primary (accent) and a secondary (text) colour and may send a background;
     * the other colours of the page are these at lower alpha. No theme when either of the first two
     * is missing or malformed.
     */
    fun toThemeConfig(dto: ThemeDto?): VideoDetailThemeConfig? {
        if (dto == null) return null
        // Either required colour failing to parse drops the whole theme, and the caller gets null
        // rather than a partial theme.
        val primary = AppUtils.parseColorHex(dto.primaryColor) ?: return null
        val text = AppUtils.parseColorHex(dto.secondaryColor) ?: return null
        // An absent or malformed background does not cancel the theme; it falls back to opaque
        // black.
        val background = AppUtils.parseColorHex(dto.backgroundColor) ?: Color.BLACK
        // Replaces the alpha of the text colour on a 0 to 255 scale, so 153 is about 60% opacity,
        // 179 about 70% and 26 about 10%.
        fun faded(alpha: Int) = ColorUtils.setAlphaComponent(text, alpha)
        return VideoDetailThemeConfig(
            background = background,
            tabSelected = primary,
            tabUnselected = faded(153),
            tabIndicator = primary,
            title = text,
            synopsis = faded(179),
            pillBg = faded(26),
            pillText = faded(204),
            episodeHeader = text,
            subtextFaint = faded(102),
            episodeBg = faded(20),
            episodeText = text,
            episodeSelectedBg = ColorUtils.setAlphaComponent(primary, 51),
            episodeSelectedText = primary,
            actionTint = text,
            actionLabel = faded(179),
            actionSelectedTint = primary,
            recommendTitle = text,
            recommendCardTitle = text,
            recommendCardSubtitle = faded(128),
            titleImageUrl = dto.titleImageUrl?.trim().orEmpty(),
            decorationImageUrl = dto.headerDecorationImageUrl?.trim().orEmpty(),
            backgroundImageUrl = dto.backgroundImageUrl?.trim().orEmpty(),
        )
    }

    /**
     * A null DTO maps to VideoRatingState.EMPTY rather than null, so callers always get a rating
     * state.
     */
    fun toRatingState(dto: VideoRatingDto?): VideoRatingState {
        if (dto == null) return VideoRatingState.EMPTY
        val dist = dto.distribution ?: emptyMap()
        // The distribution is always five counts ordered from one star to five, read from keys
        // star1 to star5; a missing key or missing map counts as zero.
        return VideoRatingState(
            score = dto.score,
            count = dto.scoreCount,
            distribution = (1..5).map { dist["star$it"] ?: 0 },
            myStars = dto.myStars,
        )
    }

    /**
     * Dates on the peak and on every point are shortened by normalizeDate; latestAt is passed
     * through unchanged.
     */
    fun toHeatTrend(dto: VodHeatTrendDto): VideoHeatTrend {
        return VideoHeatTrend(
            peak = dto.peak,
            peakDate = normalizeDate(dto.peakDate),
            latest = dto.latest,
            latestAt = dto.latestAt,
            points = dto.points.map { p -> VideoHeatTrend.Point(normalizeDate(p.date), p.heat) }
        )
    }

    /**
     * Maps one page of recommendations and passes the paging fields through so the caller can
     * request the next page.
     */
    fun toRecommendPage(dto: RecommendVideoResponseDto): RecommendPage {
        return RecommendPage(
            items = dto.list.map { item -> RecommendVideoItem(
                id = item.id,
                title = item.title,
                coverUrl = item.coverUrl?.trim()?.takeIf { it.isNotEmpty() }?.let {
                    // Same rule as the detail slides: absolute http(s) covers are kept, relative
                    // ones get the origin prefix, and a null or blank cover becomes an empty
                    // string.
                    if (it.startsWith("http://") || it.startsWith("https://")) it
                    else (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + it
                } ?: "",
                tags = item.tags,
                updateInfo = item.updateInfo,
                playCount = item.playCount,
                score = item.displayScore?.takeIf { it > 0 && !it.isNaN() } ?: 0.0,
                duration = item.duration,
                cornerTags = VideoMapper.mapCornerTags(item.cornerTags),
                isTellaTo = item.isTellaTo == true,
            ) },
            hasMore = dto.hasMore,
            page = dto.page
        )
    }

    /**
     * Positive scores show one decimal with 分, e.g. 7.86 gives 7.9分; Locale.US keeps the decimal
     * point a dot whatever the device locale.
     */
    fun buildScoreTag(score: Double, myStars: Int) = TagPill(
        text = if (score > 0) "%.1f分".format(Locale.US, score) else "暂无评分",
        semibold = true,
        kind = TagPill.Kind.SCORE,
        myStars = myStars
    )

    /**
     * Counts of 10,000 or more are shown in units of 万 with one decimal, e.g. 99,999 rounds to
     * 10.0万; smaller counts are printed as plain integers.
     */
    fun formatCount(n: Int) = if (n >= 10_000) "%.1f万".format(Locale.US, n / 10_000.0) else n.toString()
    /**
     * A three-part YYYY-MM-DD string loses its year and becomes MM-DD; any string that does not
     * split into exactly three parts is returned unchanged.
     */
    fun normalizeDate(d: String) = d.split("-").let { if (it.size == 3) "${it[1]}-${it[2]}" else d }
}
