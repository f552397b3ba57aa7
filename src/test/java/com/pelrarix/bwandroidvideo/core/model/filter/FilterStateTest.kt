/*
 * Checks FilterState, whose updated returns the new state for one row, and
 * FilterOption.isAllOption.
 */
package com.pelrarix.bwandroidvideo.core.model.filter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The filter screen's selection: one slot per row, changing or clearing one row leaves the others. */
class FilterStateTest {
    @Test
    fun eachRowReadsBackWhatWasSetAndClearingOneKeepsTheRest() {
        var state = FilterState()
        // Sets every row in turn, using the row name as both id and name, so a later update must
        // not overwrite an earlier row.
        FilterRowType.entries.forEach { row -> state = state.updated(row, FilterOption(row.name, row.name, row)) }
        FilterRowType.entries.forEach { row -> assertEquals(row, state.optionFor(row)!!.rowType) }

        // Passing null clears that row alone.
        val cleared = state.updated(FilterRowType.REGION, null)
        assertNull(cleared.optionFor(FilterRowType.REGION))
        assertEquals(FilterRowType.entries.size - 1, FilterRowType.entries.count { cleared.optionFor(it) != null })
    }

    @Test
    fun allOptionsAreKnownByNameOrTheirCatchAllIds() {
        fun all(id: String, name: String) = FilterOption(id, name, FilterRowType.GENRE).isAllOption
        // The name 全部 marks an all option whatever the id, and so do the ids empty, all, 0 and 全部.
        // The id 10 with a normal name does not.
        assertEquals(listOf(true, true, true, true, true, false), listOf(all("9", "全部"), all("", "x"), all("all", "x"),
            all("0", "x"), all("全部", "x"), all("10", "Drama")))
    }
}
