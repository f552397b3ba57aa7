package app.home3

import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.data.dto.home.CornerTagDto
import com.pelrarix.bwandroidvideo.data.dto.home.RecommendLabelDto
import com.pelrarix.bwandroidvideo.data.dto.home.VideoDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How the home feed's section and video DTOs become the models the home list shows. */
class HomeFeedMappingTest {

    @After
    fun clearOrigin() {
        OriginHolder.origin = null
    }

    @Test
    fun videoDtoBecomesVideoItemWithFallbacks() {
        OriginHolder.origin = "https://cdn.example.org"
        val item = VideoMapper.toVideoItem(
            VideoDto(
                id = 7L,
                title = " ",
                videoName = "Name",
                coverUrl = "/p.jpg",
                displayScore = 7.46,
                previewVideoUrl = "ftp://x/y.mp4",
                cornerTags = listOf(CornerTagDto(text = " "), CornerTagDto(text = "Hot", position = " ")),
            ),
        )
        assertEquals(7L, item.videoId)
        // A blank title falls back to videoName.
        assertEquals("Name", item.title)
        // A relative cover is resolved against the origin; without an explicit landscape cover the
        // landscape image reuses the portrait one while coverUrlHorizontal stays empty.
        assertEquals("https://cdn.example.org/p.jpg", item.cover)
        assertEquals("https://cdn.example.org/p.jpg", item.horizontalCover)
        assertEquals("", item.coverUrlHorizontal)
        assertEquals("7.5", item.score)
        // Only http(s) preview links are kept.
        assertNull(item.previewVideoUrl)
        // The blank corner tag is dropped; a blank position becomes top_left.
        assertEquals(listOf("Hot"), item.cornerTags.map { it.text })
        assertEquals("top_left", item.cornerTags.single().position)
    }

    @Test
    fun sectionsWithUnknownStyleOrTooFewItemsAreDropped() {
        val three = List(3) { VideoDto(id = it.toLong(), title = "v$it") }
        val sections = HomeSectionMapper.mapRecommendSections(
            listOf(
                RecommendLabelDto(id = 1, style = 999, list = three),
                RecommendLabelDto(id = 2, style = RecommendStyle.STACK_FLOW.raw, list = three.take(2)),
                RecommendLabelDto(id = 3, style = RecommendStyle.STACK_FLOW.raw, list = three),
                RecommendLabelDto(id = 4, style = RecommendStyle.SINGLE.raw, list = emptyList()),
                RecommendLabelDto(id = 5, style = RecommendStyle.SINGLE.raw, title = "T", list = three.take(1)),
            ),
        )
        assertEquals(listOf(3, 5), sections.map { it.recommendId })
        // STACK_FLOW never shows a title and keeps its items in the list.
        assertEquals(false, sections[0].showTitle)
        assertEquals(3, sections[0].list.size)
        assertEquals("T", sections[1].title)
        assertEquals(listOf("v0"), sections[1].list.map { it.title })
    }
}
