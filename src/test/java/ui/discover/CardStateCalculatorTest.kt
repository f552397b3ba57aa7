package ui.discover

import org.junit.Assert.assertEquals
import org.junit.Test

/** The window of poster cards the stack-flow carousel lays out around its scroll position. */
class CardStateCalculatorTest {

    @Test
    fun sliceOfALongListHoldsSevenCardsWithTheCentreLast() {
        val slice = CardStateCalculator.getCircularSlice(2.4f, 10)
        assertEquals(listOf(5, 9, 4, 0, 3, 1, 2), slice.map { it.first })
        // The centre card sits 0.4 cards left of the scroll position.
        assertEquals(-0.4f, slice.last().second, 1e-4f)
    }

    @Test
    fun sliceOfAShortListWrapsAndShowsEachPosterOnce() {
        // Scrolled back past the start: card -1 wraps to the last poster.
        val slice = CardStateCalculator.getCircularSlice(-1f, 3)
        assertEquals(listOf(0, 1, 2), slice.map { it.first })
        assertEquals(listOf(1f, -1f, 0f), slice.map { it.second })
    }
}
