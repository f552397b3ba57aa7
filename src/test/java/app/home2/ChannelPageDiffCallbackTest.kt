package app.home2

import app.home.NavListCard
import app.home.RecommendVideo
import app.home.SectionHeader
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which rows of a channel page the list treats as the same row when the page is refreshed. */
class ChannelPageDiffCallbackTest {
    private val diff = ChannelPageDiffCallback()
    private val style = RecommendStyle.entries.first()

    @Test
    fun sameVideoInSameSectionIsOneRowWhoseContentMayChange() {
        val before = RecommendVideo(VideoItem(videoId = 77L, title = "Old"), style, recommendId = 4)
        val after = RecommendVideo(VideoItem(videoId = 77L, title = "New"), style, recommendId = 4)
        assertTrue(diff.areItemsTheSame(before, after))
        assertFalse(diff.areContentsTheSame(before, after))
        assertTrue(diff.areContentsTheSame(before, before.copy()))
    }

    @Test
    fun rowsOfOtherSectionsOrTypesStayApart() {
        val video = RecommendVideo(VideoItem(videoId = 77L), style, recommendId = 4)
        assertFalse(diff.areItemsTheSame(video, video.copy(recommendId = 5)))
        assertFalse(diff.areItemsTheSame(video, video.copy(item = VideoItem(videoId = 78L))))
        // Section-level rows of one section must not collide with each other.
        val header = SectionHeader(5, "Hot", null, false, 0)
        val nav = NavListCard(5, "Hot", true, emptyList())
        assertFalse(diff.areItemsTheSame(header, nav))
    }
}
