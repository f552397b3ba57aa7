/*
 * Checks ColorParser on colour lists, single colours, and rectangles, covering both the parsed
 * values and the null or default results for bad input.
 */
package app.danmaku

import android.graphics.Color
import android.graphics.Rect
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorParserTest {

    @Test
    fun danmakuColourListTakesHexTokensBeforeCommaSplitting() {
        // Short hex expands; the rgb entry is ignored because hex tokens are present.
        assertArrayEquals(
            intArrayOf(Color.parseColor("#aabbcc"), Color.parseColor("#ff0000")),
            ColorParser.parseColors("#abc, rgb(1,2,3), #ff0000"),
        )
        // Without hex tokens the list is split on commas only, which cuts rgb(...) apart.
        assertArrayEquals(intArrayOf(), ColorParser.parseColors("rgb(1,2,3)"))
    }

    @Test
    fun rgbaClampsChannelsAndScalesAlpha() {
        // Red 300 is clamped to 255, and alpha 0.5 becomes 127 because 127.5 is truncated.
        assertEquals(Color.argb(127, 255, 0, 5), ColorParser.parseColor("rgba(300, 0, -5, 0.5)"))
        // Spaces work as channel separators, and a colour without alpha is fully opaque.
        assertEquals(Color.argb(255, 1, 2, 3), ColorParser.parseColor("rgb(1 2 3)"))
        // Two channels are too few, so the result is null.
        assertNull(ColorParser.parseColor("rgb(1,2)"))
    }

    @Test
    fun badInputFallsBackInsteadOfThrowing() {
        // Neither bad hex nor colour names parse; both give null.
        assertNull(ColorParser.parseColor("#zzzzzz"))
        assertNull(ColorParser.parseColor("red"))
        // When nothing parses, or the input is null, the list falls back to white alone.
        assertArrayEquals(intArrayOf(Color.WHITE), ColorParser.parseColorsOrDefault("nope"))
        assertArrayEquals(intArrayOf(Color.WHITE), ColorParser.parseColorsOrDefault(null))
    }

    @Test
    fun rectIsReadAsTopRightBottomLeft() {
        // From "1, 2.9, 3, 4": top 1, right 2 with 2.9 truncated, bottom 3, and left 4 moved to
        // the front.
        assertEquals(Rect(4, 1, 2, 3), ColorParser.parseRect("1, 2.9, 3, 4"))
        // Anything but four values gives null, as does blank text.
        assertNull(ColorParser.parseRect("1,2,3"))
        assertNull(ColorParser.parseRect(" "))
    }
}
