/*
 * Checks the derived display values of the card models: VideoItem, CardTag, SubtitleTag,
 * FollowUpdatesSummary, Channel and CardSubtitleField. The models are either built directly or
 * decoded from sparse JSON with a plain Moshi. Most tests map a list of inputs to a list of
 * expected outputs, so one assertion covers a whole range of edge cases.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.pelrarix.bwandroidvideo.core.model.home.ChannelH5Config
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

/** What a video card shows: title fallback, play count text, corner tags, subtitle tag and follow badge. */
class VideoCardRulesTest {
    /**
     * Captured when the instance is built. JUnit 4 builds a new instance for each test, so every
     * test gets back the locale it started with.
     */
    private val savedLocale = Locale.getDefault()
    /**
     * Built with no added adapters or factories.
     */
    private val moshi = Moshi.Builder().build()

    @After
    fun restoreLocale() = Locale.setDefault(savedLocale)

    @Test
    fun playCountIsHiddenAtZeroAndShownIn10kUnitsFrom10000() {
        // Set to US so that the 万 texts use a dot as the decimal separator on any machine.
        Locale.setDefault(Locale.US)
        fun text(count: Long) = VideoItem(playCount = count).playCountText
        // Negative and zero counts give an empty string, and 9999 stays a plain number. From 10000
        // up, the count is divided by 10000 and shown with one decimal: 12345 reads 1.2万, and
        // 99999 rounds up to 10.0万.
        assertEquals(listOf("", "", "9999", "1.0万", "1.2万", "10.0万"), listOf(-5L, 0L, 9999L, 10000L, 12345L, 99999L).map(::text))
    }

    @Test
    fun cardDecodedFromSparseJsonTakesItsFallbacks() {
        val item = moshi.adapter(VideoItem::class.java)
            .fromJson("""{"video_id":5,"title":"T","is_short_drama":true,"cornerTags":[{"position":"right","text":"HD"}]}""")!!
        assertEquals("T", item.displayTitle)
        assertEquals("V", item.copy(videoName = "V").displayTitle)
        assertEquals("", VideoItem().displayTitle)
        assertTrue(item.isTellaTo)
        assertFalse(VideoItem().isTellaTo)
        val tag = item.cornerTags.single()
        // The decoded position "right" is not POSITION_TOP_RIGHT, so the tag still counts as
        // top-left.
        assertTrue(tag.isTopLeft)
        // A tag without a style in the JSON falls back to STYLE_SOLID.
        assertEquals(CardTag.STYLE_SOLID, tag.style)
        assertFalse(tag.copy(position = CardTag.POSITION_TOP_RIGHT).isTopLeft)
    }

    @Test
    fun subtitleArrowNeedsANonBlankTarget() {
        val tag = moshi.adapter(SubtitleTag::class.java).fromJson("""{"text":"8.1","showArrow":true,"targetType":"  "}""")!!
        assertEquals(SubtitleTag.STYLE_PILL, tag.style)
        assertFalse(tag.hasTarget)
        // wantsArrow needs both showArrow and a non-blank target, and the two copies below check
        // each condition on its own.
        assertFalse(tag.wantsArrow)
        assertTrue(tag.copy(targetType = "ranking").wantsArrow)
        assertFalse(tag.copy(targetType = "ranking", showArrow = false).wantsArrow)
    }

    @Test
    fun followBadgeCapsAt99AndPostersAtThree() {
        val summary = FollowUpdatesSummary(99, listOf("a", "b", "c", "d"))
        assertEquals("99", summary.displayCount)
        // Only counts above 99 turn into 99+.
        assertEquals("99+", summary.copy(updateCount = 100).displayCount)
        assertEquals(3, summary.posterCount)
        assertEquals(1, summary.copy(coverUrls = listOf("a")).posterCount)
    }

    @Test
    fun activityAndH5ChannelsNeedTheirConfig() {
        // The type alone is not enough: an activity or H5 channel with no config is not reported
        // as one.
        assertFalse(Channel(channelId = "9", type = Channel.TYPE_ACTIVITY).isActivityChannel)
        assertFalse(Channel(channelId = "9", type = Channel.TYPE_H5).isH5Channel)
        assertTrue(Channel(channelId = "9", type = Channel.TYPE_H5, h5 = ChannelH5Config(h5Path = "/p")).isH5Channel)
        // An H5 config on an activity-typed channel does not make it an H5 channel, so the type
        // must match as well.
        assertFalse(Channel(channelId = "9", type = Channel.TYPE_ACTIVITY, h5 = ChannelH5Config(h5Path = "/p")).isH5Channel)
    }

    @Test
    fun subtitleFieldKeysAreTrimmedAndCaseBlind() {
        assertEquals(CardSubtitleField.SCORE, CardSubtitleField.fromKey(" Score "))
        assertEquals(listOf<CardSubtitleField?>(null, null, null), listOf(null, "  ", "rating").map(CardSubtitleField::fromKey))
    }
}
