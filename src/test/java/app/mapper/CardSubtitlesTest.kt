/*
 * Checks CardSubtitles.buildDisplay on one VideoItem across FIELDS, default and OFF modes and GRID
 * and HORIZONTAL card families. The item has a padded year, a score string that is not a number,
 * and a numeric scoreValue. fields() wraps the chosen fields, in the order given, in a FIELDS-mode
 * config. Expected values are whole CardSubtitleDisplay objects, so hideCoverUpdate is checked
 * along with the segments.
 */
package app.mapper

import com.pelrarix.bwandroidvideo.core.model.CardSubtitleConfig
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleContent
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleDisplay
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleFamily
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleField
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleMode
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleSegment.Plain
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleSegment.Score
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The subtitle under a video card, as the card adapters build it from the page's config. */
class CardSubtitlesTest {
    /**
     * The year is expected trimmed to 2024, and score "abc" is not parsable, which makes the
     * default mode fall back to scoreValue.
     */
    private val item = VideoItem(year = " 2024 ", area = "JP", updateInfo = "EP 12", blurb = "A story", score = "abc", scoreValue = 7.0)

    private fun fields(vararg f: CardSubtitleField) = CardSubtitleConfig(CardSubtitleMode.FIELDS, f.toList())

    @Test
    fun chosenFieldsShowInOrderAndAnUpdateFieldHidesTheCoverMarker() {
        // YEAR is chosen twice but shown once, in first-seen order: year, update, area; choosing
        // UPDATE sets hideCoverUpdate.
        assertEquals(
            CardSubtitleDisplay(CardSubtitleContent.Text(listOf(Plain("2024"), Plain("EP 12"), Plain("JP"))), hideCoverUpdate = true),
            CardSubtitles.buildDisplay(fields(CardSubtitleField.YEAR, CardSubtitleField.UPDATE, CardSubtitleField.AREA, CardSubtitleField.YEAR), item, CardSubtitleFamily.GRID),
        )
        // A blurb among the first three replaces the others, the update marker with them.
        assertEquals(
            CardSubtitleDisplay(CardSubtitleContent.Text(listOf(Plain("A story")))),
            CardSubtitles.buildDisplay(fields(CardSubtitleField.UPDATE, CardSubtitleField.BLURB), item, CardSubtitleFamily.GRID),
        )
    }

    @Test
    fun defaultModeFallsBackFromTagsToAParsableScore() {
        // No tags or type name; "abc" is no score, so the numeric score is formatted instead.
        assertEquals(
            CardSubtitleDisplay(CardSubtitleContent.Text(listOf(Score("7.0")))),
            CardSubtitles.buildDisplay(CardSubtitleConfig(), item, CardSubtitleFamily.GRID),
        )
        // The blank tag is dropped and, of a, b, c, only the first two are kept.
        assertEquals(listOf(Plain("a"), Plain("b")), CardSubtitles.defaultSegments(VideoItem(tags = listOf(" ", "a", "b", "c"))))
    }

    @Test
    fun offAndHorizontalCardsWithoutShowTagGiveNothing() {
        // OFF mode gives NONE on a grid card.
        assertEquals(CardSubtitleDisplay.NONE, CardSubtitles.buildDisplay(CardSubtitleConfig(CardSubtitleMode.OFF), item, CardSubtitleFamily.GRID))
        // The default config on a HORIZONTAL card gives NONE; with showTag set it gives Blank
        // content instead.
        assertEquals(CardSubtitleDisplay.NONE, CardSubtitles.buildDisplay(CardSubtitleConfig(), item, CardSubtitleFamily.HORIZONTAL))
        assertEquals(
            CardSubtitleDisplay(CardSubtitleContent.Blank),
            CardSubtitles.buildDisplay(CardSubtitleConfig(showTag = true), item, CardSubtitleFamily.HORIZONTAL),
        )
    }
}
