/*
 * Merges a rule-layer search item and its detail into one page model for the video detail screen.
 * buildVideoDetail reads the description line by line. It copies labelled values into a
 * DescriptionFields copy and keeps unlabelled lines as body text. Then it maps routes to play
 * sources, clamps score and heat, and fills a missing year or region from the search item before
 * building tag pills through buildTagPills. extractLabeledValue handles every label match, and the
 * object itself holds no state.
 */
package app.coroutine3

import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlayPermission
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.core.model.videodetail.TagPill
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoActionState
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailInfo
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleDetail
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleSearchItem

import app.mapper.VideoDetailMapper

/**
 * 视频详情聚合工具
 *
 * 将解析、格式化、数据包装操作内聚在此处
 */
internal object VideoDetailParser {

    // 将规则层返回的 RuleDetail + RuleSearchItem 合并为 VideoDetailPageData
    // 内部完成描述解析、标签生成、播放线路映射、行为态构建
    fun buildVideoDetail(
        vodId: Int,
        item: RuleSearchItem,
        detail: RuleDetail,
        isTest: Boolean,
    ): VideoDetailPageData {
        // 1. 解析描述字段
        var fields = DescriptionFields("", "", "", "", "", "")
        // Collects the untrimmed lines that match no label, in order; once joined they become the
        // body text.
        val content = mutableListOf<String>()

        // A labelled line that repeats overwrites the earlier value, so the last 类型, 地区, 主演 and
        // similar lines win; 题材 is the one exception.
        detail.description.split("\n").forEach { rawLine ->
            val line = rawLine.trim()
            // updated is null only for unlabelled lines, which leaves fields unchanged and sends
            // the raw line to content.
            val updated = when {
                // An empty value still matches: "类型：" returns "" rather than null, so it sets
                // genre to "" instead of falling into content.
                line.extractLabeledValue("类型") != null -> fields.copy(
                    genre = line.extractLabeledValue("类型") ?: "",
                )
                line.extractLabeledValue("分类") != null ->
                    fields.copy(genre = line.extractLabeledValue("分类") ?: "")
                // 题材 only fills an empty genre. "类型：剧情" followed by "题材：爱情" keeps 剧情, but a later
                // 类型 line still replaces a genre that came from 题材.
                line.extractLabeledValue("题材") != null ->
                    if (fields.genre.isEmpty()) fields.copy(genre = line.extractLabeledValue("题材") ?: "") else fields
                // 地区年份
                line.extractLabeledValue("地区年份") != null -> {
                    val raw = line.extractLabeledValue("地区年份") ?: ""
                    // For example "中国 / 2020" gives region 中国 and year 2020, "2020" gives year
                    // only and "大陆" gives region only; parts past the second are ignored, and an
                    // empty value leaves fields unchanged.
                    val parts = raw.split("/").map { it.trim() }.filter { it.isNotEmpty() }
                    when {
                        parts.size >= 2 -> fields.copy(region = parts[0], year = parts[1])
                        // A lone part counts as a year only when it has four characters and parses
                        // as an integer; anything else is taken as a region.
                        parts.size == 1 && parts[0].length == 4 && parts[0].toIntOrNull() != null ->
                            fields.copy(year = parts[0])
                        parts.size == 1 -> fields.copy(region = parts[0])
                        else -> fields
                    }
                }
                line.extractLabeledValue("地区") != null ->
                    fields.copy(region = line.extractLabeledValue("地区") ?: "")
                line.extractLabeledValue("年份") != null ->
                    fields.copy(year = line.extractLabeledValue("年份") ?: "")
                line.extractLabeledValue("主演") != null ->
                    fields.copy(actors = line.extractLabeledValue("主演") ?: "")
                line.extractLabeledValue("演员") != null ->
                    fields.copy(actors = line.extractLabeledValue("演员") ?: "")
                line.extractLabeledValue("导演") != null ->
                    fields.copy(director = line.extractLabeledValue("导演") ?: "")
                else -> null.also { content.add(rawLine) }
            }
            if (updated != null) fields = updated
        }
        // Trimming the joined text drops blank lines at the start and end of the body.
        fields = fields.copy(content = content.joinToString("\n").trim())

        // 2. 构建 PlaySourceModel 列表
        val genreValue = detail.vodType.takeIf { it.isNotEmpty() } ?: fields.genre
        // Fallback route names use the route's original index, so if the first route is dropped
        // the next unnamed one is still 线路2. Episode indexes restart at 0 after filtering out
        // empty URLs, so 第N集 counts only playable episodes.
        val playSources = detail.routes.mapIndexed { index, route ->
            val adapted = route.episodes.filter { it.url.isNotEmpty() }.mapIndexed { i, ep ->
                EpisodeItem(
                    index = i,
                    name = ep.title.ifEmpty { "第${i + 1}集" },
                    playUrl = ep.url,
                )
            }
            if (adapted.isNotEmpty()) {
                // The same derived name serves as both name and code.
                val derivedRouteName = route.name.ifEmpty { "线路${index + 1}" }
                PlaySourceModel(
                    name = derivedRouteName,
                    code = derivedRouteName,
                    parseApi = "",
                    parseSecret = 0,
                    subtitleField = "",
                    parseAfterConfigEnable = false,
                    null, null, null, null, null, null, null, null, null,
                    episodes = adapted,
                )
            } else null
        }.filterNotNull()

        // 3. 评分
        val score = if (isTest) 0.0 else Math.max(0.0, detail.score ?: item.score ?: 0.0)

        // 4. 热度
        val hits = (detail.hits ?: item.hits ?: 0.0)
        // NaN or infinite heat becomes 0. Other values are clamped to 0..Int.MAX_VALUE/2 and
        // truncated, so -5.0 gives 0 and 3.7 gives 3.
        val hitsCount = when {
            hits.isInfinite() || hits.isNaN() -> 0
            else -> hits.coerceIn(0.0, Int.MAX_VALUE / 2.0).toInt()
        }

        // 5. 年份和地区
        val year = fields.year.ifEmpty { item.year }
        // Values from the description take precedence; the search item only fills gaps.
        val region = fields.region.ifEmpty { item.area }

        // 6. 构建标签
        val tags = buildTagPills(year, region, score, hitsCount)

        // 7. 构建详情
        val info = VideoDetailInfo(
            videoId = vodId,
            title = item.title,
            subtitle = "",
            coverUrl = item.pic,
            thumbnailUrl = item.pic,
            slideImages = emptyList(), language = "", writer = "",
            year = year, region = region,
            genre = genreValue,
            blurb = fields.content.take(80),
            content = fields.content,
            remarks = item.text,
            totalEpisodes = playSources.firstOrNull()?.episodes?.size ?: 0,
            score = score,
            hits = hitsCount,
            tags = tags,
            typeName = detail.category,
            director = fields.director, actors = fields.actors,
            selfScore = isTest,
        )

        // 8. 行为态
        val permission = PlayPermission(canPlay = true, canDownload = false, canTrySee = false, needPlayPermission = false, false, 0, false)
        val action = VideoActionState(false, false, 0, 0)

        return VideoDetailPageData(
            info = info,
            playSources = playSources,
            watchHistory = null,
            permission = permission,
            actionState = action,
            0,
            null,
            isTellaTo = false,
        )
    }

    // 按分隔符拆分标签，去掉空项后最多取前 30 个，用逗号连接
    fun normalizeTags(raw: String): String? {
        // Splits on ASCII comma, full-width comma, slash and space and drops empty pieces, so "动作,
        // 喜剧/科幻" becomes "动作,喜剧,科幻".
        val parts = raw.split(',', '，', '/', ' ')
            .filter { it.isNotEmpty() }
        // Returns null when the input is empty or holds only separators; otherwise at most 30 tags
        // are kept.
        return if (parts.isEmpty()) null else parts.take(30).joinToString(",")
    }

    // 构建标签芯片
    fun buildTagPills(
        year: String,
        region: String,
        score: Double,
        hits: Int,
    ): List<TagPill> = buildList {
        // The score tag and the heat tag are added unconditionally, so the list holds two to four
        // pills.
        add(VideoDetailMapper.buildScoreTag(score, 0))
        add(TagPill(VideoDetailMapper.formatCount(hits), showFlameIcon = true, kind = TagPill.Kind.HEAT))
        // Year and region pills follow only when non-empty, keeping the order score, heat, year,
        // region.
        if (year.isNotEmpty()) add(TagPill(year))
        if (region.isNotEmpty()) add(TagPill(region))
    }

    // 从以「标签：」或「标签:」开头的行里提取标签后的值
    // 按 ：→ : 的顺序尝试匹配
    fun String.extractLabeledValue(label: String): String? {
        // The full-width colon is tried first. The label must start the line: "导演：张三" yields "张三",
        // and the value is trimmed.
        for (sep in listOf("：", ":")) {
            val prefix = label + sep
            if (startsWith(prefix)) return removePrefix(prefix).trim()
        }
        return null
    }
}
