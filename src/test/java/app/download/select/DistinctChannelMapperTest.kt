/*
 * Calls ChannelMapper.toChannelGroups with one group and checks which channels it keeps and how
 * they are mapped. The tests cover id trimming and duplicates, payload checks for typed channels,
 * and title images resolved against OriginHolder.origin. OriginHolder is shared state, so it is
 * reset after each test.
 */
package app.download.select

import app.home3.ChannelMapper
import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelActivityDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelGroupDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelH5Dto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home channel tabs as ChannelMapper builds them: each channel DTO is checked and mapped here. */
@RunWith(RobolectricTestRunner::class)
class DistinctChannelMapperTest {
    @After
    fun clearOrigin() { OriginHolder.origin = null }

    /**
     * Wraps the DTOs in a single group coded "g" and returns that group's mapped channels.
     */
    private fun channels(vararg dtos: ChannelDto) =
        ChannelMapper.toChannelGroups(listOf(ChannelGroupDto(code = "g", channels = dtos.toList()))).single().channels

    @Test
    fun blankNamelessAndRepeatedIdsAreDroppedAndTheFirstNamedOneWins() {
        // " " is dropped for its blank id and "a" for its blank name; " a " trims to "a" and is
        // kept as First, so the later "a"/Second is a repeat and dropped.
        val list = channels(
            ChannelDto(id = " ", name = "blank"),
            ChannelDto(id = "a", name = " "),
            ChannelDto(id = " a ", name = "First"),
            ChannelDto(id = "a", name = "Second"),
            ChannelDto(id = "b", name = "Other"),
        )
        assertEquals(listOf("a" to "First", "b" to "Other"), list.map { it.channelId to it.name })
    }

    @Test
    fun typedChannelsNeedAValidPayload() {
        // Activity id 0 is dropped and 5 kept; "//evil.invalid/p" is dropped and " /p/1 " kept
        // after trimming; the unknown type "mystery" is dropped.
        val list = channels(
            ChannelDto(id = "act0", name = "x", type = "activity", activity = ChannelActivityDto(activityId = 0)),
            ChannelDto(id = "act", name = "x", type = "activity", activity = ChannelActivityDto(activityId = 5)),
            ChannelDto(id = "h5abs", name = "x", type = "h5", h5 = ChannelH5Dto(h5Path = "//evil.invalid/p")),
            ChannelDto(id = "h5", name = "x", type = "h5", h5 = ChannelH5Dto(h5Path = " /p/1 ")),
            ChannelDto(id = "odd", name = "x", type = "mystery"),
        )
        assertEquals(listOf("act", "h5"), list.map { it.channelId })
        assertEquals(5, list[0].activity!!.activityId)
        assertEquals("/p/1", list[1].h5!!.h5Path)
        // No page id was given, so the mapped payload carries 0.
        assertEquals(0, list[1].h5!!.pageId)
    }

    @Test
    fun relativeTitleImagesResolveAgainstTheOriginAndNeedBothSizes() {
        OriginHolder.origin = "https://svc.invalid"
        val list = channels(
            ChannelDto(id = "a", name = "x", titleImageUrl = "/img/a.png", titleImageWidth = 80, titleImageHeight = 20),
            ChannelDto(id = "b", name = "x", titleImageUrl = "https://cdn.invalid/b.png", titleImageWidth = 80, titleImageHeight = 0),
        )
        // "/img/a.png" is joined to the origin; the second image is dropped because its height is
        // 0, even though its URL is absolute.
        assertEquals("https://svc.invalid/img/a.png", list[0].titleImage!!.url)
        assertNull(list[1].titleImage)
    }
}
