/*
 * Builds detail pages through VideoDetailParser.buildVideoDetail from one shared search item and
 * various rule details, and checks which values come from the detail and which from the item. It
 * also checks the tag-string normaliser on its own. Each test reads either the page's info or its
 * play sources.
 */
package app.coroutine3

import com.pelrarix.bwandroidvideo.core.model.videodetail.TagPill
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleDetail
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleEpisode
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleRoute
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleSearchItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** A rule source's detail turned into the detail page: labelled description lines, play routes, score, heat and tags. */
class VideoDetailParserTest {
    /**
     * Shared fallback item: its score 8.0, hits 5.0, year and area show up wherever the detail
     * gives nothing usable.
     */
    private val item = RuleSearchItem(title = "T", pic = "p.jpg", text = "更新至3集", score = 8.0, hits = 5.0, year = "1999", area = "美国")

    @Test
    fun descriptionLinesFillTheFieldsAndTheRestIsTheSummary() {
        val detail = RuleDetail(
            description = "题材：悬疑\n类型:剧情\n地区年份：中国大陆 / 2023\n导演：张三\n主演：李四\n  第一段\n\n第二段",
            category = "电视剧",
        )
        // Of the two genre lines, the result is 剧情 from 类型, written with an ASCII colon, not 悬疑
        // from 题材. The leftover lines become the content with leading spaces trimmed and the blank
        // line between paragraphs kept.
        val info = VideoDetailParser.buildVideoDetail(-7, item, detail, false).info

        assertEquals("剧情", info.genre)
        assertEquals("中国大陆", info.region)
        assertEquals("2023", info.year)
        assertEquals("张三", info.director)
        assertEquals("李四", info.actors)
        assertEquals("第一段\n\n第二段", info.content)
        // Tag order is score, heat, year, region; year and region come from the description line,
        // not the item's 1999 and 美国.
        assertEquals(listOf("8.0分", "5", "2023", "中国大陆"), info.tags.map(TagPill::text))
    }

    @Test
    fun routesKeepOnlyPlayableEpisodesNumberedWithoutGaps() {
        val detail = RuleDetail(routes = listOf(
            RuleRoute("", listOf(RuleEpisode("", ""), RuleEpisode("", "u1"), RuleEpisode("终", "u2"))),
            RuleRoute("空", listOf(RuleEpisode("x", ""))),
            RuleRoute("", listOf(RuleEpisode("", "v1"))),
        ))
        val page = VideoDetailParser.buildVideoDetail(1, item, detail, false)

        // Unnamed routes are named by their position in the given list, so the third route is 线路3.
        // The route whose only episode has no URL is dropped.
        assertEquals(listOf("线路1", "线路3"), page.playSources.map { it.name })
        // The URL-less episode is removed before numbering, so the unnamed u1 becomes 第1集 and the
        // named one keeps 终.
        assertEquals(listOf("第1集" to "u1", "终" to "u2"), page.playSources[0].episodes.map { it.name to it.playUrl })
        // 2 is the first kept route's episode count; summing all routes would give 3.
        assertEquals(2, page.info.totalEpisodes)
    }

    @Test
    fun scoreHeatYearAndRegionFallBackToTheSearchItem() {
        // A negative score reads as 0.0 and a NaN heat as 0, not the item's 8.0 and 5. Only the
        // empty region half of the description line falls back to the item.
        val fromItem = VideoDetailParser.buildVideoDetail(1, item, RuleDetail(description = "地区年份：/2001", score = -3.0, hits = Double.NaN), false).info
        assertEquals(0.0, fromItem.score, 0.0)
        assertEquals(0, fromItem.hits)
        assertEquals("2001" to "美国", fromItem.year to fromItem.region)

        // With no description, year and region tags come from the item.
        val test = VideoDetailParser.buildVideoDetail(1, item, RuleDetail(hits = 123_456.9), true).info
        // A self-scored (test) source shows no score; heat counts are truncated and shown in 万.
        assertEquals(listOf("暂无评分", "12.3万", "1999", "美国"), test.tags.map(TagPill::text))
    }

    @Test
    fun typeTagsAreSplitOnAllSeparatorsAndJoinedWithCommas() {
        // Full-width comma, slash and ASCII comma all split, and surrounding spaces are trimmed.
        assertEquals("a,b,c,d", VideoDetailParser.normalizeTags("a，b / c,d"))
        // Input holding only separators and spaces gives null, not an empty string.
        assertEquals(null, VideoDetailParser.normalizeTags(" , "))
    }
}
