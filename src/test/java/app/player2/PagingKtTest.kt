package app.player2

import org.junit.Assert.assertEquals
import org.junit.Test

class PagingKtTest {
    @Test
    fun episodesArePagedByThirtyWithTheLastPageCutAtTheTotal() {
        assertEquals(listOf(0..29, 30..59, 60..64), PagingKt.pageRanges(65))
        assertEquals(emptyList<IntRange>(), PagingKt.pageRanges(0))

        // Positions past the end land on the last page; negative ones on the first.
        assertEquals(2, PagingKt.pageForPosition(100, 65))
        assertEquals(0, PagingKt.pageForPosition(-3, 65))

        val cells = PagingKt.cellsForPage(65, 2, 61)
        assertEquals((60..64).toList(), cells.map { it.index })
        assertEquals((61..65).toList(), cells.map { it.number })
        assertEquals(listOf(61), cells.filter { it.isCurrent }.map { it.index })
        assertEquals(emptyList<PageCell>(), PagingKt.cellsForPage(65, 3, 0))
    }
}
